// Stand-in for the UnionPay TSM service's GetSeAppListResult parcelable (com.unionpay.tsmservice). No TSM
// service is reached, so it carries nothing.
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetSeAppListResult implements Parcelable {

    public GetSeAppListResult() {
    }

    public GetSeAppListResult(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
