/*
 * Concrete object type bean; it adds only a serialization version to its base.
 */
package fr.lorlerex.tutti.persistence.entities.referential;

public class ObjectTypeBean extends AbstractObjectTypeBean {

    private static final long serialVersionUID = 1L;
}
