/*
 * Contract for a referential vessel. On top of the name, it has a registration code, an
 * international registration code and a scientific-vessel flag.
 */
package fr.lorlerex.tutti.persistence.entities.referential;

/**
 * Referential Vessel entity.
 */
public interface Vessel extends TuttiReferentialEntity {

    String getRegistrationCode();

    void setRegistrationCode(String registrationCode);

    boolean isScientificVessel();

    void setScientificVessel(boolean scientificVessel);

    String getInternationalRegistrationCode();

    void setInternationalRegistrationCode(String internationalRegistrationCode);
}
