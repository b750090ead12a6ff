package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * What a new user is shown to bring them to post: the bubble over the publish button.
 */
@Parcelize
data class NewUserPostPop(
    @SerializedName("publish_bubble")
    val publishBubble: NewUserPublishPostPop? = null,
) : Parcelable
