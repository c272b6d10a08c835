/*
 * Stand-in for the maker's shared Adagio library (not available): the server's answer on a
 * synchronisation job: its status, job id and transfer file name.
 */
package fr.lorlerex.adagio.core.vo.synchro;

public class SynchroProgressionVO {

    protected String status;

    protected String jobId;

    protected String fileName;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
