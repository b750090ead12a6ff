/*
 * Holds an invite status string, empty by default, with no Parcel support.
 */
package cn.lannenia.peanut.module.union.chat.bean

import androidx.annotation.Keep

@Keep
class CommInviteResultBean(val invite_status: String? = "") {
}
