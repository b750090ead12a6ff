/*
 * Sends a stealth-mode update through AppSettingModel and reports the outcome to VipSettingView as
 * a Result: success carries the response data, and failure carries the error. clear() passes
 * through to the model.
 */
package cydaza

import app.net.HttpObserver
import app.setting.model.AppSettingModel
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.setting.bean.HonourVipSetBean
import presenter.BasePresenter
import vipview.VipSettingView

class CydaZaPresenter(private val mView: VipSettingView) : BasePresenter {
    private val mModel = AppSettingModel()
    override fun clear() {
        mModel.clear()
    }

    /**
     * Both arguments default to -1 when omitted, and an explicit null is passed to the model
     * unchanged.
     */
    fun postCUVIPSettings(stealth_mode: Int? = -1, stealth_level: Int? = -1) {
        mModel.updateStealthSettings(stealth_mode, stealth_level, object :
            HttpObserver<HonourVipSetBean>() {
            override fun onNext(response: HttpResponse<HonourVipSetBean>) {
                super.onNext(response)
                mView.onSettingsResult(Result.success(response.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onSettingsResult(Result.failure(e))
            }
        })
    }
}
