/*
 * Re-evaluates app status as a CACHE-sourced config, passing the cached appUninstallHandle (null
 * without pay info), then notifies the host if one is set.
 */
package com.ss.android.dypay.activity.payflow

import com.ss.android.dypay.activity.payflow.PayInfoRepository.ConfigSource

/** 以缓存配置刷新状态并通知上层。 */
class CacheRefreshAction(private val owner: CashierPresenter) : () -> Unit {

    override fun invoke() {
        owner.handleAwemeStatus(ConfigSource.CACHE, owner.model.getPayInfo()?.appUninstallHandle)
        owner.hostCallback?.onFlowUpdated()
    }
}
