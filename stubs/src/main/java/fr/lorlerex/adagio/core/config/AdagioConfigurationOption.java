/*
 * Stand-in for the maker's shared Adagio library (not available): the option keys of the Adagio
 * persistence configuration. The persistence reads the connection from the jdbc keys.
 */
package fr.lorlerex.adagio.core.config;

import org.nuiton.config.ConfigOptionDef;

/**
 * Keys of the Adagio configuration options. Each option reports its key as its description, String
 * as its type, no default value, and neither transient nor final, and all three setters ignore
 * their argument.
 */
public enum AdagioConfigurationOption implements ConfigOptionDef {

    BASEDIR("adagio.basedir"),
    DATA_DIRECTORY("adagio.data.directory"),
    DB_NAME("adagio.persistence.db.name"),
    JDBC_USERNAME("adagio.persistence.jdbc.username"),
    JDBC_PASSWORD("adagio.persistence.jdbc.password"),
    JDBC_URL("adagio.persistence.jdbc.url"),
    JDBC_DRIVER("adagio.persistence.jdbc.driver"),
    JDBC_SCHEMA("adagio.persistence.jdbc.schema"),
    JDBC_BATCH_ENABLE("adagio.persistence.jdbc.batch.enable"),
    SYNCHRONIZATION_SITE_URL("adagio.synchronization.site.url"),
    SYNCHRONIZATION_SITE_TIMEOUT("adagio.synchronization.site.timeout"),
    SYNCHRONIZATION_REFRESH_TIMEOUT("adagio.synchronization.refresh.timeout"),
    IMPORT_NB_YEARS_DATA_HISTORY("adagio.import.data.nbYears"),
    DB_ENUMERATION_RESOURCE("adagio.persistence.db.enumeration.path");

    private final String key;

    AdagioConfigurationOption(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Class<?> getType() {
        return String.class;
    }

    @Override
    public String getDescription() {
        return key;
    }

    @Override
    public String getDefaultValue() {
        return null;
    }

    @Override
    public boolean isTransient() {
        return false;
    }

    @Override
    public boolean isFinal() {
        return false;
    }

    @Override
    public void setDefaultValue(String defaultValue) {
    }

    @Override
    public void setTransient(boolean isTransient) {
    }

    @Override
    public void setFinal(boolean isFinal) {
    }
}
