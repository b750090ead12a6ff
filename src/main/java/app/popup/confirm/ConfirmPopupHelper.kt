/*
 * Posts a confirmation for a popup, keyed by confirmId, to api/auth/popup/confirm. The shared
 * instance is exposed as a static field for Java callers. Each call builds signed params and a
 * confirm_id parameter string, requests with result type Any, and subscribes without reading the
 * response.
 */
package app.popup.confirm

import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.MainApplication
import com.lannenia.base.mvp.model.BaseModel
import app.dialog.support.NetworkRequestHelper
import app.net.SignParams
import network.api.HttpClient
import app.observer.NetErrorSubscriber
import t01.s0_2

class ConfirmPopupHelper {
    companion object {
        @JvmField
        val instance: ConfirmPopupHelper = ConfirmPopupHelper()
    }

    fun confirmPopup(confirmId: String?) {
        // Returns without any request when confirmId is null or s0_2.G3 returns true for it.
        if (confirmId == null || s0_2.G3(confirmId)) {
            return
        }
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val httpParams = ReportParams.createParams("confirm_id", confirmId).params.toString()
        val observable = NetworkRequestHelper.requestWithClass(
            Any::class.java, HttpClient.getInstance(), "api/auth/popup/confirm",
            httpParams, params
        )
        // Errors go to NetErrorSubscriber, and nothing is reported back to the caller.
        BaseModel().subscribe(observable, NetErrorSubscriber())
    }

}
