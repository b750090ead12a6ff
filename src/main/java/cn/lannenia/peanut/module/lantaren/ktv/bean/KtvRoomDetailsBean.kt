/*
 * Holds a KTV room's detail fields and lets the object pass through Android Parcels, with Gson
 * mapping the JSON key highlight_config onto highlightConfig. writeToParcel writes the fields in
 * constructor order, and CREATOR.createFromParcel reads them back in that same order. The two
 * nested beans write and read their own contents through their own writeToParcel and CREATOR.
 */
package cn.lannenia.peanut.module.lantaren.ktv.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class KtvRoomDetailsBean(
    val combo_rank: ComboRankBean?,
    var free_gift: Long = 0L,
    var praise: Int = 0,
    var praise_number: Int = 0,
    var song_number: Int = 0,
    var dispraise: Int = 0,
    var song_play_list_id: Long? = 0L,
    var sing_total: Long? = 0L,
    @SerializedName("highlight_config")
    var highlightConfig: HighlightConfigBean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
        val comboRank = combo_rank
        if (comboRank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested bean writes its fields right after the flag, so ComboRankBean.CREATOR
            // must read exactly what it wrote, or every later field is misread.
            comboRank.writeToParcel(parcel, flags)
        }
        parcel.writeLong(free_gift)
        parcel.writeInt(praise)
        parcel.writeInt(praise_number)
        parcel.writeInt(song_number)
        parcel.writeInt(dispraise)
        val songPlayListId = song_play_list_id
        if (songPlayListId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(songPlayListId)
        }
        val singTotal = sing_total
        if (singTotal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(singTotal)
        }
        val highlight = highlightConfig
        if (highlight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            highlight.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KtvRoomDetailsBean> {
            // Arguments are read by position. For example, a null song_play_list_id with
            // sing_total 5 is written as Int 0, Int 1, Long 5 and read back as null, then 5. Any
            // change to the write order must be mirrored here.
            override fun createFromParcel(parcel: Parcel): KtvRoomDetailsBean {
                return KtvRoomDetailsBean(
                    if (parcel.readInt() == 0) null else ComboRankBean.CREATOR.createFromParcel(parcel),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() != 0) HighlightConfigBean.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<KtvRoomDetailsBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
