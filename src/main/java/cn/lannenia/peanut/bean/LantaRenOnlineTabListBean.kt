/*
 * Gson wraps the tabs array here and leaves tabs null when the key is absent.
 */
package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

data class LantaRenOnlineTabListBean(
    @SerializedName("tabs")
    val tabs: List<LantaRenOnlineTabBean>?
)
