/*
 * Carries the ids and optional strings of a voice-room RTC hot switch across Android Parcels.
 * writeToParcel writes the fields in declaration order, and CREATOR.createFromParcel reads them
 * back in that same order. The two must change together, because a field added to only one side
 * shifts every later read.
 */
package cn.lannenia.im.custom.roompk

import android.os.Parcel
import android.os.Parcelable

/**
 * 语音房 RTC 热切换的信息
 */
data class LantaRenRtcHotSwitchInfo(
    val sid: Long,
    val lid: Long,
    val rid: Long,
    val from: String? = null,
    val to: String? = null,
    val nm: String? = null,
    val cdn: String? = null,
    val aj: Int? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(sid)
        dest.writeLong(lid)
        dest.writeLong(rid)
        dest.writeString(from)
        dest.writeString(to)
        dest.writeString(nm)
        dest.writeString(cdn)
        // 0 表示为空，1 后跟实际值
        if (aj == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(aj)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LantaRenRtcHotSwitchInfo> = object : Parcelable.Creator<LantaRenRtcHotSwitchInfo> {
            override fun createFromParcel(source: Parcel): LantaRenRtcHotSwitchInfo {
                // The last argument reads the presence flag first and only then the value. So aj =
                // 5 travels as the ints 1, 5, while null travels as the single int 0.
                return LantaRenRtcHotSwitchInfo(
                    source.readLong(),
                    source.readLong(),
                    source.readLong(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt()
                )
            }

            override fun newArray(size: Int): Array<LantaRenRtcHotSwitchInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
