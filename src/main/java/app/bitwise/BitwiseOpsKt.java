/*
 * Static helpers apply AND, OR, XOR and inversion to byte and short values. Java widens the
 * operands to int before each operator, so every method casts the int result back down, keeping
 * only the low 8 or 16 bits.
 */
package app.bitwise;

import langmeta.SinceVersion;

import internalmeta.InlineMarker;

public final class BitwiseOpsKt {
    @SinceVersion(version = "1.1")
    @InlineMarker
    public static final byte byteAnd(byte b1, byte b2) {
        return (byte) (b1 & b2);
    }

    @SinceVersion(version = "1.1")
    @InlineMarker
    public static final short shortAnd(short s, short s2) {
        return (short) (s & s2);
    }

    @SinceVersion(version = "1.1")
    @InlineMarker
    public static final byte byteInv(byte b1) {
        // Example: byteInv((byte) 0) computes ~0 = -1 as an int, and the cast keeps the low bits
        // 0xFF, giving (byte) -1.
        return (byte) (~b1);
    }

    @SinceVersion(version = "1.1")
    @InlineMarker
    public static final short shortInv(short s) {
        return (short) (~s);
    }

    @SinceVersion(version = "1.1")
    @InlineMarker
    public static final byte byteOr(byte b1, byte b2) {
        return (byte) (b1 | b2);
    }

    @SinceVersion(version = "1.1")
    @InlineMarker
    public static final short shortOr(short s, short s2) {
        return (short) (s | s2);
    }

    @SinceVersion(version = "1.1")
    @InlineMarker
    public static final byte byteXor(byte b1, byte b2) {
        return (byte) (b1 ^ b2);
    }

    @SinceVersion(version = "1.1")
    @InlineMarker
    public static final short shortXor(short s, short s2) {
        return (short) (s ^ s2);
    }
}
