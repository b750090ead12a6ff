/*
 * Implements SharedCache by passing each error to CrashUploader.report and swallowing anything
 * that call throws. Data callbacks are ignored.
 */
package app.init

import app.crash.CrashUploader
import cn.lannenia.peanut.util.SharedCache

/**
 * 崩溃上报
 */
class CrashReporter : SharedCache {

    override fun onError(throwable: Throwable?) {
        try {
            CrashUploader.report(throwable)
        } catch (e: Throwable) {
        }
    }

    override fun onData(data: String) {
        // do nothing
    }
}
