/*
 * Wraps the account ID list from the JSON key accids, as a Serializable.
 */
package cn.lannenia.peanut.bean.welratro

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AiCloneUnlockedList(
    @SerializedName("accids")
    val uidList: MutableList<String>? = null
) : Serializable
