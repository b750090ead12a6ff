/*
 * Log-message supplier for a getConfig call that lacks a jsCallback. Each invoke calls
 * SooFunGameJsBridge.missingJsCallbackError, then returns a fixed text.
 */
package cn.lannenia.peanut.module.lantaren.interactive.soofun;

public final class SoofunGetConfigMissingCallbackLog implements kotlin.jvm.functions.Function0 {
    public SoofunGetConfigMissingCallbackLog() {
    }

    @Override
    public final Object invoke() {
        SooFunGameJsBridge.missingJsCallbackError();
        return "soofun_js_bridge getConfig missing jsCallback";
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public SoofunGetConfigMissingCallbackLog(int ignored) {
    }
}
