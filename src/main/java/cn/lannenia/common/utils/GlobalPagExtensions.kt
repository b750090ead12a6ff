/*
 * Let an Activity or Fragment show, hide, pause or resume a PAG animation by handing itself and
 * its arguments unchanged to GlobalPagUtils. There are three ways to show one: by path, by URL and
 * from assets. All three share the same defaults: repeating, hidden automatically, scaled FIT_XY
 * and with no listener.
 */
package cn.lannenia.common.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import cn.lannenia.common.view.rich.SmartPagView

/**
 * 在 Activity 中显示PAG动画的扩展函数
 */

fun Activity.showGlobalPag(
    pagPath: String,
    repeat: Boolean = true,
    autoHide: Boolean = true,
    scaleType: SmartPagView.ScaleType2 = SmartPagView.ScaleType2.FIT_XY,
    callback: SmartPagView.PagPlayListener? = null
) {
    // The receiver is passed as an Activity, so the Activity overload of showPag is chosen.
    GlobalPagUtils.showPag(this, pagPath, repeat, autoHide, scaleType, callback)
}

/**
 * 在 Fragment 中显示 PAG 动画的扩展函数
 */

fun Fragment.showGlobalPag(
    pagPath: String,
    repeat: Boolean = true,
    autoHide: Boolean = true,
    scaleType: SmartPagView.ScaleType2 = SmartPagView.ScaleType2.FIT_XY,
    callback: SmartPagView.PagPlayListener? = null
) {
    // Same defaults as the Activity form, but the Fragment overload of showPag is called.
    GlobalPagUtils.showPag(this, pagPath, repeat, autoHide, scaleType, callback)
}

/**
 * 隐藏 Activity 中的 PAG 动画
 */
fun Activity.hideGlobalPag() {
    // Takes only the receiver; GlobalPagUtils decides which animation that refers to.
    GlobalPagUtils.hidePag(this)
}

/**
 * 隐藏 Fragment 中的 PAG 动画
 */

fun Fragment.hideGlobalPag() {
    GlobalPagUtils.hidePag(this)
}

/**
 * 暂停 Activity 中的 PAG 动画
 */

fun Activity.pauseGlobalPag() {
    // Like hiding, this takes only the receiver, and any state needed to resume lies in
    // GlobalPagUtils.
    GlobalPagUtils.pausePag(this)
}

/**
 * 暂停 Fragment 中的 PAG 动画
 */
fun Fragment.pauseGlobalPag() {
    GlobalPagUtils.pausePag(this)
}

/**
 * 恢复 Activity 中的 PAG 动画
 */

fun Activity.resumeGlobalPag() {
    GlobalPagUtils.resumePag(this)
}

/**
 * 恢复 Fragment 中的 PAG 动画
 */
fun Fragment.resumeGlobalPag() {
    GlobalPagUtils.resumePag(this)
}

// ==================== URL  ===========================

/**
 * 在 Activity 中通过 URL 显示 PAG 动画的扩展函数
 */
fun Activity.showGlobalPagFromUrl(
    url: String,
    repeat: Boolean = true,
    autoHide: Boolean = true,
    scaleType: SmartPagView.ScaleType2 = SmartPagView.ScaleType2.FIT_XY,
    callback: SmartPagView.PagPlayListener? = null
) {
    // The URL string is forwarded as given, with no check here.
    GlobalPagUtils.showPagFromUrl(this, url, repeat, autoHide, scaleType, callback)
}

/**
 * 在 Fragment 中通过 URL 显示 PAG 动画的扩展函数
 */
fun Fragment.showGlobalPagFromUrl(
    url: String,
    repeat: Boolean = true,
    autoHide: Boolean = true,
    scaleType: SmartPagView.ScaleType2 = SmartPagView.ScaleType2.FIT_XY,
    callback: SmartPagView.PagPlayListener? = null
) {
    GlobalPagUtils.showPagFromUrl(this, url, repeat, autoHide, scaleType, callback)
}

// ==================== Assets文件  ===========================
fun Activity.showGlobalPagFromAssets(
    assetPath: String,
    repeat: Boolean = true,
    autoHide: Boolean = true,
    scaleType: SmartPagView.ScaleType2 = SmartPagView.ScaleType2.FIT_XY,
    callback: SmartPagView.PagPlayListener? = null
) {
    // Takes the same parameters as showGlobalPag, except that the source is handed to
    // showPagFromAssets.
    GlobalPagUtils.showPagFromAssets(this, assetPath, repeat, autoHide, scaleType, callback)
}

/**
 * Fragment form of the assets variant, with the same defaults.
 */
fun Fragment.showGlobalPagFromAssets(
    assetPath: String,
    repeat: Boolean = true,
    autoHide: Boolean = true,
    scaleType: SmartPagView.ScaleType2 = SmartPagView.ScaleType2.FIT_XY,
    callback: SmartPagView.PagPlayListener? = null
) {
    GlobalPagUtils.showPagFromAssets(this, assetPath, repeat, autoHide, scaleType, callback)
}
