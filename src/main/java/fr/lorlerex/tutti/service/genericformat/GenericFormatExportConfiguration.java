/*
 * Mutable settings bean read by the generic-format export: the program data whose cruises are
 * written, the target zip file, and one flag for each optional part of the archive.
 */
package fr.lorlerex.tutti.service.genericformat;

import fr.lorlerex.tutti.persistence.model.ProgramDataModel;

import java.io.File;

/**
 * Ce qu'il faut exporter (données et parties optionnelles) et où.
 */
public class GenericFormatExportConfiguration {

    /**
     * Must be set before exporting; the export throws a business exception when it is null.
     */
    protected ProgramDataModel dataToExport;

    /**
     * Zip archive written at the end of the export; Files.newOutputStream creates it or truncates
     * an existing file.
     */
    protected File exportFile;

    /**
     * Adds species.csv and species-frequency.csv, built from the batches the persistence service
     * returns when its flag is false.
     */
    protected boolean exportSpecies;

    /**
     * Adds benthos.csv and benthos-frequency.csv, built from the batches returned when the flag is
     * true.
     */
    protected boolean exportBenthos;

    /**
     * Adds marine-litter.csv, built from the marine_litter rows of each operation.
     */
    protected boolean exportMarineLitter;

    protected boolean exportAccidentalCatch;

    protected boolean exportIndividualObservation;

    /**
     * Adds attachment.csv and copies each file named in its file_name column from the database
     * attachment directory into the zip's attachments folder.
     */
    protected boolean exportAttachments;

    public ProgramDataModel getDataToExport() {
        return dataToExport;
    }

    public void setDataToExport(ProgramDataModel dataToExport) {
        this.dataToExport = dataToExport;
    }

    public File getExportFile() {
        return exportFile;
    }

    public void setExportFile(File exportFile) {
        this.exportFile = exportFile;
    }

    public boolean isExportSpecies() {
        return exportSpecies;
    }

    public void setExportSpecies(boolean exportSpecies) {
        this.exportSpecies = exportSpecies;
    }

    public boolean isExportBenthos() {
        return exportBenthos;
    }

    public void setExportBenthos(boolean exportBenthos) {
        this.exportBenthos = exportBenthos;
    }

    public boolean isExportMarineLitter() {
        return exportMarineLitter;
    }

    public void setExportMarineLitter(boolean exportMarineLitter) {
        this.exportMarineLitter = exportMarineLitter;
    }

    public boolean isExportAccidentalCatch() {
        return exportAccidentalCatch;
    }

    public void setExportAccidentalCatch(boolean exportAccidentalCatch) {
        this.exportAccidentalCatch = exportAccidentalCatch;
    }

    public boolean isExportIndividualObservation() {
        return exportIndividualObservation;
    }

    public void setExportIndividualObservation(boolean exportIndividualObservation) {
        this.exportIndividualObservation = exportIndividualObservation;
    }

    public boolean isExportAttachments() {
        return exportAttachments;
    }

    public void setExportAttachments(boolean exportAttachments) {
        this.exportAttachments = exportAttachments;
    }
}
