/*
 * Supplies a log message on demand. Each invoke returns a fixed text for an empty play URL fetch
 * and does nothing else.
 */
package cn.lannenia.peanut.module.lantaren.interactive.mgss;

public final class MgssFetchPlayUrlEmptyLog implements kotlin.jvm.functions.Function0 {
    public MgssFetchPlayUrlEmptyLog() {
    }

    @Override
    public final Object invoke() {
        return "mgss_room_runtime  fetch play url empty";
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public MgssFetchPlayUrlEmptyLog(int ignored) {
    }
}
