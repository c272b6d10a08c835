/*
 * Person bean with no state of its own beyond the inherited referential bean's.
 */
package fr.lorlerex.tutti.persistence.entities.referential;

public class PersonBean extends TuttiReferentialEntityBean implements Person {

    private static final long serialVersionUID = 1L;
}
