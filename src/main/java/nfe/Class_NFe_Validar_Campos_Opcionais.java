/*
 * Checks ICMS, ICMS-ST and IPI: a positive rate on screen must come with a chosen item in the
 * matching combo. Each public method binds one rate field, one combo and one message to the shared
 * check.
 */
package nfe;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import personalizados.IbrOptionpane;

public class Class_NFe_Validar_Campos_Opcionais {

    // Os campos opcionais de cada imposto passam a ser obrigatórios quando a alíquota é informada
    protected static boolean Valida_ICMS() {
        return Valida_Modalidade(Interface_NFe.txt_produto_aliq_icms, Interface_NFe.txt_produto_mod_icms, "Informe a Modalidade de determinação da BC do ICMS!");
    }

    protected static boolean Valida_ICMS_ST() {
        return Valida_Modalidade(Interface_NFe.txt_produto_aliq_icms_st, Interface_NFe.txt_produto_mod_icms_st, "Informe a Modalidade de determinação da BC do ICMS ST!");
    }

    protected static boolean Valida_IPI() {
        return Valida_Modalidade(Interface_NFe.txt_produto_aliq_ipi, Interface_NFe.txt_produto_mod_ipi, "Informe o CST do IPI!");
    }

    // Alíquota maior que zero sem item escolhido (o índice 0 é o item em branco) mostra a mensagem e devolve false
    private static boolean Valida_Modalidade(JTextField aliquota, JComboBox<String> modalidade, String mensagem) {
        // The text becomes a Java number by dropping the thousands points and turning the comma
        // into a point, so "1.250,50" becomes "1250.50". An index of -1 (nothing selected) also
        // fails, while a zero rate always passes.
        if (Double.parseDouble(aliquota.getText().replace(".", "").replace(",", ".")) > 0 && modalidade.getSelectedIndex() <= 0) {
            IbrOptionpane.Show(null, mensagem);
            return false;
        }
        return true;
    }
}
