package cn.lannenia.peanut.module.lantaren.interactive.soofun;

public final class SoofunJoinSeatFailedLog implements f01.a_2 {
    public SoofunJoinSeatFailedLog() {
    }

    /**
     * Constant log text, and building it has no side effects.
     */
    @Override
    public final Object invoke() {
        return "soofun_room_runtime request random join seat failed, jsBridge is null";
    }

    public SoofunJoinSeatFailedLog(int ignored) {
    }
}
