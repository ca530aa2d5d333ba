/*
 * Resets the product entry fields of the NF-e window in three groups: free text to empty, amounts
 * and rates to the Brazilian zero, and combo boxes to their first item. It works directly on the
 * static fields of Interface_NFe, so the window must have been built first.
 */
package nfe;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public class Class_NFe_Limpar_Campos_Produto {

    // Volta os campos do produto aos valores iniciais; destinatário e opções da NF-e ficam como estão
    protected static void Limpar_Campos_Produto() {
        JTextField[] textos = {Interface_NFe.txt_produto_id, Interface_NFe.txt_produto_codigo, Interface_NFe.txt_produto_barras,
            Interface_NFe.txt_produto_descricao, Interface_NFe.txt_produto_unidade, Interface_NFe.txt_produto_ncm, Interface_NFe.txt_produto_cest,
            Interface_NFe.txt_produto_cod_fiscal, Interface_NFe.txt_produto_inf_add, Interface_NFe.txt_produto_cod_anp, Interface_NFe.txt_produto_descricao_anp,
            Interface_NFe.txt_produto_classe_ipi, Interface_NFe.txt_produto_codigo_enq_ipi};
        // The product table, the totals and the Sucata checkbox keep their state.
        for (JTextField campo : textos) {
            campo.setText("");
        }

        JTextField[] numeros = {Interface_NFe.txt_produto_quantidade, Interface_NFe.txt_produto_valor_venda, Interface_NFe.txt_produto_valor_frete,
            Interface_NFe.txt_produto_valor_seguro, Interface_NFe.txt_produto_valor_outras_desp, Interface_NFe.txt_produto_valor_desconto,
            Interface_NFe.txt_produto_aliq_icms, Interface_NFe.txt_produto_reducao_icms, Interface_NFe.txt_produto_val_cred_sn,
            Interface_NFe.txt_produto_reducao_diferimento, Interface_NFe.txt_produto_aliq_icms_st, Interface_NFe.txt_produto_reducao_icms_st,
            Interface_NFe.txt_produto_mva, Interface_NFe.txt_produto_aliq_icms_st_retido, Interface_NFe.txt_produto_aliq_ipi,
            Interface_NFe.txt_produto_aliq_pis, Interface_NFe.txt_produto_aliq_cofins, Interface_NFe.txt_produto_outra_uf_bc_icms,
            Interface_NFe.txt_produto_outra_uf_perc_pobreza, Interface_NFe.txt_produto_outra_uf_val_pobreza, Interface_NFe.txt_produto_outra_uf_perc_partilha,
            Interface_NFe.txt_produto_outra_uf_aliq_interestadual, Interface_NFe.txt_produto_outra_uf_val_icms_destino,
            Interface_NFe.txt_produto_outra_uf_aliq_interna, Interface_NFe.txt_produto_outra_uf_val_icms_origem};
        for (JTextField campo : numeros) {
            // "0,00" matches the initial text of these fields in Interface_NFe and parses as zero
            // in Class_NFe_Validar_Campos_Opcionais, so a reset item passes those checks.
            campo.setText("0,00");
        }

        JComboBox<?>[] combos = {Interface_NFe.txt_produto_cst, Interface_NFe.txt_produto_cfop, Interface_NFe.txt_produto_origem,
            Interface_NFe.txt_produto_uf_consumo, Interface_NFe.txt_produto_mod_icms, Interface_NFe.txt_produto_mod_icms_st,
            Interface_NFe.txt_produto_mod_ipi, Interface_NFe.txt_produto_mod_pis, Interface_NFe.txt_produto_mod_cofins};
        for (JComboBox<?> combo : combos) {
            // setSelectedIndex(0) throws IllegalArgumentException on a combo with no items, and
            // txt_produto_cst is created empty, so it must be filled before this runs. For the
            // CFOP, ICMS, ST, IPI, PIS and COFINS combos, item 0 is blank. For origin and UF of
            // consumption it is a real value ("0 - Nacional", "AC"). txt_emissor_tipo isn't in the
            // list, so its CST listener never fires here.
            combo.setSelectedIndex(0);
        }
    }
}
