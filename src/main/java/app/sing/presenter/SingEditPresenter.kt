/*
 * Creates and deletes sing lists through the inherited mModel and reports each outcome to editView
 * as a Result. Creation replies arrive through onSeekComplete and deletion replies through
 * onPlayError. Each HttpObserver callback runs its super handler before forwarding.
 */
package app.sing.presenter

import app.net.HttpObserver
import app.player.listener.PlayerEventListener
import app.sing2.SingData
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.sing.SingBean

class SingEditPresenter(val editView: PlayerEventListener) : SingListPresenter(editView) {

    fun addSingList(title: String, uid: Long) {
        mModel.createSingPlayList(title, uid, object : HttpObserver<SingBean>() {
            override fun onNext(t: HttpResponse<SingBean>) {
                super.onNext(t)
                editView.onSeekComplete(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                editView.onSeekComplete(Result.failure<SingBean>(e))
            }
        })
    }

    override fun clear() {
        super.clear()
    }

    fun deleteSingList(bean: SingBean, index: Int) {
        mModel.deleteSingPlayList(bean.id, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                // Packs the caller's index with the bean's id and title into SingData; the
                // response body is not used.
                editView.onPlayError(Result.success(SingData(index, bean.id, bean.title)))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                editView.onPlayError(Result.failure<Any>(e))
            }
        })
    }
}
