// Stand-in for the UnionPay TSM service's OnlinePaymentVerifyResult parcelable (com.unionpay.tsmservice). No TSM
// service is reached, so it carries nothing.
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class OnlinePaymentVerifyResult implements Parcelable {

    public OnlinePaymentVerifyResult() {
    }

    public OnlinePaymentVerifyResult(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
