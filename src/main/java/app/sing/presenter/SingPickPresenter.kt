/*
 * Loads sing forms and guide data and adds singers or songs to a room through a private SingRepo,
 * reporting each reply to an AudioPlayerCallback as a Result. Each call attaches an HttpObserver
 * that runs the parent handler, then wraps the response data as success or the throwable as
 * failure. pickAll and pickSelected both answer through onBufferEnd with a WalletBean, so the view
 * gets the same kind of reply from either.
 */
package app.sing.presenter

import app.net.HttpObserver
import app.player.listener.AudioPlayerCallback
import app.sing3.SingRepo
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.bean.sing.SingBean
import cn.lannenia.peanut.bean.sing.SingFormBaseListBean
import cn.lannenia.peanut.bean.sing.SingGuide
import mvp.BasePresenter

open class SingPickPresenter(val view: AudioPlayerCallback) : BasePresenter {
    private val mModel = SingRepo()

    fun getSingForm(id: Long) {
        mModel.getSingForms(id, object : HttpObserver<SingFormBaseListBean>() {
            override fun onNext(t: HttpResponse<SingFormBaseListBean>) {
                super.onNext(t)
                view.onBufferStart(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onBufferStart(Result.failure<SingFormBaseListBean>(e))
            }
        })
    }

    /**
     * uids and omissible go straight to getSingGuide; the reply comes back through onPlayPaused.
     */
    fun singGuide(uids: List<Long>, omissible: Long) {
        mModel.getSingGuide(uids, omissible, object : HttpObserver<SingGuide>() {
            override fun onNext(t: HttpResponse<SingGuide>) {
                super.onNext(t)
                view.onPlayPaused(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onPlayPaused(Result.failure<SingGuide>(e))
            }
        })
    }

    /**
     * Sends the whole singerUIDs collection in a single addSingers request.
     */
    fun pickAll(mic: Long, uidSequence: Long, songTag: Long, singerUIDs: Collection<Long>) {
        mModel.addSingers(mic, uidSequence, songTag, singerUIDs, object : HttpObserver<WalletBean>() {
            override fun onNext(t: HttpResponse<WalletBean>) {
                super.onNext(t)
                view.onBufferEnd(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onBufferEnd(Result.failure<WalletBean>(e))
            }
        })
    }

    /**
     * Sends the chosen singList together with uid in one addSingsToRoom request; an empty list is
     * forwarded as is.
     */
    fun pickSelected(
        mic: Long,
        uidSequence: Long,
        uid: Long,
        songTag: Long,
        singList: List<SingBean>
    ) {
        mModel.addSingsToRoom(
            mic,
            uidSequence,
            uid,
            songTag,
            singList,
            object : HttpObserver<WalletBean>() {
                override fun onNext(t: HttpResponse<WalletBean>) {
                    super.onNext(t)
                    view.onBufferEnd(Result.success(t.data))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.onBufferEnd(Result.failure<WalletBean>(e))
                }
            })
    }

    /**
     * Subclasses that call super.clear reach this.
     */
    override fun clear() {
        mModel.clearRequests()
    }
}
