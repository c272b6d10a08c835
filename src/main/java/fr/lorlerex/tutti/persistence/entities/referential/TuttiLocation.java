package fr.lorlerex.tutti.persistence.entities.referential;

/**
 * Referential TuttiLocation entity.
 */
public interface TuttiLocation extends TuttiReferentialEntity {
}
