/*
 * Builds the NF-e number-voiding XML from the company row and checks its exact text, the
 * environment chosen for model 65, and the empty result for a bad series. Empresa replaces
 * INF_EMPRESA with a single row before each test, and the expected CNPJ and UF come from that row.
 */
package nfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class Class_NFe_Gera_XML_Inutilizacao_Test {

    @BeforeEach
    void Empresa() throws Exception {
        Apoio_Testes.Executar("delete from INF_EMPRESA");
        Apoio_Testes.Executar("insert into INF_EMPRESA values (?, ?, ?, ?)", "12.345.678/0001-95", "SP", "2", "1");
    }

    @Test
    void Gera_XML_De_Inutilizacao() {
        // The year is two digits of today's date, so Id and ano follow the run date. Id is ID,
        // then UF code 35, the year, the CNPJ digits, model 55, the series padded to 001 and both
        // numbers padded to nine digits. Accents are dropped from xJust.
        String ano = new SimpleDateFormat("yy").format(new Date());
        assertEquals("<inutNFe versao=\"4.00\" xmlns=\"http://www.portalfiscal.inf.br/nfe\"><infInut Id=\"ID35" + ano + "1234567800019555001000000015000000020\">"
            + "<tpAmb>2</tpAmb><xServ>INUTILIZAR</xServ><cUF>35</cUF><ano>" + ano + "</ano><CNPJ>12345678000195</CNPJ><mod>55</mod><serie>1</serie>"
            + "<nNFIni>15</nNFIni><nNFFin>20</nNFFin><xJust>Numeracao pulada por falha</xJust></infInut></inutNFe>",
            Class_NFe_Gera_XML_Inutilizacao.Inutilizacao_Numeracao("15", "20", "Numeração pulada por falha", "55", "1"));
    }

    @Test
    void NFCe_Usa_O_Ambiente_Da_NFCe() {
        assertTrue(Class_NFe_Gera_XML_Inutilizacao.Inutilizacao_Numeracao("15", "20", "Falha", "65", "1").contains("<tpAmb>1</tpAmb>"));
    }

    @Test
    void Serie_Nao_Numerica_Devolve_Vazio() throws Exception {
        String mensagem = Apoio_Testes.Mensagem(() -> assertEquals("", Class_NFe_Gera_XML_Inutilizacao.Inutilizacao_Numeracao("15", "20", "Falha", "55", "A")));
        assertTrue(mensagem.startsWith("Inutilizacao_Numeracao error : java.lang.NumberFormatException"), mensagem);
        assertTrue(Apoio_Testes.Ultimo_Erro().contains("CLASS_NFE_GERA_XML_INUTILIZACAO"));
    }
}
