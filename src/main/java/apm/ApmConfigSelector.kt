package apm

import android.content.Context
import apmsdk.ApmInitializer

/**
 * 选择 APM 上报所用的应用 id：取 APM SDK 启动时的配置；SDK 未启动时没有应用 id（空串）。
 */
object ApmConfigSelector {

    class Selection(val aid: String)

    @JvmStatic
    fun select(context: Context): Selection {
        return Selection(ApmInitializer.getConfig()?.sdkAppId.orEmpty())
    }
}
