// Stand-in for the UnionPay TSM service's NinePatchInfo parcelable (com.unionpay.tsmservice). No TSM
// service is reached, so it carries nothing.
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

public class NinePatchInfo implements Parcelable {

    public NinePatchInfo() {
    }

    public NinePatchInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
