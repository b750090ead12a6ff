/*
 * Holds one guild level's name, type, member and manager limits, point bounds, sub-level,
 * frequency and image fields, and can be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order, so the two must always change together. The CREATOR companion rebuilds
 * instances through that constructor.
 */
package cn.lannenia.peanut.module.union.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * @des 公会等级bean
 */
@Keep
data class AllianceLevelBean(
    val level_name: String? = "",//公会等级名称
    val level_type: String? = "",//公会等级类型
    val max_manager_cnt: Int? = 0,//最大的管理员数量
    val max_member_cnt: Int? = 0,//最大的成员数量
    val max_point_amount: Int? = 0,//升级所需积分上限（最多）
    val medal_img: String? = "",//勋章图片地址
    val min_point_amount: Int? = 0,//升级所需积分下限（最少）
    val sub_level: Int? = 0,//主等级下子等级
    val assemble_times: Int? = 0,//本级公会开房屋频率
    val level_icon: String? = "",//等级icon
    val name_bg_img: String? = ""//名称框背景图片
) : Parcelable {
    /**
     * Reads two strings, three flagged ints, a string, three flagged ints, then two strings; a
     * mismatch with the write order shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().run {
            // A flag of 0 means null was stored with no value after it; any other flag means the
            // next int is the value, so flag 1 then 5 gives 5.
            if (this == 0)
                null
            else parcel.readInt()
        },
        parcel.readInt().run {
            if (this == 0)
                null
            else parcel.readInt()
        },
        parcel.readInt().run {
            if (this == 0)
                null
            else parcel.readInt()
        },
        parcel.readString(),
        parcel.readInt().run {
            if (this == 0)
                null
            else parcel.readInt()
        },
        parcel.readInt().run {
            if (this == 0)
                null
            else parcel.readInt()
        },
        parcel.readInt().run {
            if (this == 0)
                null
            else parcel.readInt()
        },
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Each nullable Int is written as a presence flag and then its value, so a real 0 (flag 1,
     * value 0) stays distinct from null (flag 0 alone).
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(level_name)
        parcel.writeString(level_type)
        max_manager_cnt.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        max_member_cnt.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        max_point_amount.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        // medal_img sits between max_point_amount and min_point_amount, which is the position the
        // constructor reads it from.
        parcel.writeString(medal_img)
        min_point_amount.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        sub_level.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        assemble_times.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(level_icon)
        parcel.writeString(name_bg_img)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when unmarshalling this type.
     */
    companion object CREATOR : Parcelable.Creator<AllianceLevelBean> {
        override fun createFromParcel(parcel: Parcel): AllianceLevelBean {
            return AllianceLevelBean(parcel)
        }

        override fun newArray(size: Int): Array<AllianceLevelBean?> {
            // Slots start as null until the caller fills them.
            return arrayOfNulls(size)
        }
    }

}
