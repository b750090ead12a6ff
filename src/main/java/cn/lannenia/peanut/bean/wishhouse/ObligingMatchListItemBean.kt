/*
 * Holds one list entry of text, audio, sender profile and timing fields, and lets Android pass it
 * through a Parcel. writeToParcel writes fourteen fields in a fixed order, and the private Parcel
 * constructor reads them back in that same order. The three player-state fields stay out of the
 * parcel.
 */
package cn.lannenia.peanut.bean.wishhouse

import android.os.Parcel
import android.os.Parcelable

data class ObligingMatchListItemBean(
        val id: Int = 0,
        val requirement_id: Int = 0,
        val text: String? = null,
        val audio_url: String? = null,
        var duration_ms: Long = 0,
        val uid: Long = 0,
        val nick_name: String? = null,
        val sex: String? = null,
        val age: Int = 0,
        var read: Boolean = false,
        var avatar: String? = null,
        var heartbeat_signal: String? = null,
        val create_time: Long = 0,
        val anchor_room_id: Long = 0,

        //Player status, not written to the parcel
        var isPlaying: Boolean = false,
        var currentDuration: Long = 0,
        var visiblePos: Int = 0
) : Parcelable {
    /**
     * Reads values by position, so any change to the order or types in writeToParcel must be made
     * here too; isPlaying, currentDuration and visiblePos fall back to their defaults of false, 0
     * and 0.
     */
    private constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readLong(),
            source.readLong(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt() != 0,
            source.readString(),
            source.readString(),
            source.readLong(),
            source.readLong()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(requirement_id)
        writeString(text)
        writeString(audio_url)
        writeLong(duration_ms)
        writeLong(uid)
        writeString(nick_name)
        writeString(sex)
        writeInt(age)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and the constructor reads
        // any nonzero value as true.
        writeInt((if (read) 1 else 0))
        writeString(avatar)
        writeString(heartbeat_signal)
        writeLong(create_time)
        writeLong(anchor_room_id)
        // with returns its last expression, so Unit keeps the override's return type.
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObligingMatchListItemBean> = object : Parcelable.Creator<ObligingMatchListItemBean> {
            override fun createFromParcel(source: Parcel): ObligingMatchListItemBean = ObligingMatchListItemBean(source)
            override fun newArray(size: Int): Array<ObligingMatchListItemBean?> = arrayOfNulls(size)
        }
    }
}
