/*
 * Carries one command-world entry (ids, nickname, avatar, expiry and an optional gift list) and
 * flattens it into a Parcel for passing between Android components. writeToParcel and
 * CREATOR.createFromParcel form a pair: the reader consumes fields in exactly the order the writer
 * emits them. Each gift is handed to CommandWorldGiftBean's own writer and CREATOR. Adding,
 * removing or reordering a field must be done on both sides at once, or every later read shifts.
 */
package cn.lannenia.peanut.module.lantaren.module.player.god.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 口令世界
 */
@Keep
class CommandWorldBean(
    val id: Long?,
    val uid: Long?,
    val nick_name: String?,
    val avatar: String?,
    val expire_time: Long?,
    val gifts: ArrayList<CommandWorldGiftBean>?
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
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
        writeString(nick_name)
        writeString(avatar)
        if (expire_time == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(expire_time)
        }
        // The gift list is written as a flag, then its size, then each gift's fields inline with
        // no class name, so two gifts become 1, 2, gift A's fields, gift B's fields.
        if (gifts == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(gifts.size)
            for (gift in gifts) {
                gift.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommandWorldBean> =
            object : Parcelable.Creator<CommandWorldBean> {
                override fun createFromParcel(parcel: Parcel): CommandWorldBean {
                    // Reads mirror the write order: id, uid, nick_name, avatar, expire_time, then
                    // gifts.
                    val id = if (parcel.readInt() == 0) null else parcel.readLong()
                    val uid = if (parcel.readInt() == 0) null else parcel.readLong()
                    val nickName = parcel.readString()
                    val avatar = parcel.readString()
                    val expireTime = if (parcel.readInt() == 0) null else parcel.readLong()
                    var gifts: ArrayList<CommandWorldGiftBean>? = null
                    // A flag of 1 with size 0 yields an empty list, so an empty list and a null
                    // list stay distinct after the round trip.
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        val list = ArrayList<CommandWorldGiftBean>(size)
                        var i = 0
                        while (i != size) {
                            // Each gift is rebuilt by CommandWorldGiftBean.CREATOR, which must
                            // read exactly the fields its writeToParcel wrote, or the rest of this
                            // parcel is misread.
                            list.add(CommandWorldGiftBean.CREATOR.createFromParcel(parcel))
                            i++
                        }
                        gifts = list
                    }
                    return CommandWorldBean(id, uid, nickName, avatar, expireTime, gifts)
                }

                // Allocates the null-filled array the Parcelable framework requests for typed
                // arrays.
                override fun newArray(size: Int): Array<CommandWorldBean?> = arrayOfNulls(size)
            }
    }
}
