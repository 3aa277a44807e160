// Stand-in for ksoap2 (not served by Maven Central): a small SOAP 1.1 client, called members only.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
}
