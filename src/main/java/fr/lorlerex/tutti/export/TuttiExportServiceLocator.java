/*
 * Extends the persistence service locator: when the class loads, it calls initTutti with an export
 * bean factory file and reference name, and it returns the export service bean looked up by name
 * and type.
 */
package fr.lorlerex.tutti.export;

import fr.lorlerex.tutti.export.service.TuttiExportService;
import fr.lorlerex.tutti.persistence.service.TuttiPersistenceServiceLocator;

/**
 * Le service locator (fabrique de service).
 *
 */
public class TuttiExportServiceLocator extends TuttiPersistenceServiceLocator {

    static {
        initTuttiDefault();
    }

    public static void initTuttiDefault() {
        initTutti("tuttiExportBeanRefFactory.xml", "TuttiExportBeanRefFactory");
    }

    /**
     * @return the Tutti Export service.
     */
    public static TuttiExportService getExportService() {
        return instance().getService("tuttiExportService",
                                     TuttiExportService.class);
    }

}
