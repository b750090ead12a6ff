/*
 * Record holding a raw IP address: writeTo emits the bytes unchanged, and getAddress turns them
 * into an InetAddress once, then reuses that object.
 */
package net.zalrorix;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public abstract class AddressRecord<IA extends InetAddress> extends Record {
    public final byte[] rawAddress;
    /**
     * Transient cache filled by getAddress; after deserialization it is null and is rebuilt from
     * rawAddress on the next call.
     */
    public transient IA address;

    public AddressRecord(byte[] rawAddress) {
        this.rawAddress = rawAddress;
    }

    @Override
    public final void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.write(this.rawAddress);
    }

    public final IA getAddress() {
        if (this.address == null) {
            try {
                this.address = (IA) InetAddress.getByAddress(this.rawAddress);
            } catch (UnknownHostException e) {
                // getByAddress throws UnknownHostException for an illegal byte length, so a bad
                // array surfaces here as an unchecked error.
                throw new IllegalStateException(e);
            }
        }
        return this.address;
    }
}
