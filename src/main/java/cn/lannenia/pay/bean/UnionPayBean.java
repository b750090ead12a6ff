/*
 * Holds the pay_param payload as a plain bean, kept through code shrinking by @Keep.
 */
package cn.lannenia.pay.bean;

import androidx.annotation.Keep;

import cn.lannenia.peanut.bean.UnionPayParamBean;

@Keep
public class UnionPayBean {
    private UnionPayParamBean pay_param;

    public UnionPayParamBean getPay_param() {
        return pay_param;
    }

    public void setPay_param(UnionPayParamBean pay_param) {
        this.pay_param = pay_param;
    }
}
