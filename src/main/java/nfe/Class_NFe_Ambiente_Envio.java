/*
 * Reads the NF-e or NFC-e environment code from the company table. Each public method passes its
 * own single-column query to one shared reader. On a failure the error is logged and shown in a
 * modal dialog, and the caller gets the value read so far.
 */
package nfe;

import analise_dados.Class_Save_Erros;

import banco_de_dados.Class_Conexao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import personalizados.IbrOptionpane;

public class Class_NFe_Ambiente_Envio {

    // Ambiente de envio da NF-e (modelo 55): "1" produção, "2" homologação
    protected static String Ambiente_Envio() {
        return Ambiente("select EMPRESA_AMBIENTE_NFE from INF_EMPRESA");
    }

    // Ambiente de envio da NFC-e (modelo 65)
    protected static String Ambiente_Envio_NFCe() {
        return Ambiente("select EMPRESA_AMBIENTE_NFCE from INF_EMPRESA");
    }

    // Só a primeira linha de INF_EMPRESA é lida; sem linha, ou com falha, devolve ""
    private static String Ambiente(String sql) {
        String ambiente = "";
        try {
            try (Connection conn = Class_Conexao.GetConnection();
                 PreparedStatement Pstmt = conn.prepareStatement(sql)) {
                try ( ResultSet rs2 = Pstmt.executeQuery()) {
                    if (rs2.next()) {
                        // A SQL NULL in the column comes back as null, not as the empty default.
                        ambiente = rs2.getString(1);
                    }
                }
            }
        } catch (SQLException e) {
            // The log line is written before the dialog, which blocks until it is closed.
            Class_Save_Erros.Save_Erros("NFE", "CLASS_NFE_AMBIENTE_ENVIO", e.toString());
            IbrOptionpane.Show(null, "Ambiente_Envio error : " + e.toString());
        }
        return ambiente;
    }
}
