/*
 * Bridges NinePatchInfo to Android's Parcel unmarshalling: single objects are rebuilt through
 * NinePatchInfo's own Parcel constructor, and arrays are allocated empty.
 */
package app.tsm.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.NinePatchInfo;

public final class NinePatchInfoCreator implements Parcelable.Creator<NinePatchInfo> {
    public NinePatchInfoCreator() {}

    public NinePatchInfoCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final NinePatchInfo createFromParcel(Parcel parcel) {
        return new NinePatchInfo(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final NinePatchInfo[] newArray(int i) {
        // Zero gives an empty array, and a negative i makes the allocation throw
        // NegativeArraySizeException.
        return new NinePatchInfo[i];
    }
}
