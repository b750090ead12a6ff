/*
 * Parcelable.Creator for EncryptDataResult: both factory methods delegate to the result's Parcel
 * constructor, and both array methods allocate arrays of the result type.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.result.EncryptDataResult;

public final class EncryptDataResultCreator implements Parcelable.Creator {
    public EncryptDataResultCreator() {}

    public final EncryptDataResult createResult(Parcel parcel) {
        return new EncryptDataResult(parcel);
    }

    public final EncryptDataResult[] newResultArray(int size) {
        return new EncryptDataResult[size];
    }

    /**
     * Returns Object because the raw Creator interface is implemented; callers wanting the
     * concrete type use createResult.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new EncryptDataResult(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new EncryptDataResult[size];
    }

    public EncryptDataResultCreator(int i) {}
}
