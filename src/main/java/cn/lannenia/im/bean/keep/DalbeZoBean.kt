/*
 * Carries one flower-giving round to the users on the mics: its round id, the user ids allowed to
 * send flowers, the automatic sender's id and two animation keys. The data travels through Java
 * serialization and Android Parcels. writeToParcel and the Parcel constructor must keep the same
 * field order. Each nullable number is preceded by an int flag, 0 for null and 1 for present, and
 * the list also writes its size before its elements. CREATOR passes incoming parcels to that
 * constructor.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * 发红花给麦上用户
 */
data class DalbeZoBean(
    //场次id
    val round_id: Long? = null,

    //允许发花的用户id
    val target_uids: MutableList<Long>? = null,
    //自动放花者
    val win_uid: Long? = null,

    //放花者对应动效
    val mic_pass_ani: String? = null,
    //被放花者对应动效
    val mic_win_ani: String? = null
) : Serializable, Parcelable {

    /**
     * Reads the fields in the exact order writeToParcel wrote them. For example, a flag of 1, then
     * a count of 3, then three longs produces a three-element target_uids list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it == 0) null
            else parcel.readLong()
        },
        parcel.readInt().let {
            if (it == 0) null
            else mutableListOf<Long>().apply {
                repeat(parcel.readInt()) { index ->
                    add(parcel.readLong())
                }
            }
        },
        parcel.readInt().let {
            if (it == 0) null
            else parcel.readLong()
        },
        parcel.readString(),
        parcel.readString()
    ) {
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DalbeZoBean> {
            override fun createFromParcel(parcel: Parcel): DalbeZoBean {
                return DalbeZoBean(parcel)
            }

            override fun newArray(size: Int): Array<DalbeZoBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (round_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(round_id)
        }
        if (target_uids == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(target_uids.size)
            target_uids.forEach {
                parcel.writeLong(it)
            }
        }
        if (win_uid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(win_uid)
        }
        parcel.writeString(mic_pass_ani)
        parcel.writeString(mic_win_ani)
    }

    /**
     * Always 0, because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

}
