/*
 * Parcelable.Creator for OnlinePaymentVerifyResult. Both create methods construct a new result
 * from the Parcel, so the fields read and their order are set by that constructor alone.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.result.OnlinePaymentVerifyResult;

public final class OnlinePaymentVerifyResultCreator implements Parcelable.Creator {
    public OnlinePaymentVerifyResultCreator() {}

    public final OnlinePaymentVerifyResult createResult(Parcel parcel) {
        return new OnlinePaymentVerifyResult(parcel);
    }

    public final OnlinePaymentVerifyResult[] newResultArray(int size) {
        return new OnlinePaymentVerifyResult[size];
    }

    /**
     * Declared as Object because the interface is raw; createResult gives the same result typed.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new OnlinePaymentVerifyResult(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new OnlinePaymentVerifyResult[size];
    }

    public OnlinePaymentVerifyResultCreator(int i) {}
}
