/*
 * Carries one rebate item's fields as a Parcelable, so it can be put into Android Bundles or
 * Intents.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * isCheck is a constructor property, so its mutable selection state is written into the parcel
 * too.
 */
@Parcelize
data class RebateBean(
        val backpack_id: String? = "",
        val rate: Double? = 0.0,
        val expire: Long? = 0,
        val expire_tip: String? = "",
        val limit: Int? = 0,
        val name: String? = "",
        val background: String? = "",
        val lock_time: Long? = 0,
        var isCheck: Boolean = false
) : Parcelable
