/*
 * Carries one member's view of an alliance room, filled from JSON by Gson and passed between
 * Android components as a Parcelable. The role checks read member_type after upper-casing it, and
 * isTourist covers anything that is not OWNER, MANAGER or MEMBER. writeToParcel and
 * CREATOR.createFromParcel must stay in step. Each nullable non-string field is written as a 0/1
 * presence flag, followed by its value only when the flag is 1, and is read back in constructor
 * order.
 */
package cn.lannenia.peanut.module.union.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.Locale

@Keep
data class AllianceRoomInfoBean(
    val alliance_id: Long? = 0,
    val alliance_group_nim_id: String? = "",
    val alliance_name: String? = "",
    val member_type: String? = "",
    val owner: UnionOwnerBean? = null,
    val alliance_level: AllianceLevelBean? = null,
    val alliance_today_point: Long? = 0,
    var join_applying: Boolean? = false,
    var guardian_beast: GuardianBeastBean? = null,
    @SerializedName("auto_verify") var autoVerify: Int? = 0,
    @SerializedName("alliance_guide_delay_seconds") val allianceGuideDelaySeconds: Int = 0,
    @SerializedName("alliance_guide_close_seconds") val allianceGuideCloseSeconds: Int = 0
) : Parcelable {

    @SuppressLint("DefaultLocale")
    fun isAnchor(): Boolean {
        // Upper-casing makes the match case-insensitive, so "owner" and "Owner" both count. A null
        // member_type yields null, which never equals "OWNER".
        return "OWNER" == member_type?.uppercase(Locale.getDefault())
    }

    fun isAnchorOrManager(): Boolean {
        // Returns true for either role, for example "manager" gives true.
        return "OWNER" == member_type?.uppercase(Locale.getDefault())
                || "MANAGER" == member_type?.uppercase(Locale.getDefault())
    }

    fun isAutoVerify(): Boolean {
        // A null value or any value other than 1, such as 2, means not auto-verified.
        return autoVerify == 1
    }

    fun isManager(): Boolean {
        return "MANAGER" == member_type?.uppercase(Locale.getDefault())
    }

    fun isMember(): Boolean {
        return "MEMBER" == member_type?.uppercase(Locale.getDefault())
    }

    // A missing member type counts as a tourist, as does any type that is not a known role.
    fun isTourist(): Boolean {
        if (member_type.isNullOrEmpty()) {
            return true
        }
        // The null check above lets member_type be used as non-null here. For example, "guest"
        // returns true and "Member" returns false.
        return "MEMBER" != member_type.uppercase(Locale.getDefault())
                && "MANAGER" != member_type.uppercase(Locale.getDefault())
                && "OWNER" != member_type.uppercase(Locale.getDefault())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag means the long is skipped entirely, so a null id costs one int.
        if (alliance_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(alliance_id)
        }
        parcel.writeString(alliance_group_nim_id)
        parcel.writeString(alliance_name)
        parcel.writeString(member_type)
        if (owner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            owner.writeToParcel(parcel, flags)
        }
        if (alliance_level == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            alliance_level.writeToParcel(parcel, flags)
        }
        if (alliance_today_point == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(alliance_today_point)
        }
        val joinApplying = join_applying
        if (joinApplying == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // After the presence flag, the Boolean is stored as 1 or 0, so null, false and true
            // stay distinct.
            parcel.writeInt(if (joinApplying) 1 else 0)
        }
        val guardianBeast = guardian_beast
        if (guardianBeast == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            guardianBeast.writeToParcel(parcel, flags)
        }
        val verify = autoVerify
        if (verify == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(verify)
        }
        // These two are non-null Ints, so they are written with no flag and must be read back the
        // same way.
        parcel.writeInt(allianceGuideDelaySeconds)
        parcel.writeInt(allianceGuideCloseSeconds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AllianceRoomInfoBean> {
        override fun createFromParcel(parcel: Parcel): AllianceRoomInfoBean {
            // The arguments are read in the same order they were written. For example, a flag of 0
            // for alliance_id yields null without consuming a long.
            return AllianceRoomInfoBean(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else UnionOwnerBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AllianceLevelBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else GuardianBeastBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Returns a null-filled array of the requested size, as the Parcelable contract requires.
         */
        override fun newArray(size: Int): Array<AllianceRoomInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
