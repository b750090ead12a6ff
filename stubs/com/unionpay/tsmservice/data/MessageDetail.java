// Stand-in for the UnionPay TSM service's MessageDetail parcelable (com.unionpay.tsmservice). No TSM
// service is reached, so it carries nothing.
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageDetail implements Parcelable {

    public MessageDetail() {
    }

    public MessageDetail(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
