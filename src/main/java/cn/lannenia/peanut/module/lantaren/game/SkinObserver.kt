/*
 * Handles the reply to a skin submission: the response data is turned back into a JSON string and
 * passed to SudGameHelper.updateUiConfig. Any exception thrown on that path is logged, not
 * rethrown.
 */
package cn.lannenia.peanut.module.lantaren.game

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.utils.LogWriter
import app.json.JsonUtils
import app.net.HttpObserver
import lantaren.game.sud.SudGameHelper

class SkinObserver : HttpObserver<Any?>() {
    override fun onNext(response: HttpResponse<Any?>) {
        super.onNext(response)
        try {
            val todayGameStr = JsonUtils.objToJsonString(response.data)
            SudGameHelper.updateUiConfig(todayGameStr)
        } catch (e: Exception) {
            LogWriter.writeLog("requestGameBilliardsNewSkin error: ", e.message, "SudGamePresenter")
        }
    }

    override fun onError(ex: Throwable) {
        super.onError(ex)
    }
}
