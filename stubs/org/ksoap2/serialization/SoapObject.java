// Stand-in for ksoap2 (not served by Maven Central): a SOAP operation or answer and its properties.
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public class SoapObject {
    public final String namespace;
    public final String name;
    public final Map<String, Object> properties = new LinkedHashMap<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /**
     * A repeated name replaces the earlier value here, while ksoap2 keeps both.
     */
    public void addProperty(String name, Object value) {
        properties.put(name, value);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('{');
        properties.forEach((key, value) -> text.append(key).append('=').append(value).append("; "));
        return text.append('}').toString();
    }
}
