/*
 * Raw record built from a stream: read parses the 16-bit type, two single bytes and length minus 4
 * payload bytes through RawRecord.readFrom, then wraps them.
 */
package net.zalrorix;

import java.io.DataInputStream;
import java.io.IOException;

public class OptRecord extends RawRecord {
    public static OptRecord read(DataInputStream dataInputStream, int length) throws IOException {
        RawData readFrom = RawRecord.readFrom(dataInputStream, length);
        return new OptRecord(readFrom.type, readFrom.kindCode, readFrom.statusCode, readFrom.payload);
    }

    public OptRecord(int type, byte kindCode, byte statusCode, byte[] payload) {
        super(type, kindCode, statusCode, payload);
    }
}
