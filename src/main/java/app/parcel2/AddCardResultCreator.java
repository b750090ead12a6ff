/*
 * Implements Parcelable.Creator for AddCardResult, passing each incoming Parcel to the result's
 * Parcel constructor and allocating typed arrays for bulk reads.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.result.AddCardResult;

public final class AddCardResultCreator implements Parcelable.Creator {
    public AddCardResultCreator() {}

    public final AddCardResult createResult(Parcel parcel) {
        return new AddCardResult(parcel);
    }

    public final AddCardResult[] newResultArray(int size) {
        return new AddCardResult[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new AddCardResult(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Elements start null; a size of 0 gives an empty array and a negative size throws
        // NegativeArraySizeException.
        return new AddCardResult[size];
    }

    public AddCardResultCreator(int i) {}
}
