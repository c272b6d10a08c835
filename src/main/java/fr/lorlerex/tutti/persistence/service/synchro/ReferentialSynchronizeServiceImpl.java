/*
 * Implements the service by handing the local connection properties and dialect, along with the
 * caller's remote properties and result, to ReferentialSynchronizeHelper. Both local values are
 * derived on first use and cached in fields: the properties from the injected data source's URL,
 * user and password, and the dialect from the session factory settings. Null arguments are
 * rejected before the helper runs.
 */
package fr.lorlerex.tutti.persistence.service.synchro;

import com.google.common.base.Preconditions;

import fr.lorlerex.tutti.persistence.entities.TuttiEntities;
import fr.lorlerex.tutti.persistence.service.AbstractPersistenceService;

import java.util.Properties;

import javax.annotation.Resource;

import org.hibernate.dialect.Dialect;
import org.hibernate.engine.SessionFactoryImplementor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.stereotype.Service;

@Service("referentialSynchronizeService")
public class ReferentialSynchronizeServiceImpl extends AbstractPersistenceService implements ReferentialSynchronizeService {

    @Autowired
    protected DriverManagerDataSource dataSource;

    protected Dialect localDialect;

    protected Properties dbconnexionProperties;

    @Resource(name = "referentialSynchronizeHelper")
    protected ReferentialSynchronizeHelper helper;

    @Override
    public Properties getLocalConnectionProperties() {
        // Built once; later changes to the data source's URL or credentials are not reflected in
        // the cached properties.
        if (dbconnexionProperties == null) {
            dbconnexionProperties = new Properties();
            TuttiEntities.fillConnectionProperties(dbconnexionProperties,
                    dataSource.getUrl(),
                    dataSource.getUsername(),
                    dataSource.getPassword());
        }
        return dbconnexionProperties;
    }

    @Override
    public Dialect getLocalDialect() {
        // Cached after the first call, so every later prepare and synchronize uses the same
        // dialect object.
        if (localDialect == null) {
            // dialect taken from the session factory settings
            localDialect = ((SessionFactoryImplementor) sessionFactory).getSettings().getDialect();
        }
        return localDialect;
    }

    @Override
    public void prepare(Properties remoteConnectionProperties, ReferentialSynchronizeResult result) {

        Preconditions.checkNotNull(result);
        Preconditions.checkNotNull(remoteConnectionProperties);

        helper.prepare(getLocalConnectionProperties(), remoteConnectionProperties, getLocalDialect(), result);
    }

    @Override
    public void synchronize(Properties remoteConnectionProperties, ReferentialSynchronizeResult result) {
        Preconditions.checkNotNull(result);
        Preconditions.checkNotNull(remoteConnectionProperties);
        // Rejects a result whose isSuccess is false, such as one where prepare recorded an error,
        // and relies on the per-table counts and dates that prepare stored in it.
        Preconditions.checkState(result.isSuccess());

        helper.synchronize(getLocalConnectionProperties(), remoteConnectionProperties, getLocalDialect(), result);
    }
}
