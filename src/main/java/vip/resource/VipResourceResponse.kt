package vip.resource

import com.google.gson.annotations.SerializedName

/**
 * The VIP resource config on the CDN: each dress-up id's resources.
 */
data class VipResourceResponse(
    @SerializedName("dress_up_value")
    val dressUpValue: Map<String, VipResourceBean>? = null
)
