/*
 * Wraps Hibernate's database metadata for one connection and builds, on demand, a
 * TuttiTableMetadata for each TuttiTable asked for, picking the association or entity subclass
 * from the enum. Built tables are cached in a sorted map keyed by qualified name. getTableNames
 * and getTableCount report only those cached tables, so callers load every table they need before
 * comparing. The connection's JDBC metadata is passed on to each table object.
 */
package fr.lorlerex.tutti.persistence.service.synchro;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import fr.lorlerex.tutti.TuttiTechnicalException;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.dialect.Dialect;
import org.hibernate.mapping.Table;
import org.hibernate.tool.hbm2ddl.DatabaseMetadata;
import org.hibernate.tool.hbm2ddl.TableMetadata;
import org.nuiton.i18n.I18n;

public class TuttiDatabaseMetadata {

    protected final DatabaseMetadata delegate;

    protected Map<String, TuttiTableMetadata> tables;

    protected DatabaseMetaData meta;

    /**
     * Any SQLException while reading metadata is rethrown as TuttiTechnicalException, with a
     * localized message naming the connection.
     */
    public TuttiDatabaseMetadata(Connection connection, Dialect dialect) {

        Preconditions.checkNotNull(connection);
        Preconditions.checkNotNull(dialect);

        try {
            delegate = new DatabaseMetadata(connection, dialect, true);
            meta = connection.getMetaData();


        } catch (SQLException e) {
            throw new TuttiTechnicalException(I18n.__("tutti.persistence.dbMetadata.instanciation.error", connection), e);
        }

        tables = Maps.newTreeMap();
    }

    /**
     * Looks tables up in the PUBLIC schema, with no catalog and an unquoted name.
     */
    public TuttiTableMetadata getTable(String name) throws HibernateException {
        return getTable(name, "PUBLIC", null, false);
    }

    /**
     * Throws IllegalStateException when the named table is not of the requested kind; the
     * association getter below works the same way.
     */
    public TuttiEntityTableMetadata getEntityTable(String name) throws HibernateException {
        TuttiTableMetadata table = getTable(name);
        Preconditions.checkState(ReferentialSynchronizeHelper.IS_ENTITY_TABLE.apply(table));
        return (TuttiEntityTableMetadata) table;
    }

    public TuttiAssociationTableMetadata getAssociationTable(String name) throws HibernateException {
        TuttiTableMetadata table = getTable(name);
        Preconditions.checkState(ReferentialSynchronizeHelper.IS_ASSOCIATION_TABLE.apply(table));
        return (TuttiAssociationTableMetadata) table;
    }

    public int getTableCount() {
        return tables.size();
    }

    public Set<String> getTableNames() {
        HashSet<String> result = Sets.newHashSet();
        for (TuttiTableMetadata tableMetadata : tables.values()) {
            result.add(tableMetadata.getName());
        }
        return result;
    }

    protected TuttiTableMetadata getTable(String name, String schema, String catalog, boolean isQuoted) throws HibernateException {

        // The key joins catalog, schema and table name; through the public getTable it is the same
        // for each name, so a second call returns the cached object.
        String key = Table.qualify(catalog, schema, name);

        TuttiTableMetadata tuttiTableMetadata = tables.get(key);

        if (tuttiTableMetadata == null) {

            TableMetadata tableMetadata = delegate.getTableMetadata(name, schema, catalog, isQuoted);

            // A table absent from the database fails here with a NullPointerException that carries
            // the table name.
            Preconditions.checkNotNull(tableMetadata, "Could not find db table " + name);

            // The name must be a TuttiTable constant; valueOf throws IllegalArgumentException for
            // any other name.
            TuttiTable tuttiTable = TuttiTable.valueOf(name);

            Preconditions.checkNotNull(tuttiTable, "Could not find db table " + tuttiTable);

            if (tuttiTable.isAssociation()) {

                tuttiTableMetadata = new TuttiAssociationTableMetadata(tableMetadata, meta);

            } else {
                tuttiTableMetadata = new TuttiEntityTableMetadata(tableMetadata, meta);

            }

            Preconditions.checkNotNull(tuttiTableMetadata, "Could not find db table " + name);
            tables.put(key, tuttiTableMetadata);

        }

        return tuttiTableMetadata;
    }

}
