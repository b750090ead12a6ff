/*
 * Holds a user's uid, sex, nickname, avatar, age and image URL, filled from JSON through Gson's
 * serialized names and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR must handle the six fields in the same order, because a Parcel has no field names and is
 * read back strictly in sequence.
 */
package cn.lannenia.im.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IMAIAvatarRecordUserInfo(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("sex")
    val sex: Int,
    @SerializedName("nick_name")
    val nickName: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("age")
    val age: Int,
    @SerializedName("img_url")
    val imgUrl: String? = null,
) : Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IMAIAvatarRecordUserInfo> =
            object : Parcelable.Creator<IMAIAvatarRecordUserInfo> {
                // Reads the fields in the order writeToParcel writes them: Long, Int, String,
                // String, Int, String. Reordering either side would shift every later read onto
                // the wrong field.
                override fun createFromParcel(parcel: Parcel): IMAIAvatarRecordUserInfo {
                    return IMAIAvatarRecordUserInfo(
                        uid = parcel.readLong(),
                        sex = parcel.readInt(),
                        nickName = parcel.readString(),
                        avatar = parcel.readString(),
                        age = parcel.readInt(),
                        imgUrl = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<IMAIAvatarRecordUserInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The nullable strings go through writeString, which records null, so readString gives null
     * back. uid, sex and age are non-null, so they need no presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeInt(sex)
        dest.writeString(nickName)
        dest.writeString(avatar)
        dest.writeInt(age)
        dest.writeString(imgUrl)
    }
}
