/*
 * Android Parcelable.Creator for GetSeIdResult that turns a Parcel into a new result through the
 * result's Parcel constructor and allocates typed arrays.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.result.GetSeIdResult;

public final class GetSeIdResultCreator implements Parcelable.Creator {
    public GetSeIdResultCreator() {}

    public final GetSeIdResult createResult(Parcel parcel) {
        return new GetSeIdResult(parcel);
    }

    public final GetSeIdResult[] newResultArray(int size) {
        return new GetSeIdResult[size];
    }

    /**
     * Nothing is caught here, so any exception the result's constructor raises on a short or
     * malformed parcel reaches the caller.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new GetSeIdResult(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new GetSeIdResult[size];
    }

    public GetSeIdResultCreator(int i) {}
}
