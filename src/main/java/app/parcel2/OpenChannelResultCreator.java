/*
 * Recreates OpenChannelResult from a Parcel for Android's Parcelable.Creator and allocates typed
 * arrays; all field decoding belongs to the result's Parcel constructor.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.result.OpenChannelResult;

public final class OpenChannelResultCreator implements Parcelable.Creator {
    public OpenChannelResultCreator() {}

    public final OpenChannelResult createResult(Parcel parcel) {
        return new OpenChannelResult(parcel);
    }

    public final OpenChannelResult[] newResultArray(int size) {
        return new OpenChannelResult[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new OpenChannelResult(parcel);
    }

    /**
     * The returned array's runtime type is OpenChannelResult[], so storing results into it never
     * raises ArrayStoreException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new OpenChannelResult[size];
    }

    public OpenChannelResultCreator(int i) {}
}
