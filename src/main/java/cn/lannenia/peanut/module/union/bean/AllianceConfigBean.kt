/*
 * Holds the user's alliance id, member type, status and gift settings, read by Gson from
 * snake_case keys, and carries them between components as a Parcelable. Writing and reading must
 * keep the same order: id flag and id, member type, status, gift status, gift times and interval.
 * The role helpers derive owner or manager status from the member type string alone.
 */
package cn.lannenia.peanut.module.union.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @property userAllianceId 用户家族ID
 * @property userAllianceMemberType 用户家族成员类型
 * @property userAllianceStatus 用户家族状态
 * @property userAllianceGiftStatus 用户家族礼物状态
 */
@Keep
class AllianceConfigBean(
        @SerializedName("user_alliance_id")
        val userAllianceId: Long? = 0,
        @SerializedName("user_alliance_member_type")
        val userAllianceMemberType: String? = "",
        @SerializedName("user_alliance_status")
        val userAllianceStatus: Int = 0,
        @SerializedName("user_alliance_gift_status")
        val userAllianceGiftStatus: Int = 0,
        @SerializedName("user_alliance_gift_times")
        var userAllianceGiftTimes: Int = 0,
        @SerializedName("user_alliance_gift_interval_time")
        var userAllianceGiftIntervalTime: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the id is present
        if (userAllianceId == null) {
            // A null id writes only the 0 flag and no long, so the reader must check the flag
            // before reading the id.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(userAllianceId)
        }
        parcel.writeString(userAllianceMemberType)
        parcel.writeInt(userAllianceStatus)
        parcel.writeInt(userAllianceGiftStatus)
        parcel.writeInt(userAllianceGiftTimes)
        parcel.writeInt(userAllianceGiftIntervalTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The comparison is exact and case-sensitive; a null or empty type makes all three helpers
     * return false.
     */
    fun isManager() = userAllianceMemberType == "MANAGER"
    fun isOwner() = userAllianceMemberType == "OWNER"
    fun isOwnerOrManager() = isOwner() || isManager()

    companion object CREATOR : Parcelable.Creator<AllianceConfigBean> {
        // Fields are read in constructor order. A leading 1 followed by 42 gives id 42, while a
        // leading 0 gives a null id and moves straight on to the type string.
        override fun createFromParcel(parcel: Parcel) = AllianceConfigBean(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<AllianceConfigBean>(size)
    }
}
