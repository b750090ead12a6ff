/*
 * Carries one singer's result in a song-grab round (avatar, nickname, uid, song name, success
 * value and an optional list of experience items) and moves it across an Android Parcel.
 * writeToParcel and ResultBeanCreator.createFromParcel must stay in step. Both handle the fields
 * in the same fixed order: avatar, list, nick_name, uid, song_name, success. The nullable list and
 * uid are each written with an int marker first, 0 for null and 1 for a value that follows.
 */
package cn.lannenia.peanut.module.lantaren.rob.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import hp0.d_2

@d_2
@Keep
data class RobSongSingResultBean(
    val avatar: String? = "",
    val experience_items: ArrayList<ExperienceItemsBean>? = null,
    val nick_name: String? = "",
    val uid: Long? = 0L,
    var song_name: String? = "",//歌名
    val success: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RobSongSingResultBean> = ResultBeanCreator()
    }

    class ResultBeanCreator : Parcelable.Creator<RobSongSingResultBean> {
        override fun createFromParcel(parcel: Parcel): RobSongSingResultBean {
            // Values are passed to the constructor by position, so a null read here stays null;
            // the constructor default "" is never used.
            var avatar: String? = parcel.readString()
            // A marker of 0 gives null and any other value is followed by a size and the items. An
            // empty list is written as 1 then 0, so it reads back as an empty list, not null.
            val experience_itemsStub: ArrayList<ExperienceItemsBean>? = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val size = parcel.readInt()
                    val experience_items = ArrayList<ExperienceItemsBean>(size)
                    repeat(size) {
                        // Each element's bytes come from ExperienceItemsBean.writeToParcel, so
                        // that class's creator must read exactly what it writes.
                        val item = ExperienceItemsBean.CREATOR.createFromParcel(parcel)
                        experience_items.add(item)
                    }
                    experience_items
                }
            }
            var nick_name: String? = parcel.readString()
            val uidStub: Long? = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readLong()
            }
            var song_name: String? = parcel.readString()
            // The success value is read last because writeToParcel writes it last.
            var success: Int = parcel.readInt()
            return RobSongSingResultBean(
                avatar,
                experience_itemsStub,
                nick_name,
                uidStub,
                song_name,
                success
            )
        }

        override fun newArray(size: Int): Array<RobSongSingResultBean?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        dest.apply {
            experience_items.let {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    // The size has to come before the items, because the reader uses it both to
                    // size the list and as the repeat count.
                    dest.writeInt(it.size)
                    it.forEach {
                        it.writeToParcel(dest, flags)
                    }
                }
            }
        }
        dest.writeString(nick_name)
        dest.apply {
            // A null uid is written as the single marker 0. A value such as 42 is written as 1
            // followed by the long 42.
            uid.let {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    dest.writeLong(it)
                }
            }
        }
        dest.writeString(song_name)
        dest.writeInt(success)
    }
}
