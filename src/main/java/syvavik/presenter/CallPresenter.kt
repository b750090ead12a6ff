/*
 * Forwards call actions to VideoCallService and keeps the shared call state in
 * CallUiOperationsManager. callLike and getCallInfo read callInfo and displayUser from there when
 * they are called. A successful like triggers a silent getCallInfo, which rewrites callInfo before
 * notifying the view. clear() disposes the service's pending requests.
 */
package syvavik.presenter

import app.net.HttpObserver
import call.video.VideoCallService
import cn.lannenia.peanut.bean.syvavik.CallConfigInfo
import cn.lannenia.peanut.bean.syvavik.CallInfoBean
import cn.lannenia.peanut.bean.syvavik.CallLikeInfo
import cn.lannenia.peanut.bean.syvavik.CallVideoInfo
import cn.lannenia.peanut.bean.syvavik.VideoEventReportRequest
import cn.lannenia.peanut.module.syvavik.call.bean.EventReportInfo
import syvavik.ui.CallUiOperationsManager
import tip.CallView
import mvp.BasePresenter

class CallPresenter(val view: CallView) : BasePresenter {

    private val mModel = VideoCallService()


    /**
     * 发送点赞
     */
    fun callLike() {
        // videoFlag and uid are read at the moment the like is sent; if no call info or user is
        // cached, they are passed on as null.
        mModel.sendLike(
            CallLikeInfo("ANDROID",
            CallUiOperationsManager.callInfo?.videoFlag,
            CallUiOperationsManager.displayUser?.uid), object : HttpObserver<Any>() {

            override fun onSuccess(data: Any?) {
                getCallInfo()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    /**
     * 获取通话配置信息
     */
    fun getCallConfig(videoFlag: String?) {
        mModel.getCallConfig(CallVideoInfo("ANDROID", videoFlag), object : HttpObserver<CallConfigInfo>() {
            override fun onSuccess(data: CallConfigInfo?) {
                view.onCallConfig(data)
                // The view is shown the config before it is cached, so reading
                // CallUiOperationsManager.callConfigInfo inside onCallConfig still gives the
                // previous value.
                CallUiOperationsManager.configInfo = data
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }


    fun getCallInfo() {
        // Sends the videoFlag of the currently cached callInfo; when nothing is cached, the
        // videoFlag is sent as null.
        mModel.getCallInfo(CallVideoInfo("ANDROID", CallUiOperationsManager.callInfo?.videoFlag), object : HttpObserver<CallInfoBean>() {
            // 静默刷新：不走默认的请求开始、结束和失败处理
            override fun onRequestStart() {}

            override fun onRequestEnd() {}

            override fun onRequestFail(code: String?, msg: String?) {}

            override fun onSuccess(data: CallInfoBean?) {
                // Stored before onCallInfoUpdated so the view reads the new value; a null response
                // also clears the cached info.
                CallUiOperationsManager.callInfo = data
                view.onCallInfoUpdated()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    /**
     * 上报通话事件
     */
    fun updateEvent(info : EventReportInfo) {
        mModel.sendEventReport(info, CallReportCallback())
    }

    /**
     * Declared as nested rather than inner, so it holds no reference to the presenter; a
     * successful report result is ignored.
     */
    class CallReportCallback : HttpObserver<VideoEventReportRequest>() {
        override fun onSuccess(data: VideoEventReportRequest?) {
        }

        override fun onError(e: Throwable) {
            super.onError(e)
        }
    }

    override fun clear() {
        mModel.dispose()
    }

}
