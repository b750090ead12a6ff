/*
 * Rebuilds SeAppDetail objects from a Parcel and allocates SeAppDetail arrays for Android's
 * Parcelable reading, holding no fields.
 */
package app.tsm.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.SeAppDetail;

public final class SeAppDetailCreator implements Parcelable.Creator<SeAppDetail> {
    public SeAppDetailCreator() {}

    public SeAppDetailCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final SeAppDetail createFromParcel(Parcel parcel) {
        // Each call returns a new SeAppDetail, and the parcel's read position advances by whatever
        // that constructor consumes.
        return new SeAppDetail(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final SeAppDetail[] newArray(int i) {
        return new SeAppDetail[i];
    }
}
