package fr.lorlerex.tutti.ui.swing.content.synchro;

import fr.lorlerex.tutti.service.synchro.NotExportableRowStrategy;
import fr.lorlerex.tutti.service.synchro.SynchroNotExportableRowResolver;
import fr.lorlerex.tutti.ui.swing.util.TuttiDialogHelper;

import javax.swing.SwingUtilities;

import org.nuiton.i18n.I18n;

/**
 * Resolver used when try to export a data with dirty flag too old.
 */
public class SynchroOldDirtyRowUIResolver implements SynchroNotExportableRowResolver {

    /**
     * Object used to show dialogs.
     */
    private final TuttiDialogHelper dialogHelper;

    public SynchroOldDirtyRowUIResolver(TuttiDialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public NotExportableRowStrategy getStrategy(final String rejectMessage) {

        // TODO should be able to give several choices for user...
        // warn the user
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                dialogHelper.showWarningDialog(I18n.t("tutti.action.synchro.export.oldDirtyData.message"),
                        rejectMessage, I18n.t("tutti.action.synchro.export.oldDirtyData.help"),
                        I18n.t("tutti.action.synchro.export.oldDirtyData.title")
                );
            }
        });

        // The result is always KEEP_LOCAL, whatever the user does with the warning.
        return NotExportableRowStrategy.KEEP_LOCAL;
    }

}
