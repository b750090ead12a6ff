// Stand-in for the UnionPay TSM service's AddCardResult parcelable (com.unionpay.tsmservice). No TSM
// service is reached, so it carries nothing.
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class AddCardResult implements Parcelable {

    public AddCardResult() {
    }

    public AddCardResult(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
