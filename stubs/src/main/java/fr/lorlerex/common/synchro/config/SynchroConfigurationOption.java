/*
 * Stand-in for the maker's shared synchronisation library (not available): the option keys of
 * the synchronisation configuration that Tutti sets.
 */
package fr.lorlerex.common.synchro.config;

public enum SynchroConfigurationOption {

    IMPORT_JDBC_BATCH_ENABLE("synchro.import.jdbc.batch.enable");

    private final String key;

    SynchroConfigurationOption(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
