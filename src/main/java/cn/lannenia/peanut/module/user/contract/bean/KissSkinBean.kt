/*
 * Holds the skin's ball image and background video as strings.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * As a data class it compares by value; both fields default to empty strings but still accept
 * null.
 */
@Keep
@Parcelize
data class KissSkinBean(
  val ball_img: String? = "",
  val bg_mp4: String? = ""
) : Parcelable
