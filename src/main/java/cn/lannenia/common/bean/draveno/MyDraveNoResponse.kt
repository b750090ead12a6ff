package cn.lannenia.common.bean.draveno

import com.google.gson.annotations.SerializedName

/**
 * 我的树洞: a page of the tree holes the user posted.
 */
data class MyDraveNoResponse(
        @SerializedName("content") val content: List<DraveNoContent>? = null)
