package fr.lorlerex.tutti.ui.swing.content.synchro;

import org.nuiton.i18n.I18n;

/**
 * Erreur de synchronisation ; son message est une clé i18n.
 */
public class SynchroException extends Exception {

    private static final long serialVersionUID = 1L;

    public SynchroException(String key, Throwable cause, Object... args) {
        super(I18n.t(key, args), cause);
    }

    public SynchroException(String key, Object... args) {
        super(I18n.t(key, args));
    }
}
