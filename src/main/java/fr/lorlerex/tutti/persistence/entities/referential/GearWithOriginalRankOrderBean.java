/*
 * Gear bean typed as GearWithOriginalRankOrder; it inherits all its state from GearBean unchanged.
 */
package fr.lorlerex.tutti.persistence.entities.referential;

public class GearWithOriginalRankOrderBean extends GearBean implements GearWithOriginalRankOrder {

    private static final long serialVersionUID = 1L;
}
