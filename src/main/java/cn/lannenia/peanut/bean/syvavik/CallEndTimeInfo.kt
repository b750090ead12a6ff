/*
 * Holds the renewal expiry time from renew_expire_time as a nullable Long. It is Parcelable: a
 * presence int is written first, and the long follows only when the value is set.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 视频结束时间
 */
@Keep
data class CallEndTimeInfo(
    @SerializedName(value = "renew_expire_time")
    val endTime: Long?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (endTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(endTime)
        }
    }

    companion object CREATOR : Parcelable.Creator<CallEndTimeInfo> {
        override fun createFromParcel(parcel: Parcel): CallEndTimeInfo {
            // A flag of 0 means nothing else was written for this field, so readLong is skipped
            // and the time stays null.
            return CallEndTimeInfo(
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CallEndTimeInfo>(size)
    }
}
