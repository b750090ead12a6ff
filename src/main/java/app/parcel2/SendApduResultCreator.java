/*
 * Parcelable.Creator for SendApduResult that passes each Parcel to the result's constructor and
 * hands out SendApduResult arrays sized by the caller.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.result.SendApduResult;

public final class SendApduResultCreator implements Parcelable.Creator {
    public SendApduResultCreator() {}

    /**
     * Typed duplicate of createFromParcel for callers that want a SendApduResult without casting.
     */
    public final SendApduResult createResult(Parcel parcel) {
        return new SendApduResult(parcel);
    }

    public final SendApduResult[] newResultArray(int size) {
        return new SendApduResult[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new SendApduResult(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new SendApduResult[size];
    }

    public SendApduResultCreator(int i) {}
}
