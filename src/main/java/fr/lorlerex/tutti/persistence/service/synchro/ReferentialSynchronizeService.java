/*
 * Declares the two-step referential synchronization: prepare fills a result with per-table counts,
 * then synchronize applies them using that same result. The annotation keeps every method outside
 * any Spring transaction, read-only, so commit and rollback happen on the JDBC connections the
 * helper opens.
 */
package fr.lorlerex.tutti.persistence.service.synchro;

import fr.lorlerex.tutti.persistence.TuttiPersistenceServiceImplementor;

import java.util.Properties;

import org.hibernate.dialect.Dialect;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(
        propagation = Propagation.NOT_SUPPORTED,
        readOnly = true)
public interface ReferentialSynchronizeService extends TuttiPersistenceServiceImplementor {

    Properties getLocalConnectionProperties();

    Dialect getLocalDialect();

    void prepare(Properties remoteConnectionProperties,
                 ReferentialSynchronizeResult result);

    void synchronize(Properties remoteConnectionProperties,
                     ReferentialSynchronizeResult result);
}
