package cn.lannenia.peanut.module.lantaren.interactive.mgss;

public final class MgssGetConfigMissingGameTypeLog implements f01.a_2 {
    public MgssGetConfigMissingGameTypeLog() {
    }

    /**
     * Each invoke also calls MgssJsBridge.missingGameTypeMessage() before returning this text.
     */
    @Override
    public final Object invoke() {
        MgssJsBridge.missingGameTypeMessage();
        return "mgss_js_bridge getConfig missing gameType";
    }

    public MgssGetConfigMissingGameTypeLog(int ignored) {
    }
}
