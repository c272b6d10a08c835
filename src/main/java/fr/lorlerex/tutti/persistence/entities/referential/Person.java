package fr.lorlerex.tutti.persistence.entities.referential;

/**
 * Referential Person entity.
 */
public interface Person extends TuttiReferentialEntity {
}
