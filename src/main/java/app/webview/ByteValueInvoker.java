/*
 * Adapts UaSignUtil.formatHexByte into a one-argument function, casting each argument to Byte.
 */
package app.webview;

public final class ByteValueInvoker implements kotlin.jvm.functions.Function1 {
    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        return UaSignUtil.formatHexByte((java.lang.Byte) obj);
    }
}
