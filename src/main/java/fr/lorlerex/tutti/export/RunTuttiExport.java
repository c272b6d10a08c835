/*
 * Runs a command-line export of cruise data to a zip archive. main builds the configuration from
 * the tutti.config file and the arguments, stores it as the TuttiExportConfiguration singleton,
 * copies the export database settings into the persistence options and creates the export context.
 * If command-line actions were given, it runs them and exits instead. Otherwise it loads one
 * cruise or all cruises of a program through PersistenceService, turns the tutti.export.* flags
 * into a GenericFormatExportConfiguration, runs GenericFormatExportService and exits with code 0.
 * Each exit in main goes through closeTuttiExport, which ends the JVM.
 */
package fr.lorlerex.tutti.export;

import com.google.common.io.Files;

import fr.lorlerex.tutti.export.configuration.TuttiExportConfiguration;
import fr.lorlerex.tutti.persistence.ProgressionModel;
import fr.lorlerex.tutti.persistence.entities.data.SampleCategoryModel;
import fr.lorlerex.tutti.persistence.entities.data.SampleCategoryModelEntry;
import fr.lorlerex.tutti.persistence.model.ProgramDataModel;
import fr.lorlerex.tutti.service.PersistenceService;
import fr.lorlerex.tutti.service.TuttiServiceContext;
import fr.lorlerex.tutti.service.genericformat.GenericFormatExportConfiguration;
import fr.lorlerex.tutti.service.genericformat.GenericFormatExportService;
import fr.lorlerex.tutti.ui.swing.util.TuttiExceptionHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.swing.UIManager;
import javax.swing.plaf.BorderUIResource;

import jaxx.runtime.SwingUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;
import org.nuiton.i18n.init.DefaultI18nInitializer;

public class RunTuttiExport {

    private static final Log log = LogFactory.getLog(RunTuttiExport.class);

    public static final int RESTART_EXIT_CODE = 88;

    /**
     * Exit code for a normal end of run; main passes it to closeTuttiExport after command-line
     * actions and after the export.
     */
    public static final int STOP_EXIT_CODE = 0;

    /**
     * Program entry.
     *
     * @param args args
     */
    public static void main(String... args) {
        // déclaration d'un context d'export pour recupérer les données de tutti

        if (log.isInfoEnabled()) {
            log.info("Starting Tutti Export with arguments: "
                    + Arrays.toString(args));
        }

        // Translations are initialised first, with the French locale, because the configuration
        // constructor uses I18n.t for its parse error message.
        I18n.init(new DefaultI18nInitializer("tutti"), Locale.FRANCE);

        // on charge les configurations recupérer dans le tutti.config
        TuttiExportConfiguration config =
                new TuttiExportConfiguration("tutti.config",args);
        // Stored as the shared instance that TuttiExportConfiguration.getInstance() returns from
        // now on.
        TuttiExportConfiguration.setInstance(config);

        // configuration BddOptions
        configurationConnexionDataBase(config);

        // l'objet de definition du context d'export de données
        final TuttiExportContext context = TuttiExportContext.newContext(config);


        // Installed before any action or export step, so an exception that escapes main goes to
        // TuttiExceptionHandler. So does one from any thread without its own handler. The handler
        // is built on the same error helper used for the errors caught below.
        Thread.setDefaultUncaughtExceptionHandler(
                new TuttiExceptionHandler(context.getErrorHelper()));

        // actions de la ligne de commande (--export, --help) : elles s'exécutent, puis on s'arrête
        if (!config.getApplicationConfig().getActionStep().isEmpty()) {
            // The actions are the ones loaded from the config providers in the
            // TuttiExportConfiguration constructor; when at least one was given on the command
            // line, the export below never runs.
            try {
                config.getApplicationConfig().doAllAction();
            } catch (Exception e) {
                // An InvocationTargetException is unwrapped so the error shown is its cause, not
                // the wrapper.
                context.getErrorHelper().showError(e instanceof InvocationTargetException ? e.getCause() : e);
                // System.exit does not return, so after a failed action the process ends with code
                // 1 and the exit-0 call below is never reached.
                closeTuttiExport(1);
            }
            closeTuttiExport(RunTuttiExport.STOP_EXIT_CODE);
        }

        // init runs only when no action was given, because the action branch above always ends the
        // process.
        context.init();

        // detection du mode d'export
        context.getExportMode();

        try {
            // Nimbus setup is best effort: any failure is logged as a warning and the run goes on
            // with the current look and feel.
            SwingUtil.initNimbusLoookAndFeel();
            // The scrollbar thumb size is put after Nimbus is installed, into that look and feel's
            // defaults.
            UIManager.getLookAndFeelDefaults().put(
                    "ScrollBar.minimumThumbSize", new Dimension(30, 30));
        } catch (Exception e) {

            if (log.isWarnEnabled()) {
                log.warn("Failed to init nimbus look and feel", e);
            }
        }

        // recuperation le chemin cible
        File exportDirectory = new File( config.getApplicationConfig().getOption("tutti.exportfile"));
        // The archive name is fixed, so every run writes the same file inside the tutti.exportfile
        // directory. createParentDirs creates only the directory chain. If that fails, the error
        // is shown and the run stops with exit code 1.
        File exportFile = new File( exportDirectory, "exportCruise.zip");
        try {
            Files.createParentDirs(exportFile);
        } catch (IOException e) {
            context.getErrorHelper().showError(e);
            closeTuttiExport(1);
        }

        TuttiServiceContext serviceContext = context.serviceContext;
        PersistenceService persistenceService = serviceContext.getService(PersistenceService.class);
        // Stays null unless tutti.export.mode is exactly sCampagne or campagne; the values are
        // compared with equals, so case matters.
        ProgramDataModel dataToExport=null;
        String programId ="";
        Integer cruiseId=null;

        // Export de toutes les campagnes d'un program
        if(config.getApplicationConfig().getOption("tutti.export.mode").
                equals("sCampagne")){
            // Whole-program mode: the program id goes to the data context, getAllCruiseId lists
            // its cruises and loadCruises loads all of them in one call.
            programId = config.getApplicationConfig().getOption("tutti.export.program");
            context.getDataContext().setProgramId(programId);
            List<Integer> cruiseIdList = persistenceService.getAllCruiseId(programId);
            dataToExport = persistenceService.loadCruises(programId,true,cruiseIdList);
        }
        // Export only cruise with cruiseId
        if(config.getApplicationConfig().getOption("tutti.export.mode").
                equals("campagne")){
            programId = config.getApplicationConfig().getOption("tutti.export.program");
            // The cruise id is parsed with Integer.valueOf, so "42" gives 42. A non-numeric value
            // throws NumberFormatException out of main, where the default handler installed above
            // receives it.
            cruiseId = Integer.valueOf(config.getApplicationConfig().getOption("tutti.export.idCruise"));
            context.getDataContext().setCruiseId(cruiseId);
            context.getDataContext().setProgramId(programId);
            // Single-cruise mode passes a one-element list to the same loadCruises call used by
            // the whole-program mode.
            dataToExport = persistenceService.loadCruises(programId,true,Collections.singletonList(cruiseId));
        }

        GenericFormatExportConfiguration exportConfiguration = new GenericFormatExportConfiguration();

        // The six content flags are set first; the data and the target file are added afterwards,
        // so the configuration is complete before export is called.
        setExportOptions(config, exportConfiguration);

        exportConfiguration.setDataToExport(dataToExport);
        exportConfiguration.setExportFile(exportFile);

        ProgressionModel progressionModel = new ProgressionModel();
        progressionModel.setTotal(1);

        // The export service comes from the same service context as the persistence service used
        // for loading.
        GenericFormatExportService service = context.serviceContext
                .getService(GenericFormatExportService.class);

        // The data context receives the export service's persistence service and a sample category
        // model with no entries before export runs.
        context.serviceContext.getDataContext().setPersistenceService(service.getPersistenceService());
        List<SampleCategoryModelEntry> categories = new ArrayList<>();
        SampleCategoryModel sampleCategoryModel = new SampleCategoryModel(categories);
        context.serviceContext.getDataContext().setSampleCategoryModel(sampleCategoryModel);

        // Writes the archive to exportFile; an exception thrown here escapes main and goes to the
        // default handler instead of reaching the exit call.
        service.export(exportConfiguration, progressionModel);
        // export has returned by this point, so the process ends with exit code 0.
        closeTuttiExport(RunTuttiExport.STOP_EXIT_CODE);
    }

    private static void deleteFileIfExiste(TuttiExportConfiguration config) {
        File lock = new File(config.getBasedir(), "tutti.lock");

        // delete lock if exists
        if (lock.exists()){
            lock.delete();
        }
    }

    /**
     * Copies the tutti.export.* database settings into the adagio.persistence.* keys, and fixes a
     * JDBC batch size of 40 with the tree cache off. main calls it before the export context is
     * created from config. Each value is copied as read at call time, so later changes to a
     * tutti.export.* option are not carried over.
     */
    private static void configurationConnexionDataBase(TuttiExportConfiguration config) {
        config.getApplicationConfig().setOption("adagio.persistence.jdbc.batch-size", "40");
        config.getApplicationConfig().setOption("adagio.persistence.cache.use_tree_cache", "false");
        config.getApplicationConfig().setOption("adagio.persistence.jdbc.driver",
                config.getApplicationConfig().getOption("tutti.export.driver"));
        config.getApplicationConfig().setOption("adagio.persistence.hibernate.dialect",
                config.getApplicationConfig().getOption("tutti.export.hibernatDialect"));
        config.getApplicationConfig().setOption("adagio.persistence.jdbc.username",
                config.getApplicationConfig().getOption("tutti.export.adagioUsername"));
        config.getApplicationConfig().setOption("adagio.persistence.jdbc.password",
                config.getApplicationConfig().getOption("tutti.export.adagioPassword"));
        config.getApplicationConfig().setOption("adagio.persistence.jdbc.schema",
                config.getApplicationConfig().getOption("tutti.export.adagioSchema"));
        config.getApplicationConfig().setOption("adagio.persistence.jdbc.url",
                config.getApplicationConfig().getOption("tutti.export.adagioJdbcUrl"));
    }

    /**
     * Each flag is true only when its option equals the exact string "true": "true" enables it,
     * while "TRUE", "yes" or "1" disable it.
     */
    private static void setExportOptions(TuttiExportConfiguration config,
                                         GenericFormatExportConfiguration exportConfiguration) {

        if(config.getApplicationConfig().getOption("tutti.export.species").equals("true")){
            exportConfiguration.setExportSpecies(true);
        }
        else {
            exportConfiguration.setExportSpecies(false);
        }

        if(config.getApplicationConfig().getOption("tutti.export.benthos").equals("true")){
            exportConfiguration.setExportBenthos(true);
        }
        else {
            exportConfiguration.setExportBenthos(false);
        }

        if(config.getApplicationConfig().getOption("tutti.export.marineLitter").equals("true")){
            exportConfiguration.setExportMarineLitter(true);
        }
        else {
            exportConfiguration.setExportMarineLitter(false);
        }

        if(config.getApplicationConfig().getOption("tutti.export.accidentalCatch").equals("true")){
            exportConfiguration.setExportAccidentalCatch(true);
        }
        else {
            exportConfiguration.setExportAccidentalCatch(false);
        }

        if(config.getApplicationConfig().getOption("tutti.export.individualObs").equals("true")){
            exportConfiguration.setExportIndividualObservation(true);
        }
        else {
            exportConfiguration.setExportIndividualObservation(false);
        }

        if(config.getApplicationConfig().getOption("tutti.export.attachments").equals("true")){
            exportConfiguration.setExportAttachments(true);
        }
        else {
            exportConfiguration.setExportAttachments(false);
        }
    }

    /**
     * Opens the context only when openContext is true, then sets Swing table colours from the
     * configuration and a black focus-cell border in UIManager. These values apply to components
     * created after the call.
     */
    public static void startTuttiExport(final TuttiExportContext context, boolean openContext) {

        if (openContext) {
            context.open();
        }

        UIManager.put("Table.alternateRowColor", context.getConfig().getColorAlternateRow());
        UIManager.put("Table[Disabled+Selected].textBackground", context.getConfig().getColorSelectedRow());
        UIManager.put("Table[Enabled+Selected].textBackground", context.getConfig().getColorSelectedRow());
        UIManager.put("Table.focusCellHighlightBorder", new BorderUIResource.LineBorderUIResource(Color.BLACK));
    }

    /**
     * A null code does nothing and the method returns; any other code ends the JVM through
     * System.exit, so callers never continue past it.
     */
    public static void closeTuttiExport(Integer code) {
        if (code != null) {
            System.exit(code);
        }
    }
}
