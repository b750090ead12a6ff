/*
 * A parcelable reward with a name, an optional icon and a changeable type.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Reward(
    val name: String, var type: Int, val icon: String?
) : Parcelable
