package app.bridge

import cn.lannenia.common.utils.SingletonHolder

class BridgeHolder private constructor() {

    companion object : SingletonHolder<BridgeHolder>(::BridgeHolder)

    /**
     * Stays null until setBridge is called; each later call replaces the previous bridge. The
     * activities and the account read it as a field.
     */
    @JvmField
    var bridge: BridgeCallback? = null

    fun getBridge(): BridgeCallback? = bridge

    fun setBridge(bridge: BridgeCallback) {
        this.bridge = bridge
    }
}
