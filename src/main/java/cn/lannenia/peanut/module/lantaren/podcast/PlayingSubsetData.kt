/*
 * Parcelable, Gson-mapped pair of an id and its playback_time, with mutable fields.
 */
package cn.lannenia.peanut.module.lantaren.podcast

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlayingSubsetData(
    @SerializedName("id")
    var id: Long,
    @SerializedName("playback_time")
    var playbackTime: Long
) : Parcelable
