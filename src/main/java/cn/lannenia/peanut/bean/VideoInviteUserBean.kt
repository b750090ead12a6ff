/*
 * Holds an invited user's profile and derives online and call-type checks from its status and type
 * strings, compared case-insensitively.
 */
package cn.lannenia.peanut.bean

import android.annotation.SuppressLint

data class VideoInviteUserBean(
    val address: String?,
    val age: Int,
    val avatar: String,
    val im_account: ImAccountBean?,
    val invite_content: String?,
    val nick: String,
    val status: String?,
    val uid: Long,
    val type: String?
) {
    /**
     * ONLINE and LIVING both count as online, and a null status gives false.
     */
    @SuppressLint("DefaultLocale")
    fun isOnline() = status?.uppercase() == "ONLINE" || status?.uppercase() == "LIVING"

    @SuppressLint("DefaultLocale")
    fun isVideo() = type?.uppercase() == "VIDEO"

    /**
     * Audio calls are matched on VOICE.
     */
    @SuppressLint("DefaultLocale")
    fun isAudio() = type?.uppercase() == "VOICE"
}
