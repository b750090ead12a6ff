/*
 * Log-message supplier for a wallet update notice. Each invoke calls
 * MgssJsBridge.walletUpdateMessage, then returns a fixed text.
 */
package cn.lannenia.peanut.module.lantaren.interactive.mgss;

public final class MgssWalletUpdateLog implements kotlin.jvm.functions.Function0 {
    public MgssWalletUpdateLog() {
    }

    @Override
    public final Object invoke() {
        MgssJsBridge.walletUpdateMessage();
        return "mgss_js_bridge notify wallet update====>";
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public MgssWalletUpdateLog(int ignored) {
    }
}
