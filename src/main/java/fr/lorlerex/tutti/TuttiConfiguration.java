/*
 * Wraps a nuiton ApplicationConfig and turns the raw options declared in TuttiConfigurationOption
 * into typed values: files, booleans, trimmed strings, integer lists and colours. Each getter
 * reads its option again on every call, so a change made to the wrapped configuration shows in the
 * next read. Nothing is cached except the wrapped configuration itself.
 */
package fr.lorlerex.tutti;

import fr.lorlerex.tutti.persistence.entities.data.SampleCategoryModel;

import org.apache.commons.lang3.StringUtils;
import org.nuiton.config.ApplicationConfig;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Configuration de Tutti, au-dessus de la configuration nuiton.
 */
public class TuttiConfiguration {

    protected final ApplicationConfig applicationConfig;

    public TuttiConfiguration(ApplicationConfig applicationConfig) {
        this.applicationConfig = applicationConfig;
    }

    public ApplicationConfig getApplicationConfig() {
        return applicationConfig;
    }

    public File getBasedir() {
        return applicationConfig.getOptionAsFile(TuttiConfigurationOption.BASEDIR.getKey());
    }

    public File getExportDirectory() {
        return applicationConfig.getOptionAsFile(TuttiConfigurationOption.EXPORT_FILE.getKey());
    }

    public boolean isExportWithAttachment() {
        return applicationConfig.getOptionAsBoolean(TuttiConfigurationOption.EXPORT_ATTACHMENTS.getKey());
    }

    public String getExportProgramId() {
        // trimToNull turns a blank or whitespace-only program option into null, so callers can
        // test for null alone.
        return StringUtils.trimToNull(applicationConfig.getOption(TuttiConfigurationOption.PROGRAMM.getKey()));
    }

    /**
     * @return the cruise ids (comma separated in the option), or null when none is given
     */
    public List<Integer> getExportCruiseId() {
        String cruiseIds = applicationConfig.getOption(TuttiConfigurationOption.IDCRUISE.getKey());
        if (StringUtils.isBlank(cruiseIds)) {
            return null;
        }
        List<Integer> result = new ArrayList<>();
        // Each comma-separated piece is trimmed and then parsed, so "12, 15" gives [12, 15]. A
        // piece that is not an integer throws NumberFormatException, and so does an empty piece
        // such as the middle one in "12,,15".
        for (String cruiseId : cruiseIds.split(",")) {
            result.add(Integer.valueOf(cruiseId.trim()));
        }
        return result;
    }

    /**
     * @return the sample categories of the export: none is configured, the model is empty
     */
    public SampleCategoryModel getSampleCategoryModel() {
        return new SampleCategoryModel(new ArrayList<>());
    }

    public SampleCategoryModel getExportSampleCategoryModel() {
        return getSampleCategoryModel();
    }

    public File getDbAttachmentDirectory() {
        return applicationConfig.getOptionAsFile(TuttiConfigurationOption.DB_ATTACHMENT_DIRECTORY.getKey());
    }

    public File getSynchronizationDirectory() {
        // The directory is always the "synchro" child of the data directory option. The result is
        // built again on each call and is not created on disk here.
        return new File(applicationConfig.getOptionAsFile(TuttiConfigurationOption.DATA_DIRECTORY.getKey()), "synchro");
    }

    public boolean isSynchronizationImportAttachmentFilesEnable() {
        return applicationConfig.getOptionAsBoolean(TuttiConfigurationOption.SYNCHRONIZATION_IMPORT_ATTACHMENT_FILES_ENABLE.getKey());
    }

    public Color getColorAlternateRow() {
        // Color.decode reads the option as a hex RGB string, so the default "#d7e4f2" gives red
        // 215, green 228 and blue 242. A value that is not a number makes decode throw
        // NumberFormatException.
        return Color.decode(applicationConfig.getOption(TuttiConfigurationOption.COLOR_ALTERNATE_ROW.getKey()));
    }

    public Color getColorSelectedRow() {
        return Color.decode(applicationConfig.getOption(TuttiConfigurationOption.COLOR_SELECTED_ROW.getKey()));
    }
}
