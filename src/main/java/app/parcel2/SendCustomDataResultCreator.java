/*
 * Turns Parcel data into SendCustomDataResult objects for Android's Parcelable.Creator contract.
 * Every call builds a new result, and the result's Parcel constructor alone decides what is read.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.result.SendCustomDataResult;

public final class SendCustomDataResultCreator implements Parcelable.Creator {
    public SendCustomDataResultCreator() {}

    public final SendCustomDataResult createResult(Parcel parcel) {
        return new SendCustomDataResult(parcel);
    }

    public final SendCustomDataResult[] newResultArray(int size) {
        return new SendCustomDataResult[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new SendCustomDataResult(parcel);
    }

    /**
     * Typed array of the requested length, returned as Object[] for the raw interface.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new SendCustomDataResult[size];
    }

    public SendCustomDataResultCreator(int i) {}
}
