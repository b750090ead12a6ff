/*
 * Holds the remaining free video call count from video_free_times. It is Parcelable: a presence
 * int comes first, then the count only when it is not null.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 视频免费次数
 */
class CallFreeTimesBean(
    @SerializedName(value = "video_free_times")
    var videoFreeTimes: Int?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (videoFreeTimes == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The property is a var, so the compiler can't smart-cast it after the null check; the
            // non-null assertion is needed to call writeInt.
            dest.writeInt(videoFreeTimes!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<CallFreeTimesBean> {
        override fun createFromParcel(parcel: Parcel): CallFreeTimesBean {
            // A flag of 0 gives null without reading more; any other flag reads the count that
            // follows.
            return CallFreeTimesBean(
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CallFreeTimesBean>(size)
    }
}
