/*
 * Describes one application to join an alliance; @Parcelize generates the Parcelable code, so it
 * can travel in bundles.
 */
package cn.lannenia.peanut.module.union.bean

import android.os.Parcelable

import androidx.annotation.Keep

import com.lannenia.work.bean.MakeFriendsTagBean

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UnionApplyMessageBean(
    val apply_id: Long? = 0,
    var apply_status: String? = "",
    val avatar: String? = "",
    val create_time: Long? = 0,
    val nick_name: String? = "",
    val scheme_url: String? = "",
    val uid: Long? = 0,
    val tags: List<MakeFriendsTagBean>? = null,
    val user_tags: ArrayList<String>? = null
) : Parcelable
