/*
 * Holds the server's answer to a recharge order: which payment route to take and whether the
 * order's status still needs checking.
 */
package cn.lannenia.peanut.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.lannenia.peanut.bean.recharge.RechargeTip;

public class OrderResult {

    private String charge = "";
    private long order_id;
    private String status = "";
    @Nullable
    public RechargeTip tip_vo;

    public String pay_method;
    public GooglePayPayment google_pay_order_payment;
    public WebPayPayment web_pay_order_payment;

    /**
     * Needs both the method name and the matching payment object; GOOGLE_PAY with a null
     * google_pay_order_payment gives false.
     */
    public boolean isGooglePay() {
        return TextUtils.equals(pay_method, "GOOGLE_PAY") && google_pay_order_payment != null;
    }

    public boolean isWebPay() {
        return TextUtils.equals(pay_method, "WEB_PAY") && web_pay_order_payment != null;
    }

    /**
     * True only with a non-empty charge, a non-zero order_id and a status outside the five listed
     * end states. For example, charge "abc", order_id 42 and status "FAIL" give false, while the
     * same charge and id with status "" give true.
     */
    public boolean needCheckResult() {
        return !TextUtils.isEmpty(charge)
                && order_id != 0
                && !TextUtils.equals(status, "CANCELED")
                && !TextUtils.equals(status, "FAIL")
                && !TextUtils.equals(status, "REFUNDING")
                && !TextUtils.equals(status, "REFUNDED")
                && !TextUtils.equals(status, "REFUND_FAIL");
    }


    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public long getOrderId() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
