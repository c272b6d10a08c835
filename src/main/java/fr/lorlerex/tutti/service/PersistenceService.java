/*
 * Reads programs, cruises, fishing operations, catch weights, species batches and their length
 * frequencies from the central database over JDBC, mapping each row into a new entity bean.
 * getJdbc opens the connection lazily from the JDBC URL, user and password options of the service
 * context's configuration. That one connection is shared until close drops it, and a later call
 * reopens it. setServiceContext must be called before any query. Operation ids from loadCruises
 * feed the per-operation methods, which parse them back to Integer.
 */
package fr.lorlerex.tutti.service;

import fr.lorlerex.adagio.core.config.AdagioConfigurationOption;
import fr.lorlerex.tutti.persistence.entities.data.CatchBatch;
import fr.lorlerex.tutti.persistence.entities.data.CatchBatchs;
import fr.lorlerex.tutti.persistence.entities.data.Cruise;
import fr.lorlerex.tutti.persistence.entities.data.Cruises;
import fr.lorlerex.tutti.persistence.entities.data.FishingOperation;
import fr.lorlerex.tutti.persistence.entities.data.FishingOperationBean;
import fr.lorlerex.tutti.persistence.entities.data.Program;
import fr.lorlerex.tutti.persistence.entities.data.ProgramBean;
import fr.lorlerex.tutti.persistence.entities.data.SpeciesBatch;
import fr.lorlerex.tutti.persistence.entities.data.SpeciesBatchFrequency;
import fr.lorlerex.tutti.persistence.entities.data.SpeciesBatchFrequencys;
import fr.lorlerex.tutti.persistence.entities.data.SpeciesBatchs;
import fr.lorlerex.tutti.persistence.entities.referential.Species;
import fr.lorlerex.tutti.persistence.entities.referential.SpeciesBean;
import fr.lorlerex.tutti.persistence.model.ProgramDataModel;

import org.nuiton.config.ApplicationConfig;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;
import org.springframework.jdbc.support.rowset.SqlRowSet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lecture des données de la base centrale (JDBC), connectée par les options
 * adagio.persistence.jdbc.*.
 */
public class PersistenceService implements TuttiService {

    protected TuttiServiceContext context;

    /**
     * The single connection behind jdbc. getJdbc sets both fields together and close clears both
     * together.
     */
    protected SingleConnectionDataSource dataSource;

    protected JdbcTemplate jdbc;

    @Override
    public void setServiceContext(TuttiServiceContext context) {
        this.context = context;
    }

    /**
     * Builds the data source on first use. The true flag makes SingleConnectionDataSource suppress
     * close, so the one connection survives each JdbcTemplate call and is released only by
     * close().
     */
    protected JdbcTemplate getJdbc() {
        if (jdbc == null) {
            ApplicationConfig config = context.getConfig().getApplicationConfig();
            dataSource = new SingleConnectionDataSource(
                    config.getOption(AdagioConfigurationOption.JDBC_URL.getKey()),
                    config.getOption(AdagioConfigurationOption.JDBC_USERNAME.getKey()),
                    config.getOption(AdagioConfigurationOption.JDBC_PASSWORD.getKey()),
                    true);
            jdbc = new JdbcTemplate(dataSource);
        }
        return jdbc;
    }

    /**
     * @return the program of this code, or null when there is none
     */
    public Program getProgram(String programCode) {
        // The code is mapped into the bean's id; a code with no row gives an empty list, and so
        // null.
        List<Program> programs = getJdbc().query("SELECT code, name FROM program WHERE code = ?", (rs, i) -> {
            Program program = new ProgramBean();
            program.setId(rs.getString("code"));
            program.setName(rs.getString("name"));
            return program;
        }, programCode);
        return programs.isEmpty() ? null : programs.get(0);
    }

    public List<Integer> getAllCruiseId(String programCode) {
        // Checks the program first so an unknown code throws rather than returning an empty list;
        // ids come back in ascending order.
        if (getProgram(programCode) == null) {
            throw new IllegalArgumentException("can't load program : " + programCode);
        }
        return getJdbc().queryForList("SELECT id FROM cruise WHERE program_code = ? ORDER BY id", Integer.class, programCode);
    }

    /**
     * Loads the given cruises of the program, with their fishing operations when
     * {@code withOperations}.
     *
     * @throws IllegalArgumentException when the program or one of the cruises does not exist
     */
    public ProgramDataModel loadCruises(String programCode, boolean withOperations, List<Integer> cruiseIds) {
        Program program = getProgram(programCode);
        if (program == null) {
            throw new IllegalArgumentException("can't load program : " + programCode);
        }
        ProgramDataModel result = new ProgramDataModel(program);
        // One query per id, in the order of cruiseIds, which becomes the order of the model.
        for (Integer cruiseId : cruiseIds) {
            // Filtering on program_code as well means a cruise of another program counts as
            // missing and throws.
            List<Cruise> cruises = getJdbc().query("SELECT * FROM cruise WHERE id = ? AND program_code = ?", (rs, i) -> {
                Cruise cruise = Cruises.newCruise();
                cruise.setId(rs.getString("id"));
                cruise.setProgram(program);
                cruise.setName(rs.getString("name"));
                cruise.setSurveyPart(rs.getString("survey_part"));
                cruise.setBeginDate(rs.getDate("begin_date"));
                cruise.setEndDate(rs.getDate("end_date"));
                cruise.setComment(rs.getString("comment"));
                return cruise;
            }, cruiseId, programCode);
            if (cruises.isEmpty()) {
                throw new IllegalArgumentException("can't load cruiseId : " + cruiseId);
            }
            Cruise cruise = cruises.get(0);
            // Without operations each cruise still gets an empty list, so getNbOperations gives 0
            // instead of failing. Operations are ordered by station, then by operation number.
            List<FishingOperation> operations = !withOperations ? new ArrayList<>() : getJdbc().query(
                    "SELECT * FROM fishing_operation WHERE cruise_id = ? ORDER BY station_number, fishing_operation_number", (rs, i) -> {
                FishingOperation operation = new FishingOperationBean();
                operation.setId(rs.getString("id"));
                operation.setCruise(cruise);
                operation.setStationNumber(rs.getString("station_number"));
                // getInt gives 0 for a SQL null operation number.
                operation.setFishingOperationNumber(rs.getInt("fishing_operation_number"));
                operation.setGearShootingStartDate(rs.getTimestamp("gear_shooting_start_date"));
                return operation;
            }, cruiseId);
            result.addCruise(cruise, operations);
        }
        return result;
    }

    /**
     * @return the catch weights of the operation, or null when it has none
     */
    public CatchBatch getCatchBatchFromFishingOperation(FishingOperation operation) {
        // The operation's string id is parsed back to Integer for the query, so a non-numeric id
        // throws NumberFormatException. Only the first row is used if several match.
        List<CatchBatch> batches = getJdbc().query("SELECT * FROM catch_batch WHERE fishing_operation_id = ?", (rs, i) -> {
            CatchBatch batch = CatchBatchs.newCatchBatch();
            batch.setId(rs.getString("id"));
            batch.setFishingOperation(operation);
            // getFloat keeps SQL nulls as null rather than 0.
            batch.setCatchTotalWeight(getFloat(rs, "catch_total_weight"));
            batch.setSpeciesTotalSortedWeight(getFloat(rs, "species_total_sorted_weight"));
            batch.setBenthosTotalSortedWeight(getFloat(rs, "benthos_total_sorted_weight"));
            batch.setMarineLitterTotalWeight(getFloat(rs, "marine_litter_total_weight"));
            return batch;
        }, Integer.valueOf(operation.getId()));
        return batches.isEmpty() ? null : batches.get(0);
    }

    /**
     * @return the species batches of the operation, or its benthos batches when {@code benthos}
     */
    public List<SpeciesBatch> getSpeciesBatchs(FishingOperation operation, boolean benthos) {
        // The benthos flag picks which set of species_batch rows to return, ordered by batch id.
        // Each row gets its own new Species bean, so two batches of one species hold distinct
        // species objects.
        return getJdbc().query("SELECT b.*, s.name, s.ref_tax_code FROM species_batch b JOIN species s ON s.id = b.species_id"
                + " WHERE b.fishing_operation_id = ? AND b.benthos = ? ORDER BY b.id", (rs, i) -> {
            Species species = new SpeciesBean();
            species.setId(rs.getString("species_id"));
            species.setName(rs.getString("name"));
            species.setRefTaxCode(rs.getString("ref_tax_code"));
            SpeciesBatch batch = SpeciesBatchs.newSpeciesBatch();
            batch.setId(rs.getString("id"));
            batch.setFishingOperation(operation);
            batch.setSpecies(species);
            // getObject and a cast keep SQL null as null, where getInt would give 0; this relies
            // on the driver returning Integer for these columns.
            batch.setSampleCategoryId((Integer) rs.getObject("sample_category_id"));
            batch.setSampleCategoryValue(rs.getString("sample_category_value"));
            batch.setWeight(getFloat(rs, "weight"));
            batch.setNumber((Integer) rs.getObject("number"));
            return batch;
        }, Integer.valueOf(operation.getId()), benthos);
    }

    public List<SpeciesBatchFrequency> getSpeciesBatchFrequencies(SpeciesBatch batch) {
        // Rows are ordered by length step and ranked from 1 by row index, so rank follows length:
        // steps 10, 12 and 15 get ranks 1, 2 and 3.
        return getJdbc().query("SELECT * FROM species_batch_frequency WHERE species_batch_id = ? ORDER BY length_step", (rs, i) -> {
            SpeciesBatchFrequency frequency = SpeciesBatchFrequencys.newSpeciesBatchFrequency();
            frequency.setId(rs.getString("id"));
            frequency.setBatch(batch);
            frequency.setLengthStep(getFloat(rs, "length_step"));
            frequency.setNumber((Integer) rs.getObject("number"));
            frequency.setWeight(getFloat(rs, "weight"));
            frequency.setRankOrder(i + 1);
            return frequency;
        }, Integer.valueOf(batch.getId()));
    }

    /**
     * @return the rows of {@code table} (marine_litter, accidental_catch, individual_observation
     * or attachment) of the operation
     */
    public SqlRowSet getFishingOperationRows(String table, FishingOperation operation) {
        // The table name is joined into the SQL text, so callers must pass one of the listed
        // tables; only the operation id is bound. The SqlRowSet is disconnected, so it can be read
        // after the query ends.
        return getJdbc().queryForRowSet("SELECT * FROM " + table + " WHERE fishing_operation_id = ? ORDER BY id",
                Integer.valueOf(operation.getId()));
    }

    /**
     * rs.getFloat returns 0 for SQL null, so wasNull tells a real 0 apart from a missing value,
     * and the missing value becomes null.
     */
    protected static Float getFloat(ResultSet rs, String column) throws SQLException {
        float value = rs.getFloat(column);
        return rs.wasNull() ? null : value;
    }

    @Override
    public void close() {
        // Destroys the connection and clears both fields so a later getJdbc opens a fresh one; a
        // second close does nothing.
        if (dataSource != null) {
            dataSource.destroy();
            dataSource = null;
            jdbc = null;
        }
    }
}
