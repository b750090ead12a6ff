/*
 * Lets Parcelize carry a nullable Gson JsonObject by writing it as its JSON text and parsing that
 * text back on read.
 */
package cn.lannenia.im.bean.room

import android.os.Parcel
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.parcelize.Parceler

@Keep
object InteractPlayJsonObjectParceler : Parceler<JsonObject?> {
    override fun create(parcel: Parcel): JsonObject? {
        val json = parcel.readString()
        // A null string was written for a null object.
        return if (json != null) {
            Gson().fromJson(json, JsonObject::class.java)
        } else {
            null
        }
    }

    override fun JsonObject?.write(parcel: Parcel, flags: Int) {
        parcel.writeString(this?.toString())
    }
}
