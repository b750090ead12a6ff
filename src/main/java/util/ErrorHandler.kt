/*
 * An extension, so any caught Throwable can call handleError() directly.
 */
package util

import cn.lannenia.peanut.util.UiUtils

/**
 * 请求失败时提示错误信息，没有信息时提示服务器错误
 */
fun Throwable.handleError() {
    UiUtils.showError(this)
}
