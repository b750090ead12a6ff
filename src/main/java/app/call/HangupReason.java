/*
 * Lists the string codes that give why a call ended. They range from user actions such as cancel,
 * refuse and terminate to timeouts, join failure, a server command and switching calls.
 */
package app.call;

import app.annotation.NonNull2;

public final class HangupReason {

    /**
     * Shared instance; the codes are static, so it holds no state.
     */
    @NonNull2
    public static final HangupReason INSTANCE = new HangupReason();

    //主动挂断
    @NonNull2
    public static final String useClick = "USE_CLICK";

    /**
     * OUT_OF_TIME, TIME_OVER and TIME_TERMINATE are three distinct strings, so a check against one
     * of them never matches the other two.
     */
    @NonNull2
    public static final String outOfTime = "OUT_OF_TIME";

    @NonNull2
    public static final String timeOver = "TIME_OVER";

    //未知原因
    @NonNull2
    public static final String unknownReason = "UNKNOWN_REASON";

    //加入频道失败
    @NonNull2
    public static final String joinFail = "JOIN_FAIL";

    //用户取消呼叫
    @NonNull2
    public static final String userCancel = "USER_CANCEL";

    //用户拒接呼叫
    @NonNull2
    public static final String userRefuse = "USER_REFUSE";

    //通话过程中主动挂断
    @NonNull2
    public static final String userTerminate = "USER_TERMINATE";

    //无响应超时
    @NonNull2
    public static final String noResponse = "NO_RESPONSE";

    //时长用尽
    @NonNull2
    public static final String timeTerminate = "TIME_TERMINATE";

    //后台指令下发
    @NonNull2
    public static final String serverCommand = "SERVER_COMMAND";

    //切换通话
    @NonNull2
    public static final String switchCall = "SWITCH_CALL";
}
