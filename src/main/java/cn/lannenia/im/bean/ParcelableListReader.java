/*
 * Reads one Parcelable from the parcel using the given class's loader, appends it to the list, and
 * returns index advanced by step.
 */
package cn.lannenia.im.bean;

import android.os.Parcel;

import java.util.ArrayList;

public final class ParcelableListReader {
    public static int readParcelableToList(Class clazz, Parcel parcel, ArrayList list, int index, int step) {
        list.add(parcel.readParcelable(clazz.getClassLoader()));
        return index + step;
    }
}
