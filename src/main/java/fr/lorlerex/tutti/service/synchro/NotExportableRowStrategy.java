package fr.lorlerex.tutti.service.synchro;

/**
 * What to do with a row that the export to the server refuses.
 */
public enum NotExportableRowStrategy {
    KEEP_LOCAL, DELETE, CANCEL
}
