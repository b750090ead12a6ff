/*
 * Carries one entry's title, content, time, top and verify status, owner uid and relation id,
 * filled by Gson through the @SerializedName keys, and parcels it to pass between Android
 * components. The Creator rebuilds the entry by reading values in exactly the order writeToParcel
 * writes them. Any added field therefore needs the same position in both methods.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CpZenreNixBean(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("top_status")
    var topStatus: Int = 0, // 置顶状态
    @SerializedName("title")
    var title: String = "", // 标题
    @SerializedName("content")
    var content: String = "", // 内容
    @SerializedName("time")
    var time: Long = 0L, // 时间
    @SerializedName("verify_status")
    var verifyStatus: Int = 0, // 审核状态
    @SerializedName("uid")
    val uid: Long = 0L, // 用户ID
    @SerializedName("icon")
    val icon: String? = null, // 图标
    @SerializedName("relation_id")
    val relationId: Long = 0L, // 关系ID
    @SerializedName("can_edit")
    val canEdit: Boolean = false, // 是否可编辑
    @SerializedName("is_cp_member")
    val isCpMember: Boolean = false // 是否CP成员
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(topStatus)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeLong(time)
        parcel.writeInt(verifyStatus)
        parcel.writeLong(uid)
        parcel.writeString(icon)
        parcel.writeLong(relationId)
        // Each flag is written as an int, 1 for true and 0 for false. On reading, any non-zero int
        // counts as true.
        parcel.writeInt(if (canEdit) 1 else 0)  // 写入canEdit
        parcel.writeInt(if (isCpMember) 1 else 0) // 写入isCpMember
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CpZenreNixBean> = object : Parcelable.Creator<CpZenreNixBean> {
            override fun createFromParcel(parcel: Parcel): CpZenreNixBean {
                return CpZenreNixBean(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt() != 0, // 是否可编辑
                    parcel.readInt() != 0 // 是否CP成员
                )
            }

            override fun newArray(size: Int): Array<CpZenreNixBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
