/*
 * A Parcelable holder of sound card type names, or null when none is supplied.
 */
package cn.lannenia.peanut.bean.room

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Stops code shrinking from removing or renaming this class.
 */
@Keep
@Parcelize
data class RoomSoundCardDeviceLibraryBean(
    val sound_card_types: List<String>? = null
) : Parcelable
