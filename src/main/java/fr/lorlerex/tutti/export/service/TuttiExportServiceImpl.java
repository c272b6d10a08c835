/*
 * Runs the export from the injected configuration. It fixes a zip target in the export directory,
 * checks the attachment directory and the export mode, and then loads either every cruise of a
 * program or the listed cruises. The loaded data goes to the generic-format export service
 * together with a progression model, whose listener logs progress. Before the export starts, the
 * program id and sample category models are set on the data contexts. Validation failures and
 * wrapped loading failures are raised as TuttiBusinessException with a short message.
 */
package fr.lorlerex.tutti.export.service;

import com.google.common.io.Files;

import fr.lorlerex.tutti.TuttiConfigurationOption;
import fr.lorlerex.tutti.export.TuttiExportContext;
import fr.lorlerex.tutti.export.configuration.TuttiExportConfiguration;
import fr.lorlerex.tutti.persistence.ProgressionModel;
import fr.lorlerex.tutti.persistence.entities.data.SampleCategoryModel;
import fr.lorlerex.tutti.persistence.model.ProgramDataModel;
import fr.lorlerex.tutti.service.PersistenceService;
import fr.lorlerex.tutti.service.TuttiServiceContext;
import fr.lorlerex.tutti.service.genericformat.GenericFormatExportConfiguration;
import fr.lorlerex.tutti.service.genericformat.GenericFormatExportService;
import fr.lorlerex.tutti.ui.swing.util.TuttiBusinessException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * Tutti Export Service implementation.
 *
 */
@Service("tuttiExportService")
@Lazy
public class TuttiExportServiceImpl implements TuttiExportService {

    /** Logger. */
    private static final Log log = LogFactory.getLog(TuttiExportServiceImpl.class);

    @Autowired
    private TuttiExportConfiguration config;

    @Override
    public void export(TuttiExportContext context) {

        final File exportDirectory = config.getExportDirectory();
        // The file name is fixed, so every export writes exportCruise.zip into the configured
        // export directory.
        File exportFile = new File(exportDirectory, "exportCruise.zip");

        // Creates missing parent directories. A failure stops the export with its message.
        try {
            Files.createParentDirs(exportFile);
        } catch (IOException e) {
            throw new TuttiBusinessException(e.getMessage());
        }

        // This repeats the action's attachment check, so the service still fails fast when it is
        // called without going through GenericExportAction.
        if (config.isExportWithAttachment()) {
            File attachmentDir = config.getDbAttachmentDirectory();
            if (attachmentDir == null || !attachmentDir.isDirectory()) {
                throw new TuttiBusinessException(
                        "Directory with attachment files not exists: "
                                + (attachmentDir == null ? null : attachmentDir.getAbsolutePath()));
            }

        }

        // Load all cruises and samples
        TuttiServiceContext serviceContext = context.serviceContext;

        // initialize persistence service
        PersistenceService persistenceService = serviceContext.getService(PersistenceService.class);

        ProgramDataModel dataToExport = null;

        List<Integer> cruiseIds;
        List<Integer> validCruiseIds = new ArrayList<Integer>();
        // The mode is inferred the same way as in the action: cruise ids win over program id, and
        // a mode left blank falls to the final else.
        String exportMode = config.getExportMode();
        if (StringUtils.isBlank(exportMode)) {
            if (config.getExportCruiseId() != null) {
                exportMode = "campagne";
            } else if (config.getExportProgramId() != null){
                exportMode = "sCampagne";
            }
        }
        if ("sCampagne".equals(exportMode)) {
            String programId = config.getExportProgramId();
            if (StringUtils.isBlank(programId)) {
                throw new TuttiBusinessException(
                        "program parameter is required");
            }
            context.getDataContext().setProgramId(programId);
            log.info("Loading operations to export, on program :" +programId +"...");

            try {
                // Every cruise id of the program is loaded in one call. The catch below replaces
                // the original exception with a fixed message, so the cause is not carried along.
                List<Integer> cruiseIdList = persistenceService.getAllCruiseId(programId);
                dataToExport = persistenceService.loadCruises(programId, true, cruiseIdList);

            } catch (Exception e) {
                throw new TuttiBusinessException("can't load cruises with programId");
            }

        } else if ("campagne".equals(exportMode)) {
            String programId = config.getExportProgramId();
            if (StringUtils.isBlank(programId)) {
                throw new TuttiBusinessException(
                                "option '--program' is mandatory");
            }

            cruiseIds = config.getExportCruiseId();
            if (cruiseIds == null) {
                throw new TuttiBusinessException(
                        "option '--cruise' is mandatory");
            }

            // The program must exist before any cruise load is tried, so an unknown program is
            // reported by its own message rather than as a cruise failure.
            if (persistenceService.getProgram(programId) == null) {
                throw new TuttiBusinessException(
                        "can't load program : " + programId );
            }

            context.getDataContext().setProgramId(programId);
            // Ids are added one at a time and the whole list is loaded after each addition, so a
            // failure names the id that caused it; duplicates are skipped. Example: [3, 5, 3]
            // loads [3], then [3, 5], then skips the second 3. The results of these loads are not
            // kept.
            for (Integer cruiseId : cruiseIds) {
                try {
                    if(!validCruiseIds.contains(cruiseId)){
                        validCruiseIds.add(cruiseId);
                        persistenceService.loadCruises(programId, true, validCruiseIds);
                    }
                } catch (Exception ex) {
                    throw new TuttiBusinessException("can't load cruiseId : " + cruiseId);
                }
            }
            // The list is empty only when the configured cruise list is empty. In that case
            // dataToExport stays null and the check below throws "No data to export".
            if (validCruiseIds.size() != 0) {
                log.info("Loading operations to export, on program : " + programId + " and cruise : " + validCruiseIds +"...");

                // This call is outside any try, so a failure here propagates unwrapped.
                dataToExport = persistenceService.loadCruises(programId, true, validCruiseIds);

            }
        } else {
            throw new TuttiBusinessException(
                    "option '--program' is mandatory");
        }
        context.getDataContext().setSampleCategoryModel(config.getExportSampleCategoryModel());

        if (dataToExport == null) {
            throw new TuttiBusinessException("No data to export");
        }

        GenericFormatExportConfiguration exportConfiguration = new GenericFormatExportConfiguration();
        setExportOptions(config, exportConfiguration);

        exportConfiguration.setDataToExport(dataToExport);
        exportConfiguration.setExportFile(exportFile);

        final ProgressionModel progressionModel = new ProgressionModel();
        // The total is the number of operations, and the listener compares each "current" value
        // against that same count.
        progressionModel.setTotal(dataToExport.getNbOperations());

        final int count = dataToExport.getNbOperations();
        log.info("Starting to export : " + count + " operations...");
        // Null values are ignored. A value equal to count logs completion, and other multiples of
        // 10 log progress. Example with count 25: 10 logs "10/25", 20 logs "20/25", 25 logs OK,
        // and 30 logs batches 5, the amount past the operation count.
        progressionModel.addPropertyChangeListener("current", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                Number current = (Number) evt.getNewValue();
                if (current == null) {
                    return;
                }
                if (current.longValue() == count) {
                    log.info("Exporting operations OK");
                } else if (current.longValue() % 10 == 0) {
                    if (current.longValue() < count) {
                        log.info("Exporting operations..." + current + "/" + count);
                    } else {
                        log.info(" Exporting batches..." + (current.longValue()-count));
                    }
                }
            }
        });

        GenericFormatExportService service = context.serviceContext.getService(GenericFormatExportService.class);

        // Export service need a PersistenceService
        context.serviceContext.getDataContext().setPersistenceService(service.getPersistenceService());

        SampleCategoryModel sampleCategoryModel =
                config.getSampleCategoryModel();
        // Both data context values must be set before service.export runs, because the export
        // reads them from this context.
        context.serviceContext.getDataContext().setSampleCategoryModel(sampleCategoryModel);
        service.export(exportConfiguration, progressionModel);

        log.info("Export completed. Generated file :" + exportFile.getAbsolutePath());
    }

    /**
     * Each of the six flags copies the boolean value of its TuttiConfigurationOption key; each
     * if/else is equivalent to passing that value directly.
     */
    private static void setExportOptions(TuttiExportConfiguration config, GenericFormatExportConfiguration exportConfiguration){
        if (config.getApplicationConfig().getOptionAsBoolean(TuttiConfigurationOption.EXPORT_SPECIES.getKey())) {
            exportConfiguration.setExportSpecies(true);
        } else {
            exportConfiguration.setExportSpecies(false);
        }
        if (config.getApplicationConfig().getOptionAsBoolean(TuttiConfigurationOption.EXPORT_BENTHOS.getKey())) {
            exportConfiguration.setExportBenthos(true);
        } else {
            exportConfiguration.setExportBenthos(false);
        }
        if (config.getApplicationConfig().getOptionAsBoolean(TuttiConfigurationOption.EXPORT_MARINELITTER.getKey())) {
            exportConfiguration.setExportMarineLitter(true);
        } else {
            exportConfiguration.setExportMarineLitter(false);
        }
        if (config.getApplicationConfig().getOptionAsBoolean(TuttiConfigurationOption.EXPORT_ACCIDENTALCATCH.getKey())) {
            exportConfiguration.setExportAccidentalCatch(true);
        } else {
            exportConfiguration.setExportAccidentalCatch(false);
        }
        if (config.getApplicationConfig().getOptionAsBoolean(TuttiConfigurationOption.EXPORT_INDIVIDUALOBS.getKey())) {
            exportConfiguration.setExportIndividualObservation(true);
        } else {
            exportConfiguration.setExportIndividualObservation(false);
        }
        if (config.getApplicationConfig().getOptionAsBoolean(TuttiConfigurationOption.EXPORT_ATTACHMENTS.getKey())) {
            exportConfiguration.setExportAttachments(true);
        } else {
            exportConfiguration.setExportAttachments(false);
        }
    }

}
