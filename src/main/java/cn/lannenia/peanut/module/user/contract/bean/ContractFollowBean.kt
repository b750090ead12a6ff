/*
 * Carries a status code, a voice_room_id, a toast_msg and a switchSource string (JSON key
 * switch_source), and parcels them in that order. status and voice_room_id are written behind a
 * 0/1 presence flag, while the two strings are written directly. switchSource is the only var, so
 * it can be changed after construction, and writeToParcel sends whatever value it holds at that
 * time.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 监听 cp 进某个房间推荐
 */
@Keep
class ContractFollowBean(
    val status:Int?,
    val voice_room_id:Long?,
    val toast_msg:String?,
    @SerializedName("switch_source")
    var switchSource : String? = "",
) : Parcelable {
    // Nullable numbers are prefixed with a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    /**
     * For example, status 2, room 10 and a null toast_msg are written as 1, 2, 1, 10 (as a long),
     * then a null string, then switchSource.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        if (voice_room_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // voice_room_id is written as a long, matching the readLong in the constructor, while
            // status uses int width.
            parcel.writeLong(voice_room_id)
        }
        parcel.writeString(toast_msg)
        parcel.writeString(switchSource)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContractFollowBean> {
            override fun createFromParcel(parcel: Parcel): ContractFollowBean {
                return ContractFollowBean(parcel)
            }

            override fun newArray(size: Int): Array<ContractFollowBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
