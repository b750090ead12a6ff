/*
 * Models an icon as either a drawable resource id or a string URL, both parcelable so they can be
 * passed in bundles.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * 图标：本地资源或网络地址
 */
sealed class Icon : Parcelable {

    @Parcelize
    data class Res(@DrawableRes val resId: Int) : Icon() {

    }

    @Parcelize
    data class Url(val value: String) : Icon() {

    }
}
