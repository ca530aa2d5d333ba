/*
 * Builds the XML body of an NF-e number-range voiding request (inutilização) for a given model,
 * series and number range. Inutilizacao_Numeracao takes the company CNPJ through Get_Info and has
 * Class_Web_Services_NFe supply the state code. It fills a JAXB TInutNFe object, strips accents
 * from the reason with removeAccents, and marshals the object to a single-line fragment. When the
 * CNPJ is missing it returns an empty string. After a parse or marshalling failure it logs and
 * shows the error and also returns an empty string.
 */
package nfe;

import analise_dados.Class_Save_Erros;

import banco_de_dados.Class_Conexao;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import nfe.inutilizacao.br.inf.portalfiscal.nfe.ObjectFactory;
import nfe.inutilizacao.br.inf.portalfiscal.nfe.TInutNFe;

import nfe_documentos.Class_Web_Services_NFe;

import personalizados.IbrOptionpane;

public class Class_NFe_Gera_XML_Inutilizacao {
    
    /**
     * Returns the unsigned XML as a string, or "" when no CNPJ is found or when serie,
     * numero_inicial or numero_final is not an integer.
     */
    public static String Inutilizacao_Numeracao(String numero_inicial, String numero_final, String motivo, String modelo, String serie) {
        String XML = "";
        try {
            /* Data */
            SimpleDateFormat df = new SimpleDateFormat("yy");
            Date data = new Date();
            // Two-digit year of the current date; the same value goes into both the ID and the ano
            // element, so the two agree.
            String ano = df.format(data);
            
            /* CNPJ */
            String cnpj = Get_Info();
            // Keeps digits only, so a CNPJ stored with dots, slash and dash ends up as a plain run
            // of digits for both the ID and the CNPJ element.
            cnpj = cnpj.replaceAll("[^0-9]", "");
            // Sem CNPJ (nenhuma empresa ou falha já mostrada em Get_Info) não há XML válido
            if (cnpj.isEmpty()) {
                return XML;
            }
            
            /* Sefaz */
            Class_Web_Services_NFe.Sefaz();
            
            /* Código do estado */
            Class_Web_Services_NFe.UF();

            ObjectFactory factory = new ObjectFactory();
                                                    
            TInutNFe inut = new TInutNFe();
            // The ID concatenates "ID", state code, year, CNPJ, model, the series padded to 3
            // digits, and both numbers padded to 9. For example, serie "1" with numbers "15" to
            // "20" contributes 001000000015000000020. Sefaz and UF have already run before
            // CodigoEstado is read here. A non-numeric series or number throws
            // NumberFormatException at this point, before anything is marshalled.
            TInutNFe.InfInut inf = new TInutNFe.InfInut();
  
            /* ID */
            inf.setId("ID" + Class_Web_Services_NFe.CodigoEstado + ano + cnpj + modelo + String.format("%03d", Integer.parseInt(serie)) + String.format("%09d", Integer.parseInt(numero_inicial)) + String.format("%09d", Integer.parseInt(numero_final)));
            
            /* Ambiente de envio */
            if (modelo.equals("55")) {
                inf.setTpAmb(Class_NFe_Ambiente_Envio.Ambiente_Envio());                
            } else if (modelo.equals("65")) {
                // A model other than 55 or 65 leaves tpAmb unset.
                inf.setTpAmb(Class_NFe_Ambiente_Envio.Ambiente_Envio_NFCe());
            }
            
            /* Serviço */
            inf.setXServ("INUTILIZAR");
            
            /* Código do estado */
            inf.setCUF(Class_Web_Services_NFe.CodigoEstado);
            
            /* Ano */
            inf.setAno(ano);
            
            /* CNPJ */
            inf.setCNPJ(cnpj);
            
            /* Modelo */
            inf.setMod(modelo);
            
            /* Série */
            inf.setSerie(serie);
            
            /* Número inicial */
            inf.setNNFIni(numero_inicial);
            
            /* Número final */
            inf.setNNFFin(numero_final);

            /* Motivo */
            inf.setXJust(removeAccents(motivo));
                                  
            // Series and numbers go into their own elements exactly as passed in, unpadded; only
            // the ID uses the padded forms.
            inut.setVersao("4.00");
            inut.setInfInut(inf);
            
            //*** Montando o XML
            JAXBContext context = JAXBContext.newInstance(TInutNFe.class);
            Marshaller marshaller = context.createMarshaller();
            JAXBElement<TInutNFe> element = factory.createInutNFe(inut);
                          
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.FALSE);
            // Fragment mode leaves out the XML declaration, and unformatted output keeps the whole
            // document on one line.
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
            
            StringWriter sw = new StringWriter();
            marshaller.marshal(element, sw);

            String xml = sw.toString();
            // Drops the xmldsig namespace declaration bound to the ns2 prefix from the marshalled
            // text. The match is on that exact attribute text, so a different prefix would not be
            // removed.
            xml = xml.replaceAll("xmlns:ns2=\"http://www.w3.org/2000/09/xmldsig#\"", "");

            System.out.println("xml " + xml);
            
            /* Montando a string que será retornada com o XML */            
            XML = xml;
            
        } catch (NumberFormatException | JAXBException e) {
            Class_Save_Erros.Save_Erros("NFE", "CLASS_NFE_GERA_XML_INUTILIZACAO", e.toString());    
            IbrOptionpane.Show(null, "Inutilizacao_Numeracao error : " + e.toString());
        }
        return XML;
    }
    
    private static String removeAccents(String str) {
        if (str != null) {
            // NFD splits accented letters into a base letter plus combining marks, and the next
            // step drops every non-ASCII character. So "Numeração" becomes "Numeracao", while null
            // passes through unchanged.
            str = Normalizer.normalize(str, Normalizer.Form.NFD);
            str = str.replaceAll("[^\\p{ASCII}]", "");
        }
        return str;
    }
    
    /**
     * Reads EMPRESA_CNPJ from the first row that INF_EMPRESA returns. With no rows, or on any
     * exception, it returns the empty string; an exception is also logged and shown first.
     */
    private static String Get_Info(){
        String info="";
        
        try {
            try (Connection conn = Class_Conexao.GetConnection();
                 PreparedStatement Pstmt = conn.prepareStatement("select EMPRESA_CNPJ from INF_EMPRESA")) {
                try ( ResultSet rs2 = Pstmt.executeQuery()) {
                    if (rs2.next()){
                        info = rs2.getString(1);                            
                    }
                }
            }
        } catch (Exception e) {
            Class_Save_Erros.Save_Erros("NFE", "CLASS_NFE_GERA_XML_INUTILIZACAO", e.toString());    
            IbrOptionpane.Show(null, "Get_Info error : " + e.toString());
        }
        return info;            
    }

}
