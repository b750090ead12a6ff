/*
 * Gson-mapped impression hall entry: an impression's id, name, background image and type, plus its
 * mark count and naming user. Missing fields fall back to the defaults, such as id 0 and markNum
 * 0.
 */
package cn.lannenia.peanut.module.user.profile.impression.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImpressionHallEntryBean(
    @SerializedName("bg_img") val bgImg: String? = null,
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("mark_num") val markNum: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("naming_user") val namingUser: ImpressionNamingUserBean? = null,
    @SerializedName("type_id") val typeId: Long = 0L
) {
    /**
     * Copies the shared fields as they are; the adapter reads id and name from the result.
     */
    fun displayInfo(): ImpressionInfoBean = ImpressionInfoBean(id, bgImg, name, typeId)
}
