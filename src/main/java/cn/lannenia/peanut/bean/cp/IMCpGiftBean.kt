/*
 * Gson model of a gift: id, name, icon, price as text, and a mutable select flag, false by
 * default.
 */
package cn.lannenia.peanut.bean.cp

import com.google.gson.annotations.SerializedName

data class IMCpGiftBean(
    @SerializedName("id") var id: Long? = 0L,
    @SerializedName("name") var name: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("price") var price: String? = null,
    @SerializedName("select") var select: Boolean = false,
)
