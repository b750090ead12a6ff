/*
 * Holds a podcast list response whose fields Gson fills from the JSON keys shown, and lets it
 * travel between Android components as a Parcelable. writeToParcel writes a 0/1 presence flag
 * before the optional playing subset, then a flag, size and items for the list; createFromParcel
 * reads them back in exactly that order, so the two must be changed together.
 */
package cn.lannenia.peanut.module.lantaren.podcast

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class PodcastListResp(
    @SerializedName("playing_subset") var playingSubset: PlayingSubsetData?,
    @SerializedName("subset_list") var subsetList: MutableList<PodcastBean>?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PodcastListResp> {
            override fun createFromParcel(parcel: Parcel): PodcastListResp {
                // Flag 0 means null; otherwise the nested creator reads what
                // PlayingSubsetData.writeToParcel wrote.
                val playingSubset = if (parcel.readInt() == 0) null else parcelableCreator<PlayingSubsetData>().createFromParcel(parcel)
                var subsetList: MutableList<PodcastBean>? = null
                // A non-zero flag is followed by the list size and then each item
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    subsetList = ArrayList(size)
                    var index = 0
                    // Reads exactly size beans, e.g. size 3 yields three items and leaves the
                    // parcel after the last one.
                    while (index != size) {
                        subsetList.add(parcelableCreator<PodcastBean>().createFromParcel(parcel))
                        index++
                    }
                }
                return PodcastListResp(playingSubset, subsetList)
            }

            override fun newArray(size: Int): Array<PodcastListResp?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Local copy of the var property allows the smart cast to non-null below.
        val playingSubset = playingSubset
        if (playingSubset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            playingSubset.writeToParcel(parcel, flags)
        }
        val subsetList = subsetList
        if (subsetList == null) {
            parcel.writeInt(0)
            // No size follows a 0 flag, matching the reader that skips the list entirely.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(subsetList.size)
        for (item in subsetList) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
