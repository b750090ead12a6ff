/*
 * Sealed parcelable base for room variants, holding password, voice room id and a switch source
 * read from JSON key switch_source.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

sealed class Room(
    val password: String? = "",
    val voice_room_id: Long = 0,
    @SerializedName("switch_source") var switchSource: String? = "",
) : Parcelable
