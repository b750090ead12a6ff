/*
 * Converts a host to ASCII with IDN.toASCII, except that a host equal to DomainName.DEFAULT.name
 * is returned as is.
 */
package app.domain2;

import java.net.IDN;

import app.domain.DomainName;

public class IdnConverter {
    public static IdnPlaceholder lock = new IdnPlaceholder();

    public static String toAsciiHost(String host) {
        if (DomainName.DEFAULT.name.equals(host)) {
            return DomainName.DEFAULT.name;
        }
        return IDN.toASCII(host);
    }
}
