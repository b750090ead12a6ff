package com.syrolia.handler

// Forwards native crash reports to JCrashHandler
class NativeCrashRelay : NativeCrashHandler.Listener {

    /**
     * Passes the message and frequency flag to JCrashHandler unchanged.
     */
    override fun onCrash(msg: String, isFrequentlyCrash: Boolean) {
        JCrashHandler.handleNativeCrash(msg, isFrequentlyCrash)
    }
}
