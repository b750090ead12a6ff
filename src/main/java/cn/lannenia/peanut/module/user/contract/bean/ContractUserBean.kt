/*
 * Holds one user's profile fields as Gson fills them from JSON, with the switch_source key mapped
 * onto switchSource, and lets the object travel through an Android Parcel. writeToParcel and
 * CREATOR must handle the fields in the same order, because a Parcel carries no field names.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContractUserBean(
    val uid: Long? = 0,
    val avatar: String? = "",
    var name: String? = "",
    var love_name: String? = "",
    val nick_name: String? = "",
    val head_dress: String? = "",
    val voice_room_id: Long? = 0,//语音房id
    val icon: String? = "",
    @SerializedName("switch_source")
    var switchSource: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable Long is sent as an int presence flag, 0 for null, or 1 followed by the
        // long, because writeLong cannot carry null. A null uid therefore takes one int, and uid
        // 42 takes the int 1 followed by the long 42.
        if (uid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(uid)
        }
        dest.writeString(avatar)
        dest.writeString(name)
        dest.writeString(love_name)
        dest.writeString(nick_name)
        dest.writeString(head_dress)
        if (voice_room_id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(voice_room_id)
        }
        dest.writeString(icon)
        dest.writeString(switchSource)
    }

    /**
     * The companion object is itself named CREATOR, which is the name Parcelable lookup needs. For
     * each Long it reads the flag first and reads the long only when the flag is non-zero,
     * matching the writes above.
     */
    companion object CREATOR : Parcelable.Creator<ContractUserBean> {
        override fun createFromParcel(parcel: Parcel): ContractUserBean {
            return ContractUserBean(
                parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ContractUserBean?> {
            return arrayOfNulls(size)
        }
    }
}
