package fr.lorlerex.tutti.persistence.entities.referential;

/**
 * Referential ObjectType entity.
 */
public interface ObjectType extends TuttiReferentialEntity {
}
