package fr.lorlerex.tutti.persistence.entities;

/**
 * Contract shared by every Tutti entity: an identifier.
 */
public interface TuttiEntity {

    String PROPERTY_ID = "id";

    String getId();

    void setId(String id);
}
