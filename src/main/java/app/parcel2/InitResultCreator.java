/*
 * Creator that rebuilds InitResult objects from a Parcel and allocates InitResult arrays for
 * Parcelable.Creator callers; parsing is left to InitResult's Parcel constructor.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.result.InitResult;

public final class InitResultCreator implements Parcelable.Creator {
    public InitResultCreator() {}

    /**
     * Typed version of createFromParcel; each call returns a new InitResult, never a cached one.
     */
    public final InitResult createResult(Parcel parcel) {
        return new InitResult(parcel);
    }

    public final InitResult[] newResultArray(int size) {
        return new InitResult[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new InitResult(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new InitResult[size];
    }

    public InitResultCreator(int i) {}
}
