/*
 * Base bean for a vessel entry holding two registration codes and a scientific flag, each stored
 * and returned through plain accessors with no validation.
 */
package fr.lorlerex.tutti.persistence.entities.referential;

/**
 * Abstract implementation of {@link Vessel}.
 */
public abstract class AbstractVesselBean extends TuttiReferentialEntityBean implements Vessel {

    private static final long serialVersionUID = 7220732795288760932L;

    /**
     * Attribute {@link #registrationCode} de l'entité.
     *
     */
    protected String registrationCode;

    /**
     * Attribute {@link #scientificVessel} de l'entité.
     *
     */
    protected boolean scientificVessel;

    /**
     * Attribute {@link #internationalRegistrationCode} de l'entité.
     *
     */
    protected String internationalRegistrationCode;

    /**
     * registrationCode and internationalRegistrationCode are separate fields; neither setter fills
     * in or checks the other.
     */
    @Override
    public String getRegistrationCode() {
        return registrationCode;
    }

    @Override
    public void setRegistrationCode(String registrationCode) {
        this.registrationCode = registrationCode;
    }

    /**
     * Primitive, so false on a new bean until it is set.
     */
    @Override
    public boolean isScientificVessel() {
        return scientificVessel;
    }

    @Override
    public void setScientificVessel(boolean scientificVessel) {
        this.scientificVessel = scientificVessel;
    }

    @Override
    public String getInternationalRegistrationCode() {
        return internationalRegistrationCode;
    }

    @Override
    public void setInternationalRegistrationCode(String internationalRegistrationCode) {
        this.internationalRegistrationCode = internationalRegistrationCode;
    }

} //AbstractVesselBean
