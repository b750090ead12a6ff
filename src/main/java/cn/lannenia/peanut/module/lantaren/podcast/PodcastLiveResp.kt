/*
 * Holds a live podcast response (play mode, current subset, subset list, close times, play speeds
 * and a delay in seconds) that Gson fills from the JSON keys shown and that is passed between
 * Android components as a Parcelable. writeToParcel emits fields in declaration order: playMode as
 * a nullable string, then every other field as a 0/1 presence flag followed by its content only
 * when the flag is 1. createFromParcel mirrors that order field by field. Reordering, adding or
 * dropping a field on only one side shifts every later read and corrupts the rest of the object.
 */
package cn.lannenia.peanut.module.lantaren.podcast

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class PodcastLiveResp(
    /**
     *播放方式
     */
    @SerializedName("play_mode") var playMode: String?,
    @SerializedName("playing_subset") var playingSubset: PlayingSubsetData?,
    @SerializedName("subset_list") var subsetList: MutableList<PodcastBean>?,
    @SerializedName("close_times") var closeTimes: MutableList<Int>?,
    @SerializedName("play_speeds") var playSpeeds: MutableList<Float>?,
    @SerializedName("follow_anchor_delay_seconds") var followAnchorDelaySeconds: Int?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PodcastLiveResp> =
            object : Parcelable.Creator<PodcastLiveResp> {
                override fun createFromParcel(source: Parcel): PodcastLiveResp {
                    // Parcel strings carry their own null marker, so playMode needs no separate
                    // flag.
                    val playMode = source.readString()
                    val playingSubset = if (source.readInt() == 0) null else parcelableCreator<PlayingSubsetData>().createFromParcel(source)
                    // Each nullable list is a flag, then its size, then the items
                    var subsetList: MutableList<PodcastBean>? = null
                    if (source.readInt() != 0) {
                        val size = source.readInt()
                        subsetList = ArrayList(size)
                        var index = 0
                        while (index != size) {
                            subsetList.add(parcelableCreator<PodcastBean>().createFromParcel(source))
                            index++
                        }
                    }
                    // Close times are stored as raw ints after the size, with no per-item flag,
                    // since the list element type is non-null Int.
                    var closeTimes: MutableList<Int>? = null
                    if (source.readInt() != 0) {
                        val size = source.readInt()
                        closeTimes = ArrayList(size)
                        var index = 0
                        while (index != size) {
                            closeTimes.add(source.readInt())
                            index++
                        }
                    }
                    // Play speeds follow the same flag, size, items layout but with floats, e.g.
                    // flag 1, size 2, then 1.0 and 1.5.
                    var playSpeeds: MutableList<Float>? = null
                    if (source.readInt() != 0) {
                        val size = source.readInt()
                        playSpeeds = ArrayList(size)
                        var index = 0
                        while (index != size) {
                            playSpeeds.add(source.readFloat())
                            index++
                        }
                    }
                    // Flag 1 followed by 30 gives 30; flag 0 gives null and no second int is read.
                    val followAnchorDelaySeconds = if (source.readInt() != 0) source.readInt() else null
                    return PodcastLiveResp(playMode, playingSubset, subsetList, closeTimes, playSpeeds, followAnchorDelaySeconds)
                }

                override fun newArray(size: Int): Array<PodcastLiveResp?> = arrayOfNulls(size)
            }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * Scoped to dest so the bare writeInt and writeFloat calls go to the destination parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(playMode)
        // Local copies of the var properties allow smart casts inside each branch.
        val playingSubset = playingSubset
        if (playingSubset == null) {
            writeInt(0)
        } else {
            writeInt(1)
            playingSubset.writeToParcel(dest, flags)
        }
        val subsetList = subsetList
        if (subsetList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Size is written before the items so the reader can size its ArrayList and know when
            // to stop.
            writeInt(subsetList.size)
            for (item in subsetList) {
                item.writeToParcel(dest, flags)
            }
        }
        val closeTimes = closeTimes
        if (closeTimes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(closeTimes.size)
            for (item in closeTimes) {
                writeInt(item)
            }
        }
        val playSpeeds = playSpeeds
        if (playSpeeds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(playSpeeds.size)
            for (item in playSpeeds) {
                writeFloat(item)
            }
        }
        val followAnchorDelaySeconds = followAnchorDelaySeconds
        // A null delay writes only the 0 flag, keeping the reader from consuming a value that was
        // never written.
        if (followAnchorDelaySeconds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(followAnchorDelaySeconds)
        }
    }
}
