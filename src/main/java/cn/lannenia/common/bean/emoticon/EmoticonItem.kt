/*
 * Represents one emoticon with multilingual URLs and title, an optional daily display window and
 * an optional sex restriction, read by Gson and passed between Android components as a Parcelable.
 * shouldDisplayNow and matchesSenderSex let callers filter items by time of day and by sender sex.
 * The parcel format is positional: writeToParcel and CREATOR must write and read the same fields
 * in the same order, and each nullable object or number is preceded by a 0/1 presence flag.
 */
package cn.lannenia.common.bean.emoticon

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.common.bean.MultiLanguageWrapper

import com.google.gson.annotations.SerializedName

import java.util.Calendar
import java.util.TimeZone

data class EmoticonItem(
    @SerializedName("id")
    val id: String?,
    @SerializedName("panel_url")
    val panelUrl: MultiLanguageWrapper?,
    @SerializedName("show_url")
    val showUrl: MultiLanguageWrapper?,
    @SerializedName("start_time")
    val startTime: Long?,
    @SerializedName("end_time")
    val endTime: Long?,
    @SerializedName("emoticon_title")
    val title: MultiLanguageWrapper?,
    @SerializedName("full_anim_url")
    val fullAnimUrl: MultiLanguageWrapper?,
    @SerializedName("action_name")
    val actionName: String?,
    @SerializedName("action_type")
    val actionType: String?,
    @SerializedName("sex")
    val sex: Int? = null
) : Parcelable {

    /**
     * 当前有效时间
     */
    fun shouldDisplayNow(
        timeMillis: Long = System.currentTimeMillis(),
        timeZone: TimeZone = TimeZone.getDefault()
    ): Boolean {
        // A missing bound means there is no time restriction, so the item is shown.
        val startTime = this.startTime ?: return true
        val endTime = this.endTime ?: return true

        val calendar = Calendar.getInstance(timeZone)
        calendar.timeInMillis = timeMillis
        // Milliseconds elapsed since local midnight in the given time zone; startTime and endTime
        // are compared against this value, so they act as offsets within a day.
        val dayMillis = ((calendar[Calendar.HOUR_OF_DAY] * 3600
                + calendar[Calendar.MINUTE] * 60
                + calendar[Calendar.SECOND]) * 1000
                + calendar[Calendar.MILLISECOND]).toLong()

        // A normal window includes both ends; for example, start 3600000 and end 7200000 show the
        // item only from 01:00 to 02:00 inclusive.
        if (startTime <= endTime) {
            if (dayMillis !in startTime..endTime) {
                return false
            }
        } else {
            // Start after end means the window wraps past midnight: with start 79200000 and end
            // 7200000 the item is hidden only for dayMillis 7200001 through 79199999, so it shows
            // from 22:00 to 02:00.
            if (dayMillis in (endTime + 1) until startTime) {
                return false
            }
        }

        return true
    }

    /**
     * 性别匹配
     */
    fun matchesSenderSex(filterSex: Int, definedFemale: Int, definedMale: Int): Boolean {
        // 不限制直接通过
        this.sex ?: return true
        // 正确的性别
        if (filterSex == definedMale || filterSex == definedFemale) {
            // 性别一致
            this.sex?.let { return it == filterSex }
        }

        // Reached when filterSex is neither defined value, so an item with a sex set is rejected
        // for an unrecognised filter.
        return false
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<EmoticonItem?> {
            override fun createFromParcel(parcel: Parcel): EmoticonItem {
                // Reads fields in exactly the order writeToParcel writes them; a flag of 0 from
                // readInt means the value that would follow was not written.
                return EmoticonItem(
                    id = parcel.readString(),
                    panelUrl = if (parcel.readInt() == 0) null else MultiLanguageWrapper.CREATOR.createFromParcel(parcel),
                    showUrl = if (parcel.readInt() == 0) null else MultiLanguageWrapper.CREATOR.createFromParcel(parcel),
                    startTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                    endTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                    title = if (parcel.readInt() == 0) null else MultiLanguageWrapper.CREATOR.createFromParcel(parcel),
                    fullAnimUrl = if (parcel.readInt() == 0) null else MultiLanguageWrapper.CREATOR.createFromParcel(parcel),
                    actionName = parcel.readString(),
                    actionType = parcel.readString(),
                    sex = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<EmoticonItem?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * No file descriptors are carried, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * Strings are written directly because Parcel.writeString accepts null, while the other
     * nullable fields get a presence flag first.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        if (panelUrl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            panelUrl.writeToParcel(dest, flags)
        }
        if (showUrl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            showUrl.writeToParcel(dest, flags)
        }
        if (startTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(startTime)
        }
        if (endTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(endTime)
        }
        if (title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }
        if (fullAnimUrl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fullAnimUrl.writeToParcel(dest, flags)
        }
        dest.writeString(actionName)
        dest.writeString(actionType)
        if (sex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sex)
        }
    }
}
