/*
 * Holds an in-room notice payload for both sides, with a challenge id, a status code, a toast text
 * and an expire time.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import annotations.Nullable2;

/**
 * <pre>.
 * package: cn.lannenia.im.custom.command
 * describe: 微战房间内临时提示（双方）
 * </pre>
 */
public final class WzMatchOperateBattleTimeoutData {
    /**
     * challenge_id is a long here but a String in the invite and accept payloads, so matching
     * across them needs a conversion.
     */
    @SerializedName("challenge_id")
    private long challengeId;

    /**
     * An int that reads as 0 when missing; this class does not define what its values mean.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("toast")
    private @Nullable2 String toast;

    @SerializedName("expire_time")
    private long expireTime;

    public final long getChallengeId() {
        return challengeId;
    }

    public final void setChallengeId(long challengeId) {
        this.challengeId = challengeId;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final @Nullable2 String getToast() {
        return toast;
    }

    public final void setToast(@Nullable2 String toast) {
        this.toast = toast;
    }

    public final long getExpireTime() {
        return expireTime;
    }

    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
