/*
 * Holds a song's title, singer and lines of content; Gson maps content and title from their JSON
 * keys. The Parcel form is the content string list, then title, then singer, read back in that
 * order.
 */
package cn.lannenia.peanut.module.ai.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Song(
    @SerializedName("content") var content: MutableList<String>?,
    @SerializedName("title") var title: String?,
    var singer: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeStringList(content)
        parcel.writeString(title)
        parcel.writeString(singer)
    }

    companion object CREATOR : Parcelable.Creator<Song> {
        override fun createFromParcel(parcel: Parcel): Song {
            // The argument order matches writeToParcel; a null content list is written as a -1
            // length and comes back as null.
            return Song(parcel.createStringArrayList(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Song?> {
            return arrayOfNulls(size)
        }

    }
}
