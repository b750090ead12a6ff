/*
 * Pairs aiAgentId with a required TagItem list, serialized by Gson under the annotated keys.
 */
package cn.lannenia.peanut.module.welratro.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SaveTagsRequestBean(
    @SerializedName("ai_agent_id")
    val aiAgentId: Int,
    @SerializedName("tags")
    val tags: List<TagItem>
)
