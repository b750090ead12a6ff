/*
 * Holds a prompt payload that Gson fills from snake_case JSON keys: bubble text, a topic id and
 * name, and a display duration in seconds. Parcelize lets it travel through Bundles and Intents.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Keep stops R8 from stripping or renaming the fields that Gson reads by reflection.
 */
@Keep
@Parcelize
data class NewUserPublishPostPop(
    @SerializedName("bubble_text")
    val bubbleText: String?,
    @SerializedName("topic_id")
    val topicId: String?,
    @SerializedName("topic_name")
    val topicName: String?,
    @SerializedName("show_duration_seconds")
    val showDuration: Int?
) : Parcelable
