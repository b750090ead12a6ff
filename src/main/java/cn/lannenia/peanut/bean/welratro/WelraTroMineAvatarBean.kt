/*
 * An avatar entry that Gson fills from JSON and that can be passed through an Android Parcel.
 * writeToParcel and Creator.createFromParcel use the same fixed order: uid, name, avatar, unread,
 * unlocked, conversationId, then the progresses list. Only the list carries a presence marker.
 */
package cn.lannenia.peanut.bean.welratro

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WelraTroMineAvatarBean(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("unread")
    val unread: Int,
    @SerializedName("unlocked")
    val unlocked: Int,
    @SerializedName("conversation_id")
    val conversationId: Long,
    @SerializedName("progresses")
    val progresses: List<WelraTroUnlockProgress>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        // writeString accepts null, and readString returns it as null, so name and avatar need no
        // marker.
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeInt(unread)
        parcel.writeInt(unlocked)
        parcel.writeLong(conversationId)
        // A null list writes only 0. Otherwise it writes 1, the size, then each element's fields
        // with no per-element marker, because elements are non-null.
        val pL = progresses
        if (pL == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pL.size)
            val listIterator = pL.iterator()
            while (listIterator.hasNext()) {
                listIterator.next().writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<WelraTroMineAvatarBean> {
        override fun createFromParcel(parcel: Parcel): WelraTroMineAvatarBean {
            val uid = parcel.readLong()
            val name = parcel.readString()
            val avatar = parcel.readString()
            val unread = parcel.readInt()
            val unlocked = parcel.readInt()
            val conversationId = parcel.readLong()
            val progresses = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<WelraTroUnlockProgress>(size).also { list ->
                    repeat(size) {
                        // Each progress entry is rebuilt by its own CREATOR from consecutive
                        // parcel data.
                        list.add(WelraTroUnlockProgress.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return WelraTroMineAvatarBean(uid, name, avatar, unread, unlocked, conversationId, progresses)
        }

        override fun newArray(size: Int): Array<WelraTroMineAvatarBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * JvmField makes CREATOR a static field so Android can find it when unparceling.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelraTroMineAvatarBean> = Creator()
    }
}
