/*
 * Holds one seat's heart-rate value as nullable text, parcelable and serializable.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class HeartRate(var heart_rate: String?) : Parcelable, Serializable
