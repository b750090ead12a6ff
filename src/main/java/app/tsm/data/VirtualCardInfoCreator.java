/*
 * Recreates VirtualCardInfo from a Parcel through its Parcel constructor and allocates
 * VirtualCardInfo arrays, the two operations Android asks of a Parcelable creator.
 */
package app.tsm.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.VirtualCardInfo;

public final class VirtualCardInfoCreator implements Parcelable.Creator<VirtualCardInfo> {
    public VirtualCardInfoCreator() {}

    /**
     * The int is ignored, so this behaves exactly like the no-argument constructor.
     */
    public VirtualCardInfoCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final VirtualCardInfo createFromParcel(Parcel parcel) {
        return new VirtualCardInfo(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final VirtualCardInfo[] newArray(int i) {
        return new VirtualCardInfo[i];
    }
}
