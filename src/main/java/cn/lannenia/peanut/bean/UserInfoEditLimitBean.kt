/*
 * Holds nullable edit limits that Gson fills from snake_case keys, and passes them through
 * Parcels. Each of the seven counts is written as a presence flag, followed by the value when it
 * is present. createFromParcel reads the flags back in the same field order, so reordering either
 * side corrupts every later field. canEditSex treats a missing count as zero.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 *  修改用户信息次数限制
 */
data class UserInfoEditLimitBean(
    @SerializedName("avatar_limit_times")
    var avatarLimitTimes: Int?,
    @SerializedName("avatar_sum_limit_times")
    var avatarSumLimitTimes: Int?,
    @SerializedName("medias_limit_times")
    var mediasLimitTimes: Int?,
    @SerializedName("medias_sum_limit_times")
    var mediasSumLimitTimes: Int?,
    @SerializedName("nick_limit_times")
    var nickLimitTimes: Int?,
    @SerializedName("nick_sum_limit_times")
    var nickSumLimitTimes: Int?,
    @SerializedName("sex_limit_times")
    var sexLimitTimes: Int?
) : Parcelable {

    /**
     * Only a positive count allows editing: null becomes 0 and gives false, 0 gives false, and 2
     * gives true.
     */
    fun canEditSex(): Boolean {
        return (sexLimitTimes ?: 0) > 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes flag 1 and then the value; its Unit result is non-null, so the elvis fallback to
        // block2 does not also run.
        val block = { writeValue: Int ->
            parcel.writeInt(1)
            parcel.writeInt(writeValue)
            Unit
        }

        val block2 = {
            parcel.writeInt(0)
        }

        // For example, avatarLimitTimes = 3 writes 1 then 3, while null writes only 0, so each
        // field takes either one or two ints.
        avatarLimitTimes?.run(block) ?: block2.invoke()
        avatarSumLimitTimes?.run(block) ?: block2.invoke()
        mediasLimitTimes?.run(block) ?: block2.invoke()
        mediasSumLimitTimes?.run(block) ?: block2.invoke()
        nickLimitTimes?.run(block) ?: block2.invoke()
        nickSumLimitTimes?.run(block) ?: block2.invoke()
        sexLimitTimes?.run(block) ?: block2.invoke()
    }

    class Creator : Parcelable.Creator<UserInfoEditLimitBean> {
        override fun createFromParcel(parcel: Parcel): UserInfoEditLimitBean {
            // Each argument reads its flag before its value, and named arguments are evaluated in
            // the order written, so the reads follow the write order.
            return UserInfoEditLimitBean(
                    avatarLimitTimes = if (parcel.readInt() == 0) null else parcel.readInt(),
                    avatarSumLimitTimes = if (parcel.readInt() == 0) null else parcel.readInt(),
                    mediasLimitTimes = if (parcel.readInt() == 0) null else parcel.readInt(),
                    mediasSumLimitTimes = if (parcel.readInt() == 0) null else parcel.readInt(),
                    nickLimitTimes = if (parcel.readInt() == 0) null else parcel.readInt(),
                    nickSumLimitTimes = if (parcel.readInt() == 0) null else parcel.readInt(),
                    sexLimitTimes = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserInfoEditLimitBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
