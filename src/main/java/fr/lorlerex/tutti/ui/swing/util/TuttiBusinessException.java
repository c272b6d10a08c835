package fr.lorlerex.tutti.ui.swing.util;

/**
 * Erreur métier, dont le message est montré tel quel à l'utilisateur.
 */
public class TuttiBusinessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public TuttiBusinessException(String message) {
        super(message);
    }
}
