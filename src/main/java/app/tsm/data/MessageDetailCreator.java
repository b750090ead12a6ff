/*
 * Lets Android rebuild MessageDetail objects from a Parcel and create MessageDetail arrays,
 * holding no state between calls.
 */
package app.tsm.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.MessageDetail;

public final class MessageDetailCreator implements Parcelable.Creator<MessageDetail> {
    public MessageDetailCreator() {}

    /**
     * The int is neither stored nor read, so this produces the same creator as the no-argument
     * constructor.
     */
    public MessageDetailCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final MessageDetail createFromParcel(Parcel parcel) {
        return new MessageDetail(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final MessageDetail[] newArray(int i) {
        return new MessageDetail[i];
    }
}
