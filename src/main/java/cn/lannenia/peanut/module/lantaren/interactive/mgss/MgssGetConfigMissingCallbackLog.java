/*
 * Log-message supplier for a getConfig call that lacks a jsCallback. Each invoke calls
 * MgssJsBridge.missingCallbackMessage, then returns a fixed text.
 */
package cn.lannenia.peanut.module.lantaren.interactive.mgss;

public final class MgssGetConfigMissingCallbackLog implements kotlin.jvm.functions.Function0 {
    public MgssGetConfigMissingCallbackLog() {
    }

    @Override
    public final Object invoke() {
        MgssJsBridge.missingCallbackMessage();
        return "mgss_js_bridge getConfig missing jsCallback";
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public MgssGetConfigMissingCallbackLog(int ignored) {
    }
}
