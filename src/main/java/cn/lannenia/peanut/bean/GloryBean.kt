/*
 * Parcelable glory summary: count, scheme URL, and a GloryActivityBean list that has no default
 * and may be null.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import java.util.ArrayList

@Parcelize
data class GloryBean(
        val count: Long?=0,
        val scheme_url: String?="",
        val items: ArrayList<GloryActivityBean>?,
) : Parcelable
