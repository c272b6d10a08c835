/*
 * Tests the export command line end to end. A class setup builds an HSQLDB file database and a
 * working folder holding a tutti.config. Each test then launches RunTuttiExport in a separate JVM
 * through run and reads the result back. run checks the exit code and returns standard error, and
 * csv reads one entry of the zip the run left behind, so tests call run before csv. The folder,
 * database and zip path are static and shared by all tests, but each run deletes the zip first, so
 * a test only ever sees its own output.
 */
package fr.lorlerex.tutti.export;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.jdbc.datasource.init.ScriptUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

/**
 * Runs {@link RunTuttiExport#main} in a child JVM (it ends with System.exit) against a file
 * database loaded from the shipped schema and the README's example data.
 */
public class RunTuttiExportTest {

    /**
     * Class-level, so the database and work folder built once in createDatabase stay for every
     * test and are removed after the last one.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    static File workDir;

    static File zip;

    @BeforeClass
    public static void createDatabase() throws Exception {
        String url = "jdbc:hsqldb:file:" + new File(tmp.getRoot(), "db/tutti").getAbsolutePath();
        try (Connection connection = DriverManager.getConnection(url, "SA", "")) {
            ScriptUtils.executeSqlScript(connection, new ClassPathResource("db/tutti-schema.sql"));
            ScriptUtils.executeSqlScript(connection, new FileSystemResource("example/central-data.sql"));
            // SHUTDOWN closes the file database and writes it to disk, so the child JVM can open
            // the same files; otherwise the lock HSQLDB keeps on an open file database would bar
            // the child.
            connection.createStatement().execute("SHUTDOWN");
        }
        workDir = tmp.newFolder("work");
        // Path where the tests expect the export to land: the folder named by tutti.exportfile,
        // taken relative to the work folder the child runs in.
        zip = new File(workDir, "export/exportCruise.zip");
        // The attachment folder is made absolute because the child runs in workDir, not in the
        // project folder where example/ lies; the JDBC url points at the database built above.
        Files.write(new File(workDir, "tutti.config").toPath(), Arrays.asList(
                "tutti.exportfile=export",
                "tutti.persistence.db.attachment.directory=" + new File("example/meas_files").getAbsolutePath(),
                "tutti.export.adagioJdbcUrl=" + url), StandardCharsets.UTF_8);
    }

    /**
     * @return the standard error of the run, after checking its exit code
     */
    static String run(int expectedExitCode, String... args) throws Exception {
        // Removing the previous zip means a failing run leaves no zip, which
        // stopsOnUnknownCruiseOrMissingProgram and exportActionChecksItsParameters rely on, and
        // csv never reads an older export.
        Files.deleteIfExists(zip.toPath());
        // The child uses this JVM's java binary and classpath, so it sees the same classes and
        // drivers.
        List<String> command = new ArrayList<>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), RunTuttiExport.class.getName()));
        Collections.addAll(command, args);
        File err = new File(tmp.getRoot(), "err.txt");
        // Both streams go to files that each run overwrites; standard output is kept for
        // helpActionPrintsTheUsage.
        Process process = new ProcessBuilder(command).directory(workDir).redirectError(err)
                .redirectOutput(new File(tmp.getRoot(), "out.txt")).start();
        // waitFor blocks until the child ends and returns its exit status, the value it gave to
        // System.exit.
        Assert.assertEquals(expectedExitCode, process.waitFor());
        return new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8);
    }

    static List<String> csv(String name) throws Exception {
        try (ZipFile zipFile = new ZipFile(zip)) {
            // An absent entry gives null, which tests use to check that a part was not exported.
            // Otherwise the entry is split on \n with its header line included, so a cruise.csv
            // holding two cruises has 3 lines.
            return zipFile.getEntry(name) == null ? null : Arrays.asList(
                    new String(zipFile.getInputStream(zipFile.getEntry(name)).readAllBytes(), StandardCharsets.UTF_8).split("\n"));
        }
    }

    @Test
    public void exportsEveryCruiseOfTheProgram() throws Exception {
        run(0, "--export-mode", "sCampagne", "--export-program", "P");
        List<String> cruises = csv("cruise.csv");
        Assert.assertEquals(3, cruises.size());
        Assert.assertTrue(cruises.get(1).startsWith("P;1;"));
        Assert.assertTrue(cruises.get(2).startsWith("P;2;"));
        Assert.assertEquals(4, csv("operation.csv").size());
        Assert.assertTrue(csv("species.csv").contains("1;G101;53;MERL;V;12.5;40"));
        Assert.assertTrue(csv("benthos.csv").contains("1;G101;53;ASTE;;0.8;14"));
        Assert.assertTrue(csv("species-frequency.csv").contains("1;G101;53;MERL;V;22.0;25;"));
    }

    @Test
    public void exportsOneCruise() throws Exception {
        run(0, "--export-mode", "campagne", "--export-program", "P", "--export-idCruise", "2");
        Assert.assertEquals(Arrays.asList("cruise;station;operation;species;category;weight;number", "2;G102;1;SOLE;;7.1;22"),
                            csv("species.csv"));
        Assert.assertEquals(2, csv("cruise.csv").size());
    }

    @Test
    public void exportsOnlyTheFlaggedParts() throws Exception {
        // No --export-mode is given here. Species and marine litter are switched off, so their
        // entries are missing, while benthos, left at its default, is still written.
        run(0, "--export-program", "P", "--exportSpecies", "false", "--exportMarineLitter", "false",
            "--exportAttachments", "true");
        Assert.assertNull(csv("species.csv"));
        Assert.assertNull(csv("marine-litter.csv"));
        Assert.assertNotNull(csv("benthos.csv"));
        Assert.assertTrue(csv("attachment.csv").contains("1;G101;53;photo-G101-53.txt;photo du trait"));
        // The attached file is copied into the zip under attachments/, with its content read from
        // the example folder set in tutti.config.
        Assert.assertEquals(Collections.singletonList("photo du trait G101 / 53"), csv("attachments/photo-G101-53.txt"));
    }

    @Test
    public void infersTheModeFromTheCruiseId() throws Exception {
        // Without --export-mode, giving a cruise id yields a one-cruise export: the header plus
        // cruise 1.
        run(0, "--export-program", "P", "--export-idCruise", "1");
        List<String> cruises = csv("cruise.csv");
        Assert.assertEquals(2, cruises.size());
        Assert.assertTrue(cruises.get(1).startsWith("P;1;"));
    }

    @Test
    public void stopsOnUnknownCruiseOrMissingProgram() throws Exception {
        Assert.assertTrue(run(1, "--export-program", "P", "--export-idCruise", "9").contains("Error: can't load cruiseId : 9"));
        // run deleted the zip before the failing call, so its absence shows that the failed run
        // wrote nothing.
        Assert.assertFalse(zip.exists());
        // Even with no argument at all, the program option is still required.
        Assert.assertTrue(run(1).contains("Error: option '--program' is mandatory"));
        Assert.assertTrue(run(1, "--export-mode", "sCampagne", "--export-program", "X").contains("Error: can't load program : X"));
    }

    @Test
    public void exportActionExportsTheGivenCruises() throws Exception {
        // The cruise list 2,1,2 gives two data lines, 2 then 1: the repeated id is written once
        // and the order of first appearance is kept.
        run(0, "--export", "--program", "P", "--cruise", "2,1,2", "--output", "export", "--with-benthos", "false");
        List<String> cruises = csv("cruise.csv");
        Assert.assertEquals(3, cruises.size());
        Assert.assertTrue(cruises.get(1).startsWith("P;2;"));
        Assert.assertTrue(cruises.get(2).startsWith("P;1;"));
        Assert.assertNull(csv("benthos.csv"));
    }

    @Test
    public void helpActionPrintsTheUsage() throws Exception {
        run(0, "--help");
        // Usage goes to standard output, which run saved in out.txt.
        String out = new String(Files.readAllBytes(new File(tmp.getRoot(), "out.txt").toPath()), StandardCharsets.UTF_8);
        Assert.assertTrue(out.startsWith("Usage:  <commands> <options>"));
        Assert.assertTrue(out.contains("--meas-files-dir"));
    }

    @Test
    public void exportActionChecksItsParameters() throws Exception {
        Assert.assertTrue(run(1, "--export", "--cruise", "1").contains("Error: option '--program' is mandatory"));
        // A missing attachment directory stops the run when attachments are asked for.
        Assert.assertTrue(run(1, "--export", "--program", "P", "--with-attachments", "true", "--meas-files-dir", "none")
                                  .contains("Error: Directory with attachment files not exists"));
        Assert.assertFalse(zip.exists());
    }
}
