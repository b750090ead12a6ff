package cn.lannenia.common.bean.draveno

import com.google.gson.annotations.SerializedName

/**
 * The nickname and avatar the user shows under in the tree hole when posting anonymously; sent to
 * update them and given back as they were saved.
 */
data class DraveNoAnonymousReq(
        @SerializedName("nick_name") val nick_name: String? = null,
        @SerializedName("avatar") val avatar: String? = null)
