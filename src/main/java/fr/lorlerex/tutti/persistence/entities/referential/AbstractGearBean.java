/*
 * Base bean for a gear entry holding a label, a scientific flag, a map of characteristics and a
 * rank order. Each is exposed through plain getters and setters with no validation, and nothing is
 * derived between fields.
 */
package fr.lorlerex.tutti.persistence.entities.referential;

import fr.lorlerex.tutti.persistence.entities.CaracteristicMap;

/**
 * Abstract implementation of {@link Gear}.
 */
public abstract class AbstractGearBean extends TuttiReferentialEntityBean implements Gear {

    private static final long serialVersionUID = 4063994409617089892L;

    /**
     * Attribute {@link #label} de l'entité.
     *
     */
    protected String label;

    /**
     * Attribute {@link #scientificGear} de l'entité.
     *
     */
    protected boolean scientificGear;

    /**
     * Attribute {@link #caracteristics} de l'entité.
     */
    protected CaracteristicMap caracteristics;

    /**
     * Attribute {@link #rankOrder} de l'entité.
     */
    protected Short rankOrder;

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public boolean isScientificGear() {
        return scientificGear;
    }

    @Override
    public void setScientificGear(boolean scientificGear) {
        this.scientificGear = scientificGear;
    }

    /**
     * The map reference is returned and stored as is, with no copy or lazy creation, so it stays
     * null until set and callers share one instance.
     */
    @Override
    public CaracteristicMap getCaracteristics() {
        return caracteristics;
    }

    @Override
    public void setCaracteristics(CaracteristicMap caracteristics) {
        this.caracteristics = caracteristics;
    }

    /**
     * Boxed, so null means no rank order has been set.
     */
    @Override
    public Short getRankOrder() {
        return rankOrder;
    }

    @Override
    public void setRankOrder(Short rankOrder) {
        this.rankOrder = rankOrder;
    }

} //AbstractGearBean
