/*
 * Parcelable holder for four nullable strings describing a certification tag; none has a default.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CertificationTag(
        val background: String?,
        val desc: String?,
        val icon: String?,
        val title: String?,
) : Parcelable
