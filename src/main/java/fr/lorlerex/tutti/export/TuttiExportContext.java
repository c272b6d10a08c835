/*
 * Holds what one export run needs: its configuration, a service context built from that
 * configuration, and an error helper. A run calls init to load the JDBC driver named in the
 * configuration, open to request the persistence service, and close to close the service context;
 * being Closeable, the context fits try-with-resources. getExportMode settles the export mode from
 * the options when none is set.
 */
package fr.lorlerex.tutti.export;

import fr.lorlerex.adagio.core.config.AdagioConfigurationOption;
import fr.lorlerex.tutti.TuttiConfigurationOption;
import fr.lorlerex.tutti.export.configuration.TuttiExportConfiguration;
import fr.lorlerex.tutti.export.service.TuttiExportService;
import fr.lorlerex.tutti.service.PersistenceService;
import fr.lorlerex.tutti.service.TuttiDataContext;
import fr.lorlerex.tutti.service.TuttiServiceContext;
import fr.lorlerex.tutti.ui.swing.util.TuttiBusinessException;
import fr.lorlerex.tutti.ui.swing.util.TuttiErrorHelper;

import org.apache.commons.lang3.StringUtils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Contexte d'export : la configuration, les services et l'error helper.
 */
public class TuttiExportContext implements Closeable {

    protected final TuttiExportConfiguration config;

    public final TuttiServiceContext serviceContext;

    protected final TuttiErrorHelper errorHelper = new TuttiErrorHelper();

    public static TuttiExportContext newContext(TuttiExportConfiguration config) {
        return new TuttiExportContext(config);
    }

    public TuttiExportContext(TuttiExportConfiguration config) {
        this.config = config;
        // The service context is created at construction from the same configuration, so every
        // service it later provides shares this run's options.
        this.serviceContext = new TuttiServiceContext(config);
    }

    /**
     * Charge le driver JDBC de la base centrale.
     */
    public void init() {
        // The driver class name comes from the Adagio JDBC_DRIVER key, not from the Tutti
        // EXPORT_BDDDRIVER option.
        String driver = config.getApplicationConfig().getOption(AdagioConfigurationOption.JDBC_DRIVER.getKey());
        // A blank driver name skips loading entirely, with no error.
        if (StringUtils.isNotBlank(driver)) {
            try {
                Class.forName(driver);
            } catch (ClassNotFoundException e) {
                // The ClassNotFoundException is replaced by a TuttiBusinessException naming the
                // driver, and its cause is not kept.
                throw new TuttiBusinessException("Unknown JDBC driver: " + driver);
            }
        }
    }

    /**
     * Ouvre la persistance.
     */
    public void open() {
        // The returned service is not kept; only its lookup in the service context takes place
        // here.
        serviceContext.getService(PersistenceService.class);
    }

    @Override
    public void close() throws IOException {
        serviceContext.close();
    }

    public TuttiExportConfiguration getConfig() {
        return config;
    }

    public TuttiErrorHelper getErrorHelper() {
        return errorHelper;
    }

    public TuttiExportService getExportService() {
        return TuttiExportServiceLocator.getExportService();
    }

    public TuttiDataContext getDataContext() {
        return serviceContext.getDataContext();
    }

    /**
     * @return the export mode; when none is set, it is inferred as the export service does (a
     * cruise id gives "campagne", else a program gives "sCampagne") and set in the configuration
     */
    public String getExportMode() {
        String exportMode = config.getExportMode();
        if (StringUtils.isBlank(exportMode)) {
            // The cruise option is checked first, so when both a cruise id such as "12" and a
            // program are set, the mode is "campagne".
            if (StringUtils.isNotBlank(config.getApplicationConfig().getOption(TuttiConfigurationOption.IDCRUISE.getKey()))) {
                exportMode = "campagne";
            } else if (StringUtils.isNotBlank(config.getApplicationConfig().getOption(TuttiConfigurationOption.PROGRAMM.getKey()))) {
                exportMode = "sCampagne";
            } else {
                throw new TuttiBusinessException("option '--program' is mandatory");
            }
            // The inferred mode is written under the EXPORT_MODE key, so later reads of that
            // option find it set.
            config.getApplicationConfig().setOption(TuttiConfigurationOption.EXPORT_MODE.getKey(), exportMode);
        }
        return exportMode;
    }
}
