package fr.lorlerex.tutti.persistence.entities.referential;

import fr.lorlerex.tutti.persistence.entities.TuttiEntity;

/**
 * A referential entity: an identified row with a name.
 */
public interface TuttiReferentialEntity extends TuttiEntity {

    String PROPERTY_NAME = "name";

    String getName();

    void setName(String name);
}
