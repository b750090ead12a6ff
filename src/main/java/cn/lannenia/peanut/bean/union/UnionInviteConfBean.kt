package cn.lannenia.peanut.bean.union

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A reward for inviting users into an alliance: its text, the part of it shown highlighted, and
 * its icon.
 */
@Parcelize
data class UnionInviteConfBean(
    var desc: String? = null,
    var highlight: String? = null,
    var icon: String? = null,
) : Parcelable
