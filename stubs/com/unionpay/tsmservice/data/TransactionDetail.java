// Stand-in for the UnionPay TSM service's TransactionDetail parcelable (com.unionpay.tsmservice). No TSM
// service is reached, so it carries nothing.
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionDetail implements Parcelable {

    public TransactionDetail() {
    }

    public TransactionDetail(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
