/*
 * Parcelable title, content, status and confirm_id, where confirm_id alone defaults to null and
 * the others to empty or zero.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MinorInfoBean(
        val content: String?  = "",
        val confirm_id: String?  = null,
        val status: Int? = 0,
        val title: String?  = "",
): Parcelable
