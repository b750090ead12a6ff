/*
 * Carries a nullable voice room id and a switch source, made Parcelable for passing between
 * Android components.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RandomLantaRen(val voice_room_id: Long?,
                           @SerializedName("switch_source")
                           var switchSource: String? = "") : Parcelable
