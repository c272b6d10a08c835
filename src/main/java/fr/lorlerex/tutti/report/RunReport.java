/*
 * Runs report generation once from the command line, using seven arguments in a fixed order. The
 * first two arguments set up the engine; the other five build the ReportConfig passed to generate.
 */
package fr.lorlerex.tutti.report;

import java.io.File;

/**
 * Lanceur de la génération d'un rapport.
 */
public class RunReport {

    public static void main(String... args) {

        // Any argument count other than exactly seven stops the run here, before any file or
        // engine is created.
        if (args.length != 7) {

            String help = RunReport.class.getName() + " requires 7 arguments:" +
                    "\n\tReport Home directory" +
                    "\n\tReport Log directory" +
                    "\n\tReport file to use" +
                    "\n\tOutput file to generate" +
                    "\n\trpt-param_dirfile : répertoire contant les fichiers de données" +
                    "\n\trpt-param_codestation : code de la station (ex: G101)" +
                    "\n\trpt-param_numerotrait : code du trait (ex: 53)";

            throw new IllegalArgumentException(help);
        }

        File reportHomeDirectory = new File(args[0]);
        File reportLogDirectory = new File(args[1]);
        File reportFile = new File(args[2]);
        File outputFile = new File(args[3]);
        File dataDirectory = new File(args[4]);
        String stationNumber = args[5];
        // Integer.valueOf throws NumberFormatException for a value such as "53a"; "53" gives 53.
        int fishingOperationNumber = Integer.valueOf(args[6]);

        ReportConfig config = new ReportConfig(
                reportFile,
                dataDirectory,
                outputFile,
                stationNumber,
                fishingOperationNumber
        );

        // try-with-resources closes the engine even when generate throws.
        try (ReportEngine engine = new ReportEngine(reportHomeDirectory, reportLogDirectory)) {

            engine.generate(config);

        }


    }
}
