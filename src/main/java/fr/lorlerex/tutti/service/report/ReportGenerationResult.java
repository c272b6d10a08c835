/*
 * Pairs a processed request with the file it produced; the report, cruise and fishing operation
 * values are read live from the stored request rather than copied.
 */
package fr.lorlerex.tutti.service.report;

import java.io.File;
import java.io.Serializable;

/**
 * The result of a report request. His serves to store the generated report.
 */
public class ReportGenerationResult implements Serializable {

    private static final long serialVersionUID = 1L;

    protected final ReportGenerationRequest request;

    protected final File outputFile;

    /**
     * Built by ReportGenerationContext.toResult; the request must be non-null, since the first
     * three getters dereference it.
     */
    public ReportGenerationResult(ReportGenerationRequest request, File outputFile) {
        this.request = request;
        this.outputFile = outputFile;
    }

    public File getReport() {
        return request.getReport();
    }

    public String getCruiseId() {
        return request.getCruiseId();
    }

    public String getFishingOperationId() {
        return request.getFishingOperationId();
    }

    public File getOutputFile() {
        return outputFile;
    }

}
