/*
 * Holds the tree-hole home screen data that Gson reads from the JSON keys named in each
 * annotation. The class can be written to a Parcel through the Parcelize-generated Parcelable
 * code.
 */
package cn.lannenia.common.bean.draveno

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * 树洞 数据
 */
@Parcelize
data class DraveNoHomeDataBean(
        @SerializedName("tree_hole_infos") var treeHoles: List<DraveNoStarBean>?,
        @SerializedName("send_flag") var sendStatus: Int?,
        @SerializedName("select_type") val gender: Int?,
        @SerializedName("screen_num") val screenNum: Int? = null,
        @SerializedName("show_text_num") val screenBubbleNum: Int? = null,
        @SerializedName("has_new_notice") val hasNewNotice: Int? = null,
        @SerializedName("show_list_entrance") val showListEntrance: Int? = 0) : Parcelable {

    /**
     * Only a value of exactly 1 counts as sent. A null, 0 or any other code returns false, because
     * comparing the nullable Int to 1 treats null as not equal.
     */
    fun isSent() = sendStatus == 1
}
