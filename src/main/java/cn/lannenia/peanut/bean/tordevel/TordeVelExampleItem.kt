/*
 * Gson-mapped pair of an image string and a description, both nullable.
 */
package cn.lannenia.peanut.bean.tordevel

import com.google.gson.annotations.SerializedName

data class TordeVelExampleItem(
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("desc")
    val desc: String? = null
)
