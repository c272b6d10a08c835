/*
 * Tracks the progress of a long task as a total, a current step, a message and an indeterminate
 * flag, and notifies PropertyChangeListeners registered for one property name. Each setter stores
 * the new value and then fires a change carrying the old and new values. PropertyChangeSupport
 * fires nothing when old and new values are equal and non-null, so setting the same value twice
 * notifies once.
 */
package fr.lorlerex.tutti.persistence;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Avancement d'un traitement long : total, étape courante et message, avec notification des
 * changements.
 */
public class ProgressionModel {

    public static final String PROPERTY_TOTAL = "total";

    public static final String PROPERTY_CURRENT = "current";

    public static final String PROPERTY_MESSAGE = "message";

    public static final String PROPERTY_INDETERMINATE = "indeterminate";

    protected final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    protected int total;

    protected int current;

    protected String message;

    protected boolean indeterminate;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        int oldValue = this.total;
        this.total = total;
        pcs.firePropertyChange(PROPERTY_TOTAL, oldValue, total);
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        int oldValue = this.current;
        this.current = current;
        pcs.firePropertyChange(PROPERTY_CURRENT, oldValue, current);
    }

    public void increments(String message) {
        // The message is set before the step count, so a listener on "current" already sees the
        // new message. With current at 3, increments("x") gives 4.
        setMessage(message);
        setCurrent(current + 1);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        String oldValue = this.message;
        this.message = message;
        pcs.firePropertyChange(PROPERTY_MESSAGE, oldValue, message);
    }

    public boolean isIndeterminate() {
        return indeterminate;
    }

    public void setIndeterminate(boolean indeterminate) {
        boolean oldValue = this.indeterminate;
        this.indeterminate = indeterminate;
        pcs.firePropertyChange(PROPERTY_INDETERMINATE, oldValue, indeterminate);
    }

    /**
     * Remet l'avancement à zéro.
     */
    public void clear() {
        // The fields reset one by one, each firing its own event, so listeners see four changes in
        // this order and not one combined event.
        setIndeterminate(false);
        setMessage(null);
        setCurrent(0);
        setTotal(0);
    }

    /**
     * Listeners are registered for one property name only; there is no method here to register for
     * all properties or to remove a listener.
     */
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(propertyName, listener);
    }
}
