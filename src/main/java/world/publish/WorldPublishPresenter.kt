/*
 * Serves the world publish screen. Each method starts one request on a shared repository and
 * passes the result to the WorldView given at construction. clear() disposes that repository, so
 * it belongs to the screen's teardown.
 */
package world.publish

import app.net.HttpObserver
import app.world.publish.PublishWorldRepository
import cn.lannenia.peanut.bean.world.PublishWorldHeadLinesBean
import cn.lannenia.peanut.bean.world.PublishWorldMessageBean
import cn.lannenia.peanut.bean.world.WorldHeadLinesVoBean
import cn.lannenia.peanut.module.lantaren.module.world.bean.WorldMessageResponseBean
import mvp.BasePresenter
import view.WorldView

/**
 * 世界消息/头条发布 p层
 */
class WorldPublishPresenter(private val mView: WorldView) : BasePresenter {

    private val repository = PublishWorldRepository()

    override fun clear() {
        repository.dispose()
    }

    /**
     * 当前头条的最高出价
     */
    fun getWorldHeadLinesDiamonds() {
        // Only success is handled here, so a failed request reaches no view method from this
        // presenter.
        repository.requestWorldCount(object : HttpObserver<Int>() {
            override fun onSuccess(t: Int?) {
                mView.onHeadLinesDiamonds(t)
            }
        })
    }

    fun publishWorldHeadLines(bean: PublishWorldHeadLinesBean) {
        repository.publishHeadLines(bean, object : HttpObserver<WorldHeadLinesVoBean>() {
            override fun onSuccess(t: WorldHeadLinesVoBean?) {
                mView.onPublishHeadLinesSuccess(t)
            }

            // The view's failure callbacks take the message first and the code second, the reverse
            // of onError's order.
            override fun onError(code: String?, msg: String?) {
                mView.onPublishHeadLinesFailed(msg, code)
            }
        })
    }

    fun publishWorldMessage(bean: PublishWorldMessageBean) {
        repository.publishWorldMessage(bean, object : HttpObserver<WorldMessageResponseBean>() {
            override fun onSuccess(t: WorldMessageResponseBean?) {
                mView.onPublishWorldMessageSuccess(t)
            }

            override fun onError(code: String?, msg: String?) {
                mView.onPublishWorldMessageFailed(msg, code)
            }
        })
    }
}
