/*
 * Stand-in for the maker's shared Adagio library (not available): the Adagio configuration, read
 * from the application's nuiton configuration; gives the synchronisation site of the server.
 */
package fr.lorlerex.adagio.core.config;

import org.nuiton.config.ApplicationConfig;

public class AdagioConfiguration {

    private static AdagioConfiguration instance;

    public static AdagioConfiguration getInstance() {
        return instance;
    }

    public static void setInstance(AdagioConfiguration instance) {
        AdagioConfiguration.instance = instance;
    }

    protected final ApplicationConfig applicationConfig;

    public AdagioConfiguration(ApplicationConfig applicationConfig) {
        this.applicationConfig = applicationConfig;
    }

    public String getSynchronizationSiteUrl() {
        return applicationConfig.getOption(AdagioConfigurationOption.SYNCHRONIZATION_SITE_URL.getKey());
    }

    public int getSynchronizationSiteTimeout() {
        return applicationConfig.getOptionAsInt(AdagioConfigurationOption.SYNCHRONIZATION_SITE_TIMEOUT.getKey());
    }
}
