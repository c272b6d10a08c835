/*
 * Validates the export options from the shared configuration, then builds and initializes a
 * TuttiExportContext and runs its export service on it. The context is closed in a finally block,
 * so it is released even when the export throws. The checks are the same as those at the start of
 * TuttiExportServiceImpl.export. First, the attachment directory must exist when attachments are
 * wanted. Then the export mode decides which ids are mandatory, and a blank mode is inferred from
 * which ids are set.
 */
package fr.lorlerex.tutti.export.action;

import fr.lorlerex.tutti.export.TuttiExportContext;
import fr.lorlerex.tutti.export.configuration.TuttiExportConfiguration;
import fr.lorlerex.tutti.ui.swing.util.TuttiBusinessException;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GenericExportAction {

    private static final Log log = LogFactory.getLog(GenericExportAction.class);

    /**
     * The parameters are checked before the context is created, so a bad command line fails before
     * init() opens anything that close() would need to release.
     */
    public void execute() throws Exception {
        TuttiExportConfiguration config = TuttiExportConfiguration.getInstance();
        //check required params
        checkRequiredParams(config);

        TuttiExportContext context = new TuttiExportContext(config);
        context.init();

        try {
            context.getExportService().export(context);
        } finally {
            context.close();
        }
    }

    /**
     * Rules: "sCampagne" needs a program; "campagne" needs a program and a non-null cruise list;
     * any other mode, blank included, is rejected. Example: with a blank mode, cruise ids [7] and
     * no program, the mode becomes "campagne" and the check then fails on the missing program.
     */
    private void checkRequiredParams(TuttiExportConfiguration config) throws Exception {

        List<Integer> cruiseIds;

        if (config.isExportWithAttachment()) {
            File attachmentDir = config.getDbAttachmentDirectory();
            if (attachmentDir == null || !attachmentDir.isDirectory()) {
                throw new TuttiBusinessException(
                        "Directory with attachment files not exists: "
                                + (attachmentDir == null ? null : attachmentDir.getAbsolutePath()));
            }

        }
        String exportMode = config.getExportMode();
        // The cruise list is tested first, so when both ids are set a blank mode becomes
        // "campagne". A program id that is non-null but blank still selects "sCampagne" and is
        // rejected just below.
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

        } else{
            // Reached for an unknown mode, and for a blank mode when neither id is set; both cases
            // report the program option as missing.
            throw new TuttiBusinessException(
                    "option '--program' is mandatory");
        }
    }
}
