/*
 * Popup data made of a text image and play items, made Parcelable through Parcelize.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotSongPop(
    val text_img: String?,
    val plays: List<HotSongPopItem>?
) : Parcelable
