package com.lannenia.work.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A relation a CP team may still bind, as the PK result names it; its ids are sent to look the
 * relations up.
 */
@Parcelize
data class PKRelationsSample(
    val relation_id: String? = null
) : Parcelable
