/*
 * Holds two side totals with seat indexes, punishment text and timing values, and derives the
 * winner from the totals. The win checks and arenaContestResult all compare left_all against
 * right_all, with left mapped to red and right to blue. writeToParcel writes all ten fields in
 * constructor order and CREATOR reads them back in that same order, including the two @Transient
 * fields that Gson and Java serialization skip.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GroupHeartRatesBean(
    val left_all: Long,
    val right_all: Long,
    val max_left_seat_index: Int,
    val max_right_seat_index: Int,
    var punishment: String?,
    var opened: Int,
    var pk_end_time: Long = 0,
    @SerializedName("arena_contest")
    var arenaContest: Int = 0,
    @Transient
    var isPunish: Boolean = false,
    @Transient
    var punishEndTime: Long = 0
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Left ahead gives RED_WIN, right ahead gives BLUE_WIN, and equal totals give DRAW; for
     * example 5 against 3 is RED_WIN.
     */
    val arenaContestResult: ArenaContestResult
        get() = when {
            left_all > right_all -> ArenaContestResult.RED_WIN
            right_all > left_all -> ArenaContestResult.BLUE_WIN
            else -> ArenaContestResult.DRAW
        }

    /**
     * Only an opened value of exactly 0 counts as closed; any other value, negatives included,
     * counts as open.
     */
    fun isClosed(): Boolean = opened == 0

    fun isDraw(): Boolean {
        return left_all == right_all
    }

    fun isLeftWin(): Boolean {
        return left_all > right_all
    }

    fun isOpenArenaContest(): Boolean {
        return arenaContest == 1
    }

    fun isRightWin(): Boolean {
        return right_all > left_all
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(left_all)
        dest.writeLong(right_all)
        dest.writeInt(max_left_seat_index)
        dest.writeInt(max_right_seat_index)
        dest.writeString(punishment)
        dest.writeInt(opened)
        dest.writeLong(pk_end_time)
        dest.writeInt(arenaContest)
        // isPunish goes into the Parcel as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isPunish) 1 else 0)
        dest.writeLong(punishEndTime)
    }

    companion object CREATOR : Parcelable.Creator<GroupHeartRatesBean> {
        override fun createFromParcel(parcel: Parcel): GroupHeartRatesBean {
            return GroupHeartRatesBean(
                parcel.readLong(),
                parcel.readLong(), parcel.readInt(),
                parcel.readInt(), parcel.readString(),
                parcel.readInt(), parcel.readLong(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<GroupHeartRatesBean?> {
            return arrayOfNulls(size)
        }
    }

}
