/*
 * Wraps the BIRT runtime. The constructor starts the platform with a resource path and a log
 * directory and creates one report engine. generate runs and renders one report design per call,
 * and close destroys the engine and shuts the platform down. Build one instance, call generate any
 * number of times, then close it, for example through try-with-resources. BIRT failures come out
 * as IllegalStateException.
 */
package fr.lorlerex.tutti.report;

import org.apache.commons.io.FilenameUtils;
import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.IRenderOption;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportEngineFactory;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.birt.report.engine.api.RenderOption;

import java.io.File;
import java.util.logging.Level;

/**
 * Moteur de rapports BIRT : démarre la plateforme, génère un rapport par {@link #generate} et
 * arrête la plateforme à la fermeture.
 */
public class ReportEngine implements AutoCloseable {

    protected final IReportEngine engine;

    public ReportEngine(File reportHomeDirectory, File reportLogDirectory) {
        EngineConfig config = new EngineConfig();
        config.setResourcePath(reportHomeDirectory.getAbsolutePath());
        // The log directory is created first so the platform has a place for its WARNING-level
        // logs.
        reportLogDirectory.mkdirs();
        config.setLogConfig(reportLogDirectory.getAbsolutePath(), Level.WARNING);
        try {
            Platform.startup(config);
        } catch (BirtException e) {
            throw new IllegalStateException("Could not start the report platform", e);
        }
        // The engine factory is taken from the platform, so this must come after Platform.startup
        // has succeeded.
        IReportEngineFactory factory = (IReportEngineFactory) Platform.createFactoryObject(
                IReportEngineFactory.EXTENSION_REPORT_ENGINE_FACTORY);
        engine = factory.createReportEngine(config);
    }

    /**
     * Génère le rapport ; le format de sortie vient de l'extension du fichier (pdf par défaut).
     */
    public void generate(ReportConfig config) {
        // Only html is kept; any other extension, or none, gives pdf. For example, report.HTML
        // gives html and report.docx gives pdf.
        String format = FilenameUtils.getExtension(config.getOutputFile().getName()).toLowerCase();
        if (!IRenderOption.OUTPUT_FORMAT_HTML.equals(format)) {
            format = IRenderOption.OUTPUT_FORMAT_PDF;
        }
        try {
            IReportRunnable design = engine.openReportDesign(config.getReportFile().getAbsolutePath());
            IRunAndRenderTask task = engine.createRunAndRenderTask(design);
            try {
                // These parameter names must match the ones declared in the report design: data
                // directory, station code and operation number.
                task.setParameterValue("rpt-param_dirfile", config.getDataDirectory().getAbsolutePath());
                task.setParameterValue("rpt-param_codestation", config.getStationNumber());
                task.setParameterValue("rpt-param_numerotrait", config.getFishingOperationNumber());
                RenderOption options = new RenderOption();
                options.setOutputFormat(format);
                options.setOutputFileName(config.getOutputFile().getAbsolutePath());
                task.setRenderOption(options);
                task.run();
                // run() can finish while recording errors on the task instead of throwing, so the
                // error list is checked here.
                if (!task.getErrors().isEmpty()) {
                    throw new IllegalStateException("Report " + config.getReportFile() + " failed: " + task.getErrors());
                }
            } finally {
                // Closed in finally so the task is released even when the run or the error check
                // throws.
                task.close();
            }
        } catch (BirtException e) {
            throw new IllegalStateException("Could not generate report " + config.getReportFile(), e);
        }
    }

    @Override
    public void close() {
        engine.destroy();
        Platform.shutdown();
    }
}
