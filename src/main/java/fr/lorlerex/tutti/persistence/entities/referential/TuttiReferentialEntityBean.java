/*
 * Abstract base for referential beans. It stores the name as a protected field behind
 * TuttiReferentialEntity's accessors, on top of TuttiEntityBean's state. The setter accepts any
 * value, null included.
 */
package fr.lorlerex.tutti.persistence.entities.referential;

import fr.lorlerex.tutti.persistence.entities.TuttiEntityBean;

/**
 * Base of the referential beans.
 */
public abstract class TuttiReferentialEntityBean extends TuttiEntityBean implements TuttiReferentialEntity {

    private static final long serialVersionUID = 1L;

    protected String name;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }
}
