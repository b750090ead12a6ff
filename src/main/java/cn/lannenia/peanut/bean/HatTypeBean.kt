/*
 * A Parcelable record pairing a heart count with separate female and male hat strings.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HatTypeBean(val heart: Long, val female_hat_svag: String, val male_hat_svag: String) : Parcelable
