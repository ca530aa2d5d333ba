/*
 * Checks that choosing an emitter regime refills the product CST combo. A regime label without a
 * leading number leaves only the blank item, logs the error and shows a message. Codigos reads the
 * combo's items and keeps their first three characters, keeping the blank item as empty.
 */
package nfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class Class_NFe_CST_Test {

    private static List<String> Codigos() {
        List<String> codigos = new ArrayList<>();
        for (int i = 0; i < Interface_NFe.txt_produto_cst.getItemCount(); i++) {
            String item = Interface_NFe.txt_produto_cst.getItemAt(i);
            // Items are written as code, dash, description, so the first three characters are the
            // code; the blank item has none.
            codigos.add(item.isEmpty() ? "" : item.substring(0, 3));
        }
        return codigos;
    }

    @Test
    void Lista_CST_Pelo_Regime_Do_Emissor() throws Exception {
        Apoio_Testes.Abrir_Janela();
        Interface_NFe.txt_emissor_tipo.setSelectedIndex(2);
        assertEquals(List.of("", "000", "010", "020", "030", "040", "041", "050", "051", "060", "070", "090", "100", "110", "200"), Codigos());
        Interface_NFe.txt_emissor_tipo.setSelectedIndex(1);
        // Regime index 1 offers no codes at all, only the blank item.
        assertEquals(List.of(""), Codigos());
        Interface_NFe.txt_emissor_tipo.setSelectedIndex(0);
        assertEquals(List.of("", "101", "102", "103", "201", "202", "203", "300", "400", "500", "900"), Codigos());
        assertEquals("101 - Tributada pelo Simples Nacional com permissão de crédito", Interface_NFe.txt_produto_cst.getItemAt(1));

        // Um regime que não começa com dígito deixa só o item em branco, grava o erro e mostra a mensagem
        Interface_NFe.txt_emissor_tipo.addItem("Regime desconhecido");
        String mensagem = Apoio_Testes.Mensagem(() -> Interface_NFe.txt_emissor_tipo.setSelectedItem("Regime desconhecido"));
        assertTrue(mensagem.startsWith("CST error : java.lang.NumberFormatException"), mensagem);
        assertTrue(Apoio_Testes.Ultimo_Erro().contains("CLASS_NFE_CST"));
        assertEquals(List.of(""), Codigos());
        // Removing the added label restores the regime combo for the other tests that share the
        // window.
        Interface_NFe.txt_emissor_tipo.removeItem("Regime desconhecido");
    }
}
