/*
 * Holds a user, the naming details and an optional tag, and flattens them into an Android Parcel.
 * writeToParcel writes the fields in constructor order, and CREATOR.createFromParcel reads them
 * back in that same order, so the two must change together. The nested tag is written inline
 * through SingNamingTagBean's own writeToParcel and read back by its CREATOR, after the same
 * presence flag the nullable numbers use.
 */
package cn.lannenia.im.bean

import android.os.Parcel
import android.os.Parcelable

data class SingNamingSuccessPopBean(
    val avatar: String? = "",
    val name: String? = "",
    val naming_avatar: String? = "",
    val naming_name: String? = "",
    val naming_uid: Long? = 0,
    val tag: SingNamingTagBean? = null,
    val uid: Long? = 0,
    val naming_cost_diamond: Long? = 0,
    val naming_sing_name: String? = "",
) : Parcelable {
    companion object {
    @JvmField
        val CREATOR = object : Parcelable.Creator<SingNamingSuccessPopBean> {
            override fun createFromParcel(parcel: Parcel): SingNamingSuccessPopBean {
                // Arguments are positional and consumed in write order, so one missing or swapped
                // read shifts every later value. For example, a null naming_uid writes only 0, so
                // the read sees 0 and skips readLong.
                return SingNamingSuccessPopBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else SingNamingTagBean.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SingNamingSuccessPopBean?> {
                // Elements start as null until the framework fills them.
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        dest.writeString(name)
        dest.writeString(naming_avatar)
        dest.writeString(naming_name)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (naming_uid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(naming_uid)
        }
        if (tag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The tag shares this Parcel and flags, so SingNamingTagBean.CREATOR must consume
            // exactly what it writes or the uid read below is misaligned.
            tag.writeToParcel(dest, flags)
        }
        if (uid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(uid)
        }
        if (naming_cost_diamond == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(naming_cost_diamond)
        }
        // Written last, so createFromParcel reads it with the final readString.
        dest.writeString(naming_sing_name)
    }
}
