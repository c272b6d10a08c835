/*
 * Mutable, serializable description of one report to produce: the report file plus the cruise and
 * fishing operation identifiers, each null until its setter is called.
 */
package fr.lorlerex.tutti.service.report;

import java.io.File;
import java.io.Serializable;

/**
 * Define the report to generate, from a fishingOperation.
 */
public class ReportGenerationRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    protected File report;

    protected String cruiseId;

    /**
     * Identifiers are kept as plain strings; ReportGenerationResult hands them back by reading
     * this request.
     */
    protected String fishingOperationId;

    public File getReport() {
        return report;
    }

    public void setReport(File report) {
        this.report = report;
    }

    public String getCruiseId() {
        return cruiseId;
    }

    public void setCruiseId(String cruiseId) {
        this.cruiseId = cruiseId;
    }

    public String getFishingOperationId() {
        return fishingOperationId;
    }

    public void setFishingOperationId(String fishingOperationId) {
        this.fishingOperationId = fishingOperationId;
    }

}
