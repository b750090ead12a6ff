/*
 * Adds one object that creator reads from parcel to arrayList, which advances the parcel, and
 * returns i + i2 for the caller to keep as its running count.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelListReader {
    public static int readAndAccumulate(Parcelable.Creator creator, Parcel parcel, ArrayList arrayList, int i, int i2) {
        arrayList.add(creator.createFromParcel(parcel));
        return i + i2;
    }
}
