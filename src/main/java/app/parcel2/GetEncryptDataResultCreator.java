/*
 * Creator for GetEncryptDataResult: a Parcel goes straight into the result's constructor, and
 * arrays are allocated with the concrete element type so typed Parcel reads can fill them.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.result.GetEncryptDataResult;

public final class GetEncryptDataResultCreator implements Parcelable.Creator {
    public GetEncryptDataResultCreator() {}

    public final GetEncryptDataResult createResult(Parcel parcel) {
        return new GetEncryptDataResult(parcel);
    }

    public final GetEncryptDataResult[] newResultArray(int size) {
        return new GetEncryptDataResult[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new GetEncryptDataResult(parcel);
    }

    /**
     * Raw-interface override, hence the Object[] return; the array itself is still
     * GetEncryptDataResult[].
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new GetEncryptDataResult[size];
    }

    public GetEncryptDataResultCreator(int i) {}
}
