/*
 * Declares every option the Tutti configuration knows, each with a key, a value type and a default
 * given as a string, and exposes them through nuiton's ConfigOptionDef contract.
 * TuttiConfiguration and the export code read values through these keys, and
 * TuttiConfigurationProvider hands the whole set to the configuration. Each constant keeps its own
 * mutable state for the default value and the transient and final flags. Because enum constants
 * are single shared instances, a change made through a setter is seen by every user of that
 * option.
 */
package fr.lorlerex.tutti;

import org.nuiton.config.ConfigOptionDef;

import java.io.File;

/**
 * Options de configuration de Tutti.
 */
public enum TuttiConfigurationOption implements ConfigOptionDef {

    /**
     * With no default, the base directory must be supplied; the options whose defaults start with
     * ${tutti.basedir} depend on it.
     */
    BASEDIR("tutti.basedir", File.class, null),
    /**
     * Defaults written as ${key} refer to the key of another option in this enum, so
     * DATA_DIRECTORY follows BASEDIR and DB_ATTACHMENT_DIRECTORY follows DATA_DIRECTORY.
     */
    DATA_DIRECTORY("tutti.data.directory", File.class, "${tutti.basedir}/data"),
    LAUNCH_MODE("tutti.launch.mode", String.class, "full"),
    DB_NAME("tutti.persistence.db.name", String.class, "tutti"),
    DB_SANITY("tutti.persistence.db.sanity", Boolean.class, "false"),
    DB_ATTACHMENT_DIRECTORY("tutti.persistence.db.attachment.directory", File.class, "${tutti.data.directory}/meas_files"),
    JDBC_USERNAME("tutti.persistence.jdbc.username", String.class, "SA"),
    JDBC_PASSWORD("tutti.persistence.jdbc.password", String.class, ""),
    JDBC_URL("tutti.persistence.jdbc.url", String.class, "jdbc:hsqldb:hsql://localhost/tutti"),
    SYNCHRONIZATION_SITE_URL("tutti.synchronization.site.url", String.class, "http://localhost:8081"),
    /**
     * Every default is a string even for Integer and Boolean options; type tells the configuration
     * how to convert it.
     */
    SYNCHRONIZATION_SITE_TIMEOUT("tutti.synchronization.site.timeout", Integer.class, "30000"),
    SYNCHRONIZATION_REFRESH_TIMEOUT("tutti.synchronization.refresh.timeout", Integer.class, "1000"),
    SYNCHRONIZATION_IMPORT_ATTACHMENT_FILES_ENABLE("tutti.synchronization.import.attachmentFiles.enable", Boolean.class, "false"),
    AUTHENTICATION_PERSON_ID("tutti.authentication.person.id", Integer.class, null),
    AUTHENTICATION_LOGIN("tutti.authentication.login", String.class, null),
    AUTHENTICATION_PASSWORD("tutti.authentication.password", String.class, null),
    COLOR_ALTERNATE_ROW("tutti.ui.color.alternateRow", String.class, "#d7e4f2"),
    COLOR_SELECTED_ROW("tutti.ui.color.selectedRow", String.class, "#39698a"),

    /**
     * The export options below are read by TuttiConfiguration and TuttiExportContext; a null
     * default means the option is absent until it is given.
     */
    EXPORT_FILE("tutti.exportfile", File.class, "${tutti.basedir}/export"),
    EXPORT_MODE("tutti.export.mode", String.class, null),
    PROGRAMM("tutti.export.program", String.class, null),
    IDCRUISE("tutti.export.idCruise", String.class, null),
    EXPORT_SPECIES("tutti.export.species", Boolean.class, "true"),
    EXPORT_BENTHOS("tutti.export.benthos", Boolean.class, "true"),
    EXPORT_MARINELITTER("tutti.export.marineLitter", Boolean.class, "true"),
    EXPORT_ACCIDENTALCATCH("tutti.export.accidentalCatch", Boolean.class, "true"),
    EXPORT_INDIVIDUALOBS("tutti.export.individualObs", Boolean.class, "true"),
    EXPORT_ATTACHMENTS("tutti.export.attachments", Boolean.class, "false"),
    EXPORT_BDDDRIVER("tutti.export.driver", String.class, "org.hsqldb.jdbc.JDBCDriver"),
    EXPORT_HIBERNATEDIALECT("tutti.export.hibernatDialect", String.class, "org.hibernate.dialect.HSQLDialect"),
    /**
     * The central-database login defaults to the persistence login by referring to its key, so
     * setting only the persistence options fills both.
     */
    EXPORT_ADAGIOUSERNAME("tutti.export.adagioUsername", String.class, "${tutti.persistence.jdbc.username}"),
    EXPORT_ADAGIOPASSWORD("tutti.export.adagioPassword", String.class, "${tutti.persistence.jdbc.password}"),
    EXPORT_ADAGIOSCHEMA("tutti.export.adagioSchema", String.class, "PUBLIC"),
    EXPORT_ADAGIOURL("tutti.export.adagioJdbcUrl", String.class, "${tutti.persistence.jdbc.url}");

    private final String key;

    private final Class<?> type;

    /**
     * Not final, because setDefaultValue can replace the default at run time for this shared
     * constant.
     */
    private String defaultValue;

    /**
     * Both flags start false, since the constructor never sets them; only setTransient and
     * setFinal change them.
     */
    private boolean isTransient;

    private boolean isFinal;

    TuttiConfigurationOption(String key, Class<?> type, String defaultValue) {
        this.key = key;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Class<?> getType() {
        return type;
    }

    /**
     * No separate text is kept, so the description shown for an option is its key.
     */
    @Override
    public String getDescription() {
        return key;
    }

    @Override
    public String getDefaultValue() {
        return defaultValue;
    }

    @Override
    public boolean isTransient() {
        return isTransient;
    }

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    @Override
    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public void setTransient(boolean isTransient) {
        this.isTransient = isTransient;
    }

    @Override
    public void setFinal(boolean isFinal) {
        this.isFinal = isFinal;
    }
}
