/*
 * Parcelable popup item with a title, tip and image URL, each nullable and defaulting to empty.
 */
package cn.lannenia.peanut.module.update.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class NewAppPreviewPopupItemBean(
    var title: String? = "",
    var tip: String? = "",
    var image_url: String? = ""
):Parcelable
