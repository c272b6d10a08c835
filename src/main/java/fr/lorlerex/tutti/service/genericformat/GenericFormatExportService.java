/*
 * Builds a zip of semicolon-separated text files from a program's cruises and their fishing
 * operations. export walks each cruise and then each of its operations, adding lines to an
 * insertion-ordered map from file name to lines; addRow treats the first line of a file as its
 * header and drops later lines equal to it. Every row below cruise level starts with the cruise
 * id, station number and operation number. Optional parts are read from the persistence service
 * only when their flag is set, and the attachment names collected on the way are copied in by
 * writeZip after all text files. The whole content stays in memory until then.
 */
package fr.lorlerex.tutti.service.genericformat;

import fr.lorlerex.tutti.persistence.ProgressionModel;
import fr.lorlerex.tutti.persistence.entities.data.CatchBatch;
import fr.lorlerex.tutti.persistence.entities.data.Cruise;
import fr.lorlerex.tutti.persistence.entities.data.FishingOperation;
import fr.lorlerex.tutti.persistence.entities.data.SpeciesBatch;
import fr.lorlerex.tutti.persistence.entities.data.SpeciesBatchFrequency;
import fr.lorlerex.tutti.persistence.model.ProgramDataModel;
import fr.lorlerex.tutti.service.PersistenceService;
import fr.lorlerex.tutti.service.TuttiService;
import fr.lorlerex.tutti.service.TuttiServiceContext;
import fr.lorlerex.tutti.ui.swing.util.TuttiBusinessException;

import org.springframework.jdbc.support.rowset.SqlRowSet;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Export des campagnes au format générique : une archive zip avec un fichier csv (séparateur
 * ';') par partie ; les parties optionnelles seulement quand la configuration les demande.
 */
public class GenericFormatExportService implements TuttiService {

    /**
     * Header names of the three key columns that start every per-operation file; their values come
     * from the key array built in export.
     */
    protected static final String[] OPERATION_COLUMNS = {"cruise", "station", "operation"};

    protected TuttiServiceContext context;

    @Override
    public void setServiceContext(TuttiServiceContext context) {
        this.context = context;
    }

    /**
     * Looked up through the context on each call, so setServiceContext must have run first.
     */
    public PersistenceService getPersistenceService() {
        return context.getService(PersistenceService.class);
    }

    public void export(GenericFormatExportConfiguration configuration, ProgressionModel progressionModel) {
        ProgramDataModel data = configuration.getDataToExport();
        // Checked before anything is read, so no file is written when there is no data.
        if (data == null) {
            throw new TuttiBusinessException("No data to export");
        }
        PersistenceService persistence = getPersistenceService();
        // File name to lines in insertion order, so zip entries follow the order in which files
        // were first touched.
        Map<String, List<String>> csvs = new LinkedHashMap<>();
        List<File> attachmentFiles = new ArrayList<>();
        File attachmentDirectory = context.getConfig().getDbAttachmentDirectory();
        // Headers are added up front, so these three files exist with their header even when there
        // are no cruises or operations.
        addRow(csvs, "cruise.csv", "program", "cruise", "name", "surveyPart", "beginDate", "endDate", "comment");
        addRow(csvs, "operation.csv", "cruise", "station", "operation", "gearShootingStartDate");
        addRow(csvs, "catch.csv", "cruise", "station", "operation", "catchTotalWeight", "speciesTotalSortedWeight",
               "benthosTotalSortedWeight", "marineLitterTotalWeight");
        for (Cruise cruise : data.getCruises()) {
            // Text values go through format, which turns null into an empty field; the program and
            // cruise ids are joined as they are.
            addRow(csvs, "cruise.csv", data.getProgram().getId(), cruise.getId(), format(cruise.getName()), format(cruise.getSurveyPart()),
                   format(cruise.getBeginDate()), format(cruise.getEndDate()), format(cruise.getComment()));
            for (FishingOperation operation : data.getOperations(cruise)) {
                // Key shared by every row of this operation: cruise C1, station 12, operation 3
                // makes each line start with C1;12;3.
                String[] key = {cruise.getId(), operation.getStationNumber(), String.valueOf(operation.getFishingOperationNumber())};
                addRow(csvs, "operation.csv", concat(key, format(operation.getGearShootingStartDate())));
                CatchBatch catchBatch = persistence.getCatchBatchFromFishingOperation(operation);
                // An operation without a catch batch gets no catch row but still gets its
                // operation row.
                if (catchBatch != null) {
                    addRow(csvs, "catch.csv", concat(key, format(catchBatch.getCatchTotalWeight()),
                           format(catchBatch.getSpeciesTotalSortedWeight()), format(catchBatch.getBenthosTotalSortedWeight()),
                           format(catchBatch.getMarineLitterTotalWeight())));
                }
                if (configuration.isExportSpecies()) {
                    // Species and benthos share one writer and differ only by the persistence flag
                    // and the file prefix.
                    addSpeciesBatchs(csvs, "species", key, persistence.getSpeciesBatchs(operation, false));
                }
                if (configuration.isExportBenthos()) {
                    addSpeciesBatchs(csvs, "benthos", key, persistence.getSpeciesBatchs(operation, true));
                }
                if (configuration.isExportMarineLitter()) {
                    // Each optional table is read as generic rows for this operation; addRows
                    // takes its columns from the result set metadata.
                    addRows(csvs, "marine-litter.csv", key, persistence.getFishingOperationRows("marine_litter", operation));
                }
                if (configuration.isExportAccidentalCatch()) {
                    addRows(csvs, "accidental-catch.csv", key, persistence.getFishingOperationRows("accidental_catch", operation));
                }
                if (configuration.isExportIndividualObservation()) {
                    addRows(csvs, "individual-observation.csv", key,
                            persistence.getFishingOperationRows("individual_observation", operation));
                }
                if (configuration.isExportAttachments()) {
                    // addRows returns the file_name values of the attachment rows; each is
                    // resolved against the database attachment directory and copied into the zip
                    // later.
                    for (String fileName : addRows(csvs, "attachment.csv", key,
                                                   persistence.getFishingOperationRows("attachment", operation))) {
                        attachmentFiles.add(new File(attachmentDirectory, fileName));
                    }
                }
                // One progression step per operation, labelled with the cruise name and the
                // station.
                progressionModel.increments("Export " + cruise.getName() + " / " + operation.getStationNumber());
            }
        }
        // No export file is created or changed before this call, so a failure while reading leaves
        // the disk untouched.
        writeZip(configuration.getExportFile(), csvs, attachmentFiles);
    }

    /**
     * Writes one operation's batch file and its frequency file; both headers are sent on every
     * call, and addRow drops them after the first. Each frequency row repeats the batch's taxon
     * code and category so that it can be matched to its batch line.
     */
    protected void addSpeciesBatchs(Map<String, List<String>> csvs, String name, String[] key, List<SpeciesBatch> batchs) {
        addRow(csvs, name + ".csv", concat(OPERATION_COLUMNS, "species", "category", "weight", "number"));
        addRow(csvs, name + "-frequency.csv", concat(OPERATION_COLUMNS, "species", "category", "lengthStep", "number", "weight"));
        for (SpeciesBatch batch : batchs) {
            String species = batch.getSpecies().getRefTaxCode();
            String category = format(batch.getSampleCategoryValue());
            addRow(csvs, name + ".csv", concat(key, species, category, format(batch.getWeight()), format(batch.getNumber())));
            for (SpeciesBatchFrequency frequency : getPersistenceService().getSpeciesBatchFrequencies(batch)) {
                addRow(csvs, name + "-frequency.csv", concat(key, species, category, format(frequency.getLengthStep()),
                       format(frequency.getNumber()), format(frequency.getWeight())));
            }
        }
    }

    /**
     * Adds the rows (but their ids) after the operation key.
     *
     * @return the values of the rows' file_name column, if any
     */
    protected List<String> addRows(Map<String, List<String>> csvs, String fileName, String[] key, SqlRowSet rows) {
        // Columns named id or fishing_operation_id, in any letter case, are left out; the others
        // keep their result-set order and are lowercased for the header and for the file_name
        // check.
        List<String> columns = new ArrayList<>();
        for (String column : rows.getMetaData().getColumnNames()) {
            if (!column.equalsIgnoreCase("id") && !column.equalsIgnoreCase("fishing_operation_id")) {
                columns.add(column.toLowerCase());
            }
        }
        // For a table with columns id, fishing_operation_id, file_name and comment, the header is
        // cruise;station;operation;file_name;comment.
        addRow(csvs, fileName, concat(OPERATION_COLUMNS, columns.toArray(new String[0])));
        List<String> fileNames = new ArrayList<>();
        while (rows.next()) {
            String[] values = new String[columns.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = format(rows.getObject(columns.get(i)));
            }
            addRow(csvs, fileName, concat(key, values));
            // Only a table with a file_name column contributes names; for any other table the
            // returned list is empty.
            if (columns.contains("file_name")) {
                fileNames.add(rows.getString("file_name"));
            }
        }
        return fileNames;
    }

    /**
     * Adds a line to the csv; the first line given to a csv is its header, later headers are
     * skipped.
     */
    protected void addRow(Map<String, List<String>> csvs, String fileName, String... values) {
        // The first line of a file, which every caller here makes its header, decides what is
        // skipped: a later line exactly equal to it is dropped, so repeating the header for each
        // operation is harmless.
        List<String> lines = csvs.get(fileName);
        String line = String.join(";", values);
        if (lines == null) {
            // The assignment inside put keeps the new list for the add below.
            csvs.put(fileName, lines = new ArrayList<>());
        } else if (lines.get(0).equals(line)) {
            return;
        }
        lines.add(line);
    }

    protected void writeZip(File exportFile, Map<String, List<String>> csvs, List<File> attachmentFiles) {
        // try-with-resources closes the zip, which writes its central directory, even when a write
        // fails.
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(exportFile.toPath()))) {
            for (Map.Entry<String, List<String>> csv : csvs.entrySet()) {
                zip.putNextEntry(new ZipEntry(csv.getKey()));
                // Each text file is its lines joined with newlines, plus a trailing newline,
                // encoded as UTF-8.
                zip.write((String.join("\n", csv.getValue()) + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            for (File file : attachmentFiles) {
                // Attachments are stored under attachments/ by bare file name, so two files with
                // the same name give a duplicate entry, which ZipOutputStream rejects with an
                // IOException.
                zip.putNextEntry(new ZipEntry("attachments/" + file.getName()));
                // The cast selects the Files.copy overload that streams the file into the current
                // entry.
                Files.copy(file.toPath(), (OutputStream) zip);
                zip.closeEntry();
            }
        } catch (IOException e) {
            // Any I/O error, including a missing attachment file, becomes a business exception
            // that names the export file and gives the I/O message.
            throw new TuttiBusinessException("Could not write export file " + exportFile + ": " + e.getMessage());
        }
    }

    protected static String[] concat(String[] first, String... others) {
        // copyOf pads to the combined length and others fill the tail: {a,b} and {c} give {a,b,c}.
        String[] result = Arrays.copyOf(first, first.length + others.length);
        System.arraycopy(others, 0, result, first.length, others.length);
        return result;
    }

    /**
     * null gives an empty field and dates use yyyy-MM-dd HH:mm in the default time zone. Any other
     * value goes through String.valueOf, with semicolons turned into commas so that it cannot add
     * a column: a comment a;b becomes a,b.
     */
    protected static String format(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Date) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format((Date) value);
        }
        return String.valueOf(value).replace(';', ',');
    }

    /**
     * The export keeps no resources between calls, so there is nothing to release.
     */
    @Override
    public void close() {
    }
}
