/*
 * Holds a banner's timeout in milliseconds, icon and GIF icon URLs, and two titles; its nested
 * factory has no members.
 */
package com.ss.android.dypay.base.settings

internal class BannerInfo(
    val timeoutMs: Long,
    val iconUrl: String,
    val iconGifUrl: String,
    val mainTitle: String,
    val subTitle: String
) {
    companion object {
        val factory = BannerInfoFactory()
    }

    class BannerInfoFactory {
    }
}
