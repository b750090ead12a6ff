/*
 * Collects the string codes for call events: inviting, accepting, rejecting, cancelling and
 * hanging up, plus in-call events such as interactive, task, renew, like, violation and time
 * warnings. Each is a plain static constant, and most are lower case while videoRoomMike is upper
 * case.
 */
package app.call;

import app.annotation.NonNull2;

public final class CallEventType {

    /**
     * Shared instance; every code is a static constant, so the instance carries no data.
     */
    @NonNull2
    public static final CallEventType INSTANCE = new CallEventType();


    @NonNull2
    public static final String invite = "invite";

    @NonNull2
    public static final String accept = "accept";

    @NonNull2
    public static final String hangup = "hangup";

    @NonNull2
    public static final String reject = "reject";

    //互动事件
    @NonNull2
    public static final String interactive = "interactive";

    @NonNull2
    public static final String task = "task";

    @NonNull2
    public static final String renew = "renew";

    //通话结束时间事件
    @NonNull2
    public static final String callEndTime = "call_end_time";

    @NonNull2
    public static final String cancel = "cancel";

    //违规提示
    @NonNull2
    public static final String violation = "violation";

    //时长用尽警告提示
    @NonNull2
    public static final String timeLimitWarn = "time_limit_warn";

    @NonNull2
    public static final String like = "like";

    //video_room mike
    @NonNull2
    public static final String videoRoomMike = "VIDEO_ROOM_MIKE";
}
