package fr.lorlerex.tutti;

import org.nuiton.config.ApplicationConfig;

import java.awt.Color;
import java.io.File;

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

    public File getDbAttachmentDirectory() {
        return applicationConfig.getOptionAsFile(TuttiConfigurationOption.DB_ATTACHMENT_DIRECTORY.getKey());
    }

    public Color getColorAlternateRow() {
        return Color.decode(applicationConfig.getOption(TuttiConfigurationOption.COLOR_ALTERNATE_ROW.getKey()));
    }

    public Color getColorSelectedRow() {
        return Color.decode(applicationConfig.getOption(TuttiConfigurationOption.COLOR_SELECTED_ROW.getKey()));
    }
}
