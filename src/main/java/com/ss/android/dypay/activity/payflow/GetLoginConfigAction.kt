/*
 * Returns the configured page classifier, or a new default PageClassifier when pay info, its
 * config or unexpectedPageConfig is null.
 */
package com.ss.android.dypay.activity.payflow

import com.ss.android.dypay.base.settings.PageClassifier

/** 提供配置中的页面分类器，缺省时使用默认值。 */
class GetLoginConfigAction(private val owner: CashierPresenter) : () -> PageClassifier {

    override fun invoke(): PageClassifier {
        val config = owner.model.getPayInfo()?.getSettingsConfig()
        return config?.unexpectedPageConfig ?: PageClassifier()
    }
}
