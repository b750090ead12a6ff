/*
 * Holds an id, uid, avatar, nickname and an expiry kept as text, and parcels them through a writer
 * and CREATOR that must keep the same field order. Only id and uid carry a presence flag; the
 * three strings are written directly, since writeString and readString already preserve null.
 */
package cn.lannenia.peanut.module.lantaren.module.player.supreme.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 贡奉上榜等信息
 */
@Keep
class SupremeWorshipBean(
    val id: Long? = 0,
    val uid: Long? = 0,
    val avatar: String? = "",
    val nick_name: String? = "",
    val expire_time: String? = ""
) : Parcelable {

    override fun describeContents() = 0

    // Nullable values are prefixed with 0 (null) or 1 (value follows)
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(id)
        }
        if (uid == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(uid)
        }
        writeString(avatar)
        writeString(nick_name)
        writeString(expire_time)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupremeWorshipBean> =
            object : Parcelable.Creator<SupremeWorshipBean> {
                // The defaults of 0 and empty text apply only when an argument is omitted; here
                // every argument is passed, so a null id or uid comes back null. The uid check
                // tests != 0 rather than == 0 but reads the same way.
                override fun createFromParcel(parcel: Parcel): SupremeWorshipBean = SupremeWorshipBean(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<SupremeWorshipBean?> = arrayOfNulls(size)
            }
    }
}
