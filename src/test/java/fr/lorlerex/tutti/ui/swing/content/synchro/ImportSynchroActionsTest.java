/*
 * Drives the synchronisation check from the test thread. startCentral loads an in-memory HSQLDB
 * with the shipped schema and example data and starts SynchroServer over it. check then builds a
 * configuration, a context and the synchro screen, runs ImportSynchroDirectCheckAction and waits
 * for the screen's report. The database connection, server and context file path are static and
 * shared; resetSession restores the person session dates and removes the context file before each
 * test, so tests set up their state by updating rows or writing the context file before calling
 * check. The last two tests call the row resolvers directly, each with a dialog helper whose
 * answers are overridden.
 */
package fr.lorlerex.tutti.ui.swing.content.synchro;

import fr.lorlerex.adagio.core.config.AdagioConfiguration;
import fr.lorlerex.adagio.synchro.server.SynchroServer;
import fr.lorlerex.common.synchro.config.SynchroConfiguration;
import fr.lorlerex.tutti.export.configuration.TuttiExportConfiguration;
import fr.lorlerex.tutti.service.synchro.NotExportableRowStrategy;
import fr.lorlerex.tutti.ui.swing.TuttiUIContext;
import fr.lorlerex.tutti.ui.swing.util.TuttiDialogHelper;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.nuiton.i18n.I18n;
import org.nuiton.i18n.init.DefaultI18nInitializer;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.jdbc.datasource.init.ScriptUtils;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Runs the synchronisation check as the start joins it (context, screen, action factory) against
 * an in-memory central database and the synchronisation server stand-in.
 */
public class ImportSynchroActionsTest {

    /**
     * A mem: database lives only inside this JVM, so the server, the check and the test all reach
     * it through the same url and see each other's updates.
     */
    static final String URL = "jdbc:hsqldb:mem:synchro";

    /**
     * Written as the context's referential update date in tests that need no referential row to be
     * newer than it.
     */
    static final String FUTURE = "referentialUpdateDate=" + 1798761600000L;

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    static Connection connection;

    static SynchroServer server;

    static File contextFile;

    @BeforeClass
    public static void startCentral() throws Exception {
        // The French locale matters: importNeededDownloadsTheTransferFile compares the report with
        // French text, while the other tests build their expected text with I18n.t.
        I18n.init(new DefaultI18nInitializer("tutti"), Locale.FRANCE);
        connection = DriverManager.getConnection(URL, "SA", "");
        ScriptUtils.executeSqlScript(connection, new ClassPathResource("db/tutti-schema.sql"));
        ScriptUtils.executeSqlScript(connection, new FileSystemResource("example/central-data.sql"));
        // Port 0 lets the system pick a free port, which check reads back with getPort; transfer
        // files go to a temporary folder.
        server = new SynchroServer(0, URL, "tutti", "tutti", tmp.newFolder("server"));
        // The check keeps its import context here as properties; tests write this file to set the
        // starting state and read it to see what the check recorded.
        contextFile = new File(tmp.getRoot(), "data/synchro/importContext.properties");
    }

    @AfterClass
    public static void stopCentral() throws Exception {
        server.stop();
        // SHUTDOWN drops the in-memory database, so none of its state lingers for later test
        // classes in the same JVM.
        connection.createStatement().execute("SHUTDOWN");
    }

    @Before
    public void resetSession() throws Exception {
        // Every person gets a non-null session date; noDataIsReportedOrResetQuietlyForARecordedJob
        // sets it to NULL to get the no-data error.
        connection.createStatement().execute("UPDATE person SET session_update_date = TIMESTAMP '2026-01-10 08:00:00'");
        // Without a context file, a check starts with no recorded date, job or status.
        Files.deleteIfExists(contextFile.toPath());
    }

    static void writeContext(String... lines) throws Exception {
        // Creates data/synchro the first time it is needed.
        contextFile.getParentFile().mkdirs();
        Files.write(contextFile.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
    }

    /**
     * @return the report of the screen once the check and the actions it chains are done
     */
    static String check(String password) throws Exception {
        // none.config is a name only: everything the check needs comes from the --option pairs,
        // including the server port and the password under test.
        TuttiExportConfiguration config = new TuttiExportConfiguration("none.config",
                "--option", "tutti.persistence.jdbc.url", URL, "--option", "tutti.persistence.jdbc.username", "tutti",
                "--option", "tutti.persistence.jdbc.password", password,
                "--option", "tutti.data.directory", new File(tmp.getRoot(), "data").getPath(),
                "--option", "tutti.synchronization.site.url", "http://localhost:" + server.getPort(),
                "--option", "tutti.authentication.person.id", "1");
        // Both are static singletons, so each check replaces the instances set by the previous
        // one.
        AdagioConfiguration.setInstance(new AdagioConfiguration(config.getApplicationConfig()));
        SynchroConfiguration.setInstance(new SynchroConfiguration(config.getApplicationConfig()));
        TuttiUIContext context = new TuttiUIContext(config);
        SynchroUI[] ui = new SynchroUI[1];
        // The screen is built and the action started on the event dispatch thread; invokeAndWait
        // returns once execute has returned, not once the non-blocking action's work is done.
        SwingUtilities.invokeAndWait(() -> {
            ui[0] = new SynchroUI(context);
            context.getActionFactory().createNonBlockingUIAction(ui[0].getHandler(), ImportSynchroDirectCheckAction.class).execute();
        });
        // Polls until the report has text, at most 200 times 100 ms, that is 20 seconds; on
        // timeout the empty text is returned and the caller's assertion fails.
        for (int i = 0; i < 200 && ui[0].report.getText().isEmpty(); i++) {
            Thread.sleep(100);
        }
        return ui[0].report.getText();
    }

    static String contextFile() throws Exception {
        return new String(Files.readAllBytes(contextFile.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void importNeededDownloadsTheTransferFile() throws Exception {
        String report = check("tutti");
        Assert.assertTrue(report, report.startsWith("Fichier d'import téléchargé : "));
        // The report ends with the downloaded file's path after the first ": ", and the file's
        // rows have the table;id;name;update_date form the server writes.
        List<String> rows = Files.readAllLines(new File(report.substring(report.indexOf(": ") + 2)).toPath());
        Assert.assertTrue(rows.contains("species;2;Solea solea;2026-03-02 09:30:00.0"));
        Assert.assertEquals(6, rows.size());
        Assert.assertTrue(contextFile().contains("status=SUCCESS"));

        // With a recorded date, only referential rows updated after it are sent, here just species
        // 2.
        writeContext("referentialUpdateDate=" + java.sql.Timestamp.valueOf("2026-02-01 00:00:00").getTime());
        report = check("tutti");
        rows = Files.readAllLines(new File(report.substring(report.indexOf(": ") + 2)).toPath());
        Assert.assertEquals(Arrays.asList("species;2;Solea solea;2026-03-02 09:30:00.0"), rows);
    }

    @Test
    public void idleWhenNothingIsNewer() throws Exception {
        writeContext(FUTURE);
        Assert.assertEquals(I18n.t("tutti.synchro.report.idle"), check("tutti"));
    }

    @Test
    public void noDataIsReportedOrResetQuietlyForARecordedJob() throws Exception {
        connection.createStatement().execute("UPDATE person SET session_update_date = NULL");
        writeContext(FUTURE);
        Assert.assertEquals(I18n.t("tutti.synchro.report.error", I18n.t("synchro.import.noData")), check("tutti"));

        // The session date is still NULL, but with a job and a transfer file already recorded the
        // check reports idle instead, drops the job id and resets the status.
        writeContext(FUTURE, "jobId=job-1", "transferFilename=old.csv");
        Assert.assertEquals(I18n.t("tutti.synchro.report.idle"), check("tutti"));
        Assert.assertFalse(contextFile().contains("jobId"));
        Assert.assertTrue(contextFile().contains("status=NOT_STARTED"));
    }

    @Test
    public void connectionErrorsAreShown() throws Exception {
        // An empty password gives a report carrying an IllegalArgumentException, not the
        // connection error that a wrong password gives.
        Assert.assertTrue(check("").contains("IllegalArgumentException"));
        Assert.assertEquals(I18n.t("tutti.synchro.report.error",
                I18n.t("synchro.connect", I18n.t("authenticate.database.connection"))), check("wrong"));
    }

    @Test
    public void notExportableRowResolverMapsTheAnswer() {
        List<NotExportableRowStrategy> strategies = new ArrayList<>();
        // YES keeps the local row, NO deletes it, and both CANCEL and closing the dialog cancel.
        for (int answer : new int[]{JOptionPane.YES_OPTION, JOptionPane.NO_OPTION, JOptionPane.CANCEL_OPTION, JOptionPane.CLOSED_OPTION}) {
            strategies.add(new SynchroNotExportableRowUIResolver(new TuttiDialogHelper() {
                @Override
                public int showConfirmDialog(String message, String detail, String help, String title, int optionType) {
                    return answer;
                }
            }).getStrategy("row 1"));
        }
        Assert.assertEquals(Arrays.asList(NotExportableRowStrategy.KEEP_LOCAL, NotExportableRowStrategy.DELETE,
                                          NotExportableRowStrategy.CANCEL, NotExportableRowStrategy.CANCEL), strategies);
    }

    @Test
    public void oldDirtyRowResolverWarnsAndKeepsLocal() throws Exception {
        List<String> warnings = new ArrayList<>();
        NotExportableRowStrategy strategy = new SynchroOldDirtyRowUIResolver(new TuttiDialogHelper() {
            @Override
            public void showWarningDialog(String message, String detail, String help, String title) {
                warnings.add(detail);
            }
        }).getStrategy("row 2");
        // An empty task awaited on the event dispatch thread returns only after the tasks queued
        // before it, so any warning the resolver queued there has been recorded by now.
        SwingUtilities.invokeAndWait(() -> { });
        Assert.assertEquals(NotExportableRowStrategy.KEEP_LOCAL, strategy);
        Assert.assertEquals(Arrays.asList("row 2"), warnings);
    }
}
