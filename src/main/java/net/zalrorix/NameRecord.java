/*
 * Record pairing a numeric type with a domain name; writeTo emits the type as two bytes followed
 * by the name's encoded bytes.
 */
package net.zalrorix;

import java.io.DataOutputStream;
import java.io.IOException;

import domain.DomainName;

public class NameRecord extends Record {
    public final int type;
    public final DomainName name;

    public NameRecord(int type, DomainName domainName) {
        this.type = type;
        this.name = domainName;
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        // writeShort keeps only the low 16 bits of type, so values above 65535 are truncated.
        dataOutputStream.writeShort(this.type);
        DomainName domainName = this.name;
        domainName.ensureBytes();
        dataOutputStream.write(domainName.bytes);
    }

    @Override
    public String toString() {
        // Prints the type number, a space, the name's text and a trailing dot.
        return this.type + " " + this.name + ".";
    }
}
