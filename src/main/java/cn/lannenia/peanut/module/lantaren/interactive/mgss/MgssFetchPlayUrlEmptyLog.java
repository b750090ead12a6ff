package cn.lannenia.peanut.module.lantaren.interactive.mgss;

public final class MgssFetchPlayUrlEmptyLog implements f01.a_2 {
    public MgssFetchPlayUrlEmptyLog() {
    }

    /**
     * Returns constant text only, with no call into MgssJsBridge.
     */
    @Override
    public final Object invoke() {
        return "mgss_room_runtime  fetch play url empty";
    }

    public MgssFetchPlayUrlEmptyLog(int ignored) {
    }
}
