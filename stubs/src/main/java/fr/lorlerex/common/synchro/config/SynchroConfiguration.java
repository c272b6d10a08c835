/*
 * Stand-in for the maker's shared synchronisation library (not available): the synchronisation
 * configuration; the import connection is the central database named by the Adagio JDBC options.
 */
package fr.lorlerex.common.synchro.config;

import fr.lorlerex.adagio.core.config.AdagioConfigurationOption;

import org.nuiton.config.ApplicationConfig;

import java.util.Properties;

public class SynchroConfiguration {

    private static SynchroConfiguration instance;

    public static SynchroConfiguration getInstance() {
        return instance;
    }

    public static void setInstance(SynchroConfiguration instance) {
        SynchroConfiguration.instance = instance;
    }

    protected final ApplicationConfig applicationConfig;

    public SynchroConfiguration(ApplicationConfig applicationConfig) {
        this.applicationConfig = applicationConfig;
    }

    /**
     * @return the connection to the central database, as hibernate.connection.* properties
     */
    public Properties getImportConnectionProperties() {
        Properties properties = new Properties();
        properties.setProperty("hibernate.connection.url", get(AdagioConfigurationOption.JDBC_URL));
        properties.setProperty("hibernate.connection.username", get(AdagioConfigurationOption.JDBC_USERNAME));
        properties.setProperty("hibernate.connection.password", get(AdagioConfigurationOption.JDBC_PASSWORD));
        return properties;
    }

    protected String get(AdagioConfigurationOption option) {
        String value = applicationConfig.getOption(option.getKey());
        return value == null ? "" : value;
    }
}
