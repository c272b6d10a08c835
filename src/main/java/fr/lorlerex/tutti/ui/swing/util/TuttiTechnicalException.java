package fr.lorlerex.tutti.ui.swing.util;

import org.nuiton.i18n.I18n;

/**
 * Erreur technique ; son message est une clé i18n.
 */
public class TuttiTechnicalException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public TuttiTechnicalException(String key, Object... args) {
        super(I18n.t(key, args));
    }
}
