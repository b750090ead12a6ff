/*
 * Combines the activity kinds shown in a voice room (a banner, an H5 page, a pet egg or a common
 * entry) into one model that decides whether it is still running, what countdown to show and which
 * title to display. Each check tries the parts in a fixed priority order, so the first non-null
 * part decides. The model is also parcelled, and the creator rebuilds it in the same field order,
 * keeping the original uniqueId.
 */
package cn.lannenia.peanut.module.lantaren.active

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.DataH5
import com.google.gson.annotations.SerializedName
import app.datetime.DateUtils
import java.util.concurrent.atomic.AtomicLong

/**
 * Aggregation UI model for voice-room activities.
 */
data class RoomActiveAggregationUIBean(
    val uniqueId: Long = nextUniqueId(), // Auto-generated unique ID.

    @SerializedName("activity")
    var activity: BannerBean? = null,

    @SerializedName("common")
    var common: AggregationCommonBean? = null,

    @SerializedName("weight")
    var weight: Int,

    var id: Long,

    var dataH5: DataH5? = null,

    var petEgg: LantaRenPetEggBannerItem? = null,

    var title: String? = null
) : Parcelable {

    /**
     * Order matters here: any banner makes the item active, and otherwise only the first non-null
     * part among dataH5, petEgg and common is checked.
     */
    fun isActive(): Boolean {
        if (activity != null) return true
        // An end time of 0 or less counts as "no end", so it is active; otherwise it stays active
        // only while the end time is still in the future.
        dataH5?.let { dataH5 ->
            return dataH5.end_time_millis.takeIf { it > 0 }?.let { it > System.currentTimeMillis() } ?: true
        }

        // A pet egg counts as active once it has any progress, so 0 gives false and 1 gives true.
        petEgg?.let { petEgg ->
            return petEgg.progress > 0
        }

        common?.let { common ->
            val end = common.currentEndTime ?: 0L
            return end.takeIf { it > 0 }?.let { it > System.currentTimeMillis() } ?: true
        }
        return false
    }

    /**
     * Formats the countdown text when the remaining time is less than 24 hours.
     */
    fun getCountdownText(): String {
        // When dataH5 exists but does not support a countdown, this yields 0L rather than null, so
        // common's end time is not used and the text is empty.
        val endTime = dataH5?.let {
            if (it.support_countdown) it.end_time_millis else 0L
        } ?: common?.currentEndTime ?: 0L
        val remainingTime = endTime - System.currentTimeMillis()

        // Only a future end within 24 hours shows text: 2 hours left is formatted, while 25 hours
        // left or an already-passed end gives an empty string.
        return if (endTime > 0 && remainingTime > 0 && remainingTime < 24 * 60 * 60 * 1000L) {
            DateUtils.formatDuration(remainingTime, false)
        } else {
            ""
        }
    }

    fun getDisplayTitle(): String {
        return when {
            dataH5 != null -> dataH5!!.title ?: "" // DataH5 has the top priority.
            // A pet egg has no title field of its own, so the fixed key "pet_egg" is returned.
            petEgg != null -> "pet_egg"
            else -> title ?: ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id is written first so that the creator can pass it back into the constructor; the
        // restored object therefore keeps its id instead of taking a new counter value.
        dest.writeLong(uniqueId)
        dest.writeParcelable(activity, flags)
        val common = common
        // Each optional part is written as a 0/1 flag followed, when 1, by its own fields;
        // RoomActiveBeanCreator reads the same flags in the same order.
        if (common == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            common.writeToParcel(dest, flags)
        }
        dest.writeInt(weight)
        dest.writeLong(id)
        val dataH5 = dataH5
        if (dataH5 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dataH5.writeToParcel(dest, flags)
        }
        val petEgg = petEgg
        if (petEgg == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            petEgg.writeToParcel(dest, flags)
        }
        dest.writeString(title)
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Any change to one method must be
     * made to the other as well, or later fields will be read from the wrong positions.
     */
    class RoomActiveBeanCreator : Parcelable.Creator<RoomActiveAggregationUIBean> {
        override fun createFromParcel(parcel: Parcel): RoomActiveAggregationUIBean {
            return RoomActiveAggregationUIBean(
                parcel.readLong(),
                parcel.readParcelable(RoomActiveAggregationUIBean::class.java.classLoader),
                if (parcel.readInt() == 0) null else AggregationCommonBean.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else DataH5.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LantaRenPetEggBannerItem.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RoomActiveAggregationUIBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomActiveAggregationUIBean> = RoomActiveBeanCreator()

        // Source of unique incremental IDs.
        private val idCounter = AtomicLong(1L) // Ensures thread safety.

        /**
         * getAndIncrement hands out 1, 2, 3 and so on, with no repeats even when called from
         * several threads at once.
         */
        private fun nextUniqueId(): Long {
            return idCounter.getAndIncrement()
        }
    }
}
