/*
 * Validates the product fields of the NF-e form, computes per-item tax values from them and
 * appends one row of 62 columns to the form's product table. The single static method reads every
 * input straight from the static components of Interface_NFe. It checks the recipient first and
 * then each required product field, stopping at the first one that fails. It then derives PIS,
 * COFINS, IPI, ICMS, ICMS-ST, deferral and retained-ST amounts, applies the zeroing rules chosen
 * by checkboxes and the emission purpose, and adds the row. Only after the row is added are the
 * product fields cleared and the totals recomputed.
 */
package nfe;

import analise_dados.Class_Save_Erros;

import java.awt.HeadlessException;
import java.math.BigDecimal;

import javax.swing.table.DefaultTableModel;

import personalizados.IbrOptionpane;

import variaveis.Class_Variaveis_Plugins;

/**
 * Holds no state of its own; all inputs and the target table model are the static fields of
 * Interface_NFe.
 */
public class Class_NFe_Adiciona_Produto_Table {

    /**
     * Returns true only when a row was actually appended. When sucata is true the NCM-based
     * federal, state and municipal estimates are skipped and column 50 stays at 0.00. Any
     * unparseable numeric field ends the method through the NumberFormatException handler before
     * the row is built, so the table is left unchanged.
     */
    protected static boolean Adicionar(boolean sucata) {
        // Set to true only right after addRow succeeds, so every validation message and every
        // caught exception returns false.
        boolean info = false;
        try {
            // A blank CNPJ field or a blank company-name field blocks the whole product entry.
            // Surrounding spaces are trimmed, so a field holding only spaces counts as empty.
            if (Interface_NFe.txt_destinatario_cnpj.getText().trim().isEmpty() || Interface_NFe.txt_destinatario_razao.getText().trim().isEmpty()) {
                // Shows the message and falls through to return false. None of the product fields
                // are read in this case.
                IbrOptionpane.Show(null, "Antes de adicionar os produtos será necessário informar o destinatário da NF-e!");
            } else {
                //VALIDAR CAMPOS DE PRODUTOS
                if (Class_NFe_Validar_Campos_Opcionais.Valida_ICMS() && Class_NFe_Validar_Campos_Opcionais.Valida_ICMS_ST() && Class_NFe_Validar_Campos_Opcionais.Valida_IPI()) {

                    //Valida o ID do produto
                    if (Interface_NFe.txt_produto_id.getText().trim().isEmpty()) {
                        // The checks run in a fixed order, and only the first failing field is
                        // reported to the user.
                        IbrOptionpane.Show(null, "Informe o ID do Produto!");

                        //Valida o CST do produto
                    } else if (Interface_NFe.txt_produto_cst.getSelectedIndex() <= 0) {
                        // Index 0 of the CST and CFOP combos counts as no selection, so any real
                        // choice must sit at index 1 or higher.
                        IbrOptionpane.Show(null, "Informe o CST do Produto!");

                        //Valida o CFOP do produto
                    } else if (Interface_NFe.txt_produto_cfop.getSelectedIndex() <= 0) {
                        IbrOptionpane.Show(null, "Informe o CFOP do Produto!");

                        //Valida a Descrição do produto
                    } else if (Interface_NFe.txt_produto_descricao.getText().trim().isEmpty()) {
                        IbrOptionpane.Show(null, "Informe uma Descrição para o produto!");

                        //Valida a Quntd do produto
                    } else if (!(Double.parseDouble(Interface_NFe.txt_produto_quantidade.getText().replace(".", "").replace(",", ".")) > 0)) {
                        // Numbers are read in Brazilian format: thousands dots are removed, then
                        // the decimal comma becomes a dot, so "1.234,567" parses as 1234.567. An
                        // empty field throws NumberFormatException, which the catch at the end
                        // handles.
                        IbrOptionpane.Show(null, "A quantidade do produto deve ser maior que (0,000)!");

                        //Valida o valor de venda do produto
                    } else if (!(Double.parseDouble(Interface_NFe.txt_produto_valor_venda.getText().replace(".", "").replace(",", ".")) > 0)) {
                        // Uses the same parsing as the quantity check. A price of exactly 0,00
                        // fails here, so every row that gets past this point has a positive unit
                        // price.
                        IbrOptionpane.Show(null, "O valor de venda do produto deve ser maior que zero (0,00)!");

                        //Valida a Unidade do produto
                    } else if (Interface_NFe.txt_produto_unidade.getText().trim().isEmpty()) {
                        // Blank unit and blank NCM are the last two required-field checks. NCM
                        // matters later because it is the key passed to the tax estimates.
                        IbrOptionpane.Show(null, "Informe a Unidade de medida do produto!");

                        //Valida o NCM do produto
                    } else if (Interface_NFe.txt_produto_ncm.getText().trim().isEmpty()) {
                        IbrOptionpane.Show(null, "Informe o NCM do Produto!");

                    } else {
                        //Se os campos de PIS ou COFINS estiverem vazios, seleciona o item padrão
                        if (String.valueOf(Interface_NFe.txt_produto_mod_pis.getSelectedItem()).trim().isEmpty()) {
                            // If the selected PIS or COFINS item renders as blank text, index 8 of
                            // that combo is selected. The two-character codes read later are then
                            // taken from that item.
                            Interface_NFe.txt_produto_mod_pis.setSelectedIndex(8);
                        }
                        if (String.valueOf(Interface_NFe.txt_produto_mod_cofins.getSelectedItem()).trim().isEmpty()) {
                            Interface_NFe.txt_produto_mod_cofins.setSelectedIndex(8);
                        }

                        //////TODAS AS VALIDAÇÕES FORAM FEITAS, AGORA VAMOS FAZER AS CHACAGENS-----------------------------------------------------------------
                        DefaultTableModel table = (DefaultTableModel) Interface_NFe.Table.getModel();

                        //Dados Gerais para o caluculos de valores-----------------------------------------------------------------------------------------------------------------------------------------------------------
                        Double frete = Double.parseDouble(Interface_NFe.txt_produto_valor_frete.getText().replace(".", "").replace(",", "."));
                        // Freight, insurance, other expenses and discount must all parse, even
                        // when they are zero. A blank field aborts the add through the catch.
                        Double seguro = Double.parseDouble(Interface_NFe.txt_produto_valor_seguro.getText().replace(".", "").replace(",", "."));
                        Double outras_despesas = Double.parseDouble(Interface_NFe.txt_produto_valor_outras_desp.getText().replace(".", "").replace(",", "."));
                        // These four values shift every tax base. For example, freight 50,
                        // insurance 0, other expenses 20 and discount 30 turn a subtotal of 1000
                        // into a PIS, COFINS and IPI base of 1040.
                        Double desconto = Double.parseDouble(Interface_NFe.txt_produto_valor_desconto.getText().replace(".", "").replace(",", "."));

                        //Dados Gerais--------------------------------------------------------------------------------------------------------------------------------------------
                        Double subtotal = (Double.parseDouble(Interface_NFe.txt_produto_quantidade.getText().replace(".", "").replace(",", ".")) * Double.parseDouble(Interface_NFe.txt_produto_valor_venda.getText().replace(".", "").replace(",", ".")));

                        //Calculos do PIS -----------------------------------------------------------------------------------------------------------------------------------------
                        Double valor_pis = ((subtotal + frete + seguro + outras_despesas - desconto) * Double.parseDouble(Interface_NFe.txt_produto_aliq_pis.getText().replace(".", "").replace(",", "."))) / 100;

                        //Calculos do COFINS -----------------------------------------------------------------------------------------------------------------------------------------
                        Double valor_cofins = ((subtotal + frete + seguro + outras_despesas - desconto) * Double.parseDouble(Interface_NFe.txt_produto_aliq_cofins.getText().replace(".", "").replace(",", "."))) / 100;

                        //Calculos do IPI------------------------------------------------------------------------------------------------------------------------------------------
                        Double valor_ipi = ((subtotal + frete + seguro + outras_despesas - desconto) * Double.parseDouble(Interface_NFe.txt_produto_aliq_ipi.getText().replace(".", "").replace(",", "."))) / 100;

                        //Dados para o Calculo do ICMS ----------------------------------------------------------------------------------------------------------------------------
                        Double aliquota_icms = Double.parseDouble(Interface_NFe.txt_produto_aliq_icms.getText().replace(".", "").replace(",", "."));
                        // If the ICMS rate is zero or less but an ST rate is given, the ST rate
                        // stands in for the ICMS rate. In that case valor_icms is computed at the
                        // ST rate, and it is subtracted from the ST value further down.
                        if (Double.parseDouble(Interface_NFe.txt_produto_aliq_icms.getText().replace(".", "").replace(",", ".")) <= 0 && Double.parseDouble(Interface_NFe.txt_produto_aliq_icms_st.getText().replace(".", "").replace(",", ".")) > 0) {
                            aliquota_icms = Double.parseDouble(Interface_NFe.txt_produto_aliq_icms_st.getText().replace(".", "").replace(",", "."));
                        }

                        // The reduction is a percentage of the base. For example, 20 turns a base
                        // of 1144 into 915.20.
                        Double reducao_icms = Double.parseDouble(Interface_NFe.txt_produto_reducao_icms.getText().replace(".", "").replace(",", "."));
                        // One of the four branches below always assigns this initial value.
                        Double bc_icms = 0.00;

                        //Calculo do IPI na Base de Calculo do ICMS---------------------------------------------------------------------------------------------------------------------------
                        System.out.println("ipi teste " + Interface_NFe.check_nfe_include_ipi_bc.isSelected());
                        // The two checkboxes choose the ICMS base. With subtotal 1000, freight 50,
                        // IPI 104, other expenses 20 and discount 30, the base is 1144 with both
                        // boxes checked, 1124 with only IPI, 1040 with only other expenses, and
                        // 1020 with neither.
                        if (Interface_NFe.check_nfe_include_ipi_bc.isSelected()) {
                            if (Interface_NFe.check_nfe_include_others_bc.isSelected()) {
                                bc_icms = (subtotal + frete + seguro + valor_ipi + outras_despesas - desconto);
                            } else {
                                bc_icms = (subtotal + frete + seguro + valor_ipi - desconto);
                            }
                        } else if (Interface_NFe.check_nfe_include_others_bc.isSelected()) {
                            //Calculando outras despesas na base de calculo do icms
                            bc_icms = (subtotal + frete + seguro + outras_despesas - desconto);
                        } else {
                            bc_icms = (subtotal + frete + seguro - desconto);
                        }

                        // The reduction is applied after the base is chosen. For example, 1144
                        // with a 20% reduction gives 915.2.
                        bc_icms = bc_icms - ((bc_icms * reducao_icms) / 100);
                        System.out.println("bc_icms " + bc_icms);
                        System.out.println("reducao_icms " + reducao_icms);
                        System.out.println("aliquota_icms " + aliquota_icms);
                        // The Simples Nacional credit uses the reduced base and its own rate
                        // field. It is computed before the ICMS fields are zeroed, so it keeps its
                        // value even when the ICMS rate is zero.
                        Double valor_credito_sn = (bc_icms * Double.parseDouble(Interface_NFe.txt_produto_val_cred_sn.getText().replace(".", "").replace(",", "."))) / 100;
                        // For example, a base of 915.2 at an 18% rate gives 164.736. This is
                        // formatted to 164.74 when the row is built.
                        Double valor_icms = (bc_icms * aliquota_icms) / 100;

                        //Dados para o Calculo do ICMS-ST ----------------------------------------------------------------------------------------------------------------------------
                        Double ipi_st = Interface_NFe.check_nfe_include_ipi_bc.isSelected() ? 0.00 : valor_ipi;
                        Double mva = ((bc_icms + ipi_st) * Double.parseDouble(Interface_NFe.txt_produto_mva.getText().replace(".", "").replace(",", "."))) / 100;
                        // mva is a value, not a percentage: (bc_icms + IPI) * MVA% / 100. With
                        // bc_icms 800, IPI 100 and MVA 40, mva is 360, and the ST base before its
                        // own reduction is 800 + 100 + 360 = 1260. When IPI is already in bc_icms
                        // it is not added again.
                        Double aliquota_icms_st = Double.parseDouble(Interface_NFe.txt_produto_aliq_icms_st.getText().replace(".", "").replace(",", "."));
                        // The ST rate read here is the one that the zeroing step checks, and it is
                        // also the one stored in column 27.
                        Double reducao_icms_st = Double.parseDouble(Interface_NFe.txt_produto_reducao_icms_st.getText().replace(".", "").replace(",", "."));
                        // IPI is added here only when it was not already included in the ICMS
                        // base, so it never counts twice.
                        Double bc_icms_st = (bc_icms + ipi_st + mva);
                        // The ST reduction works like the ICMS reduction. For example, a base of
                        // 1260 with 10% reduction gives 1134.
                        bc_icms_st = bc_icms_st - ((bc_icms_st * reducao_icms_st) / 100);
                        System.out.println("bc_icms_st " + bc_icms_st);
                        System.out.println("txt_produto_aliq_icms_st " + Interface_NFe.txt_produto_aliq_icms_st.getText());
                        System.out.println("valor_icms " + valor_icms);
                        //Devese subtrair o valor do icms normal
                        Double valor_icms_st = ((bc_icms_st * Double.parseDouble(Interface_NFe.txt_produto_aliq_icms_st.getText().replace(".", "").replace(",", "."))) / 100) - valor_icms;
                        // The normal ICMS is subtracted from the gross ST. For example, an ST base
                        // of 1260 at 18% gives 226.80, minus ICMS 144 (800 at 18%), which leaves
                        // 82.80.
                        System.out.println("valor_icms_st " + valor_icms_st);

                        //Removendo o icms e icms st caso não inforedo
                        if (Double.parseDouble(Interface_NFe.txt_produto_aliq_icms.getText().replace(".", "").replace(",", ".")) <= 0) {
                            // This checks the text field again rather than aliquota_icms, so a
                            // rate taken over from the ST field still zeroes all four ICMS values
                            // here. That substitution therefore only affects the ST subtraction.
                            reducao_icms = 0.00;
                            bc_icms = 0.00;
                            valor_icms = 0.00;
                            aliquota_icms = 0.00;
                        }

                        // ST is cleared when its rate is zero or less, or when the recipient's
                        // number has exactly 11 digits after every non-digit character is
                        // stripped.
                        if (aliquota_icms_st <= 0 || Interface_NFe.txt_destinatario_cnpj.getText().replaceAll("[^0-9]", "").length() == 11) {
                            reducao_icms_st = 0.00;
                            bc_icms_st = 0.00;
                            valor_icms_st = 0.00;
                            aliquota_icms_st = 0.00;
                        }

                        //Pegando somente os numeros
                        String cst = String.valueOf(Interface_NFe.txt_produto_cst.getSelectedItem());
                        // Only the leading three characters of the selected item are kept as the
                        // CST code. A shorter item is stored as it is.
                        if (cst.length() >= 3) {
                            cst = String.valueOf(Interface_NFe.txt_produto_cst.getSelectedItem()).substring(0, 3);
                        }
                        String cfop = String.valueOf(Interface_NFe.txt_produto_cfop.getSelectedItem());
                        if (cfop.length() >= 4) {
                            // CFOP keeps its first four characters, the ICMS and ICMS-ST
                            // modalities keep one character, and PIS, COFINS and IPI keep two.
                            // Each value is guarded by a length check.
                            cfop = String.valueOf(Interface_NFe.txt_produto_cfop.getSelectedItem()).substring(0, 4);
                        }

                        String mod_icms = String.valueOf(Interface_NFe.txt_produto_mod_icms.getSelectedItem());
                        if (mod_icms.length() >= 1) {
                            mod_icms = String.valueOf(Interface_NFe.txt_produto_mod_icms.getSelectedItem()).substring(0, 1);
                        }

                        String mod_icms_st = String.valueOf(Interface_NFe.txt_produto_mod_icms_st.getSelectedItem());
                        if (mod_icms_st.length() >= 1) {
                            mod_icms_st = String.valueOf(Interface_NFe.txt_produto_mod_icms_st.getSelectedItem()).substring(0, 1);
                        }

                        String mod_pis = String.valueOf(Interface_NFe.txt_produto_mod_pis.getSelectedItem());
                        if (mod_pis.length() >= 2) {
                            mod_pis = String.valueOf(Interface_NFe.txt_produto_mod_pis.getSelectedItem()).substring(0, 2);
                        }

                        String mod_cofins = String.valueOf(Interface_NFe.txt_produto_mod_cofins.getSelectedItem());
                        if (mod_cofins.length() >= 2) {
                            mod_cofins = String.valueOf(Interface_NFe.txt_produto_mod_cofins.getSelectedItem()).substring(0, 2);
                        }

                        String mod_ipi = String.valueOf(Interface_NFe.txt_produto_mod_ipi.getSelectedItem());
                        if (mod_ipi.length() >= 2) {
                            mod_ipi = String.valueOf(Interface_NFe.txt_produto_mod_ipi.getSelectedItem()).substring(0, 2);
                        }

                        //TODO VALIDAR TODOS CALCULOS DE TRIBUTOS
                        //Cada tributo é truncado em duas casas antes da soma
                        Double total_tributos = 0.00;
                        // Each estimate is truncated to two places with ROUND_DOWN, so 12.349
                        // becomes 12.34. It is then formatted with the default locale, which may
                        // produce a decimal comma, and that comma is turned back into a dot before
                        // parsing.
                        if (!sucata) {
                            total_tributos = Double.parseDouble(String.format("%.02f", BigDecimal.valueOf(Class_NFe_Calcula_Impostos.Tributos_Federais(Interface_NFe.txt_produto_ncm.getText().trim(), subtotal)).setScale(2, BigDecimal.ROUND_DOWN)).replace(",", ".")) + Double.parseDouble(String.format("%.02f", BigDecimal.valueOf(Class_NFe_Calcula_Impostos.Tributos_Estaduais(Interface_NFe.txt_produto_ncm.getText().trim(), subtotal)).setScale(2, BigDecimal.ROUND_DOWN)).replace(",", ".")) + Double.parseDouble(String.format("%.02f", BigDecimal.valueOf(Class_NFe_Calcula_Impostos.Tributos_Municipais(Interface_NFe.txt_produto_ncm.getText().trim(), subtotal)).setScale(2, BigDecimal.ROUND_DOWN)).replace(",", "."));
                        }

                        //Calculo do icms com diferimento sobre o item
                        //se o valor for maior que zero divide o icms
                        //em icms da operação e icms diferido
                        Double icms_oper = 0.00;
                        // These two values stay at 0.00 unless a deferral percentage is given.
                        // They are stored in columns 52 and 53.
                        Double icms_dif = 0.00;
                        // The deferral percentage must parse even when it is empty of meaning, so
                        // a blank field aborts the add through the catch.
                        if (Double.parseDouble(Interface_NFe.txt_produto_reducao_diferimento.getText().replace(".", "").replace(",", ".")) > 0) {
                            //icms da operação antes do diferimento
                            icms_oper = (bc_icms * aliquota_icms) / 100;
                            Double reducao_diferimento = Double.parseDouble(Interface_NFe.txt_produto_reducao_diferimento.getText().replace(".", "").replace(",", "."));
                            // The deferred rate is a percentage of the ICMS rate. For example, 18%
                            // with 33.33% deferral gives 5.9994.
                            Double aliq_dif = (aliquota_icms * reducao_diferimento) / 100;
                            //icms diferido
                            icms_dif = (bc_icms * aliq_dif) / 100;

                            System.out.println("icms_oper " + icms_oper);
                            System.out.println("icms_oper " + icms_oper);

                            // String.format uses HALF_UP rounding, not truncation. With base 1000
                            // the deferred amount 59.994 becomes 59.99 and the operation ICMS
                            // stays 180.00.
                            String v_icms_oper = (String.format("%.02f", icms_oper).replace(",", "."));
                            String v_icms_dif = (String.format("%.02f", icms_dif).replace(",", "."));

                            System.out.println("v_icms_oper " + v_icms_oper);
                            System.out.println("v_icms_dif " + v_icms_dif);

                            // The values are parsed back from the rounded text, so the subtraction
                            // below works on two-decimal amounts. For example, 180.00 minus 59.99
                            // gives a valor_icms of 120.01.
                            icms_oper = Double.parseDouble(v_icms_oper);
                            icms_dif = Double.parseDouble(v_icms_dif);
                            System.out.println("icms_oper " + icms_oper);
                            System.out.println("icms_oper " + icms_oper);

                            //O icms passa a ser a diferença entre o icms da operação e o diferido
                            valor_icms = icms_oper - icms_dif;
                            System.out.println("valor_icms " + valor_icms);
                        }

                        //CST 201, 202 e 203 zeram a base e o valor do icms
                        if (!String.valueOf(Interface_NFe.txt_produto_cst.getSelectedItem()).trim().isEmpty() && String.valueOf(Interface_NFe.txt_produto_cst.getSelectedItem()).substring(0, 3).equals("201") || String.valueOf(Interface_NFe.txt_produto_cst.getSelectedItem()).substring(0, 3).equals("202") || String.valueOf(Interface_NFe.txt_produto_cst.getSelectedItem()).substring(0, 3).equals("203")) {
                            // This zeroing runs after the deferral step, so icms_oper and icms_dif
                            // keep their computed values even when the base and the ICMS value are
                            // cleared.
                            bc_icms = 0.00;
                            valor_icms = 0.00;
                        }

                        //Zerando valores conforme as opções de diferença de alíquota e devolução sem icms
                        String valor_venda = Interface_NFe.txt_produto_valor_venda.getText().replace(".", "").replace(",", ".");
                        // Price and quantity are kept as strings because they go straight into
                        // columns 9 and 3. PIS, COFINS and IPI were already computed from the
                        // original subtotal, and none of the zeroing below recomputes them.
                        String qnt = Interface_NFe.txt_produto_quantidade.getText().replace(".", "").replace(",", ".");
                        if (Interface_NFe.check_nfe_dif_aliquota.isSelected() && Interface_NFe.txt_nfe_finalidade_emissao.getSelectedIndex() != 1) {
                            // With the rate-difference box checked and any purpose other than
                            // index 1, price, quantity and subtotal are all zeroed.
                            valor_venda = "0.00";
                            qnt = "0.000";
                            subtotal = 0.00;
                        } else if (Interface_NFe.txt_nfe_finalidade_emissao.getSelectedIndex() == 1 && Interface_NFe.check_nfe_dif_aliquota.isSelected()) {
                            // With purpose index 1, the quantity is kept. Base and rate are
                            // cleared unless the keep box is checked, and valor_icms is left as
                            // computed.
                            if (!Interface_NFe.check_nfe_manter_bc_aliq.isSelected()) {
                                bc_icms = 0.00;
                                aliquota_icms = 0.00;
                            }
                            // Price and subtotal are zeroed in the purpose index 1 case as well.
                            valor_venda = "0.00";
                            subtotal = 0.00;
                        }

                        // This check runs last, so it overrides both branches above. It zeroes
                        // price, quantity, subtotal, ICMS base and ICMS value, but leaves the ICMS
                        // rate as it is.
                        if (Interface_NFe.check_nfe_dev_sem_icms.isSelected()) {
                            valor_venda = "0.00";
                            qnt = "0.000";
                            subtotal = 0.00;
                            bc_icms = 0.00;
                            valor_icms = 0.00;
                        }

                        //ICMS RETIDO ST----------------------------------------
                        Double aliq_st_retido = 0.00;
                        // All four retained-ST values stay at 0.00 unless a retained rate above
                        // zero is entered. They are stored in columns 54 to 57.
                        Double bc_unit_st_retido = 0.00;
                        Double bc_st_retido = 0.00;
                        Double valor_st_retido = 0.00;

                        if (Double.parseDouble(Interface_NFe.txt_produto_aliq_icms_st_retido.getText().replace(".", "").replace(",", ".")) > 0) {

                            // The retained rate field is parsed a second time here, now as the
                            // stored value.
                            aliq_st_retido = Double.parseDouble(Interface_NFe.txt_produto_aliq_icms_st_retido.getText().replace(".", "").replace(",", "."));
                            // The unit base comes from the price field itself, not from
                            // valor_venda, so zeroing the price above does not clear it.
                            bc_unit_st_retido = Double.parseDouble(Interface_NFe.txt_produto_valor_venda.getText().replace(".", "").replace(",", "."));

                            // The quantity string may already be "0.000" from the zeroing rules,
                            // which makes this base zero. For example, 12.50 × 3 gives 37.50,
                            // rounded to two places.
                            bc_st_retido = Double.parseDouble(String.format("%.02f", (bc_unit_st_retido * Double.parseDouble(qnt))).replace(",", "."));

                            // For example, a base of 37.50 at 18% gives 6.75. This amount is not
                            // rounded until it is formatted into the row.
                            valor_st_retido = (bc_st_retido * aliq_st_retido) / 100;
                        }

                        //Adicionando o produto na tabela--------------------------------------------------------------------------------------------------------------
                        table.addRow(new Object[]{
                            Interface_NFe.txt_produto_id.getText().trim(),//0
                            Interface_NFe.txt_produto_barras.getText().trim(),//1
                            Interface_NFe.txt_produto_descricao.getText().trim(),//2
                            qnt.replace(",", "."),//3
                            cst,//4
                            cfop,//5
                            Interface_NFe.txt_produto_unidade.getText().trim(),//6
                            Interface_NFe.txt_produto_ncm.getText().trim(),//7
                            Interface_NFe.txt_produto_cest.getText().trim(),//8
                            valor_venda, //9
                            String.format("%.0" + Class_Variaveis_Plugins.CASAS_DECIMAIS_VALOR + "f", subtotal).replace(",", "."),//10
                            String.valueOf(Interface_NFe.txt_produto_origem.getSelectedItem()).substring(0, 1),//11
                            Interface_NFe.txt_produto_mva.getText().replace(".", "").replace(",", "."),//12
                            Interface_NFe.txt_produto_valor_frete.getText().replace(".", "").replace(",", "."),//13
                            Interface_NFe.txt_produto_valor_desconto.getText().replace(".", "").replace(",", "."),//14
                            Interface_NFe.txt_produto_valor_seguro.getText().replace(".", "").replace(",", "."),//15
                            Interface_NFe.txt_produto_valor_outras_desp.getText().replace(".", "").replace(",", "."),//16
                            mod_icms,//17
                            String.format("%.02f", bc_icms).replace(",", "."),//18
                            String.format("%.02f", reducao_icms).replace(",", "."),//19
                            String.format("%.02f", aliquota_icms).replace(",", "."),//20
                            String.format("%.02f", valor_icms).replace(",", "."),//21
                            Interface_NFe.txt_produto_val_cred_sn.getText().replace(".", "").replace(",", "."),//22
                            String.format("%.02f", valor_credito_sn).replace(",", "."),//23
                            mod_icms_st,//24
                            String.format("%.02f", bc_icms_st).replace(",", "."),//25
                            String.format("%.02f", reducao_icms_st).replace(",", "."),//26
                            String.format("%.02f", aliquota_icms_st).replace(",", "."),//27
                            String.format("%.02f", valor_icms_st).replace(",", "."),//28
                            Interface_NFe.txt_produto_outra_uf_bc_icms.getText().replace(".", "").replace(",", "."),//29
                            Interface_NFe.txt_produto_outra_uf_perc_pobreza.getText().replace(".", "").replace(",", "."),//30
                            Interface_NFe.txt_produto_outra_uf_val_pobreza.getText().replace(".", "").replace(",", "."),//31
                            Interface_NFe.txt_produto_outra_uf_perc_partilha.getText().replace(".", "").replace(",", "."),//32
                            Interface_NFe.txt_produto_outra_uf_aliq_interestadual.getText().replace(".", "").replace(",", "."),//33
                            Interface_NFe.txt_produto_outra_uf_val_icms_destino.getText().replace(".", "").replace(",", "."),//34
                            Interface_NFe.txt_produto_outra_uf_aliq_interna.getText().replace(".", "").replace(",", "."),//35
                            Interface_NFe.txt_produto_outra_uf_val_icms_origem.getText().replace(".", "").replace(",", "."),//36
                            mod_pis,//37
                            Interface_NFe.txt_produto_aliq_pis.getText().replace(".", "").replace(",", "."),//38
                            String.format("%.02f", valor_pis).replace(",", "."),//39
                            mod_cofins,//40
                            Interface_NFe.txt_produto_aliq_cofins.getText().replace(".", "").replace(",", "."),//41
                            String.format("%.02f", valor_cofins).replace(",", "."),//42
                            mod_ipi,//43
                            Interface_NFe.txt_produto_aliq_ipi.getText().replace(".", "").replace(",", "."),//44
                            String.format("%.02f", valor_ipi).replace(",", "."),//45
                            Interface_NFe.txt_produto_classe_ipi.getText().trim(),//46
                            Interface_NFe.txt_produto_codigo_enq_ipi.getText().trim(),//47
                            Interface_NFe.txt_produto_inf_add.getText().trim(),//48
                            Interface_NFe.txt_produto_codigo.getText().trim(),//49
                            String.format("%.02f", total_tributos).replace(",", "."),//50
                            Interface_NFe.txt_produto_reducao_diferimento.getText().replace(".", "").replace(",", "."),//51
                            String.format("%.02f", icms_oper).replace(",", "."),//52
                            String.format("%.02f", icms_dif).replace(",", "."),//53
                            String.format("%.02f", bc_st_retido).replace(",", "."),//54
                            String.format("%.02f", aliq_st_retido).replace(",", "."),//55
                            String.format("%.02f", valor_st_retido).replace(",", "."),//56
                            String.format("%.02f", bc_unit_st_retido).replace(",", "."),//57
                            Interface_NFe.txt_produto_cod_anp.getText().trim(),//58 código ANP
                            Interface_NFe.txt_produto_descricao_anp.getText().trim(),//59
                            String.valueOf(Interface_NFe.txt_produto_uf_consumo.getSelectedItem()).substring(0, 2),//60
                            Interface_NFe.txt_produto_cod_fiscal.getText().trim(),//61
                        });
                        // The row is already in the table model at this point, before the product
                        // fields are cleared and Somar_Totais is called.
                        info = true;
                        //Limpando os campos de adição de produto------------------------------------------------
                        Class_NFe_Limpar_Campos_Produto.Limpar_Campos_Produto();

                        //Chamando o metodo para Soma de Totais---------------------------------------
                        Class_NFe_Soma_Totais.Somar_Totais();
                    }
                }

            }
        } catch (NumberFormatException | HeadlessException e) {
            // The error is saved under the "NFE" module tag with the class name and then shown to
            // the user. info is still false here whenever the failure happened before addRow.
            Class_Save_Erros.Save_Erros("NFE", "CLASS_NFE_ADICIONA_PRODUTO_TABLE", e.toString());
            IbrOptionpane.Show(null, "Adicionar error : " + e.toString());
        }
        // Returns false for every validation failure and every caught exception that happens
        // before the row is added.
        return info;
    }
}
