/*
 * Holds the SOAP namespace and the service URL, which the tests reassign at run time.
 */
package com.solvovel.yousounddownloader;

public class configuration {
    public static final String NAMESPACE = "urn:DoctorName_wsdl";
    public static String URL = "http://localhost:8080/service";
}
