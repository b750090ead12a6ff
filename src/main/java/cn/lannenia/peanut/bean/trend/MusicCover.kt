/*
 * Holds one music work's card data: author, counters, like, collect and follow state, and play
 * count. It is filled from JSON by Gson using the serialized names, and hand-written Parcelable
 * code lets it travel in Bundles and Intents. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order and layout, or every later field is read from the wrong
 * bytes.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MusicCover(
    // 头像
    @SerializedName("avatar")
    var avatar: String?,
    // 是否收藏
    @SerializedName("collected")
    var collected: Boolean?,
    // 作品id
    @SerializedName("id")
    var id: Long?,
    // 作品like数
    @SerializedName("like_num")
    var likeNum: Int?,
    // 作者昵称
    @SerializedName("nick_name")
    var nickName: String?,
    // 是否被赞
    @SerializedName("praised")
    var praised: Boolean?,
    // 参照数
    @SerializedName("reference_num")
    var referenceNum: String? = "",
    // 参照状态
    @SerializedName("reference_status")
    var referenceStatus: Int?,
    @SerializedName("hot_tag_url")
    var hotTagUrl: String?,
    // 作者uid
    val uid: Long? = 0,
    // 是否关注
    var attention: Int? = 0,
    // 语音房间ID
    @SerializedName("voice_room_id")
    val lantaRenId: Long? = null,
    var sex: Int = 0,
    @SerializedName("play_num")
    var playNumber: String? = null,
    var stopAnimation: Boolean = false,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MusicCover> = Creator()
    }

    // Nullable values are stored as a presence flag (0 = null, 1 = present) followed by the value
    class Creator : Parcelable.Creator<MusicCover> {
        /**
         * Kotlin evaluates named arguments in the order they are written, so this list fixes the
         * read order and must match writeToParcel. Each flagged field reads its flag first and
         * reads the value only when the flag is nonzero. For example, a null id was written as one
         * int 0, so no long is read for it.
         */
        override fun createFromParcel(parcel: Parcel): MusicCover {
            return MusicCover(
                avatar = parcel.readString(),
                collected = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                likeNum = if (parcel.readInt() == 0) null else parcel.readInt(),
                nickName = parcel.readString(),
                praised = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                referenceNum = parcel.readString(),
                referenceStatus = if (parcel.readInt() == 0) null else parcel.readInt(),
                hotTagUrl = parcel.readString(),
                uid = if (parcel.readInt() == 0) null else parcel.readLong(),
                attention = if (parcel.readInt() == 0) null else parcel.readInt(),
                lantaRenId = if (parcel.readInt() == 0) null else parcel.readLong(),
                sex = parcel.readInt(),
                playNumber = parcel.readString(),
                stopAnimation = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<MusicCover?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null String is passed straight to writeString, because Parcel records the null itself.
     * Only nullable numbers and Booleans need the extra flag int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        // Yields 1,1 for true, 1,0 for false and a single 0 for null.
        when (val value = collected) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (value) 1 else 0)
            }
        }
        when (val value = id) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeLong(value)
            }
        }
        when (val value = likeNum) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(value)
            }
        }
        dest.writeString(nickName)
        when (val value = praised) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (value) 1 else 0)
            }
        }
        dest.writeString(referenceNum)
        when (val value = referenceStatus) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(value)
            }
        }
        dest.writeString(hotTagUrl)
        when (val value = uid) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeLong(value)
            }
        }
        when (val value = attention) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(value)
            }
        }
        when (val value = lantaRenId) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeLong(value)
            }
        }
        // These non-null fields are written without a flag and must stay flagless in
        // createFromParcel.
        dest.writeInt(sex)
        dest.writeString(playNumber)
        dest.writeInt(if (stopAnimation) 1 else 0)
    }
}
