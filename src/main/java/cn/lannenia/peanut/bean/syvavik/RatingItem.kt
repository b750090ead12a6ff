/*
 * Describes one rateable entry that Gson deserializes and that is parcelled both on its own and
 * inline inside RatingInfo's list. The Long ids use a flag-then-value layout, while the strings go
 * straight through writeString. The constructor reads back the same sequence.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RatingItem(
    @SerializedName("cid")
    var cid: Long?,
    @SerializedName("desc")
    var desc: String?,
    @SerializedName("icon_url")
    var iconUrl: String?,
    var platform: String?,
    @SerializedName("tag")
    var tag: String?,
    @SerializedName("target_uid")
    var targetUid: Long?,
    @SerializedName("video_flag")
    var videoFlag: String?
) : Parcelable {
    /**
     * The reads mirror writeToParcel's order: cid flag and value, four strings, targetUid flag and
     * value, then videoFlag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readLong() }.let { cid ->
            cid
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readLong() }.let { targetUid ->
            targetUid
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
        this@RatingItem.cid.let {
            // writeLong keeps the full 64-bit id, and a flag of 0 makes the reader return null
            // without consuming a long.
            if (it == null) writeInt(0) else {
                writeInt(1)
                writeLong(it)
            }
        }
        // The strings need no flag because writeString already encodes null and readString returns
        // it.
        writeString(this@RatingItem.desc)
        writeString(this@RatingItem.iconUrl)
        writeString(this@RatingItem.platform)
        writeString(this@RatingItem.tag)
        this@RatingItem.targetUid.let {
            if (it == null) writeInt(0) else {
                writeInt(1)
                writeLong(it)
            }
        }
        writeString(this@RatingItem.videoFlag)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RatingItem> {
        override fun createFromParcel(parcel: Parcel) = RatingItem(parcel)
        override fun newArray(size: Int) = arrayOfNulls<RatingItem?>(size)
    }
}
