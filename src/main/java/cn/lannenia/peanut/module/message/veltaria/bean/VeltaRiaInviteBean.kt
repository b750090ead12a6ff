/*
 * Holds a group invitation that Gson parses from snake_case JSON; unlike the other beans it is not
 * Parcelable.
 */
package cn.lannenia.peanut.module.message.veltaria.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 队列助手群邀请。
 */
@Keep
data class VeltaRiaInviteBean(
    @SerializedName("invite_id")
    val inviteId: Long = 0L,
    val title: String? = null,
    val avatar: String? = null,
    @SerializedName("room_flag")
    val roomFlag: String? = null,
    @SerializedName("expire_at")
    val expireAt: Long = 0L
) {
    /**
     * An invite whose JSON lacked invite_id keeps the default 0 and counts as invalid.
     */
    fun isValid(): Boolean = inviteId > 0L
}
