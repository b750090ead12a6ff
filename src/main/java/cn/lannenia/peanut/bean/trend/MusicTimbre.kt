/*
 * Holds one music timbre entry parsed from JSON, with Gson mapping the snake_case keys named in
 * @SerializedName onto the properties, and lets it pass through an Android Parcel. writeToParcel
 * flattens the fields in constructor order, and CREATOR.createFromParcel reads them back in that
 * same order, so the two must change together. Nullable numbers and booleans carry an int presence
 * flag. Strings go through writeString and readString directly, and the non-null sex and
 * stopAnimation are written bare.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MusicTimbre(
    @SerializedName("collected")
    var collected: Boolean?,
    @SerializedName("cover")
    var cover: String?,
    @SerializedName("hot_tag_url")
    var hotTagUrl: String?,
    @SerializedName("id")
    var id: Long?,
    @SerializedName("like_num")
    var likeNum: Int?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("praised")
    var praised: Boolean?,
    @SerializedName("reference_num")
    var referenceNum: String? = null,
    @SerializedName("reference_status")
    var referenceStatus: Int?,
    val uid: Long? = 0L,
    var attention: Int? = 0,
    @SerializedName("voice_room_id")
    val lantaRenId: Long? = null,
    var sex: Int = 0,
    @SerializedName("play_num")
    var playNumber: String? = null,
    var stopAnimation: Boolean = false,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MusicTimbre> {
        // Nullable values are preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): MusicTimbre {
            // Arguments are read by position and must follow writeToParcel's order exactly. A
            // nullable number takes two reads when present (flag 1, then the value) and one read
            // when null (flag 0), so a single mismatch shifts every later field.
            return MusicTimbre(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MusicTimbre?> {
            return arrayOfNulls(size)
        }
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each var is copied to a local so that the null check smart-casts, because a var property
        // could change between the check and the write.
        val collected = collected
        if (collected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: collected = true writes 1 then 1, false writes 1 then 0, and null writes
            // just 0.
            parcel.writeInt(if (collected) 1 else 0)
        }
        // Strings get no presence flag, because writeString and readString carry null themselves.
        parcel.writeString(cover)
        parcel.writeString(hotTagUrl)
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        val likeNum = likeNum
        if (likeNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(likeNum)
        }
        parcel.writeString(name)
        val praised = praised
        if (praised == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (praised) 1 else 0)
        }
        parcel.writeString(referenceNum)
        val referenceStatus = referenceStatus
        if (referenceStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(referenceStatus)
        }
        // uid and lantaRenId are vals, so they smart-cast without a local copy.
        if (uid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(uid)
        }
        val attention = attention
        if (attention == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attention)
        }
        if (lantaRenId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(lantaRenId)
        }
        // The remaining fields have no presence flag: sex and stopAnimation are non-null, and
        // playNumber is a string.
        parcel.writeInt(sex)
        parcel.writeString(playNumber)
        parcel.writeInt(if (stopAnimation) 1 else 0)
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }
}
