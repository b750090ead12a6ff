/*
 * Log-message supplier for the game-loaded bridge event. Each invoke calls
 * MgssJsBridge.gameLoadedMessage and then returns a fixed text.
 */
package cn.lannenia.peanut.module.lantaren.interactive.mgss;

public final class MgssGameLoadedLog implements kotlin.jvm.functions.Function0 {
    public MgssGameLoadedLog() {
    }

    @Override
    public final Object invoke() {
        // This runs on every invoke, so invoking the supplier twice makes this call twice.
        MgssJsBridge.gameLoadedMessage();
        return "mgss_js_bridge gameLoaded====>";
    }

    public MgssGameLoadedLog(int ignored) {
    }
}
