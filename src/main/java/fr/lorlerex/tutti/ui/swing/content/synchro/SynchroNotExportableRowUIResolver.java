/*
 * Resolves how to handle rows that cannot be exported by asking the user in a yes/no/cancel
 * confirmation dialog. The dialog shows the reject message with localized text, and the button
 * clicked is mapped to a NotExportableRowStrategy.
 */
package fr.lorlerex.tutti.ui.swing.content.synchro;

import fr.lorlerex.tutti.service.synchro.NotExportableRowStrategy;
import fr.lorlerex.tutti.service.synchro.SynchroNotExportableRowResolver;
import fr.lorlerex.tutti.ui.swing.util.TuttiDialogHelper;

import javax.swing.JOptionPane;

import org.nuiton.i18n.I18n;

public class SynchroNotExportableRowUIResolver implements SynchroNotExportableRowResolver {

    /** Object used to show dialogs. */
    private final TuttiDialogHelper dialogHelper;

    public SynchroNotExportableRowUIResolver(TuttiDialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public NotExportableRowStrategy getStrategy(String rejectMessage) {


        // This default is what gets returned for any dialog result the switch does not match.
        NotExportableRowStrategy rejectedRowStrategy = NotExportableRowStrategy.CANCEL;

        // TODO should be able to give several strategies... (for each child)
        // ask the user what to do
        int dialogResult = dialogHelper.showConfirmDialog(I18n.t("tutti.action.synchro.export.notExportableData.message"),
                rejectMessage, I18n.t("tutti.action.synchro.export.notExportableData.help"),
                I18n.t("tutti.action.synchro.export.notExportableData.title"),
                JOptionPane.YES_NO_CANCEL_OPTION
        );

        // Yes keeps the rows locally, No deletes them, and Cancel cancels. Any other value falls
        // through and keeps the CANCEL default.
        switch (dialogResult) {
            case JOptionPane.YES_OPTION:
                rejectedRowStrategy = NotExportableRowStrategy.KEEP_LOCAL;
                break;
            case JOptionPane.NO_OPTION:
                rejectedRowStrategy = NotExportableRowStrategy.DELETE;
                break;
            case JOptionPane.CANCEL_OPTION:
                rejectedRowStrategy = NotExportableRowStrategy.CANCEL;
                break;
        }
        return rejectedRowStrategy;
    }

}
