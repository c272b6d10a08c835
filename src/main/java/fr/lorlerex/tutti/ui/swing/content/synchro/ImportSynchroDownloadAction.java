/*
 * Download step of the import. Before the work it switches the screen to an indeterminate progress
 * card; it then fetches the file named by the model's transfer filename through the synchro REST
 * client into the configured synchronisation directory. On success it saves the import context and
 * reports the local path.
 */
package fr.lorlerex.tutti.ui.swing.content.synchro;

import fr.lorlerex.tutti.persistence.service.TuttiPersistenceServiceLocator;

import org.nuiton.i18n.I18n;

import java.io.File;

/**
 * Télécharge le fichier de transfert de l'import (nommé par le modèle) dans le répertoire local
 * de synchronisation.
 */
public class ImportSynchroDownloadAction extends AbstractSynchroAction {

    /**
     * Set by doAction on the worker thread and read by doneAction on the event thread after
     * success.
     */
    protected File downloadedFile;

    public ImportSynchroDownloadAction(SynchroUIHandler source) {
        super(source);
    }

    @Override
    public boolean initAction() {
        getModel().getProgressionModel().setIndeterminate(true);
        getModel().getProgressionModel().setMessage(I18n.t("tutti.synchro.progress.download"));
        getHandler().showProgressCard();
        return true;
    }

    @Override
    public void doAction() throws Exception {
        downloadedFile = new File(getConfig().getSynchronizationDirectory(), getModel().getTransferFilename());
        TuttiPersistenceServiceLocator.getSynchroRestClientService().downloadImportFile(
                getContext().getAuthenticationInfo(), getModel().getTransferFilename(), downloadedFile);
    }

    @Override
    public void doneAction() {
        // Runs only when the download succeeded; on failure execute reports the error instead, so
        // the stored context is unchanged.
        getModel().saveImportContext();
        getHandler().report(I18n.t("tutti.synchro.report.downloaded", downloadedFile.getAbsolutePath()));
    }
}
