/*
 * Carries a voice room's settings, is Serializable, and moves between Android components through a
 * Parcel. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in that same order, so the two must always change together. Strings are written
 * directly, while the nullable int, both nested objects and the map each get an int flag first: 0
 * for null, 1 for present. The companion exposes CREATOR as a static field so Android can find it.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.LinkedHashMap

data class LantaRenInfoSetting(val voice_room_id: Long = 0, var room_name: String?, var room_announcement: String?,
                                var welcome_msg: String?, var room_bg_img: String? = "", var dynamic_bg_img: String? = "",
                                var serving_type: String?, var authority_type: String?, var password: String?, var topic: String?,
                                var game_type: String?, var close_screen: Int? = 0,
                                var solo_type: String? = "", var voice_room_dynamic_data: LantaRenDynamicData? = null,
                                var announcement: Map<String, Any>? = null, @field:SerializedName(value = "theme_data")
                                var themeData: AuctionThemeData? = null) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(voice_room_id)
        parcel.writeString(room_name)
        parcel.writeString(room_announcement)
        parcel.writeString(welcome_msg)
        parcel.writeString(room_bg_img)
        parcel.writeString(dynamic_bg_img)
        parcel.writeString(serving_type)
        parcel.writeString(authority_type)
        parcel.writeString(password)
        parcel.writeString(topic)
        parcel.writeString(game_type)
        // The property is copied to a local so the null check smart-casts. For example, null
        // writes only 0, while 5 writes 1 and then 5.
        val closeScreen = close_screen
        if (closeScreen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(closeScreen)
        }
        parcel.writeString(solo_type)
        if (voice_room_dynamic_data == null) {
            parcel.writeInt(0)
        } else {
            // The nested object writes its own fields inline after the flag, so the reader must
            // call LantaRenDynamicData's creator at this same point.
            parcel.writeInt(1)
            voice_room_dynamic_data?.writeToParcel(parcel, flags)
        }
        if (announcement == null) {
            parcel.writeInt(0)
        } else {
            // The map is laid out as the flag, then the entry count, then alternating keys and
            // writeValue values.
            parcel.writeInt(1)
            parcel.writeInt(announcement!!.size)
            for (entry in announcement?.entries!!) {
                parcel.writeString(entry.key)
                parcel.writeValue(entry.value)
            }
        }
        if (themeData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            themeData?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LantaRenInfoSetting> {
        override fun createFromParcel(parcel: Parcel): LantaRenInfoSetting {
            // Kotlin evaluates arguments left to right, so each read lines up with the write
            // order, and each flag is read before the value it guards.
            return LantaRenInfoSetting(parcel.readLong(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt()
                    , parcel.readString(), if (parcel.readInt() == 0) null else LantaRenDynamicData.CREATOR.createFromParcel(parcel)
            ,
                    if (parcel.readInt() == 0)
                        null
                    else {
                        val size = parcel.readInt()
                        // Entries keep their parcel order, and a repeated key keeps its last
                        // value. readValue resolves values with this class's class loader.
                        val temp = LinkedHashMap<String?, Any?>(size)
                        for (bi in 0 until size) {
                            temp[parcel.readString()] = parcel.readValue(LantaRenInfoSetting::class.java.classLoader)
                        }
                        @Suppress("UNCHECKED_CAST")
                        (temp as Map<String, Any>)
                    }
                    , if (parcel.readInt() == 0) null else AuctionThemeData.CREATOR.createFromParcel(parcel))
        }

        /**
         * Returns an array of nulls of the requested size, for the Parcel machinery to fill.
         */
        override fun newArray(size: Int): Array<LantaRenInfoSetting?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LantaRenInfoSetting> = Creator()
    }

}
