/*
 * Concrete qualitative value bean; it adds only a serialization version to its base.
 */
package fr.lorlerex.tutti.persistence.entities.referential;

public class CaracteristicQualitativeValueBean extends AbstractCaracteristicQualitativeValueBean {

    private static final long serialVersionUID = 1L;
}
