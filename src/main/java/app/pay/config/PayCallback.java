/*
 * Receives a payment outcome as a string result code and message.
 */
package app.pay.config;

/**
 * 接收支付结果。
 */
public interface PayCallback {
    void onPayResult(String resultCode, String resultMessage);
}
