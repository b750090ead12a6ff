/*
 * Gives Android's Parcelable machinery a stateless way to rebuild AppStatus objects and AppStatus
 * arrays from a Parcel.
 */
package app.tsm.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.AppStatus;

public final class AppStatusCreator implements Parcelable.Creator<AppStatus> {
    public AppStatusCreator() {}

    public AppStatusCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final AppStatus createFromParcel(Parcel parcel) {
        return new AppStatus(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final AppStatus[] newArray(int i) {
        // The returned array has length i with every slot null; filling it is left to the caller.
        return new AppStatus[i];
    }
}
