/*
 * Asks HomeModel for AI agent recommendation lists and event reports, and passes the results to
 * AiAgentView. For a recommendation request, success goes to onRecommendResult with the request's
 * type echoed back. Every failure path goes to onRecommendFailed. Event reports ignore their
 * outcome. clear() passes through to the presenter's own HomeModel.
 */
package home.presenter

import cn.dorlalin.rtc.R
import cn.lannenia.peanut.bean.welratro.AIAgentRecommendList
import cn.lannenia.peanut.util.UiUtils
import home.AiAgentView
import app.home.model.HomeModel
import mvp.BasePresenter
import app.net.HttpObserver

class AiAgentPresenter(private val mView: AiAgentView) : BasePresenter {
    /**
     * Each presenter owns one model, and clear() releases it.
     */
    private val mHomeModel = HomeModel()

    override fun clear() {
        mHomeModel.clear()
    }

    /**
     * Optional arguments left null are passed to the model unchanged.
     */
    fun getAIAgentRecommendList(
        type: Int,
        keyword: String? = null,
        page: Int? = null,
        pageSize: Int? = null,
        listId: String? = null,
    ) {
        mHomeModel.loadRecommend(
            type,
            keyword,
            page,
            pageSize,
            listId,
            object :
                HttpObserver<AIAgentRecommendList>() {
                /**
                 * 请求成功方法回调，业务自处理
                 */
                override fun onSuccess(response: AIAgentRecommendList?) {
                    // The type is echoed so the view can tell which request answered. The response
                    // may be null and is passed on as is.
                    mView.onRecommendResult(type, response)
                }

                /**
                 * 请求失败方法回调，业务自处理
                 *
                 * @param errStr  错误描述
                 * @param errCode 错误码
                 */
                override fun onFail(errStr: String?, errCode: String?) {
                    // The view takes the code first and the message second, the reverse of this
                    // callback's order.
                    mView.onRecommendFailed(errCode, errStr)
                }

                /**
                 * 请求错误回调方法，业务自处理
                 */
                override fun onError() {
                    // Both error paths send a null code with the generic net_gardanex text.
                    mView.onRecommendFailed(null, UiUtils.getString(R.string.net_gardanex))
                }

                override fun onNetError() {
                    mView.onRecommendFailed(null, UiUtils.getString(R.string.net_gardanex))
                }
            })
    }

    // 事件上报，结果不处理
    fun postAIAgentEventReport(
        eventType: String,
    ) {
        // Only success and fail are overridden here, so error and network-error outcomes get
        // HttpObserver's own handling.
        mHomeModel.reportEvent(
            eventType,
            object :
                HttpObserver<Any>() {
                override fun onSuccess(response: Any?) {
                }

                override fun onFail(errStr: String?, errCode: String?) {
                }

            })
    }
}
