/*
 * Groups an optional id, a title and a list of songs that may contain nulls, and copies the group
 * through a Parcel. The id and the list each carry a presence flag, the list is written as a count
 * followed by its elements, and each Song writes its own fields inline.
 */
package cn.lannenia.peanut.module.ai.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SongTab(
    @SerializedName("id") var id: Long?,
    @SerializedName("song_list") var songList: MutableList<Song?>?,
    @SerializedName("title") var title: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        }
        if (songList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For two songs where the second is null, the layout is 1, 2, 1, then the first song's
            // fields, then 0.
            parcel.writeInt(songList!!.size)
            // each element is preceded by a presence flag
            songList!!.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The song is written inline through its own writeToParcel, so no class name
                    // is stored and the reader must call Song.CREATOR directly.
                    it.writeToParcel(parcel, p1)
                }
            }
        }
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<SongTab> {
        override fun createFromParcel(parcel: Parcel): SongTab {
            // Kotlin evaluates constructor arguments left to right, which keeps the reads in the
            // written order: id flag, id, list flag, count, elements, title.
            return SongTab(if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }, if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                ArrayList<Song?>(count).apply {
                    for (i in 0 until count) {
                        add(if (parcel.readInt() == 0) {
                            null
                        } else {
                            Song.CREATOR.createFromParcel(parcel)
                        })
                    }
                }
            },
                parcel.readString())
        }

        override fun newArray(size: Int): Array<SongTab?> {
            return arrayOfNulls(size)
        }


    }
}
