package cn.lannenia.peanut.util

import android.content.Context

/**
 * Gives the ids of this device that requests carry: the advertising id (OAID), fetched once in the
 * background, and the Android id.
 */
interface DeviceInfoProvider {

    fun getOaid(context: Context): String

    fun getAndroidId(context: Context): String

    fun fetchOaid(context: Context)
}
