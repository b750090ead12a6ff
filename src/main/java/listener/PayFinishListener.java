/*
 * Every method receives the channel name in type. Only the unknown case comes without a message
 * and result code.
 */
package listener;

/**
 * 支付结束回调：渠道名（type）、结果描述和结果码。
 */
public interface PayFinishListener {

    void onPaySuccess(String type, String message, String resultCode);

    void onPayFailed(String type, String message, String resultCode);

    void onPayCancel(String type, String message, String resultCode);

    /** 结果未知（例如支付页返回时还没有回调）。 */
    void onPayUnknown(String type);
}
