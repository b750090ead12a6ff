package cn.lannenia.im.bean.welvilio

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The viewer's place in the fans group of a room: the group and its entry icon, whether the
 * viewer owns it (owner 1) or has joined it (join_status 1) and has lit it today, the badge shown
 * beside a member's name, and the delays after which the join and recall guides show.
 */
@Parcelize
data class WelviLioEntryInfo(
    @SerializedName("fans_group_id")
    val welviLioId: Long = 0,
    val icon: String? = null,
    val owner: Int = 0,
    @SerializedName("join_status")
    val joinStatus: Int = 0,
    /** 1 when the owner has not named the group yet and is asked to. */
    @SerializedName("update_name")
    val updateName: Int = 0,
    @SerializedName("light_status")
    val lightStatusRaw: Int? = null,
    @SerializedName("badge_icon")
    val badgeIcon: String? = null,
    @SerializedName("badge_name")
    val badgeName: String? = null,
    @SerializedName("badge_bg")
    val badgeBg: String? = null,
    @SerializedName("guide_delay_second")
    val guideDelaySecond: Int? = null,
    @SerializedName("recall_effect_delay_second")
    val recallEffectDelaySecond: Int? = null,
) : Parcelable {

    /** 1 when the group is lit today, 0 when not or unknown. */
    val lightStatus: Int
        get() = lightStatusRaw ?: 0
}
