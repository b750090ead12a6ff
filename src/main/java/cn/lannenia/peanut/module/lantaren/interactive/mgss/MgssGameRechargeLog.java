/*
 * Log-message supplier for the game recharge bridge event. Each invoke calls
 * MgssJsBridge.gameRechargeMessage first, then returns a fixed text.
 */
package cn.lannenia.peanut.module.lantaren.interactive.mgss;

public final class MgssGameRechargeLog implements kotlin.jvm.functions.Function0 {
    public MgssGameRechargeLog() {
    }

    @Override
    public final Object invoke() {
        MgssJsBridge.gameRechargeMessage();
        return "mgss_js_bridge gameRecharge====>";
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public MgssGameRechargeLog(int ignored) {
    }
}
