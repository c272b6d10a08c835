/*
 * Abstract bean that adds nothing beyond TuttiReferentialEntityBean except its own serialization
 * version.
 */
package fr.lorlerex.tutti.persistence.entities.referential;

/**
 * Abstract implementation of {@link CaracteristicQualitativeValue}.
 */
public abstract class AbstractCaracteristicQualitativeValueBean extends TuttiReferentialEntityBean implements CaracteristicQualitativeValue {

    private static final long serialVersionUID = 3487304958945277542L;

} //AbstractCaracteristicQualitativeValueBean
