// Stand-in for the UnionPay TSM service's SendCustomDataResult parcelable (com.unionpay.tsmservice). No TSM
// service is reached, so it carries nothing.
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class SendCustomDataResult implements Parcelable {

    public SendCustomDataResult() {
    }

    public SendCustomDataResult(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
