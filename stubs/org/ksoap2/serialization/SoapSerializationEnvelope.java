// Stand-in for ksoap2 (not served by Maven Central): the request and the answer of one SOAP call.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public SoapObject bodyOut;
    public Object bodyIn;

    /**
     * The version is ignored here, unlike in ksoap2.
     */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject request) {
        bodyOut = request;
    }
}
