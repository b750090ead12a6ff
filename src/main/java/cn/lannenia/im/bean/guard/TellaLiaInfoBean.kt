package cn.lannenia.im.bean.guard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The room's guard status (guard_status_vo): the badge and entry background that a silver or a gold
 * guard shows when entering the room.
 */
@Parcelize
data class TellaLiaInfoBean(
    val silver_type_url: String? = null,
    val silver_background_url: String? = null,
    val gold_type_url: String? = null,
    val gold_background_url: String? = null,
) : Parcelable
