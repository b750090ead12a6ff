/*
 * Parcelable glory activity entry, held in GloryBean.items; every field is nullable and defaults
 * to empty or zero.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GloryActivityBean(

        val bg: String? = "",

        val date: Long? = 0,

        val rank: Int? = 0,

        val rank_name: String? = "",

        val title: String? = "",

        ) : Parcelable
