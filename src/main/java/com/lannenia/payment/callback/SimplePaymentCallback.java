package com.lannenia.payment.callback;

import com.lannenia.payment.model.PaymentResult;

/**
 * 简化版支付回调接口
 */
public interface SimplePaymentCallback {
    /**
     * 支付完成回调
     * @param result 支付结果
     */
    void onPaymentCompleted(PaymentResult result);

    /**
     * 支付错误回调
     * @param error 异常信息
     */
    void onPaymentError(Throwable error);
}
