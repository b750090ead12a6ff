/*
 * Gson-mapped reply carrying an optional scheme URL and animation URL, read through getters over
 * private nullable fields.
 */
package app.announcement2

import com.google.gson.annotations.SerializedName

data class AnnouncementOperateResponse(
    @SerializedName("scheme_url")
    private val schemeUrl: String? = null,
    @SerializedName("anim_url")
    private val animUrl: String? = null,
) {
    fun getSchemeUrl(): String? = schemeUrl
    fun getAnimUrl(): String? = animUrl
}
