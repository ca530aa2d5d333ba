/*
 * Fills the product CST combo box on the NF-e screen from the PRODUTOS_CST table, keeping only the
 * codes that belong to the issuer tax regime chosen in the issuer type combo. CST reads the regime
 * digit from that combo, queries every row in PRODUTOS_CST_ID order, and adds each matching code
 * as a "code - description" item. Parse and database errors are logged through Class_Save_Erros
 * and shown in a dialog.
 */
package nfe;

import analise_dados.Class_Save_Erros;

import banco_de_dados.Class_Conexao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import personalizados.IbrOptionpane;

public class Class_NFe_CST {
    
        /**
         * Must run after the issuer type combo holds a selection, since the regime is read from
         * it. The list is rebuilt from scratch on each call, so repeated calls do not pile up
         * duplicate items.
         */
        protected static void CST(){
        try {            
            Interface_NFe.txt_produto_cst.removeAllItems();
            // The blank first entry leaves the combo with an empty choice even when no code
            // matches.
            Interface_NFe.txt_produto_cst.addItem("");
            
            // Only the first character of the selected text is parsed, so an item such as "3 -
            // ..." gives 3. A null selection becomes the text "null", fails the parse and lands in
            // the catch block, with the list holding only the blank entry.
            Integer CRT = Integer.parseInt(String.valueOf(Interface_NFe.txt_emissor_tipo.getSelectedItem()).substring(0, 1)) ;
            
            try (Connection conn = Class_Conexao.GetConnection();
                 PreparedStatement Pstmt = conn.prepareStatement("select PRODUTO_CST_VALOR, PRODUTO_CST_DESCR from PRODUTOS_CST order by PRODUTO_CST_ID")) {
                try ( ResultSet rs2 = Pstmt.executeQuery()) {
                    while (rs2.next()){
                        // Any CRT other than 1 or 3 matches neither branch, so no rows are added.
                        if (CRT == 1){
                            if (
                                (rs2.getString(1).equals("101")) ||
                                (rs2.getString(1).equals("102")) ||
                                (rs2.getString(1).equals("103")) ||    
                                (rs2.getString(1).equals("201")) ||
                                (rs2.getString(1).equals("202")) ||
                                (rs2.getString(1).equals("203")) ||
                                (rs2.getString(1).equals("300")) ||
                                (rs2.getString(1).equals("400")) ||
                                (rs2.getString(1).equals("500")) ||
                                (rs2.getString(1).equals("510")) ||
                                (rs2.getString(1).equals("900"))
                               )
                            {
                                // Column 1 is the code compared above and column 2 its
                                // description, joined as, for example, "101 - description".
                                Interface_NFe.txt_produto_cst.addItem(rs2.getString(1) + " - " + rs2.getString(2)); 
                            }                             
                            /* CRT == 1 -> Simples Nacional-ME,EPP */
                        } else if (CRT == 3){
                           if (
                                (rs2.getString(1).equals("000")) ||
                                (rs2.getString(1).equals("010")) ||
                                (rs2.getString(1).equals("020")) ||
                                (rs2.getString(1).equals("030")) ||
                                (rs2.getString(1).equals("040")) ||
                                (rs2.getString(1).equals("041")) ||
                                (rs2.getString(1).equals("050")) ||
                                (rs2.getString(1).equals("051")) ||
                                (rs2.getString(1).equals("060")) ||
                                (rs2.getString(1).equals("070")) ||
                                (rs2.getString(1).equals("090")) ||
                                (rs2.getString(1).equals("100")) ||
                                (rs2.getString(1).equals("110")) ||
                                (rs2.getString(1).equals("200")) 
                               )    
                            {
                               Interface_NFe.txt_produto_cst.addItem(rs2.getString(1) + " - " + rs2.getString(2));
                            }
                           /* CRT == 3 -> Regime Normal */
                        }
                    }
                }
            }      
            
        } catch (NumberFormatException | SQLException e) {
            // Both the parse failure and database errors end here, and the combo keeps whatever
            // items were added before the failure.
            Class_Save_Erros.Save_Erros("NFE", "CLASS_NFE_CST", e.toString());    
            IbrOptionpane.Show(null, "CST error : " + e.toString());
        }
    }
    
}
