/*
 * Log-message supplier for a getConfig call that lacks a gameType. Each invoke calls
 * SooFunGameJsBridge.missingGameTypeError, then returns a fixed text.
 */
package cn.lannenia.peanut.module.lantaren.interactive.soofun;

public final class SoofunGetConfigMissingGameTypeLog implements kotlin.jvm.functions.Function0 {
    public SoofunGetConfigMissingGameTypeLog() {
    }

    @Override
    public final Object invoke() {
        SooFunGameJsBridge.missingGameTypeError();
        return "soofun_js_bridge getConfig missing gameType";
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public SoofunGetConfigMissingGameTypeLog(int ignored) {
    }
}
