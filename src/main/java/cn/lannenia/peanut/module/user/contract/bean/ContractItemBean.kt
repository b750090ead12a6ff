/*
 * Holds one relationship record: its id, background and default images, type, creation time,
 * level, level icon, and the left and right CPUserInfoBean users. It round-trips this record
 * through a Parcel. Fields are written and read in constructor order. Each nullable number and
 * each user object is preceded by a 0/1 flag, while the strings rely on writeString's own null
 * handling. The nested users are written with their own writeToParcel and read back through the
 * creator that kotlinx.parcelize's parcelableCreator finds for CPUserInfoBean.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.peanut.bean.CPUserInfoBean
import kotlinx.parcelize.parcelableCreator

/**
 * CP信息
 */

@Keep
class ContractItemBean(
    val id: Long?,          // cp关系id
    val bg_img: String?,    //  背景图url
    val default_icon: String?,// 默认图标
    val contract_type: Long?,
    val create_time: Long?,      // 创建时间
    val level: Int?,         // cp level
    val level_icon: String?,//  等级图标
    val left_user: CPUserInfoBean?,      // cp左侧人员
    val right_user: CPUserInfoBean?,     // cp右侧人员
) : Parcelable {
    // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<CPUserInfoBean>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<CPUserInfoBean>().createFromParcel(parcel)
    ) {
    }

    /**
     * For example, id 5 with a null level and both users present is written as 1, 5L, the two
     * strings, the type and time entries, then 0 for the level, then the icon string, then 1
     * followed by the left user's fields and 1 followed by the right user's fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(bg_img)
        parcel.writeString(default_icon)
        // contract_type and create_time are both longs, so swapping their order on only one side
        // would silently exchange their values instead of failing.
        if (contract_type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(contract_type)
        }
        if (create_time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(create_time)
        }
        // level is an Int and is read back with readInt, not readLong; if the widths differed,
        // every later field would be misread.
        if (level == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(level)
        }
        parcel.writeString(level_icon)
        // The user's own fields sit between its flag and the next field, so CPUserInfoBean's
        // writer and its creator must also agree on layout.
        if (left_user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            left_user.writeToParcel(parcel, flags)
        }
        if (right_user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            right_user.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray only returns an array of
     * the given size filled with nulls.
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContractItemBean> {
            override fun createFromParcel(parcel: Parcel): ContractItemBean {
                return ContractItemBean(parcel)
            }

            override fun newArray(size: Int): Array<ContractItemBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
