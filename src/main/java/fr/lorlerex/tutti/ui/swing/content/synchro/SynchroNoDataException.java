package fr.lorlerex.tutti.ui.swing.content.synchro;

/**
 * Le serveur n'a rien à synchroniser.
 */
public class SynchroNoDataException extends SynchroException {

    private static final long serialVersionUID = 1L;

    public SynchroNoDataException(String key, Object... args) {
        super(key, args);
    }
}
