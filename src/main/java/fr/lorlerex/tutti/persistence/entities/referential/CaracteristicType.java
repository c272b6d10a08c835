package fr.lorlerex.tutti.persistence.entities.referential;

/**
 * Kind of value a caracteristic holds.
 */
public enum CaracteristicType {
    NUMBER, QUALITATIVE, TEXT
}
