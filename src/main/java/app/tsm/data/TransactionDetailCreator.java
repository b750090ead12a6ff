/*
 * Turns Parcel contents back into TransactionDetail objects and allocates TransactionDetail
 * arrays, the pair of hooks Android's Parcelable contract requires from a creator.
 */
package app.tsm.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.TransactionDetail;

public final class TransactionDetailCreator implements Parcelable.Creator<TransactionDetail> {
    public TransactionDetailCreator() {}

    public TransactionDetailCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final TransactionDetail createFromParcel(Parcel parcel) {
        // Field order is set by TransactionDetail's Parcel constructor, not here, and must match
        // how the object was written.
        return new TransactionDetail(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final TransactionDetail[] newArray(int i) {
        return new TransactionDetail[i];
    }
}
