/*
 * Carries the data for a family's home view (common info, joined ids, the member type, member and
 * room lists, level and limits) and copies it into a Parcel by hand. writeToParcel writes fields
 * in declaration order, putting a 0/1 presence int before each nullable non-string value, and a
 * flag plus a size before each list. The member and room lists also give each element its own
 * flag. createFromParcel reads in exactly that order into locals before calling the constructor,
 * so both methods must be changed together. isNonFamilyUser reads only member_type.
 */
package cn.lannenia.peanut.module.family.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator

@Keep
class FamilyHomeBean(
    val family_info: FamilyCommInfoBean? = null,
    val user_joined_family_ids: ArrayList<Long>? = null,
    val operate_type: Int?,
    val member_type: String? = "",
    val wait_verify_apply_cnt: Int?,
    val family_members: ArrayList<FamilyMember?>? = null,
    val member_cnt: Int? = 0,
    val family_rooms: ArrayList<FamilyRoomBean?>? = null,
    val family_level: FamilyLevel? = null,
    val family_task_url: String? = "",
    val join_family_limit_type: Int? = 0
) : Parcelable {

    /**
     * 当前用户是否不是家族用户
     */
    fun isNonFamilyUser(): Boolean {
        // True when member_type is null or empty, or is not exactly one of the three role strings;
        // the comparison is case-sensitive, so "GUEST" and "owner" both give true and "MEMBER"
        // gives false.
        return TextUtils.isEmpty(member_type) ||
                (!TextUtils.equals("OWNER", member_type)
                        && !TextUtils.equals("MANAGER", member_type)
                        && !TextUtils.equals("MEMBER", member_type))

    }

    /**
     * Each `if null write 0 else write 1 plus value` block below must match a `readInt() == 0`
     * check in createFromParcel at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (family_info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            family_info.writeToParcel(dest, flags)
        }
        if (user_joined_family_ids == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Elements are non-null Longs, so they are written bare after the size; for example,
            // [3, 7] writes 1, 2, 3L, 7L.
            dest.writeInt(user_joined_family_ids.size)
            for (id in user_joined_family_ids) {
                dest.writeLong(id)
            }
        }
        if (operate_type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(operate_type)
        }
        dest.writeString(member_type)
        if (wait_verify_apply_cnt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(wait_verify_apply_cnt)
        }
        if (family_members == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(family_members.size)
            for (member in family_members) {
                // Unlike the list in FamilyDetailBean, each member gets its own 0/1 flag, so null
                // entries survive the round trip at their original index.
                if (member == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    member.writeToParcel(dest, flags)
                }
            }
        }
        if (member_cnt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(member_cnt)
        }
        if (family_rooms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(family_rooms.size)
            for (room in family_rooms) {
                if (room == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    room.writeToParcel(dest, flags)
                }
            }
        }
        if (family_level == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            family_level.writeToParcel(dest, flags)
        }
        dest.writeString(family_task_url)
        if (join_family_limit_type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(join_family_limit_type)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyHomeBean> = object : Parcelable.Creator<FamilyHomeBean> {
            override fun createFromParcel(source: Parcel): FamilyHomeBean {
                // The order of these local reads is the parcel layout; do not inline or reorder
                // them.
                val family_info =
                    if (source.readInt() == 0) null else FamilyCommInfoBean.CREATOR.createFromParcel(source)
                val user_joined_family_ids = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val list = ArrayList<Long>(size)
                    repeat(size) {
                        list.add(source.readLong())
                    }
                    list
                }
                // The outer readInt is the presence flag and the inner one is the value, so [1, 4]
                // gives 4 and [0] gives null without consuming another int.
                val operate_type = if (source.readInt() == 0) null else source.readInt()
                val member_type = source.readString()
                val wait_verify_apply_cnt = if (source.readInt() == 0) null else source.readInt()
                val family_members = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val list = ArrayList<FamilyMember?>(size)
                    repeat(size) {
                        // Each element reads its own flag first; 0 stores a null entry so that the
                        // list keeps the size that was written.
                        list.add(if (source.readInt() == 0) null else FamilyMember.CREATOR.createFromParcel(source))
                    }
                    list
                }
                val member_cnt = if (source.readInt() == 0) null else source.readInt()
                val family_rooms = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val list = ArrayList<FamilyRoomBean?>(size)
                    repeat(size) {
                        // parcelableCreator from kotlinx.parcelize supplies FamilyRoomBean's
                        // Creator here, where the other nested types use their CREATOR field
                        // directly.
                        list.add(if (source.readInt() == 0) null else parcelableCreator<FamilyRoomBean>().createFromParcel(source))
                    }
                    list
                }
                val family_level = if (source.readInt() == 0) null else FamilyLevel.CREATOR.createFromParcel(source)
                val family_task_url = source.readString()
                val join_family_limit_type = if (source.readInt() == 0) null else source.readInt()
                return FamilyHomeBean(
                    family_info,
                    user_joined_family_ids,
                    operate_type,
                    member_type,
                    wait_verify_apply_cnt,
                    family_members,
                    member_cnt,
                    family_rooms,
                    family_level,
                    family_task_url,
                    join_family_limit_type
                )
            }

            override fun newArray(size: Int): Array<FamilyHomeBean?> = arrayOfNulls(size)
        }
    }
}
