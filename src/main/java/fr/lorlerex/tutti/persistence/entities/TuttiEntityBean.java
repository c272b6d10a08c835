package fr.lorlerex.tutti.persistence.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Base of every entity bean: holds the identifier.
 */
public abstract class TuttiEntityBean implements TuttiEntity, Serializable {

    private static final long serialVersionUID = 1L;

    protected String id;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the element at {@code index}, or null when the list is null or too short
     */
    protected <T> T getChild(List<T> childs, int index) {
        return childs == null || index < 0 || index >= childs.size() ? null : childs.get(index);
    }
}
