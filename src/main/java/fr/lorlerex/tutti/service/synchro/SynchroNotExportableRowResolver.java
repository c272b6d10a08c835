package fr.lorlerex.tutti.service.synchro;

/**
 * Chooses the strategy for a row that the export to the server refuses.
 */
public interface SynchroNotExportableRowResolver {

    NotExportableRowStrategy getStrategy(String rejectMessage);
}
