package fr.lorlerex.tutti.export.service;

import fr.lorlerex.tutti.export.TuttiExportContext;

import org.springframework.transaction.annotation.Transactional;

/**
 * Tutti Export Service interface.
 */
@Transactional
public interface TuttiExportService {

    /**
     *
     * @param context Tutti Export Context
     */
    void export(TuttiExportContext context);

}
