/*
 * Extends BaseUser with a singer's tag list, concert background, showcase image URL and
 * avatar_dress, and parcels them through its own writeToParcel and CREATOR. The writer emits a
 * presence flag, a count and each tag, then three strings. The reader consumes exactly that
 * sequence and builds the object from the four values.
 */
package cn.lannenia.peanut.bean.sing

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.im.bean.keep.BaseUser

import com.google.gson.annotations.SerializedName
import com.lannenia.work.bean.MakeFriendsTagBean

import java.util.ArrayList

class SingPickUserBean(
    val tags: List<MakeFriendsTagBean>? = null,
    @SerializedName("concert_bg_url")
    val concertBgUrl: String? = null,       // 演唱会背景
    @SerializedName("image_show_url")
    val imageShowUrl: String? = null,       // 展示图片URL地址
    @SerializedName("avatar_dress")
    val avatarDress: String? = null
) : BaseUser() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes 0 alone. A list of two tags writes 1, 2 and then the two tags, and an
        // empty list writes 1, 0, so it reads back as an empty list, not null.
        if (tags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tags.size)
            for (tag in tags) {
                dest.writeParcelable(tag, flags)
            }
        }
        dest.writeString(concertBgUrl)
        dest.writeString(imageShowUrl)
        dest.writeString(avatarDress)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingPickUserBean> = object : Parcelable.Creator<SingPickUserBean> {

            override fun createFromParcel(source: Parcel): SingPickUserBean {
                val tagsIsNull = source.readInt() == 0
                var tags: List<MakeFriendsTagBean>? = null
                if (!tagsIsNull) {
                    val size = source.readInt()
                    // Sized to the written count, with each readParcelable result added in turn.
                    // The cast below converts the list without copying it or checking its
                    // elements.
                    val list = ArrayList<MakeFriendsTagBean?>(size)
                    for (i in 0 until size) {
                        list.add(source.readParcelable(SingPickUserBean::class.java.classLoader))
                    }
                    @Suppress("UNCHECKED_CAST")
                    tags = list as List<MakeFriendsTagBean>
                }

                val concertBgUrl = source.readString()
                val imageShowUrl = source.readString()
                val avatarDress = source.readString()
                return SingPickUserBean(tags, concertBgUrl, imageShowUrl, avatarDress)
            }

            override fun newArray(size: Int): Array<SingPickUserBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
