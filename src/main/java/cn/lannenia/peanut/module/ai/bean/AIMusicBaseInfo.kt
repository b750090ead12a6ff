package cn.lannenia.peanut.module.ai.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * What every AI song shows on its detail page: its id, name and cover, and its recording's url
 * and duration, under the works list's names. Song details extend it.
 */
@Keep
open class AIMusicBaseInfo(
    var id: Long = 0L,
    var songName: String? = null,
    var songCover: String? = null,
    var contentUrl: String = "",
    var contentDuration: Long = 0L,
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString(),
        source.readString(),
        source.readString() ?: "",
        source.readLong()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(songName)
        dest.writeString(songCover)
        dest.writeString(contentUrl)
        dest.writeLong(contentDuration)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AIMusicBaseInfo> = object : Parcelable.Creator<AIMusicBaseInfo> {
            override fun createFromParcel(source: Parcel): AIMusicBaseInfo = AIMusicBaseInfo(source)
            override fun newArray(size: Int): Array<AIMusicBaseInfo?> = arrayOfNulls(size)
        }
    }
}
