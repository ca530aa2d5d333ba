/*
 * Drives NF-e product entry through Class_NFe_Adiciona_Produto_Table.Adicionar and the add button
 * on the shared static Interface_NFe window, then checks the computed tax columns of the last
 * table row and the running totals. Janela opens the window once and stores IBPT rates for the
 * test NCM. Before each test, Produto resets every option, empties the table, clears the product
 * fields and fills one valid product, so no test sees another's rows. Small helpers set only the
 * fields a case needs, and Adicionar fails the test if any message box appears.
 */
package nfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class Class_NFe_Adiciona_Produto_Table_Test {

    @BeforeAll
    static void Janela() throws Exception {
        Apoio_Testes.Abrir_Janela();
        // The three rates stored for NCM 22030000 feed the tributos column 50: on a 2501.00
        // subtotal they give 336.88, 450.18 and 58.77, which sum to the 845.83 expected in the
        // button test.
        Apoio_Testes.Executar("merge into IBPT key (IBPT_NCM) values (?, ?, ?, ?)", "22030000", 13.47, 18.00, 2.35);
    }

    // Regime normal, destinatário com CNPJ, opções desmarcadas, tabela vazia e um produto válido sem impostos
    @BeforeEach
    void Produto() {
        // Index 2 is the regime whose CST list starts with 000, so Preencher's CST index 1 picks
        // 000; CSOSN_201 switches to index 0 for the Simples Nacional list.
        Interface_NFe.txt_emissor_tipo.setSelectedIndex(2);
        Interface_NFe.txt_nfe_finalidade_emissao.setSelectedIndex(0);
        Interface_NFe.check_nfe_dif_aliquota.setSelected(false);
        Interface_NFe.check_nfe_dev_sem_icms.setSelected(false);
        Interface_NFe.check_nfe_include_ipi_bc.setSelected(false);
        Interface_NFe.check_produto_sucata.setSelected(false);
        Interface_NFe.txt_destinatario_cnpj.setText("12.345.678/0001-95");
        Interface_NFe.txt_destinatario_razao.setText("Cliente Teste Ltda");
        ((DefaultTableModel) Interface_NFe.Table.getModel()).setRowCount(0);
        // Clearing first keeps values a previous test set, such as ICMS rates or freight, from
        // leaking into the next add.
        Class_NFe_Limpar_Campos_Produto.Limpar_Campos_Produto();
        Preencher("2,000", "1.250,50");
    }

    /**
     * Values are typed in the form's format, with comma decimals and dot thousands; the table then
     * holds them with a dot decimal, so 1.250,50 times 2,000 becomes a subtotal of 2501.00.
     */
    private static void Preencher(String quantidade, String valor) {
        Interface_NFe.txt_produto_id.setText("1");
        Interface_NFe.txt_produto_descricao.setText("Cerveja lata");
        Interface_NFe.txt_produto_unidade.setText("UN");
        Interface_NFe.txt_produto_ncm.setText("22030000");
        Interface_NFe.txt_produto_cst.setSelectedIndex(1);
        Interface_NFe.txt_produto_cfop.setSelectedIndex(1);
        Interface_NFe.txt_produto_quantidade.setText(quantidade);
        Interface_NFe.txt_produto_valor_venda.setText(valor);
    }

    private static void ICMS(String aliquota) {
        Interface_NFe.txt_produto_mod_icms.setSelectedIndex(4);
        Interface_NFe.txt_produto_aliq_icms.setText(aliquota);
    }

    private static void ICMS_ST(String aliquota) {
        Interface_NFe.txt_produto_mod_icms_st.setSelectedIndex(5);
        Interface_NFe.txt_produto_aliq_icms_st.setText(aliquota);
    }

    // Adiciona sem esperar mensagem e devolve a linha nova
    private static Object[] Adicionar(boolean sucata) throws Exception {
        // Mensagem runs the add and returns any dialog text, so null means no message was shown;
        // Adicionar must also return true.
        assertNull(Apoio_Testes.Mensagem(() -> assertTrue(Class_NFe_Adiciona_Produto_Table.Adicionar(sucata))));
        DefaultTableModel table = (DefaultTableModel) Interface_NFe.Table.getModel();
        // Copies all 62 columns of the last row, so a test that adds several products always reads
        // the newest one.
        Object[] linha = new Object[62];
        for (int coluna = 0; coluna < 62; coluna++) {
            linha[coluna] = table.getValueAt(table.getRowCount() - 1, coluna);
        }
        return linha;
    }

    @Test
    void Adiciona_Produto_Pelo_Botao() throws Exception {
        Interface_NFe.txt_produto_valor_frete.setText("10,00");
        Interface_NFe.txt_produto_valor_desconto.setText("5,00");
        ICMS("18,00");
        Interface_NFe.txt_produto_reducao_icms.setText("10,00");
        ICMS_ST("20,00");
        Interface_NFe.txt_produto_mva.setText("40,00");
        Interface_NFe.txt_produto_mod_ipi.setSelectedIndex(1);
        Interface_NFe.txt_produto_aliq_ipi.setText("10,00");
        Interface_NFe.txt_produto_aliq_pis.setText("1,65");
        Interface_NFe.txt_produto_aliq_cofins.setText("7,60");
        assertNull(Apoio_Testes.Mensagem(Interface_NFe.btn_adicionar_produto::doClick));

        DefaultTableModel table = (DefaultTableModel) Interface_NFe.Table.getModel();
        assertEquals(1, table.getRowCount());
        // subtotal, BC ICMS, ICMS, BC ST, ST, CST PIS padrão, PIS, COFINS, IPI e tributos (truncados por tributo)
        Map<Integer, String> esperado = Map.of(10, "2501.00", 18, "2255.40", 21, "405.97", 25, "3508.40", 28, "295.71",
            37, "08", 39, "41.35", 42, "190.46", 45, "250.60", 50, "845.83");
        // Worked figures: 2 × 1250.50 = 2501.00; with 10.00 freight and 5.00 discount the base is
        // 2506.00, cut by 10% to 2255.40, whose 18% is 405.97; 2506.00 × 1.40 MVA = 3508.40, and
        // 20% of that less 405.97 gives 295.71; IPI, PIS and COFINS take 10%, 1.65% and 7.60% of
        // 2506.00.
        esperado.forEach((coluna, valor) -> assertEquals(valor, table.getValueAt(0, coluna), "coluna " + coluna));
        // A successful add clears the product fields, which is why Preencher must run again before
        // the second click.
        assertEquals("0,00", Interface_NFe.txt_produto_quantidade.getText());
        assertEquals("", Interface_NFe.txt_produto_ncm.getText());
        assertEquals(0, Interface_NFe.txt_produto_cst.getSelectedIndex());
        assertEquals("2.501,00", Interface_NFe.txt_total_produtos.getText());
        // 3052.31 is 2501.00 + 10.00 freight − 5.00 discount + 295.71 ST + 250.60 IPI; the second
        // product of 100,00 raises both totals by exactly 100.00.
        assertEquals("3.052,31", Interface_NFe.txt_total_nfe.getText());

        Preencher("1,000", "100,00");
        assertNull(Apoio_Testes.Mensagem(Interface_NFe.btn_adicionar_produto::doClick));
        assertEquals(2, table.getRowCount());
        assertEquals("2.601,00", Interface_NFe.txt_total_produtos.getText());
        assertEquals("3.152,31", Interface_NFe.txt_total_nfe.getText());
    }

    @Test
    void Validacoes_Nao_Adicionam_Linha() throws Exception {
        // Each case breaks one rule on an otherwise valid product and names the exact message
        // expected; Map.of has no set iteration order, so every case starts again from Produto and
        // none may depend on another.
        Map<Runnable, String> casos = Map.of(
            () -> Interface_NFe.txt_destinatario_razao.setText(" "), "Antes de adicionar os produtos será necessário informar o destinatário da NF-e!",
            () -> Interface_NFe.txt_produto_cst.setSelectedIndex(0), "Informe o CST do Produto!",
            () -> Interface_NFe.txt_produto_aliq_icms.setText("18,00"), "Informe a Modalidade de determinação da BC do ICMS!",
            () -> Interface_NFe.txt_produto_aliq_icms_st.setText("20,00"), "Informe a Modalidade de determinação da BC do ICMS ST!",
            () -> Interface_NFe.txt_produto_aliq_ipi.setText("10,00"), "Informe o CST do IPI!",
            () -> Interface_NFe.txt_produto_quantidade.setText("dois"), "Adicionar error : java.lang.NumberFormatException: For input string: \"dois\"");
        for (Map.Entry<Runnable, String> caso : casos.entrySet()) {
            Produto();
            caso.getKey().run();
            // Adicionar must return false and leave the table empty; an unparsable quantity
            // surfaces as the exception text rather than as a validation message.
            assertEquals(caso.getValue(), Apoio_Testes.Mensagem(() -> assertFalse(Class_NFe_Adiciona_Produto_Table.Adicionar(false))));
            assertEquals(0, Interface_NFe.Table.getRowCount());
        }
        // The exception case also writes an error log entry that names the class.
        assertTrue(Apoio_Testes.Ultimo_Erro().contains("CLASS_NFE_ADICIONA_PRODUTO_TABLE"));
    }

    @Test
    void Diferimento_Divide_O_ICMS() throws Exception {
        Preencher("1,000", "1.000,00");
        ICMS("12,00");
        Interface_NFe.txt_produto_reducao_diferimento.setText("33,33");
        Object[] linha = Adicionar(false);
        // 1000.00 at 12% gives 120.00 of ICMS for the operation; 33.33% of it is deferred, 39.996
        // rounding to 40.00, and the 80.00 left is the ICMS in column 21.
        assertEquals("120.00", linha[52]);
        assertEquals("40.00", linha[53]);
        assertEquals("80.00", linha[21]);
    }

    // IPI já somado na BC do ICMS não entra de novo na MVA nem na BC ST
    @Test
    void IPI_Na_BC_Do_ICMS_Entra_Uma_Vez_Na_BC_ST() throws Exception {
        Preencher("1,000", "1.000,00");
        Interface_NFe.check_nfe_include_ipi_bc.setSelected(true);
        ICMS("12,00");
        ICMS_ST("18,00");
        Interface_NFe.txt_produto_mva.setText("40,00");
        Interface_NFe.txt_produto_mod_ipi.setSelectedIndex(1);
        Interface_NFe.txt_produto_aliq_ipi.setText("10,00");
        Object[] linha = Adicionar(false);
        // 1000.00 plus 10% IPI gives a BC of 1100.00; the 40% MVA yields 1540.00, not the 1680.00
        // a second IPI add would give, and 18% of 1540.00 less the 132.00 own ICMS is 145.20.
        assertEquals("1100.00", linha[18]);
        assertEquals("1540.00", linha[25]);
        assertEquals("145.20", linha[28]);
    }

    @Test
    void Destinatario_Com_CPF_Nao_Tem_ST() throws Exception {
        Interface_NFe.txt_destinatario_cnpj.setText("123.456.789-01");
        ICMS_ST("20,00");
        Object[] linha = Adicionar(false);
        // Columns 25 to 28 are the ST block; with a CPF-formatted document they stay zero even
        // though an ST rate is set.
        for (int coluna = 25; coluna <= 28; coluna++) {
            assertEquals("0.00", linha[coluna]);
        }
    }

    @Test
    void CSOSN_201_Zera_O_ICMS() throws Exception {
        Interface_NFe.txt_emissor_tipo.setSelectedIndex(0);
        // Item 4 of the Simples list is 201, as Class_NFe_CST_Test lists it; the rate stays in
        // column 20 while BC and value are zeroed.
        Interface_NFe.txt_produto_cst.setSelectedItem(Interface_NFe.txt_produto_cst.getItemAt(4));
        ICMS("18,00");
        Object[] linha = Adicionar(false);
        assertEquals("201", linha[4]);
        assertEquals("0.00", linha[18]);
        assertEquals("0.00", linha[21]);
        assertEquals("18.00", linha[20]);
    }

    @Test
    void Diferenca_De_Aliquota_E_Devolucao_Sem_ICMS() throws Exception {
        ICMS("18,00");
        Interface_NFe.check_nfe_dif_aliquota.setSelected(true);
        Object[] linha = Adicionar(false);
        // With the rate-difference option, quantity, unit value and subtotal go to zero, while the
        // ICMS of 450.18, which is 18% of 2501.00, stays.
        assertEquals("0.000", linha[3]);
        assertEquals("0.00", linha[9]);
        assertEquals("0.00", linha[10]);
        assertEquals("450.18", linha[21]);

        // NF-e complementar: a quantidade fica, BC e alíquota são zeradas
        Preencher("2,000", "1.250,50");
        ICMS("18,00");
        Interface_NFe.txt_nfe_finalidade_emissao.setSelectedIndex(1);
        linha = Adicionar(false);
        assertEquals("2.000", linha[3]);
        assertEquals("0.00", linha[18]);
        assertEquals("0.00", linha[20]);
        assertEquals("450.18", linha[21]);

        Preencher("2,000", "1.250,50");
        ICMS("18,00");
        // A return without ICMS zeroes both the quantity and the ICMS.
        Interface_NFe.check_nfe_dev_sem_icms.setSelected(true);
        linha = Adicionar(false);
        assertEquals("0.000", linha[3]);
        assertEquals("0.00", linha[21]);
    }

    @Test
    void ST_Retido_E_Sucata() throws Exception {
        Preencher("4,000", "12,50");
        Interface_NFe.txt_produto_aliq_icms_st_retido.setText("18,00");
        // With sucata true the tributos column 50 stays 0.00; 4 × 12.50 gives 50.00, 18% of that
        // is 9.00, and 12.50 is the unit value kept in column 57.
        Object[] linha = Adicionar(true);
        assertEquals("50.00", linha[54]);
        assertEquals("9.00", linha[56]);
        assertEquals("12.50", linha[57]);
        assertEquals("0.00", linha[50]);
    }
}
