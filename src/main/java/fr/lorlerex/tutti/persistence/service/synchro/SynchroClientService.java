package fr.lorlerex.tutti.persistence.service.synchro;

import fr.lorlerex.adagio.core.dao.technical.DaoUtils;
import fr.lorlerex.common.synchro.config.SynchroConfiguration;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Properties;

/**
 * Lit dans la base centrale (connexion d'import de la synchronisation) les dates de mise à jour.
 */
public class SynchroClientService {

    /**
     * @return the last update date of the referential tables (program, person, species)
     */
    public Timestamp getLastUpdateDate(String personId) throws SQLException {
        return queryTimestamp("SELECT MAX(update_date) FROM (SELECT update_date FROM program UNION ALL"
                              + " SELECT update_date FROM person UNION ALL SELECT update_date FROM species)");
    }

    /**
     * @return the session update date of the person, or null
     */
    public Timestamp getPersonSessionUpdateDate(String personId) throws SQLException {
        return queryTimestamp("SELECT session_update_date FROM person WHERE id = ?", Integer.valueOf(personId));
    }

    protected Timestamp queryTimestamp(String sql, Object... parameters) throws SQLException {
        Properties properties = SynchroConfiguration.getInstance().getImportConnectionProperties();
        try (Connection connection = DriverManager.getConnection(DaoUtils.getUrl(properties),
                properties.getProperty("hibernate.connection.username"), properties.getProperty("hibernate.connection.password"));
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < parameters.length; i++) {
                statement.setObject(i + 1, parameters[i]);
            }
            try (ResultSet resultSet = statement.executeQuery()) {
                return resultSet.next() ? resultSet.getTimestamp(1) : null;
            }
        }
    }
}
