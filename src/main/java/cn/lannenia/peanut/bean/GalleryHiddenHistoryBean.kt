/*
 * Carries a gift count, a user and a selection flag, with Gson keys gift_num and user_info, and
 * copies them through a Parcel. The nullable giftNum and userInfo each get an int flag before
 * their value. The mutable isSelected travels as an int, 1 or 0. Reads mirror writes field for
 * field.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 相册私密关系
 */
@Keep
data class GalleryHiddenHistoryBean(
    @SerializedName("gift_num")
    val giftNum: Long? = null,
    @SerializedName("user_info")
    val userInfo: GalleryUserInfo? = null,
    var isSelected: Boolean = false,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryHiddenHistoryBean> =
            object : Parcelable.Creator<GalleryHiddenHistoryBean> {
                override fun createFromParcel(parcel: Parcel): GalleryHiddenHistoryBean {
                    // With giftNum 5, no user and isSelected true, the parcel holds 1, 5L, 0, 1,
                    // and this reads back the same three values. A 0 flag skips the value read
                    // entirely.
                    return GalleryHiddenHistoryBean(
                        giftNum = if (parcel.readInt() == 0) null else parcel.readLong(),
                        userInfo = if (parcel.readInt() == 0) null else GalleryUserInfo.CREATOR.createFromParcel(
                            parcel
                        ),
                        isSelected = (parcel.readInt() != 0),
                    )
                }

                override fun newArray(size: Int): Array<GalleryHiddenHistoryBean?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (giftNum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(giftNum)
        }
        if (userInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested user writes its own avatar, nickName and uid, so the reader must hand the
            // parcel to GalleryUserInfo.CREATOR at exactly this position.
            userInfo.writeToParcel(out, flags)
        }
        out.writeInt(if (isSelected) 1 else 0)
    }
}
