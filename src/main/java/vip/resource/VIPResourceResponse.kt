/*
 * Maps string keys to VIP resource sets from the JSON field dressUp.
 */
package vip.resource

import com.google.gson.annotations.SerializedName

data class VIPResourceResponse(
    @SerializedName("dressUp")
    val dressUp: Map<String, VIPResourceBean>? = null
)
