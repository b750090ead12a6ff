package cn.lannenia.peanut.module.lantaren

import app.util.Logger

/**
 * Function object that logs that the voice room page shows the Zego H5 page.
 */
object ZegoPageLogAction : () -> Unit {
    override fun invoke() {
        // Invoking the object only writes the log line.
        logShow()
    }

    fun logShow() {
        Logger.log("zego_page_tag", "lantaRenPage show zego h5...")
    }
}
