// Stand-in for ksoap2 (not served by Maven Central): POSTs a SOAP 1.1 envelope and parses the answer's body.
package org.ksoap2.transport;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
        SoapObject request = envelope.bodyOut;
        StringBuilder xml = new StringBuilder("<v:Envelope xmlns:v=\"" + SoapEnvelope.ENV + "\"><v:Body><n:"
                + request.name + " xmlns:n=\"" + request.namespace + "\">");
        request.properties.forEach((name, value) -> xml.append("<" + name + ">")
                .append(String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;")).append("</" + name + ">"));
        xml.append("</n:" + request.name + "></v:Body></v:Envelope>");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", soapAction);
        connection.getOutputStream().write(xml.toString().getBytes("UTF-8"));
        // Any status but 200 throws here. ksoap2 instead parses a 500 answer and throws its
        // SoapFault.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP request failed, HTTP status: " + connection.getResponseCode());
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Node response = factory.newDocumentBuilder().parse(connection.getInputStream())
                .getElementsByTagNameNS(SoapEnvelope.ENV, "Body").item(0).getFirstChild();
        SoapObject result = new SoapObject(response.getNamespaceURI(), response.getLocalName());
        for (Node node = response.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                // Each child's text is stored as a String here, where ksoap2 stores simple values
                // as SoapPrimitive.
                result.addProperty(node.getLocalName(), node.getTextContent());
            }
        }
        envelope.bodyIn = result;
    }
}
