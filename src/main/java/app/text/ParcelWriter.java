/*
 * Writes two ints to the parcel, flags first and then 1 for true or 0 for false; a reader must
 * read them back in that order.
 */
package app.text;

import android.os.Parcel;

public final class ParcelWriter {
    public static void writeNullableBoolean(Parcel parcel, int flags, Boolean value) {
        parcel.writeInt(flags);
        parcel.writeInt(value.booleanValue() ? 1 : 0);
    }
}
