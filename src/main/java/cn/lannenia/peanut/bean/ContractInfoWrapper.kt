/*
 * Holds one contract or relationship record, with its ids, user pair, level, experience values,
 * icons and tip texts, and passes it between Android components as a Parcelable. writeToParcel
 * fixes the field order. The parcel constructor reads the fields back in that same order, and
 * CREATOR sends incoming parcels to that constructor. Nullable numbers and nested beans are framed
 * by an int flag: 0 means null, and 1 means the value follows. Nullable strings rely on Parcel's
 * own null handling, so any added or reordered property must change both methods the same way.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Every property has a default, so the class can be built with no arguments. Only the is_* flags
 * and count are var and can change after construction.
 */
data class ContractInfoWrapper(
        val id: Long = 0,
        val uid: Long = 0,
        val nick_name: String = "",
        val avatar: String = "",
        val bg_img: String = "",
        val level_icon: String = "",
        val create_time: Long = 0,
        val expire_time: Long = 0,
        val expire_bg_img: String = "",
        val level: ContractLevelBean = ContractLevelBean(),
        val contract_type: Int = 0,
        var is_default: Int = 0,
        var is_priority_show: Int = 0,
        var is_hide: Int = 0,//是否隐藏
        var is_level_hide: Int = 0,
        val child_type: ChildTypeBean? = null,
        var count: Int? = 0,
        val icon: String? = "",
        val left_user: CPUserInfoBean? = null,
        val right_user: CPUserInfoBean? = null,
        val relation_level: String = "",
        val source_icon: String? = "",// 来源图标
        val nameplate_icon: String = "",
        val line_icon: String = "",
        val current_exp: Long? = 0,//经验
        val next_level_exp: Long? = 0,//下一级经验
        val limit_relation_cp_level: Long? = 0,
        val local_type: Int = 0,
        val unlock: Long = 0,
        val name: String? = "",
        val together_tip: String? = "",
        val expire_time_tip: String? = "",
        val full_level_txt: String? = "",
        val experience_desc: String? = "",
        val jump_to: Int? = 0,
        val announcement_icon: String? = null,
        val announcement_level_icon: String? = null

) : Parcelable {
    /**
     * Treats a missing count as zero, so a null count gives 0 and a count of 5 gives 5.
     */
    fun countOrZero(): Int {
        return count ?: 0
    }

    /**
     * Each read consumes exactly what writeToParcel produced at that position. A flag-guarded
     * property reads its int flag first and reads nothing more when it is 0. Non-null string
     * properties use !!, so a null string at one of those positions throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            ContractLevelBean.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else ChildTypeBean.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<CPUserInfoBean>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<CPUserInfoBean>().createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString()
    )

    /**
     * The write sequence is the wire format read by the parcel constructor, and flags are passed
     * on unchanged to the nested beans.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(uid)
        parcel.writeString(nick_name)
        parcel.writeString(avatar)
        parcel.writeString(bg_img)
        parcel.writeString(level_icon)
        parcel.writeLong(create_time)
        parcel.writeLong(expire_time)
        parcel.writeString(expire_bg_img)
        // level is non-null, so it is written with no presence flag, matching the unconditional
        // ContractLevelBean read.
        level.writeToParcel(parcel, flags)
        parcel.writeInt(contract_type)
        parcel.writeInt(is_default)
        parcel.writeInt(is_priority_show)
        parcel.writeInt(is_hide)
        parcel.writeInt(is_level_hide)
        // child_type can be null, so a 0 flag is written alone, or a 1 flag is written before the
        // nested bean.
        if (child_type == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            child_type.writeToParcel(parcel, flags)
        }
        // count is a var, so it is copied to a local to let the null check smart-cast it to Int
        // before it is written.
        val count = count
        if (count == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        // Nullable strings such as icon need no flag, because writeString records a null itself
        // and readString returns it.
        parcel.writeString(icon)
        if (left_user == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            left_user.writeToParcel(parcel, flags)
        }
        if (right_user == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            right_user.writeToParcel(parcel, flags)
        }
        parcel.writeString(relation_level)
        parcel.writeString(source_icon)
        parcel.writeString(nameplate_icon)
        parcel.writeString(line_icon)
        // The experience values use the same framing: current_exp = 120 writes 1 then 120, while
        // null writes only 0.
        if (current_exp == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(current_exp)
        }
        if (next_level_exp == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(next_level_exp)
        }
        if (limit_relation_cp_level == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(limit_relation_cp_level)
        }
        parcel.writeInt(local_type)
        parcel.writeLong(unlock)
        parcel.writeString(name)
        parcel.writeString(together_tip)
        parcel.writeString(expire_time_tip)
        parcel.writeString(full_level_txt)
        parcel.writeString(experience_desc)
        // jump_to follows the flag pattern, so null writes just 0 and 3 writes 1 then 3.
        if (jump_to == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(jump_to)
        }
        // The two announcement icons are the last values written, and the constructor reads them
        // last.
        parcel.writeString(announcement_icon)
        parcel.writeString(announcement_level_icon)
    }

    /**
     * Returns 0 because the record holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion, named CREATOR, to rebuild instances. createFromParcel
     * delegates to the parcel constructor, and newArray returns a null-filled array of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<ContractInfoWrapper> {
        override fun createFromParcel(parcel: Parcel): ContractInfoWrapper {
            return ContractInfoWrapper(parcel)
        }

        override fun newArray(size: Int): Array<ContractInfoWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
