/*
 * Generic record that keeps its fields as raw values: a 16-bit type, two single bytes and an
 * opaque payload. readFrom parses that layout into a RawData holder, subclasses such as OptRecord
 * build themselves from it, and writeTo writes the same layout back in the same order. The kind
 * and status enums are looked up from the raw bytes through DnsConstants at construction.
 */
package net.zalrorix;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;

import constants.DnsConstants;

public abstract class RawRecord extends Record {
    public final byte statusCode;
    public final DnsConstants.RecordType2 status;
    public final byte kindCode;
    public final DnsConstants.RecordClass kind;
    public final int type;
    public final byte[] payload;

    public RawRecord(int type, byte kindCode, byte statusCode, byte[] payload) {
        // Passes null for both enum arguments; the full constructor ignores them and derives kind
        // and status from the bytes anyway.
        this(type, null, kindCode, null, statusCode, payload);
    }

    public static RawData readFrom(DataInputStream dataInputStream, int length) throws IOException {
        int unsignedShort = dataInputStream.readUnsignedShort();
        byte readByte = dataInputStream.readByte();
        byte readByte2 = dataInputStream.readByte();
        // length counts the four header bytes already read, e.g. length 10 leaves a 6-byte
        // payload, while length 3 throws IOException after the header has been consumed.
        int payloadLength = length - 4;
        if (payloadLength < 0) {
            throw new IOException();
        }
        byte[] data = new byte[payloadLength];
        dataInputStream.readFully(data);
        return new RawData(unsignedShort, readByte, readByte2, data);
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeShort(this.type);
        dataOutputStream.writeByte(this.kindCode);
        dataOutputStream.writeByte(this.statusCode);
        dataOutputStream.write(this.payload);
    }

    public static final class RawData {
        public final int type;
        public final byte kindCode;
        public final byte statusCode;
        public final byte[] payload;

        public RawData(int type, byte kindCode, byte statusCode, byte[] payload) {
            this.type = type;
            this.kindCode = kindCode;
            this.statusCode = statusCode;
            this.payload = payload;
        }
    }

    public RawRecord(int type, DnsConstants.RecordClass recordClass, byte kindCode, DnsConstants.RecordType2 recordType2, byte statusCode, byte[] payload) {
        boolean assertionsDisabled = !RawRecord.class.desiredAssertionStatus();
        this.type = type;
        this.kindCode = kindCode;
        this.kind = DnsConstants.RecordClass.fromByte(kindCode);
        this.statusCode = statusCode;
        this.status = DnsConstants.RecordType2.fromByte(statusCode);
        // A null payload is rejected here only when assertions are enabled for this class.
        if (!assertionsDisabled && payload == null) {
            throw new AssertionError();
        }
        this.payload = payload;
    }

    @Override
    public String toString() {
        // The payload prints as one unsigned uppercase hex number, so leading zero bytes vanish:
        // {0x00, 0x1A} gives 1A and an empty payload gives 0.
        return this.type + " " + this.kind + " " + this.status + " " + new BigInteger(1, this.payload).toString(16).toUpperCase();
    }
}
