/*
 * Carries a live-stream entry and its fan group info, filled by Gson from the live_info and
 * group_info keys and passed between Android components as a Parcelable. The Parcel layout is
 * liveInfo first, then an int presence flag, then groupInfo's own fields only when that flag is 1.
 */
package cn.lannenia.peanut.bean.welvilio

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.lannenia.im.bean.welvilio.WelviLioEntryInfo

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * 描述:直播间 - 粉丝团
 */
@Keep
class WelviLioBean(
    @SerializedName("live_info")
    var liveInfo: WelviLioEntryInfo?,
    @SerializedName("group_info")
    var groupInfo: WelviLioInfo?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The reads must follow the order writeToParcel uses; a flag of 0 leaves groupInfo null, and
     * nothing more is read for it.
     */
    constructor(parcel: Parcel) : this(
        liveInfo = parcel.readParcelable(WelviLioBean::class.java.classLoader),
        groupInfo = if (parcel.readInt() == 0) null else parcelableCreator<WelviLioInfo>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(liveInfo, flags)
        if (groupInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            groupInfo?.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelviLioBean> = object : Parcelable.Creator<WelviLioBean> {
            override fun createFromParcel(parcel: Parcel) = WelviLioBean(parcel)
            override fun newArray(size: Int) = arrayOfNulls<WelviLioBean>(size)
        }
    }
}
