package cn.lannenia.peanut.bean;

/**
 * 下单结果里 Google Play 支付的数据（google_pay_order_payment）。Only its presence is read: an
 * order paid by GOOGLE_PAY without it is not a Google Play order.
 */
public class GooglePayPayment {
}
