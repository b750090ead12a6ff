package app.bridge

import cn.lannenia.common.utils.SingletonHolder

class BridgeHolder private constructor() {

    companion object : SingletonHolder<BridgeHolder>(::BridgeHolder)

    /**
     * Stays null until setBridge is called; each later call replaces the previous bridge.
     */
    private var bridge: BridgeCallback? = null

    fun getBridge(): BridgeCallback? = bridge

    fun setBridge(bridge: BridgeCallback) {
        this.bridge = bridge
    }
}
