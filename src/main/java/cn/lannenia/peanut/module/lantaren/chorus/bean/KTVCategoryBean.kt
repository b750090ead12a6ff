/*
 * Parcelable KTV category with id, name, cover and font-background URLs, which default to empty,
 * plus an order; status is its only mutable field.
 */
package cn.lannenia.peanut.module.lantaren.chorus.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
class KTVCategoryBean(
    val id: String? = "",
    val name: String? = "",
    val cover_url: String? = "",
    val font_bg_url: String? = "",
    val order: Int = 0,
    var status: Int = 0
) : Parcelable
