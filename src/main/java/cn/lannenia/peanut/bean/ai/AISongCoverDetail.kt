package cn.lannenia.peanut.bean.ai

import android.os.Parcel
import android.os.Parcelable

data class AISongCoverDetail(val like: Int,
                             var like_status: Int) : AISongDetail() {
    /** The kind of song it was written as (the writing page's tab), as the works list names it. */
    var createSongType: String? = null

    /**
     * Only like and like_status go through the parcel. They are read back in the order
     * writeToParcel writes them.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(like)
        writeInt(like_status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AISongCoverDetail> = object : Parcelable.Creator<AISongCoverDetail> {
            override fun createFromParcel(source: Parcel): AISongCoverDetail = AISongCoverDetail(source)
            override fun newArray(size: Int): Array<AISongCoverDetail?> = arrayOfNulls(size)
        }
    }
}
