/*
 * Copies referential data from a remote database into the local one in two passes that share one
 * ReferentialSynchronizeResult. prepare checks that both schemas hold the same tables, columns and
 * column types. It then takes, for each TuttiTable, the newest local update date, counts the
 * remote rows from that point and stores date and count per table in the result. synchronize reads
 * those rows from the remote connection table by table, in the same enum order, and batches them
 * as inserts or updates on the local connection, committing once at the end. SQL errors and schema
 * mismatches are recorded in the result rather than thrown.
 */
package fr.lorlerex.tutti.persistence.service.synchro;

import com.google.common.base.Predicate;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import fr.lorlerex.tutti.persistence.ProgressionModel;
import fr.lorlerex.tutti.persistence.entities.TuttiEntities;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.lang3.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.dialect.Dialect;
import org.hibernate.tool.hbm2ddl.ColumnMetadata;
import org.nuiton.i18n.I18n;
import org.springframework.dao.DataRetrievalFailureException;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.stereotype.Component;

@Component("referentialSynchronizeHelper")
public class ReferentialSynchronizeHelper {

    /**
     * Logger.
     */
    private static final Log log = LogFactory.getLog(ReferentialSynchronizeHelper.class);

    /**
     * Tells entity tables from association tables by the metadata subclass TuttiDatabaseMetadata
     * built for them; used by its typed getters and by the log prefix.
     */
    public static final Predicate<TuttiTableMetadata> IS_ENTITY_TABLE = new Predicate<TuttiTableMetadata>() {

        @Override
        public boolean apply(TuttiTableMetadata input) {
            return input instanceof TuttiEntityTableMetadata;
        }
    };

    public static final Predicate<TuttiTableMetadata> IS_ASSOCIATION_TABLE = new Predicate<TuttiTableMetadata>() {

        @Override
        public boolean apply(TuttiTableMetadata input) {
            return input instanceof TuttiAssociationTableMetadata;
        }
    };

    /**
     * Opens both connections, loads metadata for every TuttiTable on each side and, if
     * checkSchemas passes, runs prepareTable per table so the result holds each table's start date
     * and row count. Nothing is written locally, so the local connection is rolled back and both
     * connections are closed in every case.
     */
    public void prepare(Properties localProperties,
                        Properties remoteProperties,
                        Dialect dialect,
                        ReferentialSynchronizeResult result) {

        result.setLocalUrl(TuttiEntities.getUrl(localProperties));
        result.setRemoteUrl(TuttiEntities.getUrl(remoteProperties));

        Connection localConnection = null;
        Connection remoteConnection = null;
        try {

            ProgressionModel progressionModel = result.getProgressionModel();
            progressionModel.setMessage(I18n.__("tutti.persistence.synchronizeReferential.prepare.step1"));
            localConnection = TuttiEntities.createConnection(localProperties);

            progressionModel.setMessage(I18n.__("tutti.persistence.synchronizeReferential.prepare.step2"));
            remoteConnection = TuttiEntities.createConnection(remoteProperties);

            // Loading every table up front matters: checkSchemas compares only the tables already
            // cached in each TuttiDatabaseMetadata.
            TuttiDatabaseMetadata localMeta = loadDatabaseMetadata(localConnection, dialect);
            TuttiDatabaseMetadata remoteMeta = loadDatabaseMetadata(remoteConnection, dialect);

            progressionModel.setMessage(I18n.__("tutti.persistence.synchronizeReferential.prepare.step3"));
            // A schema mismatch is stored as the result's error instead of propagating, and the
            // isSuccess check below then skips the counting loop.
            try {
                checkSchemas(localMeta, remoteMeta);

            } catch (DataRetrievalFailureException e) {
                result.setError(e);
            }

            if (result.isSuccess()) {

                // recherche des tables à mettre à jour en se basant sur la méta des tables
                // puis compte le nombres de lignes à mettre à jour
                for (TuttiTable tuttiTable : TuttiTable.values()) {

                    String tableName = tuttiTable.name();

                    progressionModel.setMessage(I18n.__("tutti.persistence.synchronizeReferential.prepare.step4", tableName));

                    // Remote metadata drives both the local last-update query and the remote
                    // count; checkSchemas has already required both sides to share table names,
                    // column names and column types.
                    TuttiTableMetadata table = remoteMeta.getTable(tableName);

                    if (log.isDebugEnabled()) {
                        log.debug("Prepare table: " + tableName);
                    }

                    prepareTable(table, localConnection, remoteConnection, result);
                }

                long totalRows = result.getTotalRows();

                if (log.isInfoEnabled()) {
                    log.info("Total rows to update: " + totalRows);
                }
                // Only reads ran on the local connection, so rollback ends that transaction
                // without changing anything.
                localConnection.rollback();
            }

        } catch (SQLException e) {
            // A failing rollback is ignored so that the first SQL error is the one kept in the
            // result.
            try {
                if (localConnection != null) {
                    localConnection.rollback();
                }
            } catch (SQLException e1) {
                // ignore
            }
            result.setError(e);
        } finally {
            JdbcUtils.closeConnection(remoteConnection);
            JdbcUtils.closeConnection(localConnection);
        }
    }

    /**
     * Applies what prepare counted: the progress total is the prepared row count, referential
     * integrity is off while tables are loaded and back on afterwards, and the local connection is
     * committed only after every table has been processed. Any SQLException rolls back all tables
     * and is stored in the result, which is returned as passed in.
     */
    public ReferentialSynchronizeResult synchronize(Properties localProperties,
                                                    Properties remoteProperties,
                                                    Dialect dialect,
                                                    ReferentialSynchronizeResult result) {

        Connection localConnection = null;
        Connection remoteConnection = null;
        try {
            localConnection = TuttiEntities.createConnection(localProperties);
            remoteConnection = TuttiEntities.createConnection(remoteProperties);

            // Remote metadata is loaded again because prepare kept none; the per-table dates and
            // counts must come from a prepare run on this same result.
            TuttiDatabaseMetadata remoteMeta = loadDatabaseMetadata(remoteConnection, dialect);

            ProgressionModel progressionModel = result.getProgressionModel();
            progressionModel.setTotal(result.getTotalRows());

            // Called before the inner try, so the releaseSynch in its finally runs only once
            // checking has actually been turned off.
            prepareSynch(localConnection);
            try {

                // on boucle sur les tables
                for (TuttiTable tuttiTable : TuttiTable.values()) {

                    String tableName = tuttiTable.name();

                    progressionModel.setMessage(I18n.__("tutti.persistence.synchronizeReferential.synchronize.step1", tableName));

                    TuttiTableMetadata table = remoteMeta.getTable(tableName);

                    if (log.isInfoEnabled()) {

                        log.info("Synchronize table: " + tableName);
                    }

                    synchronizeTable(table, localConnection, remoteConnection, result);

                }

                if (log.isInfoEnabled()) {
                    long totalInserts = result.getTotalInserts();
                    long totalUpdates = result.getTotalUpdates();
                    log.info("Total rows to treat: " + result.getTotalRows());
                    log.info("Total rows inserted: " + totalInserts);
                    log.info("Total rows  updated: " + totalUpdates);
                    log.info("Total rows  treated: " + (totalInserts + totalUpdates));
                }
            } finally {
                // Restores integrity checking before the commit or the outer rollback, even when a
                // table fails.
                releaseSynch(localConnection);
            }
            progressionModel.setMessage(I18n.__("tutti.persistence.synchronizeReferential.synchronize.step2"));
            localConnection.commit();

        } catch (SQLException e1) {
            try {
                if (localConnection != null) {
                    localConnection.rollback();
                }
            } catch (SQLException e2) {
                // ignore
            }
            result.setError(e1);
        } finally {
            JdbcUtils.closeConnection(remoteConnection);
            JdbcUtils.closeConnection(localConnection);
        }
        return result;
    }

    /**
     * Forces the metadata of every TuttiTable into the wrapper's cache, so later getTable calls
     * and getTableNames see the full set; a table missing from the database makes getTable throw
     * NullPointerException.
     */
    public TuttiDatabaseMetadata loadDatabaseMetadata(Connection connection,
                                                      Dialect dialect) {
        TuttiDatabaseMetadata result = new TuttiDatabaseMetadata(connection, dialect);

        // ne charge que les metaData des tables du TuttiTable
        for (TuttiTable tuttiTable : TuttiTable.values()) {

            String tableName = tuttiTable.name();

            if (log.isDebugEnabled()) {
                log.debug("Load metas of table: " + tableName);
            }

            result.getTable(tableName);
        }

        return result;

    }

    /**
     * Throws DataRetrievalFailureException at the first difference found: first the set of loaded
     * table names, then per table the set of column names, then per column the type name as an
     * exact string. Column order is not compared, since names are compared as sets.
     */
    public void checkSchemas(TuttiDatabaseMetadata internalSchema,
                             TuttiDatabaseMetadata externalSchema) {

        Set<String> internalSchemaTableNames = internalSchema.getTableNames();
        Set<String> externalSchemaTableNames = externalSchema.getTableNames();

        if (!internalSchemaTableNames.equals(externalSchemaTableNames)) {
            throw new DataRetrievalFailureException("Incompatible schemas");
        }

        for (String tableName : internalSchemaTableNames) {

            TuttiTableMetadata internalTable = internalSchema.getTable(tableName);
            TuttiTableMetadata externalTable = externalSchema.getTable(tableName);

            Set<String> internalColumnNames = internalTable.getColumnNames();

            Set<String> externalColumnNames = externalTable.getColumnNames();

            if (!internalColumnNames.equals(externalColumnNames)) {
                throw new DataRetrievalFailureException("Incompatible schema of table: " + tableName);
            }

            for (String columnName : internalColumnNames) {

                ColumnMetadata internalColumn = internalTable.getColumnMetadata(columnName);
                ColumnMetadata externalColumn = externalTable.getColumnMetadata(columnName);

                String internalColumnTypeName = internalColumn.getTypeName();
                String externalColumnTypeName = externalColumn.getTypeName();

                if (!internalColumnTypeName.equals(externalColumnTypeName)) {
                    throw new DataRetrievalFailureException("Incompatible column type of table / column: " + tableName + " / " + columnName);
                }
            }

        }
    }

    /**
     * Gives the newest update date stored locally for the table, or null when the table has no
     * update date column or the query yields no row or a SQL NULL.
     */
    public Timestamp getLastUpdateDate(Connection connection,
                                       TuttiTableMetadata table) throws SQLException {
        Timestamp result = null;

        // on utilise la date de la table
        if (table.isWithUpdateDateColumn()) {

            String sql = table.getMaxUpdateDateQuery();

            PreparedStatement statement = connection.prepareStatement(sql);
            try {
                ResultSet resultSet = statement.executeQuery();

                if (resultSet.next()) {
                    result = resultSet.getTimestamp(1);
                }
                statement.close();
            } finally {
                TuttiEntities.closeSilently(statement);
            }
        }
        return result;
    }

    /**
     * With a null date, the query without a date parameter is used. Otherwise the date is bound as
     * the only parameter. The caller must close the returned ResultSet, which also closes its
     * statement.
     */
    public ResultSet getDataToUpdate(Connection connection,
                                     TuttiTableMetadata table,
                                     Date fromDate) throws SQLException {

        String sql = fromDate == null ?
                table.getDataToUpdateQueryWithNull() :
                table.getDataToUpdateQuery();
        PreparedStatement statement = connection.prepareStatement(sql);

        // The date is bound only when the table both uses and has an update date column; otherwise
        // the chosen query runs with no bound parameter.
        if (table.useUpdateDateColumn() && table.isWithUpdateDateColumn() && fromDate != null) {
            statement.setTimestamp(1, new Timestamp(fromDate.getTime()));
        }

        // Rows are fetched 1000 at a time, the same size as the batches in updateTable.
        statement.setFetchSize(1000);
        statement.closeOnCompletion();

        ResultSet result = statement.executeQuery();
        return result;
    }

    /**
     * Counts what getDataToUpdate would return, with the same query choice and the same binding
     * rule, so the count prepare stores matches the rows synchronize reads; the count query must
     * return one row.
     */
    public long getCountDataToUpdate(Connection connection,
                                     TuttiTableMetadata table,
                                     Date fromDate) throws SQLException {

        String sql = fromDate == null ?
                table.getCountDataToUpdateQueryWithNull() :
                table.getCountDataToUpdateQuery();

        PreparedStatement statement = connection.prepareStatement(sql);
        try {
            if (table.useUpdateDateColumn() && table.isWithUpdateDateColumn() && fromDate != null) {
                statement.setTimestamp(1, new Timestamp(fromDate.getTime()));
            }
            ResultSet queryResult = statement.executeQuery();
            queryResult.next();
            long result = queryResult.getLong(1);
            statement.close();
            return result;
        } finally {
            TuttiEntities.closeSilently(statement);
        }
    }

    /**
     * Reads the local keys of the table as lists of strings, taking the first pkCount columns of
     * each row, so they compare with getPk's string lists whatever JDBC type each driver returns.
     */
    public Set<List<String>> getExistingPrimaryKeys(Connection connection,
                                                    TuttiTableMetadata table) throws SQLException {

        Set<String> pkNames = table.getPkNames();

        int pkCount = pkNames.size();

        String sql = table.getExistingPrimaryKeysQuery();

        PreparedStatement statement = connection.prepareStatement(sql);
        Set<List<String>> result = Sets.newHashSet();
        try {
            ResultSet resultSet = statement.executeQuery();

            while (resultSet.next()) {
                List<String> pk = Lists.newArrayListWithCapacity(pkCount);
                for (int i = 1; i <= pkCount; i++) {
                    pk.add(String.valueOf(resultSet.getObject(i)));
                }
                result.add(pk);
            }
            statement.close();
        } finally {
            TuttiEntities.closeSilently(statement);
        }
        return result;
    }

    /**
     * Returns the single value of the table's count query.
     */
    public long countTable(Connection connection,
                           TuttiTableMetadata table) throws SQLException {
        String sql = table.getCountQuery();
        PreparedStatement statement = connection.prepareStatement(sql);
        try {
            ResultSet resultSet = statement.executeQuery();
            resultSet.next();
            long result = resultSet.getLong(1);
            statement.close();
            return result;
        } finally {
            TuttiEntities.closeSilently(statement);
        }
    }

    /**
     * Builds the row's key from the given 1-based column positions, in that order; a composite key
     * with values 12 and 3 becomes ["12", "3"], and a null component stays null.
     */
    protected List<String> getPk(ResultSet incomingData, int[] pkIndexs) throws SQLException {

        List<String> result = Lists.newArrayListWithCapacity(pkIndexs.length);
        for (int pkIndex : pkIndexs) {

            Object pk = incomingData.getObject(pkIndex);

            // dans le cas d'une pk composite (pk de pk), on ne peut pas comparer le resultSet
            // aux ids existants dans la base
            // on va donc transformer chaque composant en une string pour pouvoir faire la
            // comparaison (idem s'il passe un bigdecimal la ou la base attends un long par exemple)
            result.add(pk == null ? null : (String.valueOf(pk)));
        }
        return result;
    }

    /**
     * Streams incomingData into the local table: a row whose key is in existingIds goes to the
     * update statement, any other row to the insert statement. Each statement keeps its own batch,
     * flushed every 1000 rows of its kind, and whatever remains is flushed after the loop. The
     * insert and update counts are added to the result under the table name.
     */
    public void updateTable(Connection connection,
                            TuttiTableMetadata table,
                            Set<List<String>> existingIds,
                            ResultSet incomingData,
                            ReferentialSynchronizeResult result) throws SQLException {

        int columnCount = table.getColumnsCount();

        String tableName = table.getName();

        // Combines the table label with the row count prepare stored for the table, for example
        // "[X(false)] - 2500".
        String tablePrefix = getTablePrefix(table) + " - " + result.getNbRows(tableName);

        int[] pkIndex = table.getPkIndexs();

        String insertSql = table.getInsertQuery();
        String updateSql = table.getUpdateQuery();
        PreparedStatement insertStatement = connection.prepareStatement(insertSql);
        PreparedStatement updateStatement = connection.prepareStatement(updateSql);
        try {

            result.addTableName(tableName);

            int countR = 0;
            int insertCount = 0;
            int updateCount = 0;
            while (incomingData.next()) {
                List<String> pk = getPk(incomingData, pkIndex);

                // existingIds holds string lists, so the lookup only matches when the key is in
                // getPk's string form.
                boolean doUpdate = existingIds.contains(pk);

                PreparedStatement statement;
                String sql;
                if (doUpdate) {
                    statement = updateStatement;
                    sql = updateSql;
                    updateCount++;
                } else {
                    sql = insertSql;
                    statement = insertStatement;
                    insertCount++;
                }

                // Every column is bound in table order, 1 to columnCount, for both statements, so
                // both queries must list the columns in that order.
                for (int c = 1; c <= columnCount; c++) {

                    statement.setObject(c, incomingData.getObject(c));
                }

                // The update query takes the key values after the column values: with 5 columns
                // and a two-part key they are bound as strings at positions 6 and 7.
                if (doUpdate) {
                    int columnCountIndex = columnCount + 1;
                    for (String pkColumn : pk) {
                        statement.setObject(columnCountIndex++, pkColumn);
                    }
                }
                if (log.isDebugEnabled()) {
                    String pkAsString = pk.toString();
                    log.debug(String.format("%s Execute query %s (pk:%s)", tablePrefix, sql, pkAsString));
                }

                statement.addBatch();
                countR++;

                // Progress moves in steps of 1000 rows here; the remainder is added once after the
                // loop.
                if (countR % 1000 == 0) {
                    result.getProgressionModel().increments(1000);
                }

                // Each kind is flushed on its own count: with 2500 inserts, batches run at 1000
                // and 2000 and the last 500 run after the loop.
                if (insertCount > 0 && insertCount % 1000 == 0) {

                    insertStatement.executeBatch();
                    insertStatement.clearBatch();
                }

                if (updateCount > 0 && updateCount % 1000 == 0) {

                    // mise à jour des des rows modifiées
                    updateStatement.executeBatch();
                    updateStatement.clearBatch();
                }

                if (countR % 10000 == 0 && log.isInfoEnabled()) {
                    log.info(String.format("%s Done: %s (inserts: %s, updates: %s)", tablePrefix, countR, insertCount, updateCount));
                }

            }
            result.addInserts(tableName, insertCount);
            result.addUpdates(tableName, updateCount);
            if (log.isInfoEnabled()) {
                log.info(String.format("%s done: %s (inserts: %s, updates: %s)", tablePrefix, countR, insertCount, updateCount));
            }

            // Skips the final flush when the count is an exact multiple of 1000, because the loop
            // already executed and cleared that batch; with 2000 inserts nothing is left.
            if (insertCount > 0 && insertCount % 1000 != 0) {
                insertStatement.executeBatch();
            }

            if (updateCount > 0 && updateCount % 1000 != 0) {
                updateStatement.executeBatch();
            }

            if (log.isDebugEnabled()) {
                log.debug(String.format("%s INSERT count: %s", tablePrefix, result.getNbInserts(tableName)));
                log.debug(String.format("%s UPDATE count: %s", tablePrefix, result.getNbUpdates(tableName)));
            }

            // Reports the rows not yet counted in progress: 2500 rows gave two steps of 1000 in
            // the loop, and 500 is added here.
            result.getProgressionModel().increments(countR % 1000);
            insertStatement.close();
            updateStatement.close();
        } finally {
            TuttiEntities.closeSilently(insertStatement);
            TuttiEntities.closeSilently(updateStatement);
        }
    }

    /**
     * Log label such as "[X(true)]", where the flag tells whether the table is an association
     * table.
     */
    protected String getTablePrefix(TuttiTableMetadata table) {
        return "[" + table.getName() + "(" + IS_ASSOCIATION_TABLE.apply(table) + ")]";
    }

    /**
     * Loads one table from the remote rows selected from the date prepare stored; a table with no
     * counted rows is skipped without a query on either connection.
     */
    public void synchronizeTable(TuttiTableMetadata table,
                                 Connection localConnection,
                                 Connection remoteConnection,
                                 ReferentialSynchronizeResult result) throws SQLException {

        String tableName = table.getName();
        result.getProgressionModel().setMessage(I18n.__("tutti.persistence.synchronizeReferential.synchronizeTable", tableName));

        String tablePrefix = getTablePrefix(table);

        Date updateDate = result.getUpdateDate(tableName);
        long countToUpdate = result.getNbRows(tableName);

        if (countToUpdate > 0) {

            ResultSet dataToUpdate = getDataToUpdate(remoteConnection, table, updateDate);
            try {

                // les tables d'associations sont vidées avant d'être rechargées
                TuttiTable tuttiTable = TuttiTable.valueOf(tableName);
                if (tuttiTable.isAssociation()) {
                    // The delete runs before the existing keys are read, so for an association
                    // table existingIds is empty and every incoming row is inserted.
                    PreparedStatement deleteStatement = localConnection.prepareStatement("DELETE FROM " + tableName);
                    try {
                        deleteStatement.execute();
                        deleteStatement.close();
                    } finally {
                        TuttiEntities.closeSilently(deleteStatement);
                    }
                    if (log.isInfoEnabled()) {
                        log.info(tablePrefix + " Delete association table");
                    }
                }

                Set<List<String>> existingIds = getExistingPrimaryKeys(localConnection, table);

                if (log.isDebugEnabled()) {
                    log.debug(tablePrefix + " existingIds: " + existingIds.size());
                }

                updateTable(localConnection, table, existingIds, dataToUpdate, result);

                dataToUpdate.close();
            } finally {
                JdbcUtils.closeResultSet(dataToUpdate);
            }
        }
    }

    /**
     * Decides where synchronize will start for the table: the local last update date, cut to whole
     * seconds plus one second, and the number of remote rows from that date. Both are stored in
     * the result under the table name, the count narrowed to int.
     */
    public void prepareTable(TuttiTableMetadata table,
                             Connection localConnection,
                             Connection remoteConnection,
                             ReferentialSynchronizeResult result) throws SQLException {

        String tablePrefix = getTablePrefix(table);

        String tableName = table.getName();

        Timestamp updateDate = getLastUpdateDate(localConnection, table);
        // For example 10:15:30.750 becomes 10:15:30.000 and then 10:15:31.000; with no local date
        // the count query variant without a date parameter is used.
        if (updateDate != null) {
            // on met les millisecondes à zéro
            // et on ajoute une seconde pour ne pas avoir de collision
            updateDate = new Timestamp(DateUtils.setMilliseconds(updateDate, 0).getTime());

            // rajout d'une seconde de plus
            updateDate = new Timestamp(DateUtils.addSeconds(updateDate, 1).getTime());
        }

        long countToUpdate = getCountDataToUpdate(remoteConnection, table, updateDate);

        if (log.isInfoEnabled()) {
            log.info(String.format("%s nb rows to update: %s", tablePrefix, countToUpdate));
        }

        result.setUpdateDate(tableName, updateDate);
        result.addRows(tableName, (int) countToUpdate);

    }

    /**
     * Turns off referential integrity checking for the connection's session, so tables can be
     * loaded one by one in enum order regardless of their foreign keys.
     */
    public static void prepareSynch(Connection connection) throws SQLException {
        PreparedStatement statement = connection.prepareStatement("SET REFERENTIAL_INTEGRITY FALSE;");
        try {
            statement.executeUpdate();
            statement.close();
        } finally {
            TuttiEntities.closeSilently(statement);
        }
    }

    /**
     * Turns referential integrity checking back on after the table loop in synchronize.
     */
    public static void releaseSynch(Connection connection) throws SQLException {
        PreparedStatement statement = connection.prepareStatement("SET REFERENTIAL_INTEGRITY TRUE;");
        try {
            statement.executeUpdate();
            statement.close();
        } finally {
            TuttiEntities.closeSilently(statement);
        }
    }

}
