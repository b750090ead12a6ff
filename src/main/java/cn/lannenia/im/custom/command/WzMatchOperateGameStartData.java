/*
 * Holds a start notice payload with a challenge id and the receiving and sending uids, all read as
 * nullable strings.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import annotations.Nullable2;

/**
 * <pre>.
 * package: cn.lannenia.im.custom.command
 * describe: pk开始 房间消息发送给主持人  接收
 * </pre>
 */
public final class WzMatchOperateGameStartData {
    /**
     * challenge_id is a String here but a long in the timeout and game-reject payloads.
     */
    @SerializedName("challenge_id")
    private @Nullable2 String challengeId;

    @SerializedName("to_uid")
    private @Nullable2 String toUid;

    @SerializedName("from_uid")
    private @Nullable2 String fromUid;

    public final @Nullable2 String getChallengeId() {
        return challengeId;
    }

    public final void setChallengeId(@Nullable2 String challengeId) {
        this.challengeId = challengeId;
    }

    public final @Nullable2 String getToUid() {
        return toUid;
    }

    public final void setToUid(@Nullable2 String toUid) {
        this.toUid = toUid;
    }

    public final @Nullable2 String getFromUid() {
        return fromUid;
    }

    public final void setFromUid(@Nullable2 String fromUid) {
        this.fromUid = fromUid;
    }
}
