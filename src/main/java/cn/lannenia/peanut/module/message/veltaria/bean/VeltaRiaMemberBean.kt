/*
 * Holds one group member parsed by Gson from snake_case JSON, with integer role and online codes
 * read through the is- checks.
 */
package cn.lannenia.peanut.module.message.veltaria.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lannenia.work.bean.MakeFriendsTagBean

@Keep
data class VeltaRiaMemberBean(
    val uid: Long = 0,
    @SerializedName("peanut_id")
    val peanutId: String? = null,
    @SerializedName("nick_name")
    val nickName: String? = null,
    val avatar: String? = null,
    @SerializedName("member_type")
    val memberType: Int = 0,
    val tags: ArrayList<MakeFriendsTagBean>? = null,
    @SerializedName("online_status")
    val online: Int = 0,
    @SerializedName("last_online_tip")
    val lastOnlineTip: String? = null,
) {
    /**
     * Roles are 3 owner, 2 manager and 1 member; the default 0 matches none of them.
     */
    fun isOwner(): Boolean = memberType == 3

    fun isManager(): Boolean = memberType == 2

    fun isMember(): Boolean = memberType == 1

    /**
     * Only 1 counts as online; a missing field stays 0.
     */
    fun isOnline(): Boolean = online == 1
}
