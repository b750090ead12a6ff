/*
 * Parcelable.Creator for GetSeAppListResult. createFromParcel and createResult are
 * interchangeable, differing only in declared return type, and both leave parsing to the result's
 * Parcel constructor.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.result.GetSeAppListResult;

public final class GetSeAppListResultCreator implements Parcelable.Creator {
    public GetSeAppListResultCreator() {}

    public final GetSeAppListResult createResult(Parcel parcel) {
        return new GetSeAppListResult(parcel);
    }

    public final GetSeAppListResult[] newResultArray(int size) {
        return new GetSeAppListResult[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new GetSeAppListResult(parcel);
    }

    /**
     * Each slot starts null until a reader fills it with an unparcelled result.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new GetSeAppListResult[size];
    }

    public GetSeAppListResultCreator(int i) {}
}
