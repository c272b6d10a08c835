package fr.lorlerex.tutti.persistence.entities.referential;

/**
 * Abstract implementation of {@link ObjectType}.
 */
public abstract class AbstractObjectTypeBean extends TuttiReferentialEntityBean implements ObjectType {

    /**
     * Fixed serial version keeps earlier serialized instances readable.
     */
    private static final long serialVersionUID = 3545240425569072179L;

} //AbstractObjectTypeBean
