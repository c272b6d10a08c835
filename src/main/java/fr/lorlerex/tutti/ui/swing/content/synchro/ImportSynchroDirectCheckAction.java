/*
 * Checks whether the referential must be imported again, then decides what the synchronization
 * screen does next. initAction clears the progress model and shows the progress card. doAction
 * saves and reloads the import context, validates the import connection properties, and compares
 * the local referential update date with dates fetched from the server to set the model's
 * import-referential flag. doneAction reads that flag, together with checkReferentialOnly and
 * silent, to report idle, show a start popup, or chain an ImportSynchroStartAction. disposeAction
 * clears checkReferentialOnly, so it must be set again before each execution that needs it.
 */
package fr.lorlerex.tutti.ui.swing.content.synchro;

import com.google.common.base.Preconditions;

import fr.lorlerex.adagio.core.dao.technical.DaoUtils;
import fr.lorlerex.adagio.core.vo.synchro.SynchroProgressionStatus;
import fr.lorlerex.common.synchro.config.SynchroConfiguration;
import fr.lorlerex.common.synchro.dao.Daos;
import fr.lorlerex.tutti.persistence.service.TuttiPersistenceServiceLocator;
import fr.lorlerex.tutti.persistence.service.synchro.SynchroClientService;
import fr.lorlerex.tutti.ui.swing.util.TuttiTechnicalException;

import java.sql.Timestamp;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class ImportSynchroDirectCheckAction extends AbstractSynchroAction {

    /**
     * Logger.
     */
    private static final Log log =
            LogFactory.getLog(ImportSynchroDirectCheckAction.class);

    /**
     * When true, doneAction handles only the referential case and never chains the start action.
     * disposeAction resets it to false.
     */
    private boolean checkReferentialOnly = false;

    /**
     * Read only in referential-only mode when an import is needed, where it suppresses the start
     * popup. disposeAction does not reset it.
     */
    private boolean silent = false;

    /**
     * contructor
     *
     * @param source handler
     */
    public ImportSynchroDirectCheckAction(SynchroUIHandler source) {
        super(source);
    }

    public boolean isCheckReferentialOnly() {
        return checkReferentialOnly;
    }

    /**
     * Setting true also forces the model to a referential-only import (referential on, data off).
     * Setting false leaves the model's import flags unchanged.
     */
    public void setCheckReferentialOnly(boolean checkReferentialOnly) {
        this.checkReferentialOnly = checkReferentialOnly;
        if (checkReferentialOnly) {
            getModel().setImportReferential(true);
            getModel().setImportData(false);
        }
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silentMode) {
        this.silent = silentMode;
    }

    @Override
    public boolean initAction() {

        // clear progression data model
        getModel().getProgressionModel().clear();

        // show progression card
        getHandler().showProgressCard();

        return true;
    }

    @Override
    public void doAction() throws Exception {

        if (log.isDebugEnabled()) {
            log.debug(String.format("try to connect to synchronization site : %s", baseUri));
        }

        // calcul de la progression
        getModel().getProgressionModel().setMessage(I18n.t("tutti.synchro.progress.check"));
        // No total is set for this check, so the bar runs without a measurable end.
        getModel().getProgressionModel().setIndeterminate(true);

        // set synchro status to RUNNING
        getModel().setStatus(SynchroProgressionStatus.RUNNING);

        // save import context
        getModel().saveImportContext();

        // force reload referential before check
        getModel().loadImportContext();

        // Get remote service
        SynchroClientService synchroClientService =
                TuttiPersistenceServiceLocator.getSynchroClientService();

        try {

            // Check mandatory configuration
            Properties connectionProperties = SynchroConfiguration.getInstance().getImportConnectionProperties();
            // checkArgument throws IllegalArgumentException. The catch below handles only
            // TuttiTechnicalException, so these failures propagate unwrapped.
            Preconditions.checkArgument(StringUtils.isNotEmpty(connectionProperties.getProperty("hibernate.connection.password")));
            Preconditions.checkArgument(StringUtils.isNotEmpty(DaoUtils.getUrl(connectionProperties)));

            // Check hibernate connection
            if (!  DaoUtils.isValidConnectionProperties(connectionProperties)) {
               throw new TuttiTechnicalException("authenticate.database.connection");
            }

            // Get last referential update date
            Timestamp referentialUpdateDate = null;
            // Stays null when no referential import was recorded locally; the null is passed as is
            // to the date comparisons.
            if (getModel().getImportReferentialUpdateDate() != null) {
                referentialUpdateDate = new Timestamp(getModel().getImportReferentialUpdateDate().getTime());
            }

            Timestamp lastReferentialUpdateDate = synchroClientService.getLastUpdateDate(getContext().getAuthenticatedUser().getId());
            // First test: the server's last referential update is later than the local date. If
            // not, the person session's update date is checked the same way.
            boolean needReferentialImport = Daos.compareUpdateDates(lastReferentialUpdateDate, referentialUpdateDate) > 0;
            if (!needReferentialImport) {
                lastReferentialUpdateDate = synchroClientService.getPersonSessionUpdateDate(getContext().getAuthenticatedUser().getId());
                // A null session date always forces a referential import.
                needReferentialImport = lastReferentialUpdateDate == null ||
                        Daos.compareUpdateDates(lastReferentialUpdateDate, referentialUpdateDate) > 0;
            }
            if (needReferentialImport) {
                if (log.isDebugEnabled()) {
                    log.debug("... need referential import");
                }
                // Both branches overwrite the flag, so a value left from a previous run or from
                // setCheckReferentialOnly is replaced by this check's result.
                getModel().setImportReferential(true);
            } else {
                getModel().setImportReferential(false);
            }

        } catch(TuttiTechnicalException e) {
            // Connection or authentication failures reach the UI as a SynchroException keyed
            // "synchro.connect", carrying the original message.
            throw new SynchroException("synchro.connect", e, e.getMessage());
        }
    }

    @Override
    public void doneAction() {

        // save context to ensure everything was saved in this method, whatever happan
        getModel().saveImportContext();

        // The context has already been saved at this point, so an early return loses nothing from
        // this run.
        if (isWait()) {
            // do nothing if wait
            return;
        }

        if (isCheckReferentialOnly()) {

            // referential action only

            if (getModel().isImportReferential()) {

                // The import-referential flag stays true even when silent, so a later action can
                // still act on it.
                if (!silent) {
                    // manual check
                    // show popup
                    getHandler().showValidStartPopup();
                }

            } else {

                // Report state to user
                getHandler().report(I18n.t("tutti.synchro.report.idle"), false);

                // reset import
                getModel().resetImportContext();
                // save context
                getModel().saveImportContext(true, true);
            }

        } else {

            // In full mode, either flag starts the import: the popup is shown first, then the
            // start action runs without blocking the UI.
            if (getModel().isImportReferential() || getModel().isImportData()) {
                // show popup
                getHandler().showPopup();

                // start next action
                ImportSynchroStartAction action = getContext().getActionFactory().
                        createNonBlockingUIAction(this.handler, ImportSynchroStartAction.class);
                action.execute();
            } else {

                // Report state to user
                getHandler().report(I18n.t("tutti.synchro.report.idle"));
            }
        }
    }

    @Override
    public void disposeAction() {
        super.disposeAction();
        // Only this flag is cleared, so a reused instance falls back to full mode unless the
        // caller sets it again.
        checkReferentialOnly = false;
    }
}
