package cn.lannenia.im.lantaren.model;

/**
 * 麦位操作回调：自己上麦、本地麦克风静音状态、文字禁言
 */
public interface ISeatOperation {

    /**
     * 自己进入麦位
     */
    void onEnterSeat(LantaRenSeat seat);

    /**
     * 本地音频静音状态
     */
    void onMuteLocalAudio(boolean mute);

    /**
     * 文字禁言
     */
    void onTextMuted(boolean mute);
}
