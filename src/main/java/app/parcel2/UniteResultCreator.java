/*
 * Android Parcelable.Creator for UniteResult, delegating unmarshalling to UniteResult's Parcel
 * constructor and allocating typed arrays.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.result.UniteResult;

public final class UniteResultCreator implements Parcelable.Creator {
    public UniteResultCreator() {}

    /**
     * Returns a new UniteResult per call, typed so callers skip the cast that createFromParcel's
     * Object return would need.
     */
    public final UniteResult createResult(Parcel parcel) {
        return new UniteResult(parcel);
    }

    public final UniteResult[] newResultArray(int size) {
        return new UniteResult[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new UniteResult(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new UniteResult[size];
    }

    public UniteResultCreator(int i) {}
}
