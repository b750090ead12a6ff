package cn.lannenia.common.bean.draveno

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 树洞通知: a greeting, hug or reply on a tree hole, with its sender and the tree hole it is
 * about. findUserStatus turns 1 once the user has asked to find the sender.
 */
@Parcelize
data class DraveNoMessageItem(
        @SerializedName("uid") val uid: Long? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("avatar") val avatar: String? = null,
        @SerializedName("age") val age: Int? = null,
        @SerializedName("sex") val sex: Int? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("create_time") val createTime: Long? = null,
        @SerializedName("tree_hole_id") val draveNoId: Long? = null,
        @SerializedName("comment_id") val commentId: Long? = null,
        @SerializedName("text_content") val textContent: String? = null,
        @SerializedName("voice_url") val voiceUrl: String? = null,
        @SerializedName("voice_duration") val voiceDuration: Long? = null,
        @SerializedName("hug_num") val hugNum: Int? = null,
        @SerializedName("repl_num") val replNum: Int? = null,
        @SerializedName("hug_status") val hugStatus: Int? = null,
        @SerializedName("anonymous_status") val anonymousStatus: Int? = null,
        @SerializedName("comment_anonymous_status") val commentAnonymousStatus: Int? = null,
        @SerializedName("find_user_status") var findUserStatus: Int? = null) : Parcelable
