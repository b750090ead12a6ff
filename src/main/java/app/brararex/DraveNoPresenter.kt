/*
 * Presenter for the DraveNo detail screen. Each method sends one request through the shared
 * DraveNoRepository and reports the outcome to DraveNoDetailView as a Kotlin Result. onNext runs
 * HttpObserver's own handling and then wraps the response data in Result.success; onError wraps
 * the exception in Result.failure, so the view gets one callback per request on either path. Each
 * callback also passes back the ids, position or request body it was called with, which lets the
 * view match answers to rows. clear cancels every pending request.
 */
package app.brararex

import app.net.HttpObserver
import app.draveno.DraveNoRepository
import app.talnevik.DraveNoDetailView
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.draveno.DraveNoCommentsBean
import cn.lannenia.peanut.bean.draveno.DraveNoDetail
import cn.lannenia.peanut.bean.draveno.DraveNoOperateReq
import cn.lannenia.peanut.bean.draveno.DraveNoReplyBody
import cn.lannenia.peanut.bean.draveno.DraveNoReplyResult
import mvp.BasePresenter

class DraveNoPresenter(val iView: DraveNoDetailView) : BasePresenter {
    /**
     * The repository is created eagerly, unlike the lazy repositories in the home presenters.
     */
    private val mModel = DraveNoRepository()
    /**
     * Loads the replies under commentId and delivers them, together with draveNoId and position,
     * to onReplyLiked.
     */
    fun getChildCommentList(draveNoId: Long, commentId: Long, position: Int) {
        mModel.getCommentReplies(draveNoId, commentId, object : HttpObserver<BasePageBean<DraveNoCommentsBean?>?>() {
            override fun onNext(t: HttpResponse<BasePageBean<DraveNoCommentsBean?>?>) {
                super.onNext(t)
                // t.data may be null and is still wrapped as a success.
                iView.onReplyLiked(draveNoId, position, Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                iView.onReplyLiked(draveNoId, position, Result.failure<Any>(e))
            }
        })
    }

    /**
     * This overload of the same name sends a reply body through replyDraveNo and hands that same
     * body back to onReplySent.
     */
    fun getChildCommentList(body: DraveNoReplyBody) {
        mModel.replyDraveNo(body, object : HttpObserver<DraveNoReplyResult?>() {
            override fun onNext(t: HttpResponse<DraveNoReplyResult?>) {
                super.onNext(t)
                iView.onReplySent(body, Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                iView.onReplySent(body, Result.failure<Any>(e))
            }
        })
    }

    override fun clear() {
        mModel.cancelAll()
    }

    /**
     * Detail results, success or failure, go to onReplyFailed together with position.
     */
    fun getDraveNoDetail(draveNoId: Long, position: Int) {
        mModel.getDraveNoDetail(draveNoId, position, object : HttpObserver<DraveNoDetail?>() {
            override fun onNext(t: HttpResponse<DraveNoDetail?>) {
                super.onNext(t)
                iView.onReplyFailed(position, Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                iView.onReplyFailed(position, Result.failure<Any>(e))
            }
        })
    }

    /**
     * The whole request body goes back to onOperateResult, so the view knows which operation
     * finished.
     */
    fun operateDraveNo(reqBody: DraveNoOperateReq) {
        mModel.operateDraveNo(reqBody, object : HttpObserver<Any?>() {
            override fun onNext(t: HttpResponse<Any?>) {
                super.onNext(t)
                iView.onOperateResult(reqBody, Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                iView.onOperateResult(reqBody, Result.failure<Any>(e))
            }
        })
    }

    /**
     * Delete results reach onReplyLoaded with no id attached.
     */
    fun draveNoDelete(draveNoId: Long) {
        mModel.deleteDraveNo(draveNoId, object : HttpObserver<Any?>() {
            override fun onNext(t: HttpResponse<Any?>) {
                super.onNext(t)
                iView.onReplyLoaded(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                iView.onReplyLoaded(Result.failure<Any>(e))
            }
        })
    }

    /**
     * Calls likeComment and reports to onReplyDeleted, keyed by commentId.
     */
    fun draveNoLike(commentId: Long, position: Int) {
        mModel.likeComment(commentId, position, object : HttpObserver<Any?>() {
            override fun onNext(t: HttpResponse<Any?>) {
                super.onNext(t)
                iView.onReplyDeleted(commentId, Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                iView.onReplyDeleted(commentId, Result.failure<Any>(e))
            }
        })
    }

}
