/*
 * Writes i as an int, then l as a long; a null l throws NullPointerException when unboxed.
 */
package app.parcel;

import android.os.Parcel;

public final class ParcelLongWriter {
    public static void writeLong(Parcel parcel, int i, Long l) {
        parcel.writeInt(i);
        parcel.writeLong(l);
    }
}
