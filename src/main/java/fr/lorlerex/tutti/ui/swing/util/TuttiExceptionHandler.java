package fr.lorlerex.tutti.ui.swing.util;

/**
 * Reçoit les exceptions qu'aucun code n'a attrapées et les montre par l'error helper.
 */
public class TuttiExceptionHandler implements Thread.UncaughtExceptionHandler {

    protected final TuttiErrorHelper errorHelper;

    public TuttiExceptionHandler(TuttiErrorHelper errorHelper) {
        this.errorHelper = errorHelper;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        errorHelper.showError(error);
    }
}
