/*
 * Pairs a nullable icon with a nullable scheme for one game entry, so it can be passed between
 * components.
 */
package cn.lannenia.peanut.bean.home.makefriend

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GameEnterBean(
    val icon: String?,
    val scheme: String?,
) : Parcelable
