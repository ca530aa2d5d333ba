/*
 * Estimates the federal, state or municipal tax on an item from its NCM rate in the IBPT table.
 * The three public methods differ only in which column of the shared query they pass.
 */
package nfe;

import analise_dados.Class_Save_Erros;

import banco_de_dados.Class_Conexao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import personalizados.IbrOptionpane;

public class Class_NFe_Calcula_Impostos {

    // Valor aproximado dos tributos (Lei 12.741/2012): subtotal * alíquota do NCM na tabela IBPT / 100
    protected static Double Tributos_Federais(String ncm, Double subtotal) {
        return Tributo(1, ncm, subtotal);
    }

    protected static Double Tributos_Estaduais(String ncm, Double subtotal) {
        return Tributo(2, ncm, subtotal);
    }

    protected static Double Tributos_Municipais(String ncm, Double subtotal) {
        return Tributo(3, ncm, subtotal);
    }

    // Sem linha para o NCM o valor é 0.0
    private static Double Tributo(int coluna, String ncm, Double subtotal) {
        Double valor = 0.00;
        try {
            try (Connection conn = Class_Conexao.GetConnection();
                 PreparedStatement Pstmt = conn.prepareStatement("select IBPT_ALIQ_FEDERAL, IBPT_ALIQ_ESTADUAL, IBPT_ALIQ_MUNICIPAL from IBPT where IBPT_NCM = ?")) {
                Pstmt.setString(1, ncm);
                try ( ResultSet rs2 = Pstmt.executeQuery()) {
                    if (rs2.next()) {
                        // For example, a subtotal of 200.0 at a rate of 13.45 gives 200 * 13.45 /
                        // 100 = 26.9. A NULL rate reads as 0, giving 0.0.
                        valor = (subtotal * rs2.getDouble(coluna)) / 100;
                    }
                }
            }
        } catch (SQLException e) {
            // On a failure the 0.0 default is returned after the log line and the dialog.
            Class_Save_Erros.Save_Erros("NFE", "CLASS_NFE_CALCULA_IMPOSTOS", e.toString());
            IbrOptionpane.Show(null, "Calcula_Impostos error : " + e.toString());
        }
        return valor;
    }
}
