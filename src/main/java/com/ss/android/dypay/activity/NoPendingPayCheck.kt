/*
 * Returns true when no current partner is set, no settings exist for it, or its extra flag is
 * exactly true. A found config whose extra is false or null yields false.
 */
package com.ss.android.dypay.activity

import com.ss.android.dypay.base.DyPayConstants
import com.ss.android.dypay.base.settings.SdkSettingsManager

/**
 * 没有当前合作方配置，或配置的 extra 开关为 true 时返回 true。
 */
class NoPendingPayCheck : () -> Boolean {
    override fun invoke(): Boolean {
        val partnerInfo = DyPayConstants.current
        val config = partnerInfo?.let {
            SdkSettingsManager.getConfig(it.partnerId, partnerInfo.appId)
        }
        return !(partnerInfo != null && config != null && config.settingsConfig.extra != true)
    }
}
