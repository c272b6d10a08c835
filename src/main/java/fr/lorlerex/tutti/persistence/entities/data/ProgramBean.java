/*
 * Implements Program only by inheriting every member from TuttiReferentialEntityBean.
 */
package fr.lorlerex.tutti.persistence.entities.data;

import fr.lorlerex.tutti.persistence.entities.referential.TuttiReferentialEntityBean;

public class ProgramBean extends TuttiReferentialEntityBean implements Program {

    private static final long serialVersionUID = 1L;
}
