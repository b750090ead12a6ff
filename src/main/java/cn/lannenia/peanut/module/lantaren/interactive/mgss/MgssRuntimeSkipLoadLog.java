/*
 * Log-message supplier for a load that is skipped after layout because the game view is detached.
 * Invoke only returns the fixed text.
 */
package cn.lannenia.peanut.module.lantaren.interactive.mgss;

public final class MgssRuntimeSkipLoadLog implements kotlin.jvm.functions.Function0 {
    public MgssRuntimeSkipLoadLog() {
    }

    @Override
    public final Object invoke() {
        return "mgss_room_runtime skip load url after layout, game view detached";
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public MgssRuntimeSkipLoadLog(int ignored) {
    }
}
