/*
 * Loads the joined list through FanGroupListModel and saves the recall notice setting through
 * UserNoticeSettingManager, passing each result or failure to the view. The callbacks only forward
 * to the view, and the presenter keeps no state between requests.
 */
package app.welvilio

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.bean.UserNoticeSetting
import cn.lannenia.peanut.bean.FendeTixListV2Response
import app.net.HttpObserver
import fanlist.FanGroupListModel
import fanview.FendeTixListV2View
import usernotice.UserNoticeSettingManager
import mvp.BasePresenter

class FendeTixListPresenter(private val mView: FendeTixListV2View) : BasePresenter {

    private val mModel = FanGroupListModel()
    private val settingsModel = UserNoticeSettingManager()

    override fun clear() {
        mModel.clear()
        settingsModel.refresh()
    }

    fun getJoinFendeTixList(page: Int, pageSize: Int, isRefresh: Boolean) {
        // isRefresh plays no part in the request; it is only passed back to the view along with
        // the response.
        mModel.fetchJoinFendeTixList(page, pageSize, object : HttpObserver<FendeTixListV2Response>() {
            override fun onRequestEnd() {
                mView.finishLoading()
            }

            // A network error ends loading without calling the failure callback, so the view gets
            // no error message.
            override fun onNetworkError() {
                mView.finishLoading()
            }

            override fun onRequestFailed(error: String, code: String) {
                // The error code is dropped, and only the message reaches the view.
                mView.onFendeTixListFailed(error)
            }

            override fun onRequestSuccess(response: FendeTixListV2Response?) {
                mView.onFendeTixListLoaded(response, isRefresh)
            }
        })
    }

    fun updateRecallSetting(recall: Int) {
        // Only recallEnabled is set on the setting that is saved.
        settingsModel.saveNoticeSetting(UserNoticeSetting(recallEnabled = recall), object : HttpObserver<UserNoticeSetting>(){
            override fun onNext(response: HttpResponse<UserNoticeSetting>) {
                super.onNext(response)
                val setting = response.data
                mView.onRecallSettingUpdated(setting)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                mView.onRecallSettingFailed(throwable.message)
            }
        })
    }

}
