/*
 * Recomputes every NF-e total from scratch by summing chosen columns over all rows of the product
 * table. It then writes the sums into the read-only total fields and derives the grand total from
 * them.
 */
package nfe;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public class Class_NFe_Soma_Totais {

    // Soma as colunas da tabela de produtos (texto com ponto decimal) nos campos de totais da tela
    protected static void Somar_Totais() {
        DefaultTableModel table = (DefaultTableModel) Interface_NFe.Table.getModel();
        // produtos, frete, desconto, seguro, outras despesas, BC ICMS, ICMS, BC ST, ST, PIS, COFINS, IPI e tributos aproximados
        int[] colunas = {10, 13, 14, 15, 16, 18, 21, 25, 28, 39, 42, 45, 50};
        JTextField[] campos = {Interface_NFe.txt_total_produtos, Interface_NFe.txt_total_frete, Interface_NFe.txt_total_desconto,
            Interface_NFe.txt_total_seguro, Interface_NFe.txt_total_outras_desp, Interface_NFe.txt_total_bc_icms, Interface_NFe.txt_total_icms,
            Interface_NFe.txt_total_bc_icms_st, Interface_NFe.txt_total_icms_st, Interface_NFe.txt_total_pis, Interface_NFe.txt_total_cofins,
            Interface_NFe.txt_total_ipi, Interface_NFe.txt_total_tributos};
        double[] totais = new double[colunas.length];
        for (int linha = 0; linha < table.getRowCount(); linha++) {
            for (int i = 0; i < colunas.length; i++) {
                // Each cell must hold point-decimal text such as "1250.5"; a comma value or a null
                // cell makes parseDouble throw NumberFormatException. An empty table leaves every
                // total at 0.
                totais[i] += Double.parseDouble(String.valueOf(table.getValueAt(linha, colunas[i])));
            }
        }

        // Os totais aparecem no formato brasileiro, como os demais campos da tela: 1.250,50
        DecimalFormat formato = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));
        for (int i = 0; i < campos.length; i++) {
            campos[i].setText(formato.format(totais[i]));
        }

        //Total da NF-e = produtos - desconto + ST + frete + seguro + outras despesas + IPI
        Interface_NFe.txt_total_nfe.setText(formato.format(totais[0] - totais[2] + totais[8] + totais[1] + totais[3] + totais[4] + totais[11]));
    }
}
