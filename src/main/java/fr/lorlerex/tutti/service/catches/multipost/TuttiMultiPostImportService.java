/*
 * Imports the catch data of one fishing operation from a zip archive of CSV files: species,
 * benthos and marine litter batches with their frequencies, totals and attachments, and also
 * individual observations and accidental catches with their caracteristics. Each public entry
 * point wraps its steps in a Callable run through persistenceService.invoke. That Callable unzips
 * the archive into the configured temporary directory, checks the first row of weights.csv against
 * the target operation, and then runs the file steps in a fixed order. Batch steps return a map
 * from the archive's row ids to created or matched batches, and the later frequency and attachment
 * steps resolve their rows through that map. Rows matching an existing batch, and totals already
 * set on the catch batch, are left out of the write and returned to the caller.
 */
package fr.lorlerex.tutti.service.catches.multipost;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Maps;

import fr.lorlerex.tutti.TuttiBusinessException;
import fr.lorlerex.tutti.TuttiIOUtil;
import fr.lorlerex.tutti.persistence.entities.CaracteristicMap;
import fr.lorlerex.tutti.persistence.entities.TuttiBeanFactory;
import fr.lorlerex.tutti.persistence.entities.TuttiEntities;
import fr.lorlerex.tutti.persistence.entities.TuttiEntity;
import fr.lorlerex.tutti.persistence.entities.data.AccidentalBatch;
import fr.lorlerex.tutti.persistence.entities.data.AttachementObjectTypeEnum;
import fr.lorlerex.tutti.persistence.entities.data.Attachment;
import fr.lorlerex.tutti.persistence.entities.data.BatchContainer;
import fr.lorlerex.tutti.persistence.entities.data.BenthosBatch;
import fr.lorlerex.tutti.persistence.entities.data.BenthosBatchFrequency;
import fr.lorlerex.tutti.persistence.entities.data.CatchBatch;
import fr.lorlerex.tutti.persistence.entities.data.FishingOperation;
import fr.lorlerex.tutti.persistence.entities.data.IndividualObservationBatch;
import fr.lorlerex.tutti.persistence.entities.data.MarineLitterBatch;
import fr.lorlerex.tutti.persistence.entities.data.SampleCategoryModel;
import fr.lorlerex.tutti.persistence.entities.data.SampleCategoryModelEntry;
import fr.lorlerex.tutti.persistence.entities.data.SpeciesBatch;
import fr.lorlerex.tutti.persistence.entities.data.SpeciesBatchFrequency;
import fr.lorlerex.tutti.persistence.entities.referential.Caracteristic;
import fr.lorlerex.tutti.persistence.entities.referential.CaracteristicQualitativeValue;
import fr.lorlerex.tutti.persistence.entities.referential.CaracteristicType;
import fr.lorlerex.tutti.persistence.entities.referential.Species;
import fr.lorlerex.tutti.service.AbstractTuttiService;
import fr.lorlerex.tutti.service.DecoratorService;
import fr.lorlerex.tutti.service.PersistenceService;
import fr.lorlerex.tutti.service.TuttiDataContext;
import fr.lorlerex.tutti.service.TuttiServiceContext;

import java.io.File;
import java.io.Reader;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.nuiton.csv.Import;
import org.nuiton.i18n.I18n;

import static org.nuiton.i18n.I18n.n_;

public class TuttiMultiPostImportService extends AbstractTuttiService {

    /**
     * Key of the returned map under which the collection of batches skipped as already present is
     * stored; the other keys name the catch totals that were not overwritten.
     */
    public static final String BATCHES_KEY = "batchesKey";

    /**
     * Entry names inside the unzipped archive. Each step opens its own entry relative to the
     * temporary directory, and attachment rows point to files under this directory.
     */
    protected static final String ATTACHMENTS_DIRECTORY = "attachments";

    protected static final String ATTACHMENTS_FILE = "attachments.csv";

    protected static final String SPECIES_FILE = "species.csv";

    protected static final String BENTHOS_FILE = "benthos.csv";

    protected static final String MARINE_LITTER_FILE = "marineLitter.csv";

    protected static final String INDIVIDUAL_OBSERVATION_FILE = "individualObservation.csv";

    protected static final String ACCIDENTAL_CATCHES_FILE = "accidentalCatches.csv";

    protected static final String FREQUENCIES_FILE = "frequencies.csv";

    protected static final String CARACTERISTIC_FILE = "caracteristics.csv";

    /**
     * weights.csv is read twice per import: once by checkSameOperation to identify the operation,
     * and once by the weights step to take the catch totals from its first row.
     */
    protected static final String WEIGHTS_FILE = "weights.csv";

    protected PersistenceService persistenceService;

    protected DecoratorService decoratorService;

    /**
     * Read from the configuration in setServiceContext and handed to every CSV row model, so all
     * files in an archive must use the same separator.
     */
    protected char csvSeparator;

    /**
     * Sample category model from the service context; getValueAndCategoryType resolves each catch
     * row's category id through it.
     */
    protected SampleCategoryModel sampleCategoryModel;

    /**
     * Qualitative values of every qualitative sample category, keyed by value id as a string.
     * Values of all categories share this one map, so a lookup uses the value id alone, not the
     * pair of category and value.
     */
    protected Map<String, CaracteristicQualitativeValue> sampleCategoryValueMap;

    /**
     * All fields are filled here, so the import methods rely on this having been called with a
     * context before any of them runs.
     */
    @Override
    public void setServiceContext(TuttiServiceContext context) {
        super.setServiceContext(context);

        persistenceService = getService(PersistenceService.class);
        decoratorService = getService(DecoratorService.class);
        csvSeparator = context.getConfig().getCsvSeparator();
        sampleCategoryModel = context.getSampleCategoryModel();
        
        // A TreeMap keyed by the String id; the id type is the only thing getValueAndCategoryType
        // needs to match, since it looks up String.valueOf of the CSV value.
        sampleCategoryValueMap = Maps.newTreeMap();
        for (SampleCategoryModelEntry sampleCategoryModelEntry : sampleCategoryModel.getCategory()) {
            Caracteristic caracteristic = sampleCategoryModelEntry.getCaracteristic();
            // Only qualitative categories contribute entries; for other category types
            // getValueAndCategoryType keeps the raw CSV value and never consults this map.
            if (caracteristic.getCaracteristicType() == CaracteristicType.QUALITATIVE) {
                List<CaracteristicQualitativeValue> qualitativeValue = caracteristic.getQualitativeValue();
                for (CaracteristicQualitativeValue value : qualitativeValue) {
                    sampleCategoryValueMap.put(value.getId(), value);
                }
            }
        }
    }

    /**
     * Imports species batches, their length frequencies, their attachments and the species totals
     * for the given operation. The result holds the skipped batches under BATCHES_KEY, and any of
     * speciesTotalSortedWeight, speciesTotalInertWeight and speciesTotalLivingNotItemizedWeight
     * whose stored value was kept. Frequencies and attachments need the batches map, so batches
     * are imported first.
     */
    public Map<String, Object> importSpecies(final File file, final FishingOperation operation) {
        Callable<Map<String, Object>> call = new Callable<Map<String, Object>>() {

            @Override
            public Map<String, Object> call() throws Exception {
                // Unzips the archive into the configured temporary directory; the message key is
                // passed for the error raised when unzipping fails.
                File tempDir = TuttiIOUtil.explodeZip(context.getConfig().getTmpDirectory(), file,
                        n_("tutti.service.multipost.uncompress.error"));

                // One weights model serves both the operation check and the totals step below.
                CatchWeightsRowModel weightsModel = new CatchWeightsRowModel(csvSeparator);

                // Runs before anything is written, so an archive from another operation throws
                // TuttiBusinessException without creating any batch.
                checkSameOperation(tempDir, weightsModel, operation);

                Map<String, Object> notImportedData = Maps.newHashMap();
                // A LinkedHashMap keeps the skipped batches in file order, so the collection
                // returned under BATCHES_KEY follows the CSV.
                Map<String, SpeciesBatch> notImportedBatches = Maps.newLinkedHashMap();

                // Current root species batches of the operation; the batch step compares each
                // incoming row with these to detect duplicates.
                BatchContainer<SpeciesBatch> speciesBatches = persistenceService.getRootSpeciesBatch(operation.getId(), null);

                TuttiDataContext dataContext = context.getDataContext();
                List<Species> speciesList = dataContext.getReferentSpecies();

                // Returns the map from CSV row id to created or matched batch, and fills
                // notImportedBatches with the rows that matched.
                Map<String, SpeciesBatch> batches = importSpeciesBatches(tempDir, operation, speciesBatches, notImportedBatches, speciesList);
                List<Caracteristic> caracteristics = dataContext.getCaracteristics();
                // Rows whose batch was matched rather than created are skipped here through
                // notImportedBatches.
                importSpeciesFrequencies(tempDir, batches, notImportedBatches, caracteristics);
                // Attachments go only to the batches created in this import, keyed by the same CSV
                // row ids as the batches map.
                importAttachments(tempDir, batches, notImportedBatches, AttachementObjectTypeEnum.BATCH);

                // Totals come last; the totals already stored stay as they are and the file values
                // are put into notImportedData.
                importSpeciesWeights(tempDir, operation, weightsModel, notImportedData);

                // Stores the live values() view of the skipped map, not a copy, under BATCHES_KEY.
                notImportedData.put(BATCHES_KEY, notImportedBatches.values());

                return notImportedData;
            }
        };

        Map<String, Object> result = persistenceService.invoke(call);

        return result;
    }

    /**
     * Turns each row of species.csv into a SpeciesBatch and either maps it to a matching existing
     * sibling or persists it under its parent. A parent is looked up in the map being built, so a
     * parent row must come before its children in the file. Example: row "1" without parent is
     * created and stored as batches["1"]; row "2" with parent "1" is then created under
     * batches["1"].getId(). The returned map covers every row, whether it was created or matched.
     */
    protected Map<String, SpeciesBatch> importSpeciesBatches(File file, FishingOperation operation,
                                                             BatchContainer<SpeciesBatch> speciesBatches,
                                                             Map<String, SpeciesBatch> notImportedBatches, List<Species> speciesList) {
        Map<String, SpeciesBatch> batches = Maps.newHashMap();
        Reader reader = TuttiIOUtil.newReader(new File(file, SPECIES_FILE), n_("tutti.service.multipost.import.batches.error"));
        try {
            CatchRowModel csvModel = new CatchRowModel(csvSeparator, speciesList);
            Import<CatchRow> importer = Import.newImport(csvModel, reader);
            try {
                for (CatchRow row : importer) {
                    SpeciesBatch batch = TuttiBeanFactory.newSpeciesBatch();
                    batch.setFishingOperation(operation);
                    Species species = row.getSpecies();
                    batch.setSpecies(row.getSpecies());
                    batch.setWeight(row.getWeight());
                    batch.setNumber(row.getNumber());
                    batch.setComment(row.getComment());
                    batch.setSpeciesToConfirm(row.isToConfirm());
                    // Converts the row's category id and raw value; for a qualitative category the
                    // value becomes the CaracteristicQualitativeValue entity, which is what the
                    // duplicate check below compares against.
                    Pair<Integer, Serializable> valueAndCategoryType = getValueAndCategoryType(row);
                    Integer categoryId = valueAndCategoryType.getKey();
                    Serializable value = valueAndCategoryType.getValue();
                    batch.setSampleCategoryId(categoryId);
                    batch.setSampleCategoryValue(value);
                    batch.setSampleCategoryWeight(row.getCategoryWeight());

                    String parentId = row.getParentId();
                    String parentPersistedId = null;
                    SpeciesBatch parent = null;
                    // A parent id not yet present in batches leaves parent null here, and the
                    // getId() call on the next line then fails, which is why parents must precede
                    // their children.
                    if (StringUtils.isNotEmpty(parentId)) {
                        parent = batches.get(parentId);
                        parentPersistedId = parent.getId();
                    }

                    SpeciesBatch existingBatch = null;
                    List<SpeciesBatch> batchesToBrowse;
                    // Root rows are compared with the operation's existing root batches; child
                    // rows only with the children of their resolved parent, whether that parent
                    // was created or matched.
                    if (parent == null) {
                        batchesToBrowse = speciesBatches.getChildren();
                    } else {
                        batchesToBrowse = parent.getChildBatchs();
                    }
                    // A null child list means there is nothing to match, so the row is always
                    // created.
                    if (batchesToBrowse != null) {
                        for (SpeciesBatch speciesBatch : batchesToBrowse) {
                            if (speciesBatch.getSpecies().equals(species)) {
                                // A row counts as already present when an existing sibling has the
                                // same species, sample category and category value. The row is then
                                // mapped to that existing batch rather than created, so later rows
                                // naming it as parent attach under the batch already in the
                                // database.
                                if (speciesBatch.getSampleCategoryId().equals(batch.getSampleCategoryId())
                                        && speciesBatch.getSampleCategoryValue().equals(value)) {
                                    existingBatch = speciesBatch;
                                    batches.put(row.getId(), existingBatch);
                                    // The unsaved batch built from the row is recorded under the
                                    // row id; the frequency and attachment steps skip every id
                                    // found here, and the caller reports these batches.
                                    notImportedBatches.put(row.getId(), batch);
                                    break;
                                }
                            }
                        }
                    }
                    if (existingBatch == null) {
                        // The returned batch replaces the local one so that its persisted id is
                        // available to child rows and to the frequency step.
                        batch = persistenceService.createSpeciesBatch(batch, parentPersistedId);
                        batches.put(row.getId(), batch);
                    }
                }
                // On the normal path the importer is closed with a message; closeQuietly in the
                // finally block releases it when the loop throws.
                TuttiIOUtil.close(importer, "Could not close importer");
            } finally {
                IOUtils.closeQuietly(importer);
            }
            TuttiIOUtil.close(reader, "Could not close reader");
        } finally {
            IOUtils.closeQuietly(reader);
        }
        return batches;
    }

    /**
     * Reads frequencies.csv and attaches each row to its created species batch, grouping rows per
     * persisted batch id, then saves each group in one call after the file is closed. Example:
     * three rows for CSV batch "5", created with id "120", lead to one
     * saveSpeciesBatchFrequency("120", list of three).
     */
    protected void importSpeciesFrequencies(File file, Map<String, SpeciesBatch> batches,
                                            Map<String, SpeciesBatch> notImportedBatches,
                                            List<Caracteristic> caracteristics) {
        ListMultimap<String, SpeciesBatchFrequency> frequencyMap = ArrayListMultimap.create();
        Reader reader = TuttiIOUtil.newReader(new File(file, FREQUENCIES_FILE), n_("tutti.service.multipost.import.frequencies.error"));
        try {
            CatchFrequencyRowModel frequencyModel = new CatchFrequencyRowModel(csvSeparator, caracteristics);
            Import<CatchFrequencyRow> importer = Import.newImport(frequencyModel, reader);
            try {
                for (CatchFrequencyRow frequencyRow : importer) {
                    // Rows of matched batches are ignored, so the existing batches' frequencies in
                    // the database are left as they are; rows with an unknown batch id are dropped
                    // by the null check below.
                    if (notImportedBatches.get(frequencyRow.getBatchId()) == null) {
                        SpeciesBatch batch = batches.get(frequencyRow.getBatchId());
                        if (batch != null) {
                            SpeciesBatchFrequency frequency = TuttiBeanFactory.newSpeciesBatchFrequency();
                            frequency.setLengthStepCaracteristic(frequencyRow.getLengthStepCaracteristic());
                            frequency.setLengthStep(frequencyRow.getLengthStep());
                            frequency.setNumber(frequencyRow.getNumber());
                            frequency.setWeight(frequencyRow.getWeight());

                            frequency.setBatch(batch);
                            // Grouped by persisted id, not CSV id; ArrayListMultimap keeps each
                            // batch's rows in file order.
                            frequencyMap.put(batch.getId(), frequency);
                        }
                    }
                }
                TuttiIOUtil.close(importer, "Could not close importer");
            } finally {
                IOUtils.closeQuietly(importer);
            }
            TuttiIOUtil.close(reader, "Could not close reader");
        } finally {
            IOUtils.closeQuietly(reader);
        }
        // Saving happens only after the whole file has been read and closed, so a parse error
        // while reading leaves no frequency saved.
        for (String batchId : frequencyMap.keySet()) {
            List<SpeciesBatchFrequency> frequencies = frequencyMap.get(batchId);
            persistenceService.saveSpeciesBatchFrequency(batchId, frequencies);
        }
    }

    /**
     * Reads only the first row of weights.csv; an empty file leaves the catch batch untouched.
     * Each total is written only when the stored one is null; otherwise a non-null file value is
     * reported in notImportedData under the field's name. Example: stored sorted weight 12.5 and
     * file value 13 keep 12.5 and report speciesTotalSortedWeight = 13.
     */
    protected void importSpeciesWeights(File file, FishingOperation operation,
                                        CatchWeightsRowModel weightsModel,
                                        Map<String, Object> notImportedData) {
        Reader reader = TuttiIOUtil.newReader(new File(file, WEIGHTS_FILE), n_("tutti.service.multipost.import.weights.error"));
        try {
            Import<CatchWeightsRow> importer = Import.newImport(weightsModel, reader);
            try {
                Iterator<CatchWeightsRow> iterator = importer.iterator();
                if (iterator.hasNext()) {
                    CatchWeightsRow row = iterator.next();
                    CatchBatch catchBatch = persistenceService.getCatchBatchFromFishingOperation(operation.getId());
                    // The operation is set on the loaded catch batch before it is saved.
                    catchBatch.setFishingOperation(operation);
                    if (catchBatch.getSpeciesTotalSortedWeight() == null) {
                        catchBatch.setSpeciesTotalSortedWeight(row.getTotalSortedWeight());
                    } else if (row.getTotalSortedWeight() != null) {
                        notImportedData.put("speciesTotalSortedWeight", row.getTotalSortedWeight());
                    }
                    if (catchBatch.getSpeciesTotalInertWeight() == null) {
                        catchBatch.setSpeciesTotalInertWeight(row.getInertWeight());
                    } else if (row.getInertWeight() != null) {
                        notImportedData.put("speciesTotalInertWeight", row.getInertWeight());
                    }
                    if (catchBatch.getSpeciesTotalLivingNotItemizedWeight() == null) {
                        catchBatch.setSpeciesTotalLivingNotItemizedWeight(row.getLivingNotItemizedWeight());
                    } else if (row.getLivingNotItemizedWeight() != null) {
                        notImportedData.put("speciesTotalLivingNotItemizedWeight", row.getLivingNotItemizedWeight());
                    }
                    // Saved whenever a row exists, even if none of the three totals changed.
                    persistenceService.saveCatchBatch(catchBatch);
                }
                TuttiIOUtil.close(importer, "Could not close importer");
            } finally {
                IOUtils.closeQuietly(importer);
            }
            TuttiIOUtil.close(reader, "Could not close reader");
        } finally {
            IOUtils.closeQuietly(reader);
        }
    }

    /**
     * Same flow as importSpecies, applied to benthos batches and the benthos totals; the keys
     * reported for kept totals are benthosTotalSortedWeight, benthosTotalInertWeight and
     * benthosTotalLivingNotItemizedWeight, with skipped batches under BATCHES_KEY.
     */
    public Map<String, Object> importBenthos(final File file, final FishingOperation operation) {
        Callable<Map<String, Object>> call = new Callable<Map<String, Object>>() {

            @Override
            public Map<String, Object> call() throws Exception {
                File tempDir = TuttiIOUtil.explodeZip(context.getConfig().getTmpDirectory(), file,
                        n_("tutti.service.multipost.uncompress.error"));

                CatchWeightsRowModel weightsModel = new CatchWeightsRowModel(csvSeparator);

                // Rejects an archive from another operation before any benthos batch is created.
                checkSameOperation(tempDir, weightsModel, operation);

                Map<String, Object> notImportedData = Maps.newHashMap();
                Map<String, BenthosBatch> notImportedBatches = Maps.newLinkedHashMap();

                // Existing root benthos batches, compared with each incoming root row to detect
                // duplicates.
                BatchContainer<BenthosBatch> benthosBatches = persistenceService.getRootBenthosBatch(operation.getId(), null);

                TuttiDataContext dataContext = context.getDataContext();
                List<Species> speciesList = dataContext.getReferentSpecies();

                // Builds the map from CSV row id to created or matched benthos batch that the next
                // two steps depend on.
                Map<String, BenthosBatch> batches = importBenthosBatches(tempDir, operation, benthosBatches, notImportedBatches, speciesList);
                // Reads the same frequencies.csv entry name as the species import, here turned
                // into benthos frequencies.
                importBenthosFrequencies(tempDir, batches, notImportedBatches, dataContext.getCaracteristics());
                importAttachments(tempDir, batches, notImportedBatches, AttachementObjectTypeEnum.BATCH);

                // Totals come last and never overwrite a benthos total already set.
                importBenthosWeights(tempDir, operation, weightsModel, notImportedData);

                notImportedData.put(BATCHES_KEY, notImportedBatches.values());

                return notImportedData;
            }
        };

        Map<String, Object> result = persistenceService.invoke(call);

        return result;
    }

    /**
     * Benthos counterpart of importSpeciesBatches with the same rules: parent rows must precede
     * their children, a row matching an existing sibling on species, sample category and value is
     * mapped to that batch and recorded as skipped, and any other row is created under its
     * parent's persisted id.
     */
    protected Map<String, BenthosBatch> importBenthosBatches(File file, FishingOperation operation,
                                                             BatchContainer<BenthosBatch> benthosBatches,
                                                             Map<String, BenthosBatch> notImportedBatches, List<Species> speciesList) {
        Map<String, BenthosBatch> batches = Maps.newHashMap();
        Reader reader = TuttiIOUtil.newReader(new File(file, BENTHOS_FILE), n_("tutti.service.multipost.import.batches.error"));
        try {
            CatchRowModel csvModel = new CatchRowModel(csvSeparator, speciesList);
            Import<CatchRow> importer = Import.newImport(csvModel, reader);
            try {
                for (CatchRow row : importer) {
                    BenthosBatch batch = TuttiBeanFactory.newBenthosBatch();
                    batch.setFishingOperation(operation);
                    Species species = row.getSpecies();
                    batch.setSpecies(row.getSpecies());
                    batch.setWeight(row.getWeight());
                    batch.setNumber(row.getNumber());
                    batch.setComment(row.getComment());
                    batch.setSpeciesToConfirm(row.isToConfirm());

                    Pair<Integer, Serializable> valueAndCategoryType = getValueAndCategoryType(row);
                    Integer categoryId = valueAndCategoryType.getKey();
                    Serializable value = valueAndCategoryType.getValue();
                    batch.setSampleCategoryId(categoryId);
                    batch.setSampleCategoryValue(value);
                    batch.setSampleCategoryWeight(row.getCategoryWeight());

                    String parentId = row.getParentId();
                    String parentPersistedId = null;
                    BenthosBatch parent = null;
                    // An unseen parent id leaves parent null and the next line fails, so the
                    // benthos file must also list parents first.
                    if (StringUtils.isNotEmpty(parentId)) {
                        parent = batches.get(parentId);
                        parentPersistedId = parent.getId();
                    }

                    BenthosBatch existingBatch = null;
                    List<BenthosBatch> batchesToBrowse;
                    if (parent == null) {
                        batchesToBrowse = benthosBatches.getChildren();
                    } else {
                        batchesToBrowse = parent.getChildBatchs();
                    }
                    if (batchesToBrowse != null) {
                        for (BenthosBatch benthosBatch : batchesToBrowse) {
                            if (benthosBatch.getSpecies().equals(species)) {
                                // A row counts as already present when an existing sibling has the
                                // same species, sample category and category value. The row is then
                                // mapped to that existing batch rather than created, so later rows
                                // naming it as parent attach under the batch already in the
                                // database.
                                if (benthosBatch.getSampleCategoryId().equals(batch.getSampleCategoryId())
                                        && benthosBatch.getSampleCategoryValue().equals(value)) {
                                    existingBatch = benthosBatch;
                                    batches.put(row.getId(), existingBatch);
                                    // Recorded under the row id so the benthos frequency and
                                    // attachment steps skip this row.
                                    notImportedBatches.put(row.getId(), batch);
                                    break;
                                }
                            }
                        }
                    }
                    if (existingBatch == null) {
                        // The persisted batch replaces the local one so child rows and frequencies
                        // get its id.
                        batch = persistenceService.createBenthosBatch(batch, parentPersistedId);
                        batches.put(row.getId(), batch);
                    }
                }
                TuttiIOUtil.close(importer, "Could not close importer");
            } finally {
                IOUtils.closeQuietly(importer);
            }
            TuttiIOUtil.close(reader, "Could not close reader");
        } finally {
            IOUtils.closeQuietly(reader);
        }
        return batches;
    }

    /**
     * Benthos counterpart of importSpeciesFrequencies: rows of matched or unknown batches are
     * dropped, the rest are grouped by persisted batch id and saved one batch at a time after the
     * file is closed.
     */
    protected void importBenthosFrequencies(File file, Map<String, BenthosBatch> batches,
                                            Map<String, BenthosBatch> notImportedBatches,
                                            List<Caracteristic> caracteristics) {
        ListMultimap<String, BenthosBatchFrequency> frequencyMap = ArrayListMultimap.create();
        Reader reader = TuttiIOUtil.newReader(new File(file, FREQUENCIES_FILE), n_("tutti.service.multipost.import.frequencies.error"));
        try {
            CatchFrequencyRowModel frequencyModel = new CatchFrequencyRowModel(csvSeparator, caracteristics);
            Import<CatchFrequencyRow> importer = Import.newImport(frequencyModel, reader);
            try {
                for (CatchFrequencyRow frequencyRow : importer) {
                    if (notImportedBatches.get(frequencyRow.getBatchId()) == null) {
                        BenthosBatch batch = batches.get(frequencyRow.getBatchId());
                        if (batch != null) {
                            BenthosBatchFrequency frequency = TuttiBeanFactory.newBenthosBatchFrequency();
                            frequency.setLengthStepCaracteristic(frequencyRow.getLengthStepCaracteristic());
                            frequency.setLengthStep(frequencyRow.getLengthStep());
                            frequency.setNumber(frequencyRow.getNumber());
                            frequency.setWeight(frequencyRow.getWeight());

                            frequency.setBatch(batch);
                            frequencyMap.put(batch.getId(), frequency);
                        }
                    }
                }
                TuttiIOUtil.close(importer, "Could not close importer");
            } finally {
                IOUtils.closeQuietly(importer);
            }
            TuttiIOUtil.close(reader, "Could not close reader");
        } finally {
            IOUtils.closeQuietly(reader);
        }
        // One save per benthos batch that received at least one row; batches without rows are not
        // touched.
        for (String batchId : frequencyMap.keySet()) {
            List<BenthosBatchFrequency> frequencies = frequencyMap.get(batchId);
            persistenceService.saveBenthosBatchFrequency(batchId, frequencies);
        }
    }

    /**
     * Benthos counterpart of importSpeciesWeights: only the first weights row is used, stored
     * benthos totals win, and conflicting non-null file values are reported under their field
     * names.
     */
    protected void importBenthosWeights(File file, FishingOperation operation,
                                        CatchWeightsRowModel weightsModel,
                                        Map<String, Object> notImportedData) {
        Reader reader = TuttiIOUtil.newReader(new File(file, WEIGHTS_FILE), n_("tutti.service.multipost.import.weights.error"));
        try {
            Import<CatchWeightsRow> importer = Import.newImport(weightsModel, reader);
            try {
                Iterator<CatchWeightsRow> iterator = importer.iterator();
                if (iterator.hasNext()) {
                    CatchWeightsRow row = iterator.next();
                    CatchBatch catchBatch = persistenceService.getCatchBatchFromFishingOperation(operation.getId());
                    catchBatch.setFishingOperation(operation);
                    if (catchBatch.getBenthosTotalSortedWeight() == null) {
                        catchBatch.setBenthosTotalSortedWeight(row.getTotalSortedWeight());
                    } else if (row.getTotalSortedWeight() != null) {
                        notImportedData.put("benthosTotalSortedWeight", row.getTotalSortedWeight());
                    }
                    if (catchBatch.getBenthosTotalInertWeight() == null) {
                        catchBatch.setBenthosTotalInertWeight(row.getInertWeight());
                    } else if (row.getInertWeight() != null) {
                        notImportedData.put("benthosTotalInertWeight", row.getInertWeight());
                    }
                    if (catchBatch.getBenthosTotalLivingNotItemizedWeight() == null) {
                        catchBatch.setBenthosTotalLivingNotItemizedWeight(row.getLivingNotItemizedWeight());
                    } else if (row.getLivingNotItemizedWeight() != null) {
                        notImportedData.put("benthosTotalLivingNotItemizedWeight", row.getLivingNotItemizedWeight());
                    }
                    // Saved whenever a weights row exists, even when every benthos total was
                    // already set.
                    persistenceService.saveCatchBatch(catchBatch);
                }
                TuttiIOUtil.close(importer, "Could not close importer");
            } finally {
                IOUtils.closeQuietly(importer);
            }
            TuttiIOUtil.close(reader, "Could not close reader");
        } finally {
            IOUtils.closeQuietly(reader);
        }
    }

    /**
     * Imports marine litter batches, their attachments and the marine litter total weight. Marine
     * litter has no frequency file, and its batches have no parents. The result holds skipped
     * batches under BATCHES_KEY and, if kept, marineLitterTotalWeight.
     */
    public Map<String, Object> importMarineLitter(final File file, final FishingOperation operation) {
        Callable<Map<String, Object>> call = new Callable<Map<String, Object>>() {

            @Override
            public Map<String, Object> call() throws Exception {
                File tempDir = TuttiIOUtil.explodeZip(context.getConfig().getTmpDirectory(), file,
                        n_("tutti.service.multipost.uncompress.error"));

                // The marine litter weights model reads weights.csv both for the operation check
                // and for the total.
                MarineLitterWeightRowModel weightModel = new MarineLitterWeightRowModel(csvSeparator);
                checkSameOperation(tempDir, weightModel, operation);
                String operationId = operation.getId();

                Map<String, Object> notImportedData = Maps.newHashMap();
                Map<String, MarineLitterBatch> notImportedBatches = Maps.newLinkedHashMap();
                // Existing root marine litter batches, compared with each row on category and size
                // category.
                BatchContainer<MarineLitterBatch> marineLitterBatches = persistenceService.getRootMarineLitterBatch(operationId);

                // Allowed values of the marine litter category and size category caracteristics;
                // the row model resolves each row's CSV values against them.
                List<CaracteristicQualitativeValue> categoryValues = persistenceService.getMarineLitterCategoryCaracteristic().getQualitativeValue();
                List<CaracteristicQualitativeValue> sizeCategoryValues = persistenceService.getMarineLitterSizeCategoryCaracteristic().getQualitativeValue();

                // Returns the map from CSV batch id to created or matched batch, which the
                // attachment step then uses.
                Map<String, MarineLitterBatch> batches = importMarineLitterBatches(tempDir, operation, categoryValues, sizeCategoryValues, marineLitterBatches, notImportedBatches);
                importAttachments(tempDir, batches, notImportedBatches, AttachementObjectTypeEnum.BATCH);

                importMarineLitterCatchWeights(tempDir, operation, weightModel, notImportedData);

                notImportedData.put(BATCHES_KEY, notImportedBatches.values());

                return notImportedData;
            }
        };

        Map<String, Object> result = persistenceService.invoke(call);

        return result;
    }

    /**
     * Flat import of marine-litter.csv: each row becomes a batch of the operation, is matched
     * against the existing root batches on category and size category, and is either mapped to the
     * match and recorded as skipped or created. A LinkedHashMap keeps the returned batches in file
     * order.
     */
    protected Map<String, MarineLitterBatch> importMarineLitterBatches(File file,
                                                                       FishingOperation operation,
                                                                       List<CaracteristicQualitativeValue> categoryValues,
                                                                       List<CaracteristicQualitativeValue> sizeCategoryValues,
                                                                       BatchContainer<MarineLitterBatch> marineLitterBatches,
                                                                       Map<String, MarineLitterBatch> notImportedBatches) {
        Map<String, MarineLitterBatch> batches = Maps.newLinkedHashMap();
        Reader reader = TuttiIOUtil.newReader(new File(file, MARINE_LITTER_FILE), n_("tutti.service.multipost.import.batches.error"));
        try {
            MarineLitterRowModel csvModel = new MarineLitterRowModel(csvSeparator, categoryValues, sizeCategoryValues);
            Import<MarineLitterRow> importer = Import.newImport(csvModel, reader);
            try {
                for (MarineLitterRow row : importer) {
                    MarineLitterBatch batch = TuttiBeanFactory.newMarineLitterBatch();
                    batch.setFishingOperation(operation);
                    batch.setWeight(row.getWeight());
                    batch.setNumber(row.getNumber());
                    batch.setComment(row.getComment());
                    batch.setMarineLitterCategory(row.getCategory());
                    batch.setMarineLitterSizeCategory(row.getSizeCategory());

                    MarineLitterBatch existingBatch = null;
                    // Every row is compared with the root children only, since marine litter rows
                    // carry no parent.
                    List<MarineLitterBatch> batchesToBrowse = marineLitterBatches.getChildren();
                    if (batchesToBrowse != null) {
                        for (MarineLitterBatch marineLitterBatch : batchesToBrowse) {
                            // Unlike the species check, no species is involved: two batches with
                            // the same category and size category count as the same batch.
                            if (marineLitterBatch.getMarineLitterCategory().equals(batch.getMarineLitterCategory())
                                    && marineLitterBatch.getMarineLitterSizeCategory().equals(batch.getMarineLitterSizeCategory())) {
                                existingBatch = marineLitterBatch;
                                batches.put(row.getBatchId(), existingBatch);
                                notImportedBatches.put(row.getBatchId(), batch);
                                break;
                            }
                        }
                    }
                    if (existingBatch == null) {
                        // The persisted batch replaces the local one so attachments can be linked
                        // to its id.
                        batch = persistenceService.createMarineLitterBatch(batch);
                        batches.put(row.getBatchId(), batch);
                    }
                }
                TuttiIOUtil.close(importer, "Could not close importer");
            } finally {
                IOUtils.closeQuietly(importer);
            }
            TuttiIOUtil.close(reader, "Could not close reader");
        } finally {
            IOUtils.closeQuietly(reader);
        }
        return batches;
    }

    /**
     * Reads the first row of weights.csv; the total is written only if the catch batch has none,
     * otherwise a non-null file value is reported as marineLitterTotalWeight.
     */
    protected void importMarineLitterCatchWeights(File file, FishingOperation operation,
                                                  MarineLitterWeightRowModel weightModel,
                                                  Map<String, Object> notImportedData) {
        Reader reader = TuttiIOUtil.newReader(new File(file, WEIGHTS_FILE), n_("tutti.service.multipost.import.weights.error"));
        try {
            Import<MarineLitterWeightRow> weight = Import.newImport(weightModel, reader);
            try {
                Iterator<MarineLitterWeightRow> iterator = weight.iterator();
                if (iterator.hasNext()) {
                    MarineLitterWeightRow row = iterator.next();
                    CatchBatch catchBatch = persistenceService.getCatchBatchFromFishingOperation(operation.getId());
                    catchBatch.setFishingOperation(operation);
                    if (catchBatch.getMarineLitterTotalWeight() == null) {
                        catchBatch.setMarineLitterTotalWeight(row.getTotalWeight());
                    } else if (row.getTotalWeight() != null) {
                        notImportedData.put("marineLitterTotalWeight", row.getTotalWeight());
                    }
                    // Saved whenever a row exists, even when the stored total was kept.
                    persistenceService.saveCatchBatch(catchBatch);
                }
                TuttiIOUtil.close(weight, "Could not close importer");
            } finally {
                IOUtils.closeQuietly(weight);
            }
            TuttiIOUtil.close(reader, "Could not close reader");
        } finally {
            IOUtils.closeQuietly(reader);
        }
    }

    /**
     * Imports individual observations with their caracteristics and attachments, and returns
     * nothing. There is no duplicate check: every row is created as a new batch. Batches are first
     * built in memory, then given their caracteristics, then persisted, and attachments are linked
     * last as SAMPLE objects.
     */
    public void importIndividualObservation(final File file, final FishingOperation operation) {
        Callable<Void> call = new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                File tempDir = TuttiIOUtil.explodeZip(context.getConfig().getTmpDirectory(), file,
                        n_("tutti.service.multipost.uncompress.error"));

                // This model is used only for the operation check; the file checked is still
                // weights.csv.
                FishingOperationRowModel operationModel = new FishingOperationRowModel(csvSeparator);
                checkSameOperation(tempDir, operationModel, operation);

                TuttiDataContext dataContext = context.getDataContext();
                List<Species> speciesList = dataContext.getReferentSpecies();
                // The list also includes protected caracteristics, and it is used by both the
                // batch and the caracteristic row models.
                List<Caracteristic> caracteristics = dataContext.getCaracteristicWithProtected();

                Map<String, IndividualObservationBatch> batches = importIndividualObservationBatches(tempDir, operation, speciesList, caracteristics);
                importIndividualObservationCaracteristics(tempDir, batches, caracteristics);
                // Creation waits until caracteristics.csv has been read, so each batch is saved
                // with its complete caracteristic map.
                for (IndividualObservationBatch batch : batches.values()) {
                    persistenceService.createIndividualObservationBatch(batch);
                }

                // The variant without a skip map is used, since no observation is ever skipped as
                // a duplicate.
                importAttachments(tempDir, batches, AttachementObjectTypeEnum.SAMPLE);
                return null;
            }
        };

        persistenceService.invoke(call);
    }

    /**
     * Builds one unsaved batch per row of individualObservation.csv, keyed by the row's batch id,
     * each with an empty caracteristic map to be filled later. A repeated batch id replaces the
     * earlier batch in the map, so only the last row with that id is kept.
     */
    protected Map<String, IndividualObservationBatch> importIndividualObservationBatches(File file,
                                                                                         FishingOperation operation,
                                                                                         List<Species> speciesList,
                                                                                         List<Caracteristic> caracteristics) {
        Map<String, IndividualObservationBatch> batches = Maps.newLinkedHashMap();
        IndividualObservationRowModel csvModel = new IndividualObservationRowModel(csvSeparator, speciesList, caracteristics);
        Reader reader = TuttiIOUtil.newReader(new File(file, INDIVIDUAL_OBSERVATION_FILE), n_("tutti.service.multipost.import.batches.error"));
        try {
            Import<IndividualObservationRow> importer = Import.newImport(csvModel, reader);
            try {
                for (IndividualObservationRow row : importer) {
                    IndividualObservationBatch batch = TuttiBeanFactory.newIndividualObservationBatch();
                    batch.setFishingOperation(operation);
                    batch.setSpecies(row.getSpecies());
                    batch.setWeight(row.getWeight());
                    batch.setSize(row.getSize());
                    batch.setLengthStepCaracteristic(row.getLengthStepCaracteristic());
                    batch.setComment(row.getComment());
                    // A fresh map per batch, because the caracteristic step adds to
                    // batch.getCaracteristics() without creating one.
                    batch.setCaracteristics(new CaracteristicMap());
                    batches.put(row.getBatchId(), batch);
                }
                TuttiIOUtil.close(importer, "Could not close importer");
            } finally {
                IOUtils.closeQuietly(importer);
            }
            TuttiIOUtil.close(reader, "Could not close reader");
        } finally {
            IOUtils.closeQuietly(reader);
        }
        return batches;
    }

    /**
     * Reads caracteristics.csv and adds each value to the batch with the same id; rows naming an
     * unknown batch are skipped. A QUALITATIVE value is parsed as an integer id and resolved to
     * its qualitative value, a NUMBER value is parsed as a Float (text "12.5" gives 12.5f), and
     * any other type is stored as read.
     */
    protected void importIndividualObservationCaracteristics(File file,
                                                            Map<String, IndividualObservationBatch> batches,
                                                            List<Caracteristic> caracteristics) {
        CaracteristicRowModel caracteristicModel = new CaracteristicRowModel(csvSeparator, caracteristics);
        Reader reader = TuttiIOUtil.newReader(new File(file, CARACTERISTIC_FILE), n_("tutti.service.multipost.import.caracteristics.error"));
        try {
            Import<CaracteristicRow> importer = Import.newImport(caracteristicModel, reader);
            try {
                for (CaracteristicRow caracteristicRow : importer) {
                    IndividualObservationBatch batch = batches.get(caracteristicRow.getBatchId());
                    if (batch != null) {
                        Caracteristic caracteristic = caracteristicRow.getCaracteristic();
                        Serializable value = caracteristicRow.getValue();
                        switch (caracteristic.getCaracteristicType()) {
                            case QUALITATIVE:
                                // Text that is not an integer makes parseInt throw
                                // NumberFormatException, which ends the whole import inside
                                // invoke.
                                value = TuttiEntities.getQualitativeValue(caracteristic, Integer.parseInt(value.toString()));
                                break;
                            case NUMBER:
                                // parseFloat likewise throws on text that is not a number.
                                value = Float.parseFloat(value.toString());
                                break;
                        }
                        CaracteristicMap map = batch.getCaracteristics();
                        map.put(caracteristic, value);
                    }
                }
                TuttiIOUtil.close(importer, "Could not close importer");
            } finally {
                IOUtils.closeQuietly(importer);
            }
            TuttiIOUtil.close(reader, "Could not close reader");
        } finally {
            IOUtils.closeQuietly(reader);
        }
    }

    /**
     * Imports accidental catches in the same order as individual observations: build batches, fill
     * caracteristics, create every batch, then link attachments as SAMPLE objects. There is no
     * duplicate check, and the method returns nothing.
     */
    public void importAccidentalCatches(final File file, final FishingOperation operation) {
        Callable<Void> call = new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                File tempDir = TuttiIOUtil.explodeZip(context.getConfig().getTmpDirectory(), file,
                        n_("tutti.service.multipost.uncompress.error"));

                FishingOperationRowModel operationModel = new FishingOperationRowModel(csvSeparator);
                checkSameOperation(tempDir, operationModel, operation);

                TuttiDataContext dataContext = context.getDataContext();
                List<Species> speciesList = dataContext.getReferentSpecies();
                // Gender and dead-or-alive value lists let the row model resolve those two columns
                // of each row into qualitative values.
                List<CaracteristicQualitativeValue> genderValues = dataContext.getGenderValues();
                List<Caracteristic> caracteristics = dataContext.getCaracteristicWithProtected();
                List<CaracteristicQualitativeValue> dedOrAliveValues = dataContext.getDeadOrAliveValues();

                Map<String, AccidentalBatch> batches = importAccidentalCatchesBatches(tempDir, operation, speciesList, genderValues, caracteristics, dedOrAliveValues);
                importAccidentalCatchesCaracteristics(tempDir, batches, caracteristics);
                // Created only after caracteristics have been added, so each batch is saved with
                // its full map.
                for (AccidentalBatch batch : batches.values()) {
                    persistenceService.createAccidentalBatch(batch);
                }

                importAttachments(tempDir, batches, AttachementObjectTypeEnum.SAMPLE);
                return null;
            }
        };

        persistenceService.invoke(call);
    }

    /**
     * Builds one unsaved accidental batch per row, keyed by the row's batch id, with an empty
     * caracteristic map that the caracteristic step fills. Gender and dead-or-alive come already
     * resolved from the row model. A repeated batch id keeps only the last row.
     */
    protected Map<String, AccidentalBatch> importAccidentalCatchesBatches(File file,
                                                                          FishingOperation operation,
                                                                          List<Species> speciesList,
                                                                          List<CaracteristicQualitativeValue> genderValues,
                                                                          List<Caracteristic> caracteristics,
                                                                          List<CaracteristicQualitativeValue> dedOrAliveValues) {
        Map<String, AccidentalBatch> batches = Maps.newLinkedHashMap();
        Reader reader = TuttiIOUtil.newReader(new File(file, ACCIDENTAL_CATCHES_FILE), n_("tutti.service.multipost.import.batches.error"));
        try {
            AccidentalCatchRowModel csvModel = new AccidentalCatchRowModel(csvSeparator, speciesList, genderValues, caracteristics, dedOrAliveValues);
            Import<AccidentalCatchRow> importer = Import.newImport(csvModel, reader);
            try {
                for (AccidentalCatchRow row : importer) {
                    AccidentalBatch batch = TuttiBeanFactory.newAccidentalBatch();
                    batch.setFishingOperation(operation);
                    batch.setSpecies(row.getSpecies());
                    batch.setGender(row.getGender());
                    batch.setWeight(row.getWeight());
                    batch.setSize(row.getSize());
                    batch.setLengthStepCaracteristic(row.getLengthStepCaracteristic());
                    batch.setDeadOrAlive(row.getDeadOrAlive());
                    batch.setComment(row.getComment());
                    batch.setCaracteristics(new CaracteristicMap());
                    batches.put(row.getBatchId(), batch);
                }
                TuttiIOUtil.close(importer, "Could not close importer");
            } finally {
                IOUtils.closeQuietly(importer);
            }
            TuttiIOUtil.close(reader, "Could not close reader");
        } finally {
            IOUtils.closeQuietly(reader);
        }
        return batches;
    }

    /**
     * Same parsing rules as importIndividualObservationCaracteristics, applied to accidental
     * batches: integer ids for QUALITATIVE, floats for NUMBER, raw values for other types; rows
     * for unknown batch ids are skipped.
     */
    protected void importAccidentalCatchesCaracteristics(File file,
                                                         Map<String, AccidentalBatch> batches,
                                                         List<Caracteristic> caracteristics) {
        CaracteristicRowModel caracteristicModel = new CaracteristicRowModel(csvSeparator, caracteristics);
        Reader reader = TuttiIOUtil.newReader(new File(file, CARACTERISTIC_FILE), n_("tutti.service.multipost.import.caracteristics.error"));
        try {
            Import<CaracteristicRow> importer = Import.newImport(caracteristicModel, reader);
            try {
                for (CaracteristicRow caracteristicRow : importer) {
                    AccidentalBatch batch = batches.get(caracteristicRow.getBatchId());
                    if (batch != null) {
                        Caracteristic caracteristic = caracteristicRow.getCaracteristic();
                        Serializable value = caracteristicRow.getValue();
                        switch (caracteristic.getCaracteristicType()) {
                            case QUALITATIVE:
                                // A value that is not an integer throws NumberFormatException here
                                // and ends the import.
                                value = TuttiEntities.getQualitativeValue(caracteristic, Integer.parseInt(value.toString()));
                                break;
                            case NUMBER:
                                value = Float.parseFloat(value.toString());
                                break;
                        }
                        CaracteristicMap map = batch.getCaracteristics();
                        map.put(caracteristic, value);
                    }
                }
                TuttiIOUtil.close(importer, "Could not close importer");
            } finally {
                IOUtils.closeQuietly(importer);
            }
            TuttiIOUtil.close(reader, "Could not close reader");
        } finally {
            IOUtils.closeQuietly(reader);
        }
    }

    /**
     * Returns the row's category id paired with its value. For a qualitative category the raw
     * value is replaced by the qualitative value entity whose id equals its string form; for
     * example a value of 7 is looked up as "7". A missing entry fails checkNotNull with a message
     * naming the value and category id. Other category types keep the raw CSV value.
     */
    protected Pair<Integer, Serializable> getValueAndCategoryType(CatchRow row) {
        Serializable value = row.getCategoryValue();
        Integer categoryId = row.getCategoryId();
        SampleCategoryModelEntry categoryModelEntry = sampleCategoryModel.getCategoryById(categoryId);
        Caracteristic caracteristic = categoryModelEntry.getCaracteristic();
        if (caracteristic.getCaracteristicType() == CaracteristicType.QUALITATIVE) {
            CaracteristicQualitativeValue caracteristicQualitativeValue = sampleCategoryValueMap.get(String.valueOf(value));
            // checkNotNull throws NullPointerException, so one unknown value stops the whole batch
            // import.
            Preconditions.checkNotNull(caracteristicQualitativeValue, "Can't find caracteristic qualitative value with id: " + value + " for caracteristic of id: " + categoryId);
            value = caracteristicQualitativeValue;
        }
        return Pair.of(categoryId, value);
    }

    /**
     * Reads the first row of weights.csv with the given model and compares its station number,
     * operation number, multirig aggregation and date with the operation. Any mismatch throws
     * TuttiBusinessException whose message includes the operation's decorated label. An empty file
     * passes without a check.
     */
    protected void checkSameOperation(File directory, AbstractFishingOperationRowModel fishingOperationRowModel, FishingOperation operation) {
        Reader reader = TuttiIOUtil.newReader(new File(directory, WEIGHTS_FILE), n_("tutti.service.multipost.import.operation.error"));
        try {
            Import<AbstractFishingOperationRow> importer = Import.newImport(fishingOperationRowModel, reader);
            Iterator<AbstractFishingOperationRow> iterator = importer.iterator();
            try {
                if (iterator.hasNext()) {
                    AbstractFishingOperationRow row = iterator.next();
                    // ObjectUtils.notEqual treats two nulls as equal, so a field that is missing
                    // on both sides does not fail the check.
                    if (ObjectUtils.notEqual(row.getStationNumber(), operation.getStationNumber())
                            || ObjectUtils.notEqual(row.getOperationNumber(), operation.getFishingOperationNumber())
                            || ObjectUtils.notEqual(row.getMultirigAggregation(), operation.getMultirigAggregation())
                            || ObjectUtils.notEqual(row.getDate(), operation.getGearShootingStartDate())) {
                        throw new TuttiBusinessException(I18n.__("tutti.service.multipost.import.wrongOperation.error", decoratorService.getDecoratorByType(FishingOperation.class).toString(operation)));
                    }
                }
            } finally {
                IOUtils.closeQuietly(importer);
            }
        } finally {
            IOUtils.closeQuietly(reader);
        }
    }

    /**
     * Links attachments only to batches created in this import: the row's batch id must be absent
     * from notImportedData and present in data, otherwise the row is skipped. The file of each row
     * is resolved by the row model under the attachments directory, and the attachment is linked
     * through the batch's integer id and the given object type.
     */
    protected <R extends TuttiEntity> void importAttachments(File directory, final Map<String, R> data, final Map<String, R> notImportedData, AttachementObjectTypeEnum objectType) {
        Function<AttachmentRow, Integer> getObjetcIdFunction = new Function<AttachmentRow, Integer>() {
            @Override
            public Integer apply(AttachmentRow input) {
                Integer result = null;
                // Attachments of matched batches are dropped, so nothing is added to batches that
                // were already in the database.
                if (notImportedData.get(input.getBatchId()) == null) {
                    R batch = data.get(input.getBatchId());
                    if (batch != null) {
                        result = batch.getIdAsInt();
                    }
                }
                return result;
            }
        };

        Reader reader = TuttiIOUtil.newReader(new File(directory, ATTACHMENTS_FILE), n_("tutti.service.multipost.import.attachments.error"));
        try {
            AttachmentRowModel attachmentModel = new AttachmentRowModel(csvSeparator, new File(directory, ATTACHMENTS_DIRECTORY));
            Import<AttachmentRow> importer = Import.newImport(attachmentModel, reader);
            try {
                for (AttachmentRow row : importer) {
                    Integer objectId = getObjetcIdFunction.apply(row);
                    // A null id, whether the batch was skipped or the id is unknown, means the row
                    // is ignored instead of failing.
                    if (objectId != null) {
                        Attachment attachment = TuttiBeanFactory.newAttachment();
                        attachment.setName(row.getName());
                        attachment.setComment(row.getComment());
                        attachment.setObjectType(objectType);
                        attachment.setObjectId(objectId);
                        persistenceService.createAttachment(attachment, row.getFile());
                    }
                }
                TuttiIOUtil.close(importer, "Could not close importer");
            } finally {
                IOUtils.closeQuietly(importer);
            }
            TuttiIOUtil.close(reader, "Could not close reader");
        } finally {
            IOUtils.closeQuietly(reader);
        }
    }

    /**
     * Variant for imports with no duplicate check: any row whose batch id is present in data gets
     * its attachment created; a row naming an unknown id is ignored.
     */
    protected <R extends TuttiEntity> void importAttachments(File directory, final Map<String, R> data, AttachementObjectTypeEnum objectType) {
        Function<AttachmentRow, Integer> getObjetcIdFunction = new Function<AttachmentRow, Integer>() {
            @Override
            public Integer apply(AttachmentRow input) {
                Integer result = null;
                R batch = data.get(input.getBatchId());
                if (batch != null) {
                    result = batch.getIdAsInt();
                }
                return result;
            }
        };

        Reader reader = TuttiIOUtil.newReader(new File(directory, ATTACHMENTS_FILE), n_("tutti.service.multipost.import.attachments.error"));
        try {
            AttachmentRowModel attachmentModel = new AttachmentRowModel(csvSeparator, new File(directory, ATTACHMENTS_DIRECTORY));
            Import<AttachmentRow> importer = Import.newImport(attachmentModel, reader);
            try {
                for (AttachmentRow row : importer) {
                    Integer objectId = getObjetcIdFunction.apply(row);
                    // Rows whose batch id is absent from data are passed over without error.
                    if (objectId != null) {
                        Attachment attachment = TuttiBeanFactory.newAttachment();
                        attachment.setName(row.getName());
                        attachment.setComment(row.getComment());
                        attachment.setObjectType(objectType);
                        attachment.setObjectId(objectId);
                        persistenceService.createAttachment(attachment, row.getFile());
                    }
                }
                TuttiIOUtil.close(importer, "Could not close importer");
            } finally {
                IOUtils.closeQuietly(importer);
            }
            TuttiIOUtil.close(reader, "Could not close reader");
        } finally {
            IOUtils.closeQuietly(reader);
        }
    }

}
