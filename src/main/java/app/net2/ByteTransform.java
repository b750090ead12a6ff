/*
 * Single-method contract that maps an input byte array to an output byte array.
 */
package app.net2;

public interface ByteTransform {

    byte[] transform(byte[] data);
}
