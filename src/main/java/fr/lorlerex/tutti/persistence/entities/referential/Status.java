package fr.lorlerex.tutti.persistence.entities.referential;

/**
 * Referential Status entity.
 */
public interface Status extends TuttiReferentialEntity {
}
