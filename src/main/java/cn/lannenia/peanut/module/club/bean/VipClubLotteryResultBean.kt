/*
 * Carries one lottery result record and lets Android pass it between components as a Parcel.
 * writeToParcel writes the thirteen fields in constructor order, and CREATOR.createFromParcel
 * reads them back in exactly that order. Any field that is added, removed or reordered must change
 * both places together, or later values shift into the wrong fields. Nullable numbers carry a
 * presence flag, while strings rely on Parcel's own null handling.
 */
package cn.lannenia.peanut.module.club.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 抽奖结果
 */
@Keep
data class VipClubLotteryResultBean(
    val amount: Int? = 0,
    val create_time: Long? = 0,
    val curt_lottery_cnt: Long? = 0,
    val diamond: Long? = 0,
    val expire_desc: String? = "",
    val icon: String? = "",
    val name: String? = "",
    val nick: String? = "",
    val overalt_lottery_cnt: Long? = 0,
    val reward_id: Long? = 0,
    val reward_no: Int? = 0,
    val type: String? = "",
    val uid: Long? = 0
):Parcelable{
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable number is written as an int flag: 0 for null, or 1 followed by the value.
        // This lets a null survive the round trip instead of turning into the default 0; for
        // example, amount = 5 writes 1 then 5, and a null amount writes only 0.
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(amount)
        }
        if (create_time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(create_time)
        }
        if (curt_lottery_cnt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(curt_lottery_cnt)
        }
        if (diamond == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(diamond)
        }
        // Strings go through writeString, which records null on its own, so no flag is written for
        // them.
        dest.writeString(expire_desc)
        dest.writeString(icon)
        dest.writeString(name)
        dest.writeString(nick)
        if (overalt_lottery_cnt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(overalt_lottery_cnt)
        }
        if (reward_id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(reward_id)
        }
        if (reward_no == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(reward_no)
        }
        dest.writeString(type)
        if (uid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(uid)
        }
    }

    companion object CREATOR : Parcelable.Creator<VipClubLotteryResultBean> {
        /**
         * Reads each flag before its value, mirroring writeToParcel. The read width must match the
         * write width for every field, so Int fields use readInt and Long fields use readLong.
         */
        override fun createFromParcel(parcel: Parcel): VipClubLotteryResultBean {
            return VipClubLotteryResultBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for the Parcel machinery to
         * fill in.
         */
        override fun newArray(size: Int): Array<VipClubLotteryResultBean?> {
            return arrayOfNulls(size)
        }
    }

}
