package fr.lorlerex.tutti.report;

import java.io.File;

/**
 * Ce qu'il faut pour générer un rapport : le fichier du rapport, le répertoire des fichiers de
 * données, le fichier à produire, la station et le numéro du trait.
 */
public class ReportConfig {

    protected final File reportFile;

    protected final File dataDirectory;

    protected final File outputFile;

    protected final String stationNumber;

    protected final int fishingOperationNumber;

    public ReportConfig(File reportFile,
                        File dataDirectory,
                        File outputFile,
                        String stationNumber,
                        int fishingOperationNumber) {
        this.reportFile = reportFile;
        this.dataDirectory = dataDirectory;
        this.outputFile = outputFile;
        this.stationNumber = stationNumber;
        this.fishingOperationNumber = fishingOperationNumber;
    }

    public File getReportFile() {
        return reportFile;
    }

    public File getDataDirectory() {
        return dataDirectory;
    }

    public File getOutputFile() {
        return outputFile;
    }

    public String getStationNumber() {
        return stationNumber;
    }

    public int getFishingOperationNumber() {
        return fishingOperationNumber;
    }
}
