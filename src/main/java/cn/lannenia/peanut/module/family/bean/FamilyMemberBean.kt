/*
 * Carries one family member's profile, with defaults for fields the caller leaves out, and answers
 * online and role checks. It also makes a Parcel round trip: each nullable number and the tag list
 * get a 0/1 flag before their value, and createFromParcel reads them back in the same sequence.
 */
package cn.lannenia.peanut.module.family.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.lannenia.work.bean.MakeFriendsTagBean

@Keep
class FamilyMemberBean(
    val uid: Long? = 0L,
    val nick_name: String? = "",
    val avatar: String? = "",
    val online_status: Int? = 0,
    val sex: Int? = 0,
    var member_type: String? = "",
    val last_online_tip: String? = "",
    val tags: ArrayList<MakeFriendsTagBean>? = null
    ) :
    Parcelable {
    //在线
    fun isOnline() = online_status != null && online_status == 1

    //族长
    fun isOwn(role: String?) = role == "OWNER"

    //是族长或者管理
    fun isOwnOrManager(role: String) = role.equals("OWNER") || role.equals("MANAGER")

    override fun describeContents() = 0

    /**
     * Fields are written in constructor order because createFromParcel passes its reads
     * positionally to the constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // 可空值先写入标记：0 表示 null，1 表示后面跟着值
        if (uid == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // uid is a val without a custom getter, so the null check smart-casts it directly and
            // no local copy is needed.
            writeLong(uid)
        }
        writeString(nick_name)
        writeString(avatar)
        if (online_status == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(online_status)
        }
        if (sex == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(sex)
        }
        writeString(member_type)
        writeString(last_online_tip)
        if (tags == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The element count is written first; an empty list gives flag 1, size 0 and no
            // elements.
            val size = tags.size
            writeInt(size)
            for (index in 0 until size) {
                writeParcelable(tags[index], flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FamilyMemberBean> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FamilyMemberBean {
            return parcel.run {
                // The reads are handed positionally to the constructor, so none of the default
                // values apply here.
                FamilyMemberBean(
                    if (readInt() == 0) null else readLong(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    readString(),
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        val list = ArrayList<MakeFriendsTagBean?>(size)
                        repeat(size) {
                            // Each element is read with this class's class loader, once per
                            // written element.
                            list.add(readParcelable<MakeFriendsTagBean>(FamilyMemberBean::class.java.classLoader))
                        }
                        // This cast is unchecked because of erasure, and it only narrows the
                        // nullable element type.
                        list as ArrayList<MakeFriendsTagBean>
                    }
                )
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<FamilyMemberBean>(size)
    }
}
