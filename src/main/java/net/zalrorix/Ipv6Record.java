/*
 * Address record for exactly 16 bytes: read takes 16 bytes from the stream, the constructor
 * rejects any other length, and toString prints eight hex groups.
 */
package net.zalrorix;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Inet6Address;

public class Ipv6Record extends AddressRecord<Inet6Address> {
    public static Ipv6Record read(DataInputStream dataInputStream) throws IOException {
        byte[] data = new byte[16];
        // readFully blocks until all 16 bytes arrive and throws EOFException if the stream ends
        // first.
        dataInputStream.readFully(data);
        return new Ipv6Record(data);
    }

    public Ipv6Record(byte[] rawAddress) {
        super(rawAddress);
        if (rawAddress.length != 16) {
            throw new IllegalArgumentException("IPv6 address in AAAA record is always 16 byte");
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < this.rawAddress.length; index += 2) {
            if (index != 0) {
                builder.append(':');
            }
            byte[] address = this.rawAddress;
            // Each byte pair becomes one 16-bit group in lowercase hex without leading zeros or ::
            // shortening, e.g. 0x20,0x01 gives 2001 and 0x00,0x01 gives 1, so loopback prints
            // 0:0:0:0:0:0:0:1.
            builder.append(Integer.toHexString(((address[index] & 255) << 8) + (address[index + 1] & 255)));
        }
        return builder.toString();
    }
}
