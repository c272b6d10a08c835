/*
 * Location bean with no state of its own beyond the inherited referential bean's.
 */
package fr.lorlerex.tutti.persistence.entities.referential;

public class TuttiLocationBean extends TuttiReferentialEntityBean implements TuttiLocation {

    private static final long serialVersionUID = 1L;
}
