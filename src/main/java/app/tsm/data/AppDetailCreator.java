/*
 * Recreates AppDetail instances from a Parcel and allocates AppDetail arrays when Android's
 * Parcelable code unmarshals them.
 */
package app.tsm.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.AppDetail;

public final class AppDetailCreator implements Parcelable.Creator<AppDetail> {
    public AppDetailCreator() {}

    public AppDetailCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final AppDetail createFromParcel(Parcel parcel) {
        // Field order is defined entirely by AppDetail's Parcel constructor; each call returns a
        // fresh object and advances the parcel past what that constructor reads.
        return new AppDetail(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final AppDetail[] newArray(int i) {
        return new AppDetail[i];
    }
}
