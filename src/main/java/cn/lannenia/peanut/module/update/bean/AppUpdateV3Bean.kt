/*
 * Parcelable wrapper for an optional update notice, a new-version preview and a show_display_red
 * number.
 */
package cn.lannenia.peanut.module.update.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class AppUpdateV3Bean(
    val show_display_red: Int? = 0,
    val update_info: AppUpdateBean? = null,
    val new_version_preview_info: NewVersionPreviewInfoBean? = null
): Parcelable
