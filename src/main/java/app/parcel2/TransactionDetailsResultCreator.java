/*
 * Parcelable.Creator for TransactionDetailsResult. Reading one result means passing the Parcel to
 * its constructor, and reading an array means first allocating a TransactionDetailsResult[] here
 * for the caller to fill.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.result.TransactionDetailsResult;

public final class TransactionDetailsResultCreator implements Parcelable.Creator {
    public TransactionDetailsResultCreator() {}

    public final TransactionDetailsResult createResult(Parcel parcel) {
        return new TransactionDetailsResult(parcel);
    }

    /**
     * Size 0 yields an empty array; otherwise the slots start null.
     */
    public final TransactionDetailsResult[] newResultArray(int size) {
        return new TransactionDetailsResult[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new TransactionDetailsResult(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new TransactionDetailsResult[size];
    }

    public TransactionDetailsResultCreator(int i) {}
}
