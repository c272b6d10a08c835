/*
 * Swing panel for the synchronisation screen: a hidden banner label on top and a card area that
 * switches between a progress view and a read-only report. The constructor restores the model from
 * importContext.properties in the synchronisation directory. It then creates the handler that
 * actions use to switch cards and show messages, and binds the progress bar to the model's
 * progression.
 */
package fr.lorlerex.tutti.ui.swing.content.synchro;

import fr.lorlerex.tutti.persistence.ProgressionModel;
import fr.lorlerex.tutti.ui.swing.TuttiUIContext;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.io.File;

/**
 * Écran de synchronisation : une carte d'avancement liée au modèle d'avancement, une carte de
 * rapport et un popup (bandeau) pour prévenir l'utilisateur.
 */
public class SynchroUI extends JPanel {

    private static final long serialVersionUID = 1L;

    public static final String PROGRESS_CARD = "progress";

    public static final String REPORT_CARD = "report";

    protected final JLabel popup = new JLabel();

    protected final JPanel cards = new JPanel(new CardLayout());

    protected final JProgressBar progressBar = new JProgressBar();

    /**
     * A single space instead of empty text keeps the label's height when there is no message.
     */
    protected final JLabel progressMessage = new JLabel(" ");

    protected final JTextArea report = new JTextArea(8, 50);

    protected final SynchroUIHandler handler;

    public SynchroUI(TuttiUIContext context) {
        super(new BorderLayout());
        // The saved context is loaded before the handler exists, so actions see any state left by
        // an earlier run.
        SynchroUIModel model = new SynchroUIModel(
                new File(context.getConfig().getSynchronizationDirectory(), "importContext.properties"));
        model.loadImportContext();
        handler = new SynchroUIHandler(context, this, model);

        popup.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // Hidden until showPopup; the handler hides it again when a report asks for no popup.
        popup.setVisible(false);
        JPanel progress = new JPanel(new BorderLayout());
        progress.add(progressBar, BorderLayout.NORTH);
        progress.add(progressMessage, BorderLayout.CENTER);
        report.setEditable(false);
        report.setLineWrap(true);
        cards.add(progress, PROGRESS_CARD);
        cards.add(new JScrollPane(report), REPORT_CARD);
        add(popup, BorderLayout.NORTH);
        add(cards, BorderLayout.CENTER);

        ProgressionModel progression = model.getProgressionModel();
        // A null property name listens to every property. Events may come from worker threads, so
        // the refresh is posted to the event thread and reads the model's values at that moment.
        progression.addPropertyChangeListener(null, evt -> SwingUtilities.invokeLater(() -> {
            progressBar.setIndeterminate(progression.isIndeterminate());
            progressBar.setMaximum(progression.getTotal());
            progressBar.setValue(progression.getCurrent());
            progressMessage.setText(progression.getMessage() == null ? " " : progression.getMessage());
        }));
    }

    public SynchroUIHandler getHandler() {
        return handler;
    }

    /**
     * Takes PROGRESS_CARD or REPORT_CARD, the names registered in the constructor.
     */
    public void showCard(String card) {
        ((CardLayout) cards.getLayout()).show(cards, card);
    }

    public void showPopup(String message) {
        popup.setText(message);
        popup.setVisible(true);
    }
}
