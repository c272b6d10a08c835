/*
 * Stand-in for the maker's shared Adagio library (not available): the import context sent to the
 * synchronisation server: the referential update date it starts from, the attachment files flag,
 * and the job id the server gives back.
 */
package fr.lorlerex.adagio.core.vo.synchro;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;

public class SynchroImportContextVO {

    protected final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    protected String jobId;

    protected Date referentialUpdateDate;

    protected boolean enableAttachmentFiles;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        String oldValue = this.jobId;
        this.jobId = jobId;
        pcs.firePropertyChange("jobId", oldValue, jobId);
    }

    public Date getReferentialUpdateDate() {
        return referentialUpdateDate;
    }

    public void setReferentialUpdateDate(Date referentialUpdateDate) {
        this.referentialUpdateDate = referentialUpdateDate;
    }

    public void setEnableAttachmentFiles(boolean enableAttachmentFiles) {
        this.enableAttachmentFiles = enableAttachmentFiles;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}
