package fr.lorlerex.tutti.persistence.entities.referential;

/**
 * Abstract implementation of {@link Status}.
 */
public abstract class AbstractStatusBean extends TuttiReferentialEntityBean implements Status {

    /**
     * Fixed serial version keeps earlier serialized instances readable.
     */
    private static final long serialVersionUID = 7305460250090758498L;

} //AbstractStatusBean
