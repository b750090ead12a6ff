/*
 * Forwards the config source and uninstall handle to handleAwemeStatus first, so the host is
 * notified only after state is updated. The notice is skipped when hostCallback is null.
 */
package com.ss.android.dypay.activity.payflow

import com.ss.android.dypay.activity.payflow.PayInfoRepository.ConfigSource
import com.ss.android.dypay.base.settings.AppUninstallHandle

/** 配置就绪回调：刷新状态并通知上层。 */
class ConfigLoadedAction(private val owner: CashierPresenter) : (ConfigSource, AppUninstallHandle?) -> Unit {

    override fun invoke(configSource: ConfigSource, unInstallHandle: AppUninstallHandle?) {
        owner.handleAwemeStatus(configSource, unInstallHandle)
        owner.hostCallback?.onFlowUpdated()
    }
}
