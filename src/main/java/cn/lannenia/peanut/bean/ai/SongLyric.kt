/*
 * A parcelable lyric holding plain lyric text and an optional list of structured lines. The list
 * is written as a presence flag, then a count, then each StructContent, and the Parcel constructor
 * reads them back in that order.
 */
package cn.lannenia.peanut.bean.ai

import android.os.Parcel
import android.os.Parcelable

data class SongLyric(val lyric_content: String?,
                     val struct_lyrics: List<StructContent>?) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        if (source.readInt() == 0) null else mutableListOf<StructContent>().apply {
            val size = source.readInt()
            for (i in 0 until size) {
                add(StructContent.CREATOR.createFromParcel(source))
            }
        })

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(lyric_content)
        if (struct_lyrics == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(struct_lyrics.size)
            struct_lyrics.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SongLyric> = object : Parcelable.Creator<SongLyric> {
            override fun createFromParcel(source: Parcel): SongLyric = SongLyric(source)
            override fun newArray(size: Int): Array<SongLyric?> = arrayOfNulls(size)
        }
    }
}
