/*
 * Calls RunReport.main in this JVM with seven arguments: home and log folders, the report design
 * from the test classpath, the output file, a folder of CSV data, a station and an operation. The
 * first test checks that the rendered HTML keeps only the rows of that station and operation. The
 * second checks that a wrong argument count or a non-numeric operation throws.
 */
package fr.lorlerex.tutti.report;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class RunReportTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void rendersOnlyRowsOfStationAndOperation() throws Exception {
        File data = tmp.newFolder("data");
        // Of the four rows, only MERL and RAJA match G101 and 53: GADU differs by operation (54)
        // and SOLE by station (G102).
        Files.write(new File(data, "species.csv").toPath(), ("cruise;station;operation;species;category;weight;number\n"
                + "1;G101;53;MERL;V;12.5;40\n1;G101;54;GADU;V;3.0;9\n1;G102;53;SOLE;M;7.1;22\n1;G101;53;RAJA;G;1.2;5\n")
                .getBytes(StandardCharsets.UTF_8));
        File output = new File(tmp.getRoot(), "out.html");
        // The design is located through the classpath and turned into a file path, as main takes
        // paths.
        String design = new File(getClass().getResource("/report/species.rptdesign").toURI()).getPath();

        RunReport.main(tmp.newFolder("home").getPath(), tmp.newFolder("log").getPath(), design,
                output.getPath(), data.getPath(), "G101", "53");

        String html = new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8);
        Assert.assertTrue(html.contains("MERL"));
        Assert.assertTrue(html.contains("RAJA"));
        Assert.assertFalse(html.contains("GADU"));
        Assert.assertFalse(html.contains("SOLE"));
    }

    @Test
    public void rejectsWrongArguments() {
        try {
            // Six arguments instead of seven.
            RunReport.main("home", "log", "report", "out.pdf", "data", "G101");
            Assert.fail();
        } catch (IllegalArgumentException e) {
            Assert.assertTrue(e.getMessage().contains("requires 7 arguments"));
        }
        try {
            // The operation must parse as a number, and the error names the bad value.
            RunReport.main("home", "log", "report", "out.pdf", "data", "G101", "5x");
            Assert.fail();
        } catch (NumberFormatException e) {
            Assert.assertTrue(e.getMessage().contains("5x"));
        }
    }
}
