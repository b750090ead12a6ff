/*
 * Holds the gift-entrance fields that Gson maps by their serialized names, with defaults for
 * missing values, and is Serializable for Java serialization.
 */
package cn.lannenia.im.bean.keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AiCloneGiftEntrance(@SerializedName("function_type") val functionType: String? = "",
                          @SerializedName("left_icon_status") val leftIconStatus: Int? = 0,
                          @SerializedName("scheme_url") val scheme: String? = null,
                          @SerializedName("left_icon") val leftIcon: String? = null) : Serializable
