package fr.lorlerex.tutti.persistence.entities.referential;

/**
 * Referential CaracteristicQualitativeValue entity.
 */
public interface CaracteristicQualitativeValue extends TuttiReferentialEntity {
}
