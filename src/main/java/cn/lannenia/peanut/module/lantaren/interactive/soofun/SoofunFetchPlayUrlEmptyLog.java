/*
 * Log-message supplier for an empty play URL fetch. Invoke only returns the fixed text and has no
 * other effect.
 */
package cn.lannenia.peanut.module.lantaren.interactive.soofun;

public final class SoofunFetchPlayUrlEmptyLog implements kotlin.jvm.functions.Function0 {
    public SoofunFetchPlayUrlEmptyLog() {
    }

    @Override
    public final Object invoke() {
        return "soofun_room_runtime fetch play url empty";
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public SoofunFetchPlayUrlEmptyLog(int ignored) {
    }
}
