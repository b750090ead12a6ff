/*
 * Carries a PK state switch under type code 177. The status, the challenge and addition durations,
 * the addition multiplier and the required PK score can all be changed through setters. The two
 * settlement values, challenge_result and addition_score, are final and can only be read. Two
 * transient longs hold local deadlines that default serialization skips; they start at 0 and
 * change only through their setters.
 */
package cn.lannenia.im.custom.roompk;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

import nullness.NonNull2;
import nullness.Nullable2;

/**
 * pk 状态切换通知消息
 */

public final class LantaRenMatchChangeAttachment extends ChatRoomBaseAttachment implements Match {

    @Nullable2
    private String status;

    @Nullable2
    private Long challenge_duration;//挑战时长

    @Nullable2
    private Long addition_duration;//加时时长

    @Nullable2
    private String addition_multiplier;//加时倍数

    @Nullable2
    private Long need_pk_score;//所需PK值

    //************************结算***************************//
    @Nullable2
    private final Integer challenge_result;//挑战结果

    /**
     * Final like challenge_result, so code can only read it; the constructor fixes both at 0.
     */
    @Nullable2
    private final Long addition_score;//加时PK值

    /**
     * Local deadlines (ms) of the challenge and the addition, worked out once from the durations
     * when the task is first shown; 0 until then. Never sent.
     */
    private transient long localChallengeDuration;

    /**
     * The addition-phase counterpart of localChallengeDuration; it stays 0 until
     * setLocalAdditionDuration stores a value.
     */
    private transient long localAdditionDuration;

    /**
     * Nothing starts null: the strings start empty and the numbers at 0, so each getter returns
     * non-null until a setter stores null.
     */
    public LantaRenMatchChangeAttachment() {
        this.status = "";
        // One 0L value is boxed into each Long field; because Long is immutable, sharing it
        // creates no link between the fields.
        long duration = 0;
        this.challenge_duration = duration;
        this.addition_duration = duration;
        this.addition_multiplier = "";
        this.need_pk_score = duration;
        // The int literal is boxed to Integer; later code can unbox it with no null check while
        // this constructor value is in place.
        this.challenge_result = 0;
        this.addition_score = duration;

    }


    @Override
    public int getType() {
        return 177;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "VOICE_ROOM_MATCH_CHANGE";
    }

    @Nullable2
    @Override
    public String getDesc(boolean z11) {
        return null;
    }


    @Nullable2
    public final Long getNeed_pk_score() {
        return this.need_pk_score;
    }

    /**
     * Accepts null, which replaces the constructor's 0 and is then returned by getNeed_pk_score.
     */
    public final void setNeed_pk_score(@Nullable2 Long l11) {
        this.need_pk_score = l11;
    }


    @Nullable2
    public final Long getChallenge_duration() {
        return this.challenge_duration;
    }

    /**
     * As with the other setters, null is accepted and stored as is.
     */
    public final void setChallenge_duration(@Nullable2 Long l11) {
        this.challenge_duration = l11;
    }

    @Nullable2
    public final Long getAddition_duration() {
        return this.addition_duration;
    }

    public final void setAddition_duration(@Nullable2 Long l11) {
        this.addition_duration = l11;
    }

    @Nullable2
    public final String getAddition_multiplier() {
        return this.addition_multiplier;
    }

    public final void setAddition_multiplier(@Nullable2 String str) {
        this.addition_multiplier = str;
    }

    @Nullable2
    public final Integer getChallenge_result() {
        return this.challenge_result;
    }


    @Nullable2
    public final Long getAddition_score() {
        return this.addition_score;
    }

    public final long getLocalChallengeDuration() {
        return this.localChallengeDuration;
    }

    /**
     * Stores the value as given, with no check against challenge_duration; the constructor never
     * sets it.
     */
    public final void setLocalChallengeDuration(long localChallengeDuration) {
        this.localChallengeDuration = localChallengeDuration;
    }

    public final long getLocalAdditionDuration() {
        return this.localAdditionDuration;
    }

    public final void setLocalAdditionDuration(long localAdditionDuration) {
        this.localAdditionDuration = localAdditionDuration;
    }

    @Nullable2
    public final String getStatus() {
        return this.status;
    }

    /**
     * Null replaces the constructor's empty string, so getStatus may then return null.
     */
    public final void setStatus(@Nullable2 String str) {
        this.status = str;
    }


}
