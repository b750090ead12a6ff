/*
 * Wraps a nullable renew expiry time read from JSON. It is parcelled with a leading presence flag
 * so that a null Long comes through the round trip.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CallRenewInfo(
    @SerializedName("renew_expire_time")
    val time:Long?
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // presence flag first, then the value
        if (time == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(time)
        }
    }
    companion object CREATOR:Parcelable.Creator<CallRenewInfo>{
        override fun createFromParcel(parcel: Parcel): CallRenewInfo {
            // Mirrors writeToParcel: a flag of 0 means null, and no long follows. Any other flag,
            // such as the 1 that is written, is followed by the long value.
            return CallRenewInfo(if (parcel.readInt()==0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<CallRenewInfo?> {
            return arrayOfNulls(size)
        }
    }
}
