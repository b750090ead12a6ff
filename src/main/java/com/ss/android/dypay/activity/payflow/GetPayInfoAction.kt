/*
 * Reads the settings config from the model on each call. It returns null when no pay info exists.
 */
package com.ss.android.dypay.activity.payflow

import com.ss.android.dypay.base.settings.SettingsConfig

/** 获取当前支付配置中的设置。 */
class GetPayInfoAction(private val owner: CashierPresenter) : () -> SettingsConfig? {

    override fun invoke(): SettingsConfig? {
        return owner.model.getPayInfo()?.getSettingsConfig()
    }
}
