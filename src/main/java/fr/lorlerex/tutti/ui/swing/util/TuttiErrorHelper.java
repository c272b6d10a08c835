package fr.lorlerex.tutti.ui.swing.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Montre une erreur à l'utilisateur : son message sur la sortie d'erreur, sa trace dans le log.
 */
public class TuttiErrorHelper {

    private static final Log log = LogFactory.getLog(TuttiErrorHelper.class);

    public void showError(Throwable error) {
        log.error(error.getMessage(), error);
        System.err.println("Error: " + (error.getMessage() == null ? error : error.getMessage()));
    }
}
