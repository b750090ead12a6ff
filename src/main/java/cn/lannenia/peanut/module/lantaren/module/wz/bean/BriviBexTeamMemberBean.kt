package cn.lannenia.peanut.module.lantaren.module.wz.bean

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * A member of a team, the leader included. bind_status 0 means the game account is not bound
 * yet; bind_url opens the binding page.
 */
@Keep
@Parcelize
data class BriviBexTeamMemberBean(
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("bind_status")
    val bindStatus: Int = 0,
    @SerializedName("bind_url")
    val bindUrl: String? = null,
    @SerializedName("is_leader")
    val isLeader: Int = 0,
    @SerializedName("nick")
    val nick: String? = null,
    @SerializedName("uid")
    val uid: Long = 0
) : Parcelable {

    fun isTeamLeader(): Boolean {
        return isLeader == 1
    }
}
