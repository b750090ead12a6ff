/*
 * Carries a voice room id, an optional popup and a switch source between Android components by
 * flattening them into a Parcel and rebuilding them through CREATOR. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, with each nullable non-string value
 * preceded by an Int presence flag.
 */
package cn.lannenia.peanut.module.homev3.recommend.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.peanut.bean.PopupBean
import com.google.gson.annotations.SerializedName

@Keep
data class AutoJoinInfoV3Bean(val voice_room_id: Long? = -1, val popup: PopupBean? = null,
                              @SerializedName("switch_source") var switchSource: String? = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutoJoinInfoV3Bean> = object : Parcelable.Creator<AutoJoinInfoV3Bean> {
            override fun createFromParcel(input: Parcel) = AutoJoinInfoV3Bean(
                    input
            )

            override fun newArray(size: Int) = arrayOfNulls<AutoJoinInfoV3Bean>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flag 0 stands for null and nothing follows it; flag 1 is followed by the long, so the
        // default -1 is written as 1 then -1.
        if (voice_room_id == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(voice_room_id)
        }
        if (popup == null) dest.writeInt(0) else {
            dest.writeInt(1)
            popup.writeToParcel(dest, flags)
        }
        dest.writeString(switchSource)
    }

    /**
     * Reads in the order writeToParcel wrote; the popup body is parsed by PopupBean.CREATOR only
     * when its flag is non-zero.
     */
    constructor(input: Parcel) : this(
            if (input.readInt() == 0) null else input.readLong(),
            if (input.readInt() == 0) null else PopupBean.CREATOR.createFromParcel(input),
            input.readString()
    )

}
