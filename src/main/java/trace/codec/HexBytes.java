/*
 * Wraps a copy of a byte array so equality and hashing compare contents rather than identity, and
 * prints the bytes as 0x-prefixed lowercase hex.
 */
package trace.codec;

import java.util.Arrays;

public final class HexBytes {
    public final byte[] bytes;

    public HexBytes(byte[] value) {
        bytes = new byte[value.length];
        System.arraycopy(value, 0, this.bytes, 0, bytes.length);
    }

    @Override
    public boolean equals(Object other) {
        if(other instanceof HexBytes) {
            return java.util.Arrays.equals(bytes, ((HexBytes)other).bytes);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("0x");
        for (byte b : bytes) {
            // OR-ing 0x100 forces three hex digits so substring(1) keeps exactly two with any
            // leading zero; byte -1 masks to 0xff, gives 1ff, prints ff; byte 5 gives 105, prints
            // 05.
            sb.append(Integer.toHexString((((int)b) &0x00FF) | 0x100).substring(1));
        }
        return sb.toString();
    }
}
