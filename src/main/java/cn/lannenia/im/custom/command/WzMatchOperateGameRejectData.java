/*
 * Holds a rejection payload with a numeric challenge id, a list of uids taking part and a toast
 * text.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import annotations.Nullable2;

import java.util.List;

/**
 * <pre>.
 * package: cn.lannenia.im.custom.command
 * describe: 微战系统消息-PK被发起人拒绝
 * </pre>
 */
public final class WzMatchOperateGameRejectData {
    @SerializedName("challenge_id")
    private long challengeId;

    /**
     * null when battle_uids is missing and an empty list when it is []; the getter returns the
     * stored list itself, so changing that list changes this object.
     */
    @SerializedName("battle_uids")
    private @Nullable2 List<Long> battleUids;

    @SerializedName("toast")
    private @Nullable2 String toast;

    public final long getChallengeId() {
        return challengeId;
    }

    public final void setChallengeId(long challengeId) {
        this.challengeId = challengeId;
    }

    public final @Nullable2 List<Long> getBattleUids() {
        return battleUids;
    }

    public final void setBattleUids(@Nullable2 List<Long> battleUids) {
        this.battleUids = battleUids;
    }

    public final @Nullable2 String getToast() {
        return toast;
    }

    public final void setToast(@Nullable2 String toast) {
        this.toast = toast;
    }
}
