package fr.lorlerex.tutti.ui.swing.content.synchro;

import fr.lorlerex.adagio.core.vo.synchro.SynchroProgressionStatus;
import fr.lorlerex.adagio.core.vo.synchro.SynchroProgressionVO;
import fr.lorlerex.tutti.persistence.service.TuttiPersistenceServiceLocator;
import fr.lorlerex.tutti.persistence.service.synchro.SynchroRestClientService;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Starts the server-side import and records its job id, status and transfer file name. On SUCCESS
 * it chains to ImportSynchroDownloadAction.
 */
public class ImportSynchroStartAction extends AbstractSynchroAction {

    /**
     * Constant <code>serialVersionUID=9096166501439782469</code>
     */
    private static final long serialVersionUID = 9096166501439782469L;

    /**
     * Logger.
     */
    private static final Log log =
            LogFactory.getLog(ImportSynchroStartAction.class);

    /**
     * contructor
     *
     * @param source handler
     */
    public ImportSynchroStartAction(SynchroUIHandler source) {
        super(source);
    }

    @Override
    public boolean initAction() {

        super.initAction();

        // clear progression data model
        getModel().getProgressionModel().clear();

        // Progress is expressed against a total of 100.
        getModel().getProgressionModel().setTotal(100);

        // show progression card
        getHandler().showProgressCard();

        return true;
    }

    @Override
    public void doAction() throws Exception {

        if (log.isDebugEnabled()) {
            log.debug(String.format("try to connect to synchronization site : %s", baseUri));
        }

        // A job id already present marks a continued job. In that case FAILED or NO_DATA reset the
        // context quietly instead of raising an error.
        boolean silentIfErrorOrNoData = getModel().getImportJobId() != null;

        // set synchro status to RUNNING
        getModel().setStatus(SynchroProgressionStatus.RUNNING);

        // Get the source sync rest client service
        SynchroRestClientService service = TuttiPersistenceServiceLocator.getSynchroRestClientService();

        // Saves the context each time jobId changes during startImport, so the current job id is
        // on file before the call returns.
        PropertyChangeListener listener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("jobId".equals(evt.getPropertyName())) {
                    // save import context (when jobId change)
                    getModel().saveImportContext();
                }
            }
        };

        // listen to change of jobId to save the context on file
        getModel().getSynchroImportContext().addPropertyChangeListener(listener);

        // Set database configuration for import
        getModel().getSynchroImportContext().setEnableAttachmentFiles(getConfig().isSynchronizationImportAttachmentFilesEnable());

        SynchroProgressionVO serverImportResult;
        SynchroProgressionStatus serverImportStatus;
        try {
            // Synchronize
            serverImportResult = service.startImport(
                    getContext().getAuthenticationInfo(),
                    getModel().getSynchroImportContext(),
                    getModel().getProgressionModel());

            // adapt model to new service result
            serverImportStatus = SynchroProgressionStatus.valueOf(serverImportResult.getStatus());
        } finally {
            // stop listen to change of jobId
            getModel().getSynchroImportContext().removePropertyChangeListener(listener);
        }
        if (silentIfErrorOrNoData &&
            (serverImportStatus == SynchroProgressionStatus.FAILED ||
             serverImportStatus  == SynchroProgressionStatus.NO_DATA)) {
            // none action set, no data

            // reset import
            getModel().resetImportContext();
            // save context
            getModel().saveImportContext();

        } else if (serverImportStatus == SynchroProgressionStatus.FAILED) {

            // import failed
            throw new SynchroException("synchro.status", getModel().getProgressionModel().getMessage());

        } else if (serverImportStatus == SynchroProgressionStatus.NO_DATA) {

            throw new SynchroNoDataException("synchro.import.noData");

        }  else {
            // import ok
            if (getModel().getStatus() == SynchroProgressionStatus.RUNNING) {
                getModel().setStatus(serverImportStatus);
                getModel().setImportJobId(serverImportResult.getJobId());
                getModel().setTransferFilename(serverImportResult.getFileName());
            }
        }
    }

    @Override
    public void doneAction() {

        // save context to ensure everything was saved in this method, whatever happan
        getModel().saveImportContext();

        if (isWait()) {
            // do nothing if wait
            return;
        }

        SynchroProgressionStatus serverImportStatus = getModel().getStatus();

        // Only SUCCESS chains to the download step. NOT_STARTED reports idle, and any other status
        // does nothing here.
        if (serverImportStatus == SynchroProgressionStatus.SUCCESS) {

            // start next action
            ImportSynchroDownloadAction action = getContext().getActionFactory().
                    createNonBlockingUIAction(this.handler, ImportSynchroDownloadAction.class);
            action.execute();

        } else if (serverImportStatus == SynchroProgressionStatus.NOT_STARTED) {

            // Report state to user
            getUI().getHandler().report(I18n.t("tutti.synchro.report.idle"), false);

        }
    }
}
