/*
 * Holds the state of one import for the synchronisation screen and keeps it across runs in a
 * properties file. Actions set the flags, status, job id and transfer file name. saveImportContext
 * merges these into what the file already holds, and loadImportContext, called when the screen is
 * built, restores them. The referential update date lives in the shared import context object
 * rather than in a field, and resetImportContext clears the job but leaves that date.
 */
package fr.lorlerex.tutti.ui.swing.content.synchro;

import fr.lorlerex.adagio.core.vo.synchro.SynchroImportContextVO;
import fr.lorlerex.adagio.core.vo.synchro.SynchroProgressionStatus;
import fr.lorlerex.tutti.persistence.ProgressionModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Date;
import java.util.Properties;

/**
 * État de la synchronisation : ce qu'il faut importer, le statut, le job du serveur et son fichier
 * de transfert. Le contexte d'import est gardé dans un fichier.
 */
public class SynchroUIModel {

    /**
     * Read and rewritten whole on every save; a missing file reads as empty, which gives the
     * defaults.
     */
    protected final File importContextFile;

    /**
     * Observed by SynchroUI, which mirrors it into its progress bar.
     */
    protected final ProgressionModel progressionModel = new ProgressionModel();

    protected final SynchroImportContextVO synchroImportContext = new SynchroImportContextVO();

    protected boolean importReferential;

    protected boolean importData;

    /**
     * Stored by enum name; a stored name that is not in the enum makes loading throw.
     */
    protected SynchroProgressionStatus status = SynchroProgressionStatus.NOT_STARTED;

    protected String importJobId;

    protected String transferFilename;

    public SynchroUIModel(File importContextFile) {
        this.importContextFile = importContextFile;
    }

    public ProgressionModel getProgressionModel() {
        return progressionModel;
    }

    public SynchroImportContextVO getSynchroImportContext() {
        return synchroImportContext;
    }

    public boolean isImportReferential() {
        return importReferential;
    }

    public void setImportReferential(boolean importReferential) {
        this.importReferential = importReferential;
    }

    public boolean isImportData() {
        return importData;
    }

    public void setImportData(boolean importData) {
        this.importData = importData;
    }

    public SynchroProgressionStatus getStatus() {
        return status;
    }

    public void setStatus(SynchroProgressionStatus status) {
        this.status = status;
    }

    public String getImportJobId() {
        return importJobId;
    }

    public void setImportJobId(String importJobId) {
        this.importJobId = importJobId;
    }

    public String getTransferFilename() {
        return transferFilename;
    }

    public void setTransferFilename(String transferFilename) {
        this.transferFilename = transferFilename;
    }

    /**
     * @return the update date of the referential imported last, or null
     */
    public Date getImportReferentialUpdateDate() {
        // save writes this date as epoch milliseconds and load rebuilds it from them.
        return synchroImportContext.getReferentialUpdateDate();
    }

    /**
     * Forgets the import in progress: no job, no transfer file, nothing to import.
     */
    public void resetImportContext() {
        // Only memory is cleared; the file keeps the old values until the next save.
        status = SynchroProgressionStatus.NOT_STARTED;
        importJobId = null;
        transferFilename = null;
        importReferential = false;
        importData = false;
        // The shared context object has its own job id, which is cleared as well.
        synchroImportContext.setJobId(null);
    }

    public void saveImportContext() {
        saveImportContext(true, true);
    }

    /**
     * Saves the job state, and the referential part (flag and update date) and the data part
     * (flag) when asked; a part not asked for keeps what the file holds.
     */
    public void saveImportContext(boolean saveReferential, boolean saveData) {
        // Starts from the file's current content, so a part that is not saved keeps its stored
        // values: saving only the referential part leaves importData as stored.
        Properties properties = read();
        set(properties, "status", status.name());
        set(properties, "jobId", importJobId);
        set(properties, "transferFilename", transferFilename);
        // A null job id or transfer file name removes its key, so loading reads it back as null.
        if (saveReferential) {
            set(properties, "importReferential", String.valueOf(importReferential));
            Date date = getImportReferentialUpdateDate();
            set(properties, "referentialUpdateDate", date == null ? null : String.valueOf(date.getTime()));
        }
        if (saveData) {
            set(properties, "importData", String.valueOf(importData));
        }
        // mkdirs creates any missing parent directories; if that fails, opening the stream below
        // throws.
        importContextFile.getParentFile().mkdirs();
        try (OutputStream out = Files.newOutputStream(importContextFile.toPath())) {
            // store writes the comment line and a timestamp line before the entries.
            properties.store(out, "Tutti import context");
        } catch (IOException e) {
            // I/O errors are rethrown unchecked.
            throw new UncheckedIOException(e);
        }
    }

    public void loadImportContext() {
        Properties properties = read();
        // Missing keys fall back to defaults: NOT_STARTED, null job id and file name, false flags
        // (parseBoolean of null is false) and no date.
        status = SynchroProgressionStatus.valueOf(properties.getProperty("status", SynchroProgressionStatus.NOT_STARTED.name()));
        importJobId = properties.getProperty("jobId");
        transferFilename = properties.getProperty("transferFilename");
        importReferential = Boolean.parseBoolean(properties.getProperty("importReferential"));
        importData = Boolean.parseBoolean(properties.getProperty("importData"));
        String date = properties.getProperty("referentialUpdateDate");
        // A stored date that is not a number makes parseLong throw NumberFormatException.
        synchroImportContext.setReferentialUpdateDate(date == null ? null : new Date(Long.parseLong(date)));
    }

    protected Properties read() {
        Properties properties = new Properties();
        // A missing file is not an error and yields empty properties.
        if (importContextFile.exists()) {
            try (InputStream in = Files.newInputStream(importContextFile.toPath())) {
                properties.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return properties;
    }

    protected static void set(Properties properties, String key, String value) {
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
    }
}
