/*
 * Defines a task that updates one named table over a JDBC connection, given a last-update
 * timestamp.
 */
package fr.lorlerex.tutti.persistence.service.referential.synchro;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

public interface ReferentialUpdateTask {

    String getTable();

    /**
     * SQL failures reach the caller as SQLException.
     */
    void update(Connection tuttiConnection,
                Timestamp lastUpdateDate) throws SQLException;
}
