/*
 * One place for showing a message in a plain modal dialog; a null parent centers it on screen.
 */
package personalizados;

import java.awt.Component;

import javax.swing.JOptionPane;

public class IbrOptionpane {

    // Mostra a mensagem numa caixa de diálogo modal
    public static void Show(Component parent, String mensagem) {
        JOptionPane.showMessageDialog(parent, mensagem);
    }
}
