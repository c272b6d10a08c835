package fr.lorlerex.tutti.ui.swing.util;

import javax.swing.JOptionPane;

/**
 * Boîtes de dialogue : un message, son détail et une aide.
 */
public class TuttiDialogHelper {

    /**
     * @return the {@link JOptionPane} option the user chose
     */
    public int showConfirmDialog(String message, String detail, String help, String title, int optionType) {
        return JOptionPane.showConfirmDialog(null, text(message, detail, help), title, optionType, JOptionPane.QUESTION_MESSAGE);
    }

    public void showWarningDialog(String message, String detail, String help, String title) {
        JOptionPane.showMessageDialog(null, text(message, detail, help), title, JOptionPane.WARNING_MESSAGE);
    }

    protected String text(String message, String detail, String help) {
        return message + "\n\n" + detail + "\n\n" + help;
    }
}
