package fr.lorlerex.tutti.ui.swing.content.synchro;

import fr.lorlerex.tutti.ui.swing.TuttiUIContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Handler de l'écran de synchronisation : choisit la carte montrée, le rapport et le popup.
 */
public class SynchroUIHandler {

    private static final Log log = LogFactory.getLog(SynchroUIHandler.class);

    protected final TuttiUIContext context;

    protected final SynchroUI ui;

    protected final SynchroUIModel model;

    public SynchroUIHandler(TuttiUIContext context, SynchroUI ui, SynchroUIModel model) {
        this.context = context;
        this.ui = ui;
        this.model = model;
    }

    public TuttiUIContext getContext() {
        return context;
    }

    public SynchroUI getUI() {
        return ui;
    }

    public SynchroUIModel getModel() {
        return model;
    }

    public void showProgressCard() {
        ui.showCard(SynchroUI.PROGRESS_CARD);
    }

    /**
     * Tells the user that a synchronisation is running.
     */
    public void showPopup() {
        ui.showPopup(I18n.t("tutti.synchro.popup.running"));
    }

    /**
     * Tells the user that a referential import can be started.
     */
    public void showValidStartPopup() {
        ui.showPopup(I18n.t("tutti.synchro.popup.validStart"));
    }

    public void report(String message) {
        report(message, true);
    }

    /**
     * Shows the report; the popup tells of it when {@code showPopup}.
     */
    public void report(String message, boolean showPopup) {
        ui.report.setText(message);
        ui.showCard(SynchroUI.REPORT_CARD);
        if (showPopup) {
            ui.showPopup(message);
        } else {
            ui.popup.setVisible(false);
        }
    }

    public void reportError(Throwable error) {
        log.error(error.getMessage(), error);
        report(I18n.t("tutti.synchro.report.error", error.getMessage() == null ? error.toString() : error.getMessage()));
    }
}
