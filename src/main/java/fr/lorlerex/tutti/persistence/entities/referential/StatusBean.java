/*
 * Concrete status bean; it adds only a serialization version to its base.
 */
package fr.lorlerex.tutti.persistence.entities.referential;

public class StatusBean extends AbstractStatusBean {

    private static final long serialVersionUID = 1L;
}
