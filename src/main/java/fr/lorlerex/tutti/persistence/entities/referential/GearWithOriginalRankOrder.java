package fr.lorlerex.tutti.persistence.entities.referential;

/**
 * A gear used by a cruise, keeping the gear's own rank order.
 */
public interface GearWithOriginalRankOrder extends Gear {
}
