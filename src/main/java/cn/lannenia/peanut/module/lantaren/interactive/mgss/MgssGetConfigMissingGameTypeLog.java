/*
 * Log-message supplier for a getConfig call that lacks a gameType. Each invoke calls
 * MgssJsBridge.missingGameTypeMessage, then returns a fixed text.
 */
package cn.lannenia.peanut.module.lantaren.interactive.mgss;

public final class MgssGetConfigMissingGameTypeLog implements kotlin.jvm.functions.Function0 {
    public MgssGetConfigMissingGameTypeLog() {
    }

    @Override
    public final Object invoke() {
        MgssJsBridge.missingGameTypeMessage();
        return "mgss_js_bridge getConfig missing gameType";
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public MgssGetConfigMissingGameTypeLog(int ignored) {
    }
}
