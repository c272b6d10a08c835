/*
 * Entry point: initialises translations for the French locale and loads tutti.config together with
 * the command-line arguments. It then publishes the loaded settings as the shared Adagio and
 * synchro configuration singletons. Finally, on the Swing event thread, it builds and shows the
 * synchronisation window and starts the referential import check.
 */
package fr.lorlerex.tutti.ui.swing;

import fr.lorlerex.adagio.core.config.AdagioConfiguration;
import fr.lorlerex.common.synchro.config.SynchroConfiguration;
import fr.lorlerex.tutti.export.configuration.TuttiExportConfiguration;
import fr.lorlerex.tutti.ui.swing.content.synchro.ImportSynchroDirectCheckAction;
import fr.lorlerex.tutti.ui.swing.content.synchro.SynchroUI;

import java.util.Arrays;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;
import org.nuiton.i18n.init.DefaultI18nInitializer;

/**
 * Lanceur de Tutti : ouvre l'écran de synchronisation et vérifie s'il faut importer le référentiel.
 */
public class RunTutti {

    private static final Log log = LogFactory.getLog(RunTutti.class);

    public static void main(String... args) {

        if (log.isInfoEnabled()) {
            log.info("Starting Tutti with arguments: " + Arrays.toString(args));
        }

        // I18n must be ready before any I18n.t call, including the one for the window title.
        I18n.init(new DefaultI18nInitializer("tutti"), Locale.FRANCE);

        // on charge les configurations recupérer dans le tutti.config
        TuttiExportConfiguration config = new TuttiExportConfiguration("tutti.config", args);
        // Both singletons are set before any action exists, because the AbstractSynchroAction
        // constructor reads the synchronisation site URL from the Adagio instance.
        AdagioConfiguration.setInstance(new AdagioConfiguration(config.getApplicationConfig()));
        SynchroConfiguration.setInstance(new SynchroConfiguration(config.getApplicationConfig()));

        TuttiUIContext context = new TuttiUIContext(config);

        // Swing components are created and shown on the event thread.
        SwingUtilities.invokeLater(() -> {
            SynchroUI ui = new SynchroUI(context);
            JFrame frame = new JFrame(I18n.t("tutti.synchro.title"));
            // Closing the window ends the JVM.
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setContentPane(ui);
            frame.pack();
            frame.setVisible(true);

            // Runs once the frame is visible; the factory only builds the action on the screen's
            // handler, and execute starts it.
            context.getActionFactory()
                    .createNonBlockingUIAction(ui.getHandler(), ImportSynchroDirectCheckAction.class)
                    .execute();
        });
    }
}
