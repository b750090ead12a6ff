/*
 * Gives Android's Parcel code a way to recreate SeAppListItem objects and allocate SeAppListItem
 * arrays, leaving all field parsing to SeAppListItem.
 */
package app.tsm.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.SeAppListItem;

public final class SeAppListItemCreator implements Parcelable.Creator<SeAppListItem> {
    public SeAppListItemCreator() {}

    /**
     * Same stateless creator as the no-argument constructor; the int is not kept.
     */
    public SeAppListItemCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final SeAppListItem createFromParcel(Parcel parcel) {
        return new SeAppListItem(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final SeAppListItem[] newArray(int i) {
        return new SeAppListItem[i];
    }
}
