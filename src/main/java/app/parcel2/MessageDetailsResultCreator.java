/*
 * Supplies MessageDetailsResult objects to Android's parcel reading code. The parcel is passed
 * unchanged to the result's constructor, and array requests get a MessageDetailsResult[] of the
 * given length.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.result.MessageDetailsResult;

public final class MessageDetailsResultCreator implements Parcelable.Creator {
    public MessageDetailsResultCreator() {}

    public final MessageDetailsResult createResult(Parcel parcel) {
        return new MessageDetailsResult(parcel);
    }

    /**
     * For example, size 4 yields four null slots; negative sizes throw NegativeArraySizeException.
     */
    public final MessageDetailsResult[] newResultArray(int size) {
        return new MessageDetailsResult[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new MessageDetailsResult(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new MessageDetailsResult[size];
    }

    public MessageDetailsResultCreator(int i) {}
}
