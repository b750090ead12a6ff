/*
 * Carries highlight entries and a message, and moves them through Android Parcels or Java
 * serialization. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so both sides must stay in step.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.common.bean.HighLightBean

import java.io.Serializable

/**
 * 高亮数据对象
 */
data class EnterRoomConfig constructor(
    val hl_texts: List<HighLightBean>? = null,
    var message: String? = null
) : Parcelable, Serializable {

    /**
     * Reads the highlight list first and then the message, the same order writeToParcel uses.
     * Changing one order without the other misreads every later field.
     */
    constructor(parcel: Parcel) : this(
        readHighLights(parcel),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = hl_texts
        // presence flag, then size and items
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                parcel.writeParcelable(item, flags)
            }
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EnterRoomConfig> {
        override fun createFromParcel(parcel: Parcel): EnterRoomConfig {
            return EnterRoomConfig(parcel)
        }

        override fun newArray(size: Int): Array<EnterRoomConfig?> {
            return arrayOfNulls(size)
        }

        @Suppress("UNCHECKED_CAST")
        private fun readHighLights(parcel: Parcel): List<HighLightBean>? {
            // A leading 0 means hl_texts was null. Any other value means the next int is the
            // count: for example, 1, then 2, then two parcelables gives a two-item list.
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<HighLightBean?>(size)
            for (i in 0 until size) {
                list.add(parcel.readParcelable(EnterRoomConfig::class.java.classLoader))
            }
            return list as List<HighLightBean>
        }
    }

}
