/*
 * Carries a voice clip's checksum, size, duration and URL across a Parcel. writeToParcel writes
 * the fields in a fixed order, and CREATOR reads them back in that same order, so the two must
 * change together.
 */
package cn.lannenia.im.bean.trend

import android.os.Parcel
import android.os.Parcelable

class VoiceBean(val content_md5: String? = "",
                val content_size: Long? = 0,
                var voice_duration: Long? = 0,
                val voice_url: String? = "") : Parcelable {
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(content_md5)
        // Nullable longs are written as a presence flag followed by the value
        val size = content_size
        if (size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(size)
        }
        val duration = voice_duration
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(duration)
        }
        parcel.writeString(voice_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoiceBean> = object : Parcelable.Creator<VoiceBean> {
            override fun createFromParcel(parcel: Parcel): VoiceBean {
                // Reads follow the write order: string, flag plus long, flag plus long, string.
                // For example, a null content_size arrives as flag 0, so no long is read and the
                // next int is the duration flag.
                return VoiceBean(parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<VoiceBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
