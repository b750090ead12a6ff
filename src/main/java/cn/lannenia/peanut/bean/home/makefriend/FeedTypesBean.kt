/*
 * One feed category with nullable, mutable cid, name and value strings.
 */
package cn.lannenia.peanut.bean.home.makefriend

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedTypesBean(
    var cid: String?,
    var name: String?,
    var value: String?
) : Parcelable
