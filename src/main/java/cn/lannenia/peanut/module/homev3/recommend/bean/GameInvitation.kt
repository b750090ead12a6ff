/*
 * Holds a game invitation card's data (game entries, title, description, highlight texts, and
 * button text and color), filled by Gson from JSON and passed between Android components as a
 * Parcelable. The snake_case JSON keys map to the camelCase properties through SerializedName.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order: item list,
 * title, desc, highlight list, button description, button color. Each GameItem is written by its
 * own writeToParcel and read back by GameItem.CREATOR with no class-name header. Highlights go
 * through writeParcelable and readParcelable, which do record the class.
 */
package cn.lannenia.peanut.module.homev3.recommend.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.lannenia.common.bean.HighLightBean

import com.google.gson.annotations.SerializedName

/**
 * Keep stops the code shrinker from removing or renaming this class, so Gson can still match the
 * JSON keys to its fields by reflection.
 */
@Keep
data class GameInvitation(
    val items: List<GameItem>? = null,
    val title: String? = null,
    val desc: String? = null,
    @SerializedName("hl_texts")
    val highlightTextList: List<HighLightBean>? = null,
    @SerializedName("button_desc")
    val buttonDesc: String? = null,
    @SerializedName("button_color")
    val buttonColor: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Lists are written as a presence flag, then the size and the elements
        val itemList = items
        if (itemList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Two items are written as 1, 2 and then each item's four strings, and
            // createFromParcel reads them back in that same sequence.
            parcel.writeInt(itemList.size)
            for (item in itemList) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(title)
        parcel.writeString(desc)
        val highlightList = highlightTextList
        if (highlightList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(highlightList.size)
            for (highlight in highlightList) {
                parcel.writeParcelable(highlight, flags)
            }
        }
        parcel.writeString(buttonDesc)
        parcel.writeString(buttonColor)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameInvitation> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): GameInvitation {
            var itemList: ArrayList<GameItem>? = null
            // A zero flag leaves the list null, while an empty list was written as 1 then 0, so
            // null and empty survive the round trip as different values.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                itemList = ArrayList(size)
                for (index in 0 until size) {
                    itemList.add(GameItem.CREATOR.createFromParcel(parcel))
                }
            }
            val title = parcel.readString()
            val desc = parcel.readString()
            var highlightList: ArrayList<HighLightBean?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                highlightList = ArrayList(size)
                for (index in 0 until size) {
                    // The class loader of this class is used so the HighLightBean class can be
                    // resolved; readParcelable can return null, so the list is built with nullable
                    // elements.
                    highlightList.add(parcel.readParcelable<HighLightBean>(GameInvitation::class.java.classLoader))
                }
            }
            val buttonDesc = parcel.readString()
            val buttonColor = parcel.readString()
            return GameInvitation(
                itemList,
                title,
                desc,
                highlightList as List<HighLightBean>?,
                buttonDesc,
                buttonColor,
            )
        }

        override fun newArray(size: Int): Array<GameInvitation?> {
            return arrayOfNulls(size)
        }
    }
}
