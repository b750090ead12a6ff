/*
 * Weibo SDK listener for registerApp that ignores both init success and failure.
 */
package cn.lannenia.peanut.module.user.profile.ui

import com.sina.weibo.sdk.openapi.SdkListener

class SdkInitListener : SdkListener {
    override fun onInitFailure(e: Exception) {}
    override fun onInitSuccess() {}
}
