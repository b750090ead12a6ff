/*
 * Let an Activity or Fragment show or hide its loading overlay by handing itself to
 * GlobalLoadingUtils. By default the message is empty and cancelable is true.
 */
package cn.lannenia.common.utils

import android.app.Activity
import androidx.fragment.app.Fragment

// ==================== Activity扩展函数 ====================

/**
 * 为Activity隐藏加载
 */
fun Activity.hideGlobalLoading() {
    GlobalLoadingUtils.hideLoading(this)
}

/**
 * 为Activity显示加载
 */
fun Activity.showGlobalLoading(message: String = "", cancelable: Boolean = true) {
    // A second call while an overlay is shown only updates its message.
    GlobalLoadingUtils.showLoading(this, message, cancelable)
}

// ==================== Fragment扩展函数 ====================

/**
 * 为Fragment隐藏加载
 */
fun Fragment.hideGlobalLoading() {
    GlobalLoadingUtils.hideLoading(this)
}

/**
 * 为Fragment显示加载
 */
fun Fragment.showGlobalLoading(message: String = "", cancelable: Boolean = true) {
    GlobalLoadingUtils.showLoading(this, message, cancelable)
}
