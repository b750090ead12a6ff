/*
 * Holds one limited-relation entry between two users: the left and right users, images, level,
 * experience and timestamps. It can be passed through an Android Parcel. writeToParcel writes the
 * fields in constructor order. Each nullable number or user is preceded by an int flag, 0 for
 * absent and 1 for present. CREATOR.createFromParcel reads the same sequence back by position, so
 * the two sides must stay in lockstep. Adding, removing or reordering a field on one side only
 * shifts every later read. is_default and is_hide are var, so callers can change them after
 * construction.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.lannenia.peanut.bean.CPUserInfoBean
import kotlinx.parcelize.parcelableCreator

@Keep
class LimitRelationItemBean(
    val bg_img: String?,//背景图
    val contract_type: Long?,//状态 1 日常  2 过期
    val create_time: Long?,//时间
    val expire_time: Long?,//时间
    val expire_bg_img: String?,//过期状态背景图
    val icon: String?,
    val id: Long?,
    var is_default: Int = 0,
    var is_hide: Int = 0,//是否隐藏（0否 1是）
    val limit_relation_cp_level: Int?,
    val left_user: CPUserInfoBean?,
    val level_icon: String?,
    val line_icon: String = "",//兄弟关系图标
    val nameplate_icon: String?,//情侣关系牌图标
    val record_id: Long?,//记录ID
    val relation_level: String?,//关系等级名称
    val right_user: CPUserInfoBean?,
    val type: String?,//类型
    val current_exp: Long?,
    val next_level_exp: Long?,
    val full_level_txt: String? = "",
    val source_icon: String? = "",
) : Parcelable {

    /**
     * Strings are written directly because Parcel.writeString accepts null. Long, Int and user
     * fields need the presence flag because the primitive writers cannot carry null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bg_img)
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
        if (expire_time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(expire_time)
        }
        parcel.writeString(expire_bg_img)
        parcel.writeString(icon)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeInt(is_default)
        parcel.writeInt(is_hide)
        if (limit_relation_cp_level == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(limit_relation_cp_level)
        }
        // The nested user is written inline through its own writeToParcel, with no type header.
        // The reader must consume it with CPUserInfoBean's creator at exactly this position.
        if (left_user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            left_user.writeToParcel(parcel, flags)
        }
        parcel.writeString(level_icon)
        // line_icon is non-null, but on reading a null string falls back to "", keeping the field
        // non-null.
        parcel.writeString(line_icon)
        parcel.writeString(nameplate_icon)
        if (record_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(record_id)
        }
        parcel.writeString(relation_level)
        if (right_user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            right_user.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        if (current_exp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(current_exp)
        }
        if (next_level_exp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(next_level_exp)
        }
        parcel.writeString(full_level_txt)
        parcel.writeString(source_icon)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LimitRelationItemBean> {
            // Arguments are positional and follow the write order exactly. For example, a null
            // contract_type is written as a single 0 int. Reading sees 0 and yields null without
            // consuming a long, so the next read correctly starts at create_time's flag.
            override fun createFromParcel(parcel: Parcel): LimitRelationItemBean {
                // Nullable values are preceded by a presence flag (0 = null)
                return LimitRelationItemBean(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcelableCreator<CPUserInfoBean>().createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString() ?: "",
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<CPUserInfoBean>().createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Lets the framework allocate typed arrays of this class, with every slot starting as
            // null.
            override fun newArray(size: Int): Array<LimitRelationItemBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
