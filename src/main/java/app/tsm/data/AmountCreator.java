/*
 * Rebuilds Amount objects from a Parcel and allocates Amount arrays for Android's Parcelable
 * machinery, keeping no state of its own.
 */
package app.tsm.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.Amount;

public final class AmountCreator implements Parcelable.Creator<Amount> {
    public AmountCreator() {}

    public AmountCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Amount createFromParcel(Parcel parcel) {
        // All field reading happens in Amount's Parcel constructor, so its read order must mirror
        // how the Amount was written.
        return new Amount(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Amount[] newArray(int i) {
        return new Amount[i];
    }
}
