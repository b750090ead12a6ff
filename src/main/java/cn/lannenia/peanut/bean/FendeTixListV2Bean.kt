/*
 * Holds a fan-group list item whose JSON keys are mapped through Gson serialized names, and passes
 * it between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel share
 * one layout: eleven values in constructor order, with each nullable number preceded by a 0/1
 * presence int and each string written directly. Any field added, removed or reordered must change
 * both methods together, or later reads shift onto the wrong values.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 粉丝团列表项
 * */
@Keep
data class FendeTixListV2Bean(
    @SerializedName("fans_group_id")
    val welviLioId: Long? = 0,
    @SerializedName("fans_group_name")
    val welviLioName: String? = "",
    @SerializedName("fans_group_cover")
    val welviLioCover: String? = "",
    @SerializedName("user_fans_group_level")
    val userWelviLioLevel: Int? = 0,
    @SerializedName("level_icon")
    val levelIcon: String? = "",
    @SerializedName("joined_days")
    val joinedDays: Int? = null,
    @SerializedName("light_status")
    val lightStatus: Int? = null,
    @SerializedName("is_living")
    val isLiving: Int? = null,
    @SerializedName("enter_scheme_url")
    val enterSchemeUrl: String? = "",
    @SerializedName("task_scheme_url")
    val taskSchemeUrl: String? = null,
    @SerializedName("intimacy")
    val intimacy: Long?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // A null number is written as a single 0 with no value after it, and a present one as 1
        // followed by the value. For example, joinedDays = 30 writes 1 then 30, while null writes
        // only 0.
        if (welviLioId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(welviLioId)
        }
        // Strings need no presence marker because writeString stores null itself and readString
        // returns it.
        dest.writeString(welviLioName)
        dest.writeString(welviLioCover)
        if (userWelviLioLevel == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(userWelviLioLevel)
        }
        dest.writeString(levelIcon)
        if (joinedDays == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(joinedDays)
        }
        if (lightStatus == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(lightStatus)
        }
        if (isLiving == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(isLiving)
        }
        dest.writeString(enterSchemeUrl)
        dest.writeString(taskSchemeUrl)
        if (intimacy == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(intimacy)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FendeTixListV2Bean> = object : Parcelable.Creator<FendeTixListV2Bean> {
            // Arguments are evaluated left to right, so the reads follow the write order. Each
            // readInt() == 0 check consumes the presence int and reads the value only when the int
            // was 1.
            override fun createFromParcel(parcel: Parcel) = FendeTixListV2Bean(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<FendeTixListV2Bean?>(size)
        }

    }
}
