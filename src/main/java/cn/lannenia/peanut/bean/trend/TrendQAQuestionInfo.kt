/*
 * Holds a question summary tied to a post through postId, read by Gson and passed as a Parcelable.
 * Only topicId and topicName are var, so they can be reassigned after parsing.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable because Gson leaves a field null when its key is missing from the JSON.
 */
@Keep
@Parcelize
data class TrendQAQuestionInfo(
    @SerializedName("id") val id: String?,//问题id
    @SerializedName("title") val title: String?,//标题
    @SerializedName("icon") val icon: String?,//图标
    @SerializedName("avatar") val avatar: String?,//头像
    @SerializedName("scheme") val scheme: String?,//跳转链接
    @SerializedName("content") val content: String?,//内容
    @SerializedName("topic_id") var topicId: String?,//话题id
    @SerializedName("topic_name") var topicName: String?,//话题name
    @SerializedName("post_id") val postId: String?//动态id
) : Parcelable
