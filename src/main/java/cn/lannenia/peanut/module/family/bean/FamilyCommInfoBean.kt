/*
 * Family data shared between screens and passed through parcels, with isWaitVerify as its one
 * derived value. writeToParcel and CREATOR must keep the same order for all twelve fields, because
 * the parcel carries no names. Strings and nullable numbers survive the round trip as null when
 * they were null. The property defaults apply only when a field is left out of the constructor,
 * not after unparcelling.
 */
package cn.lannenia.peanut.module.family.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 家族通用信息：列表、推荐、家族主页共用
 */
@Keep
data class FamilyCommInfoBean(
    val family_id: Long? = 0,
    val family_flag: String? = "",
    val name: String? = "",
    val avatar: String? = "",
    val announcement: String? = "",
    /**
     * 家族类型角标
     */
    val kind_icon: String? = "",
    val member_cnt: Long? = 0,
    val member_avatars: ArrayList<String>? = null,
    /**
     * 家族群聊的云信群 id
     */
    val family_group_nim_id: String? = "",
    /**
     * 按钮：1 进入群聊，文案见 button_desc
     */
    val button_type: Int? = 0,
    val button_desc: String? = "",
    /**
     * 申请记录里的申请状态: WAIT_VERIFY 待验证, CANCEL 已撤回, 以及处理结果
     */
    var apply_status: String? = ""
) : Parcelable {

    /** An application still waiting for the family's answer, which the applicant may withdraw. */
    val isWaitVerify: Boolean
        get() = apply_status == "WAIT_VERIFY"

    /**
     * Nullable numbers are written as a presence flag and the value; CREATOR reads them back in
     * the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(family_id)
        dest.writeString(family_flag)
        dest.writeString(name)
        dest.writeString(avatar)
        dest.writeString(announcement)
        dest.writeString(kind_icon)
        dest.writeValue(member_cnt)
        // A null list is written as a -1 length, and createStringArrayList turns that back into
        // null.
        dest.writeStringList(member_avatars)
        dest.writeString(family_group_nim_id)
        dest.writeValue(button_type)
        dest.writeString(button_desc)
        // Last field written; it must stay last in the read order too.
        dest.writeString(apply_status)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyCommInfoBean> = object : Parcelable.Creator<FamilyCommInfoBean> {
            // Arguments are positional, so each read must sit at the same index as its write;
            // swapping two string fields would silently swap their values.
            override fun createFromParcel(source: Parcel): FamilyCommInfoBean = FamilyCommInfoBean(
                source.readValue(Long::class.java.classLoader) as Long?,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readValue(Long::class.java.classLoader) as Long?,
                source.createStringArrayList(),
                source.readString(),
                source.readValue(Int::class.java.classLoader) as Int?,
                source.readString(),
                source.readString()
            )

            // Array of nulls of the requested size, as the Parcelable contract needs.
            override fun newArray(size: Int): Array<FamilyCommInfoBean?> = arrayOfNulls(size)
        }
    }
}
