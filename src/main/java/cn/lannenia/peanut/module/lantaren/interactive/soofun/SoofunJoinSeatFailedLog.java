/*
 * Log-message supplier for a failed random join-seat request made while the bridge is null. Invoke
 * only returns the fixed text.
 */
package cn.lannenia.peanut.module.lantaren.interactive.soofun;

public final class SoofunJoinSeatFailedLog implements kotlin.jvm.functions.Function0 {
    public SoofunJoinSeatFailedLog() {
    }

    @Override
    public final Object invoke() {
        return "soofun_room_runtime request random join seat failed, jsBridge is null";
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public SoofunJoinSeatFailedLog(int ignored) {
    }
}
