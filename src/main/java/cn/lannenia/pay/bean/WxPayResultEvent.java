/*
 * Pairs a payment result code with an extra data string so both travel as one object; both stay
 * mutable through setters after construction.
 */
package cn.lannenia.pay.bean;

import androidx.annotation.Keep;

@Keep
public class WxPayResultEvent {
    private int resultCode;
    private String extData;

    public WxPayResultEvent(int resultCode, String extData) {
        this.resultCode = resultCode;
        this.extData = extData;
    }

    public String getExtData() {
        return extData;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
