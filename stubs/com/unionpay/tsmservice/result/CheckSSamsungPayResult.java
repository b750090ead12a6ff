// Stand-in for the UnionPay TSM service's CheckSSamsungPayResult parcelable (com.unionpay.tsmservice). No TSM
// service is reached, so it carries nothing.
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckSSamsungPayResult implements Parcelable {

    public CheckSSamsungPayResult(int status) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
