package com.lannenia.payment.callback;

import com.lannenia.payment.model.PaymentResult;

/**
 * 支付结果回调接口
 */
public interface PaymentCallback {
    
    /**
     * 支付成功
     * @param result 支付结果
     */
    void onPaymentSuccess(PaymentResult result);
    
    /**
     * 支付失败
     * @param result 支付结果
     */
    void onPaymentFailed(PaymentResult result);


    /**
     * 支付取消
     * @param result 支付结果
     */
    void onPaymentCancelled(PaymentResult result); 
    
    /**
     * 支付异常
     * @param error 异常信息
     */
    void onPaymentError(Throwable error);
}
