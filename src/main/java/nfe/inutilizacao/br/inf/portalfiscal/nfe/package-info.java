// Classes JAXB do pedido de inutilização de numeração (inutNFe), no namespace da NF-e
@javax.xml.bind.annotation.XmlSchema(namespace = "http://www.portalfiscal.inf.br/nfe", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package nfe.inutilizacao.br.inf.portalfiscal.nfe;
