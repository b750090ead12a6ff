/*
 * Groups nullable normal and high task item lists into one Parcelable bundle.
 */
package cn.lannenia.peanut.bean.song

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SongTask(
    val normal_task: ArrayList<SongTaskItem>?,
    val high_task: ArrayList<SongTaskItem>?,
) : Parcelable
