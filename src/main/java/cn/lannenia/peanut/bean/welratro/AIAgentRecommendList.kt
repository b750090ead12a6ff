/*
 * A page of list data that Gson fills from JSON and that can also travel through an Android
 * Parcel. writeToParcel writes the fields in a fixed order: age range, auto-play seconds, filters,
 * sound rays, content, has_next, cursorId, toast, swipe count. Creator.createFromParcel must read
 * them back in exactly that order. Each nullable value and each list element is written as a
 * presence int followed by its body. That way a null list and a null item inside a list both come
 * back as null.
 */
package cn.lannenia.peanut.bean.welratro

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinkers from removing or renaming this class and its fields, which Gson
 * reaches by reflection. The SerializedName values map snake_case JSON keys onto the camelCase
 * properties.
 */
@Keep
class AIAgentRecommendList(
    @SerializedName("age_range") val ageRange: AgeRange?,
    @SerializedName("auto_play_max_seconds") val autoPlayMaxSeconds: Int?,
    @SerializedName("selected_filters") val selectedFilters: SelectedFilters?,
    @SerializedName("sound_rays") val soundRays: List<SoundRay?>?,
    val content: List<Content?>?,
    var has_next: Boolean = false,
    @SerializedName("cursor_id") var cursorId: String,
    var toast: String,
    @SerializedName("swipe_count") var swipeCount: Int?
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a marker int: 0 for null, 1 for present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val aI = ageRange
        if (aI == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // AgeRange writes its own fields right after the marker, and createFromParcel reads
            // them back at the same position through AgeRange.CREATOR.
            aI.writeToParcel(parcel, flags)
        }
        val aI2 = autoPlayMaxSeconds
        if (aI2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(aI2)
        }
        val sF = selectedFilters
        if (sF == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sF.writeToParcel(parcel, flags)
        }
        val sR = soundRays
        if (sR == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many entries follow. For
            // example, a list [a, null] writes 1, 2, 1, a's fields, 0.
            parcel.writeInt(sR.size)
            val listIterator = sR.iterator()
            while (listIterator.hasNext()) {
                val sR2 = listIterator.next()
                if (sR2 == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    sR2.writeToParcel(parcel, flags)
                }
            }
        }
        val content = this.content
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(content.size)
            val listIterator2 = content.iterator()
            while (listIterator2.hasNext()) {
                val content2 = listIterator2.next()
                if (content2 == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    content2.writeToParcel(parcel, flags)
                }
            }
        }
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (has_next) 1 else 0)
        // cursorId and toast are non-null, so these two slots always hold a string.
        // createFromParcel relies on this through its !! assertions.
        parcel.writeString(cursorId)
        parcel.writeString(toast)
        val sC = swipeCount
        if (sC == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sC)
        }
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. A missing or reordered read would
     * shift every later value.
     */
    class Creator : Parcelable.Creator<AIAgentRecommendList> {
        override fun createFromParcel(parcel: Parcel): AIAgentRecommendList {
            val ageRange = if (parcel.readInt() == 0) null else AgeRange.CREATOR.createFromParcel(parcel)
            val autoPlayMaxSeconds = if (parcel.readInt() == 0) null else parcel.readInt()
            val selectedFilters =
                if (parcel.readInt() == 0) null else SelectedFilters.CREATOR.createFromParcel(parcel)
            val soundRays = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The list is pre-sized to the written count, and then exactly that many
                // marker-plus-body entries are consumed.
                ArrayList<SoundRay?>(size).also { list ->
                    repeat(size) {
                        list.add(if (parcel.readInt() == 0) null else SoundRay.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val content = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Content?>(size).also { list ->
                    repeat(size) {
                        list.add(if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val hasNext = parcel.readInt() != 0
            val cursorId = parcel.readString()!!
            val toast = parcel.readString()!!
            // The test is reversed compared with the lines above, but the meaning is the same:
            // marker 0 gives null, otherwise the next int is the value.
            val swipeCount = if (parcel.readInt() != 0) parcel.readInt() else null
            return AIAgentRecommendList(
                ageRange,
                autoPlayMaxSeconds,
                selectedFilters,
                soundRays,
                content,
                hasNext,
                cursorId,
                toast,
                swipeCount
            )
        }

        /**
         * Parcel calls this when it reads a typed array of this class. The slots start null and
         * are filled afterwards.
         */
        override fun newArray(size: Int): Array<AIAgentRecommendList?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * JvmField exposes CREATOR as a static field, which is where Android's Parcelable machinery
     * looks for the creator.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AIAgentRecommendList> = Creator()
    }
}
