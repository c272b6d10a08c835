/*
 * Stand-in for the maker's shared Adagio library (not available): helpers on hibernate.connection.*
 * connection properties.
 */
package fr.lorlerex.adagio.core.dao.technical;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class DaoUtils {

    public static String getUrl(Properties connectionProperties) {
        return connectionProperties.getProperty("hibernate.connection.url");
    }

    /**
     * @return true when a connection opens with these properties
     */
    public static boolean isValidConnectionProperties(Properties connectionProperties) {
        try (Connection connection = DriverManager.getConnection(getUrl(connectionProperties),
                connectionProperties.getProperty("hibernate.connection.username"),
                connectionProperties.getProperty("hibernate.connection.password"))) {
            return connection.isValid(0);
        } catch (SQLException e) {
            return false;
        }
    }
}
