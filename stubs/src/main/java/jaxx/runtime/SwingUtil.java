/*
 * Stand-in for JAXX's runtime (no served artifact): the look and feel helper the starts call.
 */
package jaxx.runtime;

import javax.swing.UIManager;

public class SwingUtil {

    /**
     * Installs the Nimbus look and feel.
     */
    public static void initNimbusLoookAndFeel() throws Exception {
        for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
            if ("Nimbus".equals(info.getName())) {
                UIManager.setLookAndFeel(info.getClassName());
            }
        }
    }
}
