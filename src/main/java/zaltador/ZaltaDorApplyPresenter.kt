package zaltador

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.message.singlechat.bean.ZaltaDorApplyDetailBean
import app.net.HttpObserver
import xu0.BasePresenter
import app.guild.apply.ZaltaDorApplyModel

/**
 * 公会招募申请详情 Presenter。
 */
class ZaltaDorApplyPresenter(
    private val view: ZaltaDorApplyView
) : BasePresenter {
    private val model = ZaltaDorApplyModel()

    /**
     * Failures are passed to onDetailsLoaded too, as a failed Result, so the view handles success
     * and error in one place.
     */
    fun loadDetails(applyId: Long) {
        model.fetchApplyDetail(applyId, object : HttpObserver<ZaltaDorApplyDetailBean>() {
            override fun onNext(result: HttpResponse<ZaltaDorApplyDetailBean>) {
                super.onNext(result)
                view.onDetailsLoaded(Result.success(result.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onDetailsLoaded(Result.failure(e))
            }
        })
    }

    /**
     * state is forwarded unchanged; any failure reaches onOperateResult the same way as a
     * result.
     */
    fun operate(applyId: Long, state: Int) {
        model.submitApplyDecision(applyId, state, object : HttpObserver<Any>() {
            override fun onNext(result: HttpResponse<Any>) {
                super.onNext(result)
                view.onOperateResult(Result.success(true))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onOperateResult(Result.failure(e))
            }
        })
    }


    override fun clear() {
        model.clear()
    }
}
