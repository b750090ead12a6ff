/*
 * Rebuilds AcquireSeAppListResult objects from a Parcel for Android's Parcelable.Creator contract.
 * The result's own Parcel constructor decides what is read, and each call returns a new object.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.result.AcquireSeAppListResult;

public final class AcquireSeAppListResultCreator implements Parcelable.Creator {
    public AcquireSeAppListResultCreator() {}

    /**
     * Typed twin of createFromParcel, so callers get the result type without casting.
     */
    public final AcquireSeAppListResult createResult(Parcel parcel) {
        return new AcquireSeAppListResult(parcel);
    }

    public final AcquireSeAppListResult[] newResultArray(int size) {
        return new AcquireSeAppListResult[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new AcquireSeAppListResult(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new AcquireSeAppListResult[size];
    }

    public AcquireSeAppListResultCreator(int i) {}
}
