/*
 * A nameplate (badge) entry carrying its name, icons, activation and wear state, and
 * level-experience progress. It is flattened by hand into an Android Parcel. writeToParcel and
 * CREATOR mirror each other field by field. Nullable Ints are preceded by a 0/1 presence flag,
 * while the non-null Longs are written raw, so any field change must be made on both sides in the
 * same order.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 勋章列表
 */
@Keep
data class NamePlateBean(
    val id: Int? = 0,
    val name: String? = "",//勋章名称
    val icon: String? = "",//图标
    var stat_item_img: String? = "",//界面二块图标
    val create_time: Long = 0,//创建时间
    val status: Int? = 0,//状态 1激活
    val current_state: Int? = 0,//状态，0未获得、1未佩戴、2佩戴中
    val limit_relation_cp_level: Int? = 0,
    val current_exp: Long = 0,//当前经验值
    val next_level_exp: Long = 0,
    val full_level_txt: String? = "",//满级提示语
    val experience_desc: String? = "",//获得经验描述
) : Parcelable {

    /**
     * Tests status == 1 (activated), not current_state. A null or other status gives false.
     */
    fun isBear(): Boolean = this.status == 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(stat_item_img)
        // create_time is a non-null Long, so it is written without a presence flag and read back
        // with a plain readLong.
        parcel.writeLong(create_time)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        if (current_state == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(current_state)
        }
        if (limit_relation_cp_level == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(limit_relation_cp_level)
        }
        // Both experience values are non-null, so they are written raw with no flag.
        parcel.writeLong(current_exp)
        parcel.writeLong(next_level_exp)
        parcel.writeString(full_level_txt)
        parcel.writeString(experience_desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NamePlateBean> {
            // The limit_relation_cp_level read uses an inverted test (!= 0) but behaves the same
            // as the others: flag 1 reads the int, and flag 0 yields null.
            override fun createFromParcel(parcel: Parcel): NamePlateBean {
                // Nullable values are preceded by a presence flag (0 = null)
                return NamePlateBean(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<NamePlateBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
