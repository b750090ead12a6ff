/*
 * Rebuilds VendorPayStatusResult objects from a Parcel for Parcelable.Creator. The parcel is
 * passed through untouched, so read order and field layout are fixed by the result's constructor.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.result.VendorPayStatusResult;

public final class VendorPayStatusResultCreator implements Parcelable.Creator {
    public VendorPayStatusResultCreator() {}

    public final VendorPayStatusResult createResult(Parcel parcel) {
        return new VendorPayStatusResult(parcel);
    }

    public final VendorPayStatusResult[] newResultArray(int size) {
        return new VendorPayStatusResult[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new VendorPayStatusResult(parcel);
    }

    /**
     * The array is VendorPayStatusResult[] at run time despite the Object[] return, and its slots
     * start null.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new VendorPayStatusResult[size];
    }

    public VendorPayStatusResultCreator(int i) {}
}
