/*
 * Zero-argument function that returns UaSignUtil.appSecret() when invoked.
 */
package app.webview;

public final class ThirdResultSupplier implements kotlin.jvm.functions.Function0 {
    @Override
    public final java.lang.Object invoke() {
        return UaSignUtil.appSecret();
    }
}
