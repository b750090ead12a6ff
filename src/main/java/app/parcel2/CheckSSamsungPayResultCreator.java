/*
 * Serves as the Parcelable.Creator for CheckSSamsungPayResult, giving Android a factory for single
 * results and for typed arrays of them.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.result.CheckSSamsungPayResult;

public final class CheckSSamsungPayResultCreator implements Parcelable.Creator {
    public CheckSSamsungPayResultCreator() {}

    public final CheckSSamsungPayResult createResult(Parcel parcel) {
        return new CheckSSamsungPayResult(0);
    }

    public final CheckSSamsungPayResult[] newResultArray(int size) {
        return new CheckSSamsungPayResult[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new CheckSSamsungPayResult(0);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Created with the result class as its runtime type, so storing results into it cannot
        // raise ArrayStoreException; slots start null.
        return new CheckSSamsungPayResult[size];
    }

    public CheckSSamsungPayResultCreator(int i) {}
}
