/*
 * Unmarshals ExchangeKeyResult instances through Parcelable.Creator. The read order lives entirely
 * in the result's Parcel constructor, so this class needs no change when those fields change.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.result.ExchangeKeyResult;

public final class ExchangeKeyResultCreator implements Parcelable.Creator {
    public ExchangeKeyResultCreator() {}

    public final ExchangeKeyResult createResult(Parcel parcel) {
        return new ExchangeKeyResult(parcel);
    }

    /**
     * Typed counterpart of newArray; a size of 3 gives three null slots.
     */
    public final ExchangeKeyResult[] newResultArray(int size) {
        return new ExchangeKeyResult[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new ExchangeKeyResult(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ExchangeKeyResult[size];
    }

    public ExchangeKeyResultCreator(int i) {}
}
