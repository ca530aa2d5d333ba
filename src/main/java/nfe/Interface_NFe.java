/*
 * Builds the NF-e entry window: issuer and recipient options, four tabs of product fields, an add
 * button, the product table and the totals. Every component sits in a public static field, so the
 * other classes of the package read and write the screen directly. The fields stay null until the
 * constructor runs, and building a second window would replace them. The add button hands the
 * product over to Class_NFe_Adiciona_Produto_Table.Adicionar. The regime combo calls
 * Class_NFe_CST.CST() on each new selection, and the constructor calls it once more at the end.
 */
package nfe;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

public class Interface_NFe extends JFrame {

    // Colunas da tabela de produtos, na ordem em que Class_NFe_Adiciona_Produto_Table as preenche
    private static final String[] COLUNAS = {"ID", "Barras", "Descrição", "Qtd.", "CST", "CFOP", "Unid.", "NCM", "CEST", "Valor unit.",
        "Subtotal", "Origem", "MVA", "Frete", "Desconto", "Seguro", "Outras desp.", "Mod. BC ICMS", "BC ICMS", "Red. ICMS",
        "Alíq. ICMS", "ICMS", "Alíq. créd. SN", "Créd. SN", "Mod. BC ST", "BC ST", "Red. ST", "Alíq. ST", "ICMS ST", "BC UF dest.",
        "% pobreza", "Valor pobreza", "% partilha", "Alíq. interestadual", "ICMS UF dest.", "Alíq. interna", "ICMS UF orig.", "CST PIS", "Alíq. PIS", "PIS",
        "CST COFINS", "Alíq. COFINS", "COFINS", "CST IPI", "Alíq. IPI", "IPI", "Classe IPI", "Enq. IPI", "Inf. adicionais", "Código",
        "Tributos aprox.", "% diferimento", "ICMS operação", "ICMS diferido", "BC ST retido", "Alíq. ST retido", "ST retido", "BC unit. ST retido", "Cód. ANP", "Descrição ANP",
        "UF consumo", "Cód. fiscal"};

    /**
     * Item 0 is blank, which is what an untouched or reset combo shows. Each combo built from this
     * array gets its own model, so the PIS and COFINS selections are independent.
     */
    private static final String[] CST_PIS_COFINS = {"", "01 - Operação tributável com alíquota básica", "02 - Operação tributável com alíquota diferenciada",
        "03 - Operação tributável por unidade de medida", "04 - Operação tributável monofásica - revenda a alíquota zero",
        "05 - Operação tributável por substituição tributária", "06 - Operação tributável a alíquota zero", "07 - Operação isenta da contribuição",
        "08 - Operação sem incidência da contribuição", "09 - Operação com suspensão da contribuição", "49 - Outras operações de saída", "99 - Outras operações"};

    /**
     * Created by the constructor with a DefaultTableModel and no rows; Class_NFe_Soma_Totais casts
     * its model to that class.
     */
    public static JTable Table;
    /**
     * All start unchecked. Within this file, only check_produto_sucata is read, at each click of
     * the add button.
     */
    public static JCheckBox check_nfe_include_ipi_bc, check_nfe_include_others_bc, check_nfe_dif_aliquota, check_nfe_manter_bc_aliq, check_nfe_dev_sem_icms, check_produto_sucata;
    public static JComboBox<String> txt_emissor_tipo, txt_nfe_finalidade_emissao, txt_produto_cst, txt_produto_cfop, txt_produto_origem, txt_produto_uf_consumo,
        txt_produto_mod_icms, txt_produto_mod_icms_st, txt_produto_mod_ipi, txt_produto_mod_pis, txt_produto_mod_cofins;
    /**
     * Amount and rate fields hold Brazilian-formatted text starting at "0,00"; the others start
     * empty.
     */
    public static JTextField txt_destinatario_cnpj, txt_destinatario_razao,
        txt_produto_id, txt_produto_codigo, txt_produto_barras, txt_produto_descricao, txt_produto_unidade, txt_produto_ncm, txt_produto_cest,
        txt_produto_cod_fiscal, txt_produto_quantidade, txt_produto_valor_venda, txt_produto_valor_frete, txt_produto_valor_desconto,
        txt_produto_valor_seguro, txt_produto_valor_outras_desp, txt_produto_inf_add, txt_produto_cod_anp, txt_produto_descricao_anp,
        txt_produto_aliq_icms, txt_produto_reducao_icms, txt_produto_val_cred_sn, txt_produto_reducao_diferimento,
        txt_produto_aliq_icms_st, txt_produto_reducao_icms_st, txt_produto_mva, txt_produto_aliq_icms_st_retido,
        txt_produto_aliq_ipi, txt_produto_classe_ipi, txt_produto_codigo_enq_ipi, txt_produto_aliq_pis, txt_produto_aliq_cofins,
        txt_produto_outra_uf_bc_icms, txt_produto_outra_uf_perc_pobreza, txt_produto_outra_uf_val_pobreza, txt_produto_outra_uf_perc_partilha,
        txt_produto_outra_uf_aliq_interestadual, txt_produto_outra_uf_val_icms_destino, txt_produto_outra_uf_aliq_interna, txt_produto_outra_uf_val_icms_origem;
    /**
     * Made read-only by Total(); Class_NFe_Soma_Totais fills them with setText.
     */
    public static JTextField txt_total_produtos, txt_total_frete, txt_total_desconto, txt_total_seguro, txt_total_outras_desp, txt_total_bc_icms, txt_total_icms,
        txt_total_bc_icms_st, txt_total_icms_st, txt_total_pis, txt_total_cofins, txt_total_ipi, txt_total_tributos, txt_total_nfe;
    public static JButton btn_adicionar_produto;

    /**
     * Must run on the event dispatch thread: main uses invokeLater, and the tests use
     * invokeAndWait.
     */
    public Interface_NFe() {
        super("NF-e");
        // Closing the window ends the whole JVM.
        setDefaultCloseOperation(EXIT_ON_CLOSE);

        //Emissor, destinatário e opções da NF-e
        JPanel nfe = Painel("Emissor e destinatário");
        // There is no blank item, so index 0 ("1 - Simples Nacional") is selected from the start.
        txt_emissor_tipo = Combo(nfe, "Regime tributário (CRT)", "1 - Simples Nacional", "2 - Simples Nacional - excesso de sublimite", "3 - Regime Normal");
        txt_nfe_finalidade_emissao = Combo(nfe, "Finalidade", "1 - NF-e normal", "2 - NF-e complementar", "3 - NF-e de ajuste", "4 - Devolução de mercadoria");
        txt_destinatario_cnpj = Texto(nfe, "CNPJ / CPF do destinatário", "");
        txt_destinatario_razao = Texto(nfe, "Razão social", "");
        check_nfe_include_ipi_bc = Opcao(nfe, "IPI na BC do ICMS");
        check_nfe_include_others_bc = Opcao(nfe, "Outras desp. na BC do ICMS");
        check_nfe_dif_aliquota = Opcao(nfe, "Diferença de alíquota");
        check_nfe_manter_bc_aliq = Opcao(nfe, "Manter BC e alíquota");
        check_nfe_dev_sem_icms = Opcao(nfe, "Devolução sem ICMS");

        //Dados do produto
        JPanel produto = Painel(null);
        txt_produto_id = Texto(produto, "ID", "");
        txt_produto_codigo = Texto(produto, "Código", "");
        txt_produto_barras = Texto(produto, "Código de barras", "");
        txt_produto_descricao = Texto(produto, "Descrição", "");
        txt_produto_unidade = Texto(produto, "Unidade", "");
        txt_produto_ncm = Texto(produto, "NCM", "");
        txt_produto_cest = Texto(produto, "CEST", "");
        txt_produto_cod_fiscal = Texto(produto, "Código fiscal", "");
        // Created with no items, so Class_NFe_Limpar_Campos_Produto's setSelectedIndex(0) needs
        // items added to it first.
        txt_produto_cst = Combo(produto, "CST / CSOSN");
        // The leading blank item leaves no CFOP chosen by default and after a reset.
        txt_produto_cfop = Combo(produto, "CFOP", "", "5101 - Venda de produção do estabelecimento", "5102 - Venda de mercadoria de terceiros",
            "5405 - Venda de mercadoria com ST (substituído)", "5949 - Outra saída não especificada", "6101 - Venda de produção do estabelecimento",
            "6102 - Venda de mercadoria de terceiros", "6949 - Outra saída não especificada");
        // There is no blank item: index 0, "0 - Nacional", is both the default and the value a
        // reset restores.
        txt_produto_origem = Combo(produto, "Origem", "0 - Nacional", "1 - Estrangeira - Importação direta", "2 - Estrangeira - Adquirida no mercado interno",
            "3 - Nacional, importação entre 40% e 70%", "4 - Nacional, processos produtivos básicos", "5 - Nacional, importação até 40%",
            "6 - Estrangeira - Importação direta, sem similar (CAMEX)", "7 - Estrangeira - Mercado interno, sem similar (CAMEX)", "8 - Nacional, importação acima de 70%");
        // The 27 UF codes in alphabetical order; "AC" is the default and the reset value.
        txt_produto_uf_consumo = Combo(produto, "UF de consumo", "AC", "AL", "AM", "AP", "BA", "CE", "DF", "ES", "GO", "MA", "MG", "MS", "MT", "PA",
            "PB", "PE", "PI", "PR", "RJ", "RN", "RO", "RR", "RS", "SC", "SE", "SP", "TO");
        txt_produto_quantidade = Texto(produto, "Quantidade", "0,00");
        txt_produto_valor_venda = Texto(produto, "Valor de venda", "0,00");
        txt_produto_valor_frete = Texto(produto, "Frete", "0,00");
        txt_produto_valor_seguro = Texto(produto, "Seguro", "0,00");
        txt_produto_valor_outras_desp = Texto(produto, "Outras despesas", "0,00");
        txt_produto_valor_desconto = Texto(produto, "Desconto", "0,00");
        txt_produto_cod_anp = Texto(produto, "Código ANP", "");
        txt_produto_descricao_anp = Texto(produto, "Descrição ANP", "");
        txt_produto_inf_add = Texto(produto, "Informações adicionais", "");

        //ICMS e ICMS-ST
        JPanel icms = Painel(null);
        // Index 0 is blank, and Class_NFe_Validar_Campos_Opcionais treats it as no modality chosen
        // when the ICMS rate is above zero.
        txt_produto_mod_icms = Combo(icms, "Modalidade BC ICMS", "", "0 - Margem Valor Agregado (%)", "1 - Pauta (valor)", "2 - Preço tabelado máx. (valor)", "3 - Valor da operação");
        txt_produto_aliq_icms = Texto(icms, "Alíquota ICMS (%)", "0,00");
        txt_produto_reducao_icms = Texto(icms, "Redução BC ICMS (%)", "0,00");
        txt_produto_val_cred_sn = Texto(icms, "Alíquota crédito SN (%)", "0,00");
        txt_produto_reducao_diferimento = Texto(icms, "Diferimento (%)", "0,00");
        // Same blank-first rule, checked against the ST rate.
        txt_produto_mod_icms_st = Combo(icms, "Modalidade BC ST", "", "0 - Preço tabelado ou máximo sugerido", "1 - Lista negativa (valor)", "2 - Lista positiva (valor)",
            "3 - Lista neutra (valor)", "4 - Margem Valor Agregado (%)", "5 - Pauta (valor)", "6 - Valor da operação");
        txt_produto_aliq_icms_st = Texto(icms, "Alíquota ST (%)", "0,00");
        txt_produto_reducao_icms_st = Texto(icms, "Redução BC ST (%)", "0,00");
        txt_produto_mva = Texto(icms, "MVA (%)", "0,00");
        txt_produto_aliq_icms_st_retido = Texto(icms, "Alíquota ST retido (%)", "0,00");

        //IPI, PIS e COFINS
        JPanel federais = Painel(null);
        // Also blank-first; this combo is checked against the IPI rate.
        txt_produto_mod_ipi = Combo(federais, "CST IPI", "", "50 - Saída tributada", "51 - Saída tributada com alíquota zero", "52 - Saída isenta",
            "53 - Saída não tributada", "54 - Saída imune", "55 - Saída com suspensão", "99 - Outras saídas");
        txt_produto_aliq_ipi = Texto(federais, "Alíquota IPI (%)", "0,00");
        txt_produto_classe_ipi = Texto(federais, "Classe enquadramento IPI", "");
        txt_produto_codigo_enq_ipi = Texto(federais, "Cód. enquadramento IPI", "");
        txt_produto_mod_pis = Combo(federais, "CST PIS", CST_PIS_COFINS);
        txt_produto_aliq_pis = Texto(federais, "Alíquota PIS (%)", "0,00");
        txt_produto_mod_cofins = Combo(federais, "CST COFINS", CST_PIS_COFINS);
        txt_produto_aliq_cofins = Texto(federais, "Alíquota COFINS (%)", "0,00");

        //ICMS para outra UF (consumidor final)
        JPanel outra_uf = Painel(null);
        txt_produto_outra_uf_bc_icms = Texto(outra_uf, "BC ICMS UF destino", "0,00");
        txt_produto_outra_uf_perc_pobreza = Texto(outra_uf, "Fundo de pobreza (%)", "0,00");
        txt_produto_outra_uf_val_pobreza = Texto(outra_uf, "Valor fundo de pobreza", "0,00");
        txt_produto_outra_uf_perc_partilha = Texto(outra_uf, "Partilha (%)", "0,00");
        txt_produto_outra_uf_aliq_interestadual = Texto(outra_uf, "Alíq. interestadual (%)", "0,00");
        txt_produto_outra_uf_val_icms_destino = Texto(outra_uf, "ICMS UF destino", "0,00");
        txt_produto_outra_uf_aliq_interna = Texto(outra_uf, "Alíq. interna UF dest. (%)", "0,00");
        txt_produto_outra_uf_val_icms_origem = Texto(outra_uf, "ICMS UF origem", "0,00");

        JTabbedPane abas = new JTabbedPane();
        Aba(abas, "Produto", produto);
        Aba(abas, "ICMS / ICMS-ST", icms);
        Aba(abas, "IPI / PIS / COFINS", federais);
        Aba(abas, "ICMS outra UF", outra_uf);

        //Botão de adição do produto
        JPanel acoes = new JPanel();
        check_produto_sucata = new JCheckBox("Sucata");
        btn_adicionar_produto = new JButton("Adicionar produto");
        // The checkbox is read at each click, not when the listener is made, so Adicionar gets the
        // current Sucata state on the event thread.
        btn_adicionar_produto.addActionListener(e -> Class_NFe_Adiciona_Produto_Table.Adicionar(check_produto_sucata.isSelected()));
        acoes.add(check_produto_sucata);
        acoes.add(btn_adicionar_produto);

        // Starts with the column names and zero rows.
        Table = new JTable(new DefaultTableModel(COLUNAS, 0));
        // With auto-resize off, each column keeps its own width and the scroll pane scrolls
        // sideways instead of squeezing 62 columns into the visible width.
        Table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        JScrollPane rolagem = new JScrollPane(Table);
        // Sets the visible table area to 1000 by 180 pixels, which pack() then uses for the window
        // size.
        rolagem.setPreferredSize(new Dimension(1000, 180));

        //Totais da NF-e
        JPanel totais = Painel("Totais");
        txt_total_produtos = Total(totais, "Produtos");
        txt_total_frete = Total(totais, "Frete");
        txt_total_desconto = Total(totais, "Desconto");
        txt_total_seguro = Total(totais, "Seguro");
        txt_total_outras_desp = Total(totais, "Outras despesas");
        txt_total_bc_icms = Total(totais, "BC ICMS");
        txt_total_icms = Total(totais, "ICMS");
        txt_total_bc_icms_st = Total(totais, "BC ICMS ST");
        txt_total_icms_st = Total(totais, "ICMS ST");
        txt_total_pis = Total(totais, "PIS");
        txt_total_cofins = Total(totais, "COFINS");
        txt_total_ipi = Total(totais, "IPI");
        txt_total_tributos = Total(totais, "Tributos aproximados");
        txt_total_nfe = Total(totais, "Total da NF-e");

        JPanel tela = new JPanel();
        // Sections are stacked top to bottom in the order they are added below.
        tela.setLayout(new BoxLayout(tela, BoxLayout.Y_AXIS));
        tela.add(nfe);
        tela.add(abas);
        tela.add(acoes);
        tela.add(rolagem);
        tela.add(totais);
        setContentPane(tela);

        //A lista de CST depende do regime tributário do emissor
        txt_emissor_tipo.addItemListener(e -> {
            // A selection change fires DESELECTED for the old item and SELECTED for the new one;
            // checking for SELECTED keeps CST() from running twice per change.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                Class_NFe_CST.CST();
            }
        });
        // The listener only reacts to changes, and the default selection was made before it was
        // added, so CST() runs once here for the initial regime.
        Class_NFe_CST.CST();
        // pack() comes after every component is added, so the window takes their preferred sizes.
        pack();
        // A null reference centers the window on the screen.
        setLocationRelativeTo(null);
    }

    private static JPanel Painel(String titulo) {
        // Zero rows lets the grid grow as needed at six columns, with 6 px horizontal and 4 px
        // vertical gaps. For example, the product panel's 21 cells fill 4 rows, the last one half
        // empty.
        JPanel painel = new JPanel(new GridLayout(0, 6, 6, 4));
        painel.setBorder(titulo == null ? BorderFactory.createEmptyBorder(4, 4, 4, 4) : BorderFactory.createTitledBorder(titulo));
        return painel;
    }

    // O painel fica no topo da aba, sem esticar os campos até a altura da maior aba
    private static void Aba(JTabbedPane abas, String titulo, JPanel painel) {
        JPanel topo = new JPanel(new BorderLayout());
        topo.add(painel, BorderLayout.NORTH);
        abas.addTab(titulo, topo);
    }

    // Cada campo fica numa célula com o rótulo acima dele
    private static void Campo(JPanel painel, String rotulo, JComponent campo) {
        JPanel celula = new JPanel(new BorderLayout());
        celula.add(new JLabel(rotulo), BorderLayout.NORTH);
        celula.add(campo, BorderLayout.CENTER);
        painel.add(celula);
    }

    private static JTextField Texto(JPanel painel, String rotulo, String inicial) {
        // 8 is the column count used for the preferred width, not a length limit.
        JTextField campo = new JTextField(inicial, 8);
        Campo(painel, rotulo, campo);
        return campo;
    }

    private static JTextField Total(JPanel painel, String rotulo) {
        JTextField campo = Texto(painel, rotulo, "0,00");
        // The user can't type in totals, but setText still changes them.
        campo.setEditable(false);
        return campo;
    }

    private static JComboBox<String> Combo(JPanel painel, String rotulo, String... itens) {
        JComboBox<String> combo = new JComboBox<>(itens);
        // Largura fixa, para que as descrições longas não alarguem a grade
        combo.setPrototypeDisplayValue("0000 - Descrição");
        Campo(painel, rotulo, combo);
        return combo;
    }

    private static JCheckBox Opcao(JPanel painel, String rotulo) {
        // Added straight to the panel without a label cell, so it takes one grid cell on its own.
        JCheckBox opcao = new JCheckBox(rotulo);
        painel.add(opcao);
        return opcao;
    }

    public static void main(String[] args) {
        // The window is built and shown on the event dispatch thread, not on the main thread.
        SwingUtilities.invokeLater(() -> new Interface_NFe().setVisible(true));
    }
}
