/*
 * Provides the Parcelable.Creator that Android uses to recreate GetCardInfoBySpayResult from a
 * Parcel. Each call constructs a fresh result that is handed the parcel at its current read
 * position.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.result.GetCardInfoBySpayResult;

public final class GetCardInfoBySpayResultCreator implements Parcelable.Creator {
    public GetCardInfoBySpayResultCreator() {}

    /**
     * Same as createFromParcel but typed, avoiding a cast at call sites.
     */
    public final GetCardInfoBySpayResult createResult(Parcel parcel) {
        return new GetCardInfoBySpayResult(parcel);
    }

    public final GetCardInfoBySpayResult[] newResultArray(int size) {
        return new GetCardInfoBySpayResult[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new GetCardInfoBySpayResult(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new GetCardInfoBySpayResult[size];
    }

    public GetCardInfoBySpayResultCreator(int i) {}
}
