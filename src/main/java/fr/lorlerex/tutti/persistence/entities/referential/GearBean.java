/*
 * Concrete gear bean; it adds only a serialization version to its abstract base.
 */
package fr.lorlerex.tutti.persistence.entities.referential;

public class GearBean extends AbstractGearBean {

    private static final long serialVersionUID = 1L;
}
