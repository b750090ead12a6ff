/*
 * Holds one contract level's data: level number, current and next-level experience, display text,
 * and many image and colour strings. It is Parcelable so it can be passed through Android Parcels.
 * writeToParcel writes every field in declaration order, and CREATOR.createFromParcel reads them
 * back positionally in that same order, so both must change together.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, equals, hashCode and copy use all twenty-one constructor values; only level is
 * mutable.
 */
data class ContractLevelBean(
    /**
     * 契约等级
     */
    var level: Long = 0,
    /**
     * 当前经验值
     */
    val current: Long = 0,
    /**
     * 满级 level值
     */
    val full_level_txt: String = "",
    /**
     * 下一等级所需总经验值
     */
    val next_level: Long = 0,
    /**
     * 等级名
     */
    val name: String = "",
    /**
     * 等级角标
     */
    val icon: String = "",
    /**
     * 用户等级icon
     */
    val own_icon: String? = "",
    /**
     * 顶部图片
     */
    val bg_img: String = "",
    /**
     * 等级icon
     */
    val level_icon: String = "",
    /**
     * 默认顶部背景
     */
    val default_bg_img: String? = null,

    /**
     * 默认等级
     */
    val default_icon: String? = null,
    /**
     * 名称右侧图标
     */
    val card_name_icon: String? = null,
    /**
     * 名称下面图标
     */
    val card_relation_icon: String? = null,
    /**
     * 卡片背景
     */
    val card_bg: String? = null,
    /**
     * 用户等级底色
     */
    val card_bottom_bg: String? = null,

    /**
     * 卡片背景图(次满级)
     */
    val card_max_level_bg: String? = null,
    /**
     * 左侧等级框背景
     */
    val card_left_adorn: String? = null,
    /**
     * 右侧等级框背景
     */
    val card_right_adorn: String? = null,

    /**
     * 经验icon
     */
    val experience: String? = "",
    /**
     * 完整等级色，#格式
     */
    val card_bottom_rgb: String? = "",
    /**
     * 经验描述
     */
    val experience_desc: String? = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContractLevelBean> {
            // Reads by position: long, long, string, long, then seventeen strings. The five values
            // read with !! are non-null in the constructor, so writeToParcel never writes null for
            // them.
            override fun createFromParcel(parcel: Parcel): ContractLevelBean {
                return ContractLevelBean(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    )
            }

            // Returns an all-null array of the requested size, as the Parcelable.Creator contract
            // expects.
            override fun newArray(size: Int): Array<ContractLevelBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because the parcel carries only longs and strings, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A new field needs its write here and its matching read in createFromParcel at the same
     * position. Otherwise every later value is read into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(level)
        parcel.writeLong(current)
        parcel.writeString(full_level_txt)
        parcel.writeLong(next_level)
        parcel.writeString(name)
        parcel.writeString(icon)
        // own_icon may be null, and its read in createFromParcel has no !!.
        parcel.writeString(own_icon)
        parcel.writeString(bg_img)
        parcel.writeString(level_icon)
        parcel.writeString(default_bg_img)
        parcel.writeString(default_icon)
        parcel.writeString(card_name_icon)
        parcel.writeString(card_relation_icon)
        parcel.writeString(card_bg)
        parcel.writeString(card_bottom_bg)
        parcel.writeString(card_max_level_bg)
        parcel.writeString(card_left_adorn)
        parcel.writeString(card_right_adorn)
        parcel.writeString(experience)
        parcel.writeString(card_bottom_rgb)
        parcel.writeString(experience_desc)
    }
}
