/*
 * The default methods map the channels' five reports onto the four onPay methods and pass each
 * argument through unchanged.
 */
package listener;

/**
 * 各支付渠道（微信、Ping++、抖音）交回结果的回调。渠道以 onSuccess / onFailure / onCancel /
 * onUnknown / onProcessing 报告，接收方实现 onPay* 四个方法；处理中的支付结果未知。
 */
public interface PayFinishListener2 {

    void onPaySuccess(String type, String message, String resultCode);

    void onPayFailed(String type, String message, String resultCode);

    void onPayCancel(String type, String message, String resultCode);

    void onPayUnknown(String type);

    /**
     * An implementer that overrides onSuccess itself stops the forward to onPaySuccess.
     */
    default void onSuccess(String type, String message, String resultCode) {
        onPaySuccess(type, message, resultCode);
    }

    default void onFailure(String type, String message, String resultCode) {
        onPayFailed(type, message, resultCode);
    }

    default void onCancel(String type, String message, String resultCode) {
        onPayCancel(type, message, resultCode);
    }

    default void onUnknown(String type) {
        onPayUnknown(type);
    }

    /**
     * Processing goes to onPayUnknown, as onUnknown does, so a receiver cannot tell the two apart.
     */
    default void onProcessing(String type) {
        onPayUnknown(type);
    }
}
