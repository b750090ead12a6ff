/*
 * Lets Android recreate GetPubKeyResult objects from a Parcel via Parcelable.Creator, delegating
 * all field reading to the result's Parcel constructor and supplying typed arrays on request.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.result.GetPubKeyResult;

public final class GetPubKeyResultCreator implements Parcelable.Creator {
    public GetPubKeyResultCreator() {}

    public final GetPubKeyResult createResult(Parcel parcel) {
        return new GetPubKeyResult(parcel);
    }

    /**
     * A size of 0 yields an empty array; negative sizes throw NegativeArraySizeException.
     */
    public final GetPubKeyResult[] newResultArray(int size) {
        return new GetPubKeyResult[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new GetPubKeyResult(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new GetPubKeyResult[size];
    }

    public GetPubKeyResultCreator(int i) {}
}
