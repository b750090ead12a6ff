/*
 * Used by Android's Parcelable machinery to rebuild UpdateInfo objects from a Parcel and to
 * allocate UpdateInfo arrays of a requested length.
 */
package app.tsm.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.UpdateInfo;

public final class UpdateInfoCreator implements Parcelable.Creator<UpdateInfo> {
    public UpdateInfoCreator() {}

    public UpdateInfoCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final UpdateInfo createFromParcel(Parcel parcel) {
        return new UpdateInfo(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final UpdateInfo[] newArray(int i) {
        // Every element starts as null until the caller fills it.
        return new UpdateInfo[i];
    }
}
