/*
 * Describes the XML of the inutNFe request for JAXB: an outer type with the versao attribute and
 * one nested infInut element holding the request data. With field access JAXB reads the fields
 * directly. The classes only have setters, so callers fill them and the marshaller reads them.
 */
package nfe.inutilizacao.br.inf.portalfiscal.nfe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

// Tipo do pedido de inutilização de numeração da NF-e
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TInutNFe", propOrder = {"infInut"})
public class TInutNFe {

    // Written as the child element infInut, in the package namespace.
    @XmlElement(required = true)
    protected TInutNFe.InfInut infInut;
    // Written as the versao attribute of the root element rather than as a child.
    @XmlAttribute(name = "versao", required = true)
    protected String versao;

    public void setInfInut(TInutNFe.InfInut value) {
        this.infInut = value;
    }

    public void setVersao(String value) {
        this.versao = value;
    }

    // Dados do pedido, na ordem do schema
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"tpAmb", "xServ", "cuf", "ano", "cnpj", "mod", "serie", "nnfIni", "nnfFin", "xJust"})
    public static class InfInut {

        @XmlElement(required = true)
        protected String tpAmb;
        @XmlElement(required = true)
        protected String xServ;
        // The name attributes keep the schema's spelling (cUF, CNPJ, nNFIni, nNFFin), which
        // differs from the Java field names.
        @XmlElement(name = "cUF", required = true)
        protected String cuf;
        @XmlElement(required = true)
        protected String ano;
        @XmlElement(name = "CNPJ", required = true)
        protected String cnpj;
        @XmlElement(required = true)
        protected String mod;
        @XmlElement(required = true)
        protected String serie;
        @XmlElement(name = "nNFIni", required = true)
        protected String nnfIni;
        @XmlElement(name = "nNFFin", required = true)
        protected String nnfFin;
        @XmlElement(required = true)
        protected String xJust;
        // Id goes on the infInut element as an attribute, which is why it isn't listed in
        // propOrder.
        @XmlAttribute(name = "Id", required = true)
        protected String id;

        // All values are plain strings and are written as set, with no format check or padding
        // here.
        public void setTpAmb(String value) {
            this.tpAmb = value;
        }

        public void setXServ(String value) {
            this.xServ = value;
        }

        public void setCUF(String value) {
            this.cuf = value;
        }

        public void setAno(String value) {
            this.ano = value;
        }

        public void setCNPJ(String value) {
            this.cnpj = value;
        }

        public void setMod(String value) {
            this.mod = value;
        }

        public void setSerie(String value) {
            this.serie = value;
        }

        public void setNNFIni(String value) {
            this.nnfIni = value;
        }

        public void setNNFFin(String value) {
            this.nnfFin = value;
        }

        public void setXJust(String value) {
            this.xJust = value;
        }

        public void setId(String value) {
            this.id = value;
        }
    }
}
