/*
 * Bundles everything one report run needs: the originating request, the loaded fishing operation,
 * an export directory and the output file. The report file is not stored here but read from the
 * request, and toResult pairs that same request with the output file once processing is done.
 */
package fr.lorlerex.tutti.service.report;

import fr.lorlerex.tutti.persistence.entities.data.FishingOperation;

import java.io.File;

/**
 * To generate a report, given a {@link ReportGenerationRequest}, we need a {@link FishingOperation} and an export directory.
 *
 * This class is internally used to store these informations.
 */
public class ReportGenerationContext {

    protected final ReportGenerationRequest request;

    protected final FishingOperation fishingOperation;

    protected final File exportDirectory;

    protected final File outputFile;

    public ReportGenerationContext(ReportGenerationRequest request, FishingOperation fishingOperation, File exportFileDirectory, File outputFile) {
        this.request = request;
        this.fishingOperation = fishingOperation;
        this.exportDirectory = exportFileDirectory;
        this.outputFile = outputFile;
    }

    /**
     * Delegates to the request on each call, so it reflects any later setReport made on that
     * shared request.
     */
    public File getReport() {
        return request.getReport();
    }

    public File getExportDirectory() {
        return exportDirectory;
    }

    public FishingOperation getFishingOperation() {
        return fishingOperation;
    }

    public File getOutputFile() {
        return outputFile;
    }

    /**
     * @return the result of the processed request.
     */
    public ReportGenerationResult toResult() {
        return new ReportGenerationResult(
                request,
                outputFile
        );
    }
}
