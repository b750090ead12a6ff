/*
 * Writes i, then num, as two ints; a null num throws NullPointerException when unboxed.
 */
package app.parcel;

import android.os.Parcel;

public final class ParcelIntegerWriter {
    public static void writeInteger(Parcel parcel, int i, Integer num) {
        parcel.writeInt(i);
        parcel.writeInt(num);
    }
}
