/*
 * Holds one tab's type and name as Gson reads them from the tab_type and tab_name keys; each is
 * null when its key is absent.
 */
package cn.lannenia.peanut.module.welratro.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TabBean(
    @SerializedName("tab_type")
    val tabType: String? = null,
    @SerializedName("tab_name")
    val tabName: String? = null
) {
    override fun toString(): String {
        return "TabBean(tabType=$tabType, tabName=$tabName)"
    }
}
