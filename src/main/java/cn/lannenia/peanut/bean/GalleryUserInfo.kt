/*
 * Describes an album-related user by avatar, nickname (Gson key nick_name) and uid, and
 * round-trips them through a Parcel. The two strings are written directly, since Parcel strings
 * can hold null. The nullable Long uid gets an int flag first.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 相册相关用户信息
 */
@Keep
data class GalleryUserInfo(
    val avatar: String? = null,
    @SerializedName("nick_name")
    val nickName: String? = null,
    val uid: Long? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryUserInfo> =
            object : Parcelable.Creator<GalleryUserInfo> {
                override fun createFromParcel(parcel: Parcel): GalleryUserInfo {
                    // For uid 42 the parcel carries avatar, nickName, 1, 42L, and this rebuilds
                    // uid 42. For a null uid only a 0 follows the strings, and no long is read.
                    return GalleryUserInfo(
                        avatar = parcel.readString(),
                        nickName = parcel.readString(),
                        uid = if (parcel.readInt() == 0) null else parcel.readLong(),
                    )
                }

                override fun newArray(size: Int): Array<GalleryUserInfo?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(avatar)
        out.writeString(nickName)
        // GalleryHiddenHistoryBean parcels this object inline, so the number of values written
        // here decides where its next read, isSelected, lands.
        if (uid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(uid)
        }
    }
}
