/*
 * Finds the company's state and turns it into the two-digit IBGE code used for the NF-e. Calls
 * must come in order: Sefaz() reads the state into a private field, then UF() looks it up and
 * publishes the result in CodigoEstado. On its own, UF() sees only what the last Sefaz() left.
 */
package nfe_documentos;

import analise_dados.Class_Save_Erros;

import banco_de_dados.Class_Conexao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import personalizados.IbrOptionpane;

public class Class_Web_Services_NFe {

    // Código IBGE da UF da empresa, preenchido por UF()
    public static String CodigoEstado = "";

    // UF da empresa, lida por Sefaz()
    private static String UF_Empresa = "";

    /**
     * An immutable map of the 27 state codes; a state not in it maps to empty text in UF().
     */
    private static final Map<String, String> CODIGOS_IBGE = Map.ofEntries(
        Map.entry("RO", "11"), Map.entry("AC", "12"), Map.entry("AM", "13"), Map.entry("RR", "14"), Map.entry("PA", "15"),
        Map.entry("AP", "16"), Map.entry("TO", "17"), Map.entry("MA", "21"), Map.entry("PI", "22"), Map.entry("CE", "23"),
        Map.entry("RN", "24"), Map.entry("PB", "25"), Map.entry("PE", "26"), Map.entry("AL", "27"), Map.entry("SE", "28"),
        Map.entry("BA", "29"), Map.entry("MG", "31"), Map.entry("ES", "32"), Map.entry("RJ", "33"), Map.entry("SP", "35"),
        Map.entry("PR", "41"), Map.entry("SC", "42"), Map.entry("RS", "43"), Map.entry("MS", "50"), Map.entry("MT", "51"),
        Map.entry("GO", "52"), Map.entry("DF", "53"));

    // Lê a UF da empresa (primeira linha de INF_EMPRESA), que define a Sefaz autorizadora
    public static void Sefaz() {
        // Cleared first, so a failed or empty read doesn't leave the previous value behind.
        UF_Empresa = "";
        try {
            try (Connection conn = Class_Conexao.GetConnection();
                 PreparedStatement Pstmt = conn.prepareStatement("select EMPRESA_UF from INF_EMPRESA")) {
                try ( ResultSet rs2 = Pstmt.executeQuery()) {
                    if (rs2.next()) {
                        // Trimmed and upper-cased, so a stored " sp" still matches the "SP" key.
                        UF_Empresa = rs2.getString(1).trim().toUpperCase();
                    }
                }
            }
        } catch (SQLException e) {
            Class_Save_Erros.Save_Erros("NFE", "CLASS_WEB_SERVICES_NFE", e.toString());
            IbrOptionpane.Show(null, "Sefaz error : " + e.toString());
        }
    }

    // Converte a UF lida por Sefaz() no código IBGE do estado (SP "35", RJ "33"...)
    public static void UF() {
        CodigoEstado = CODIGOS_IBGE.getOrDefault(UF_Empresa, "");
    }
}
