/*
 * Presenter that requests one page of activity center entries from ActivityCenterRepository and
 * passes each observer callback to the view as a load start, data, a failure message or a network
 * error.
 */
package activitycenter

import app.activitycenter.ActivityCenterRepository
import mvpview.ActivityCenterView
import cn.lannenia.peanut.bean.ActivityCenterBean
import cn.lannenia.peanut.bean.BasePageBean
import mvp.BasePresenter
import app.net.HttpObserver

class ActivityCenterPresenter(val mView: ActivityCenterView) : BasePresenter {
    private val mActivityCenterModel: ActivityCenterRepository = ActivityCenterRepository()
    override fun clear() {
        mActivityCenterModel.dispose()
    }

    fun getActivityCenterInfo(page: Int, isRefresh: Boolean) {
        // The isRefresh flag is captured by the observer and handed back with the page, so the
        // view can replace or append its list.
        mActivityCenterModel.getActivityCenterList(page,object : HttpObserver<cn.lannenia.peanut.bean.BasePageBean<ActivityCenterBean>>(0){
            override fun onStart() {
                mView.onLoadStart()
            }

            override fun onSuccess(result: BasePageBean<ActivityCenterBean>) {
                mView.showData(result, isRefresh)
            }

            override fun onFail(msg: String?, code: String?) {
                mView.showError(msg)
            }

            override fun onNetError() {
                mView.showNetError()
            }
        })

    }
}
