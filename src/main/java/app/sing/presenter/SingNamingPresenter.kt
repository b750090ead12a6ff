/*
 * Fetches naming configuration and saves naming changes through SingNamingRepo, passing results to
 * a RoomPlayerCallback as Result values. The config reply goes to onRoomPlayEnd and the save reply
 * to onRoomPlayStart. Both observers call their super handler before forwarding.
 */
package app.sing.presenter

import app.net.HttpObserver
import app.player.listener.RoomPlayerCallback
import app.sing3.SingNamingRepo
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.sing.SingNamingConfigBean
import cn.lannenia.peanut.bean.sing.SingNamingSuccessBean
import mvp.BasePresenter

class SingNamingPresenter(val view: RoomPlayerCallback) : BasePresenter {
    val mModel = SingNamingRepo()

    fun getSingNamingConfig(id: Long) {
        mModel.fetchNamingConfig(id, object : HttpObserver<SingNamingConfigBean>() {
            override fun onNext(t: HttpResponse<SingNamingConfigBean>) {
                super.onNext(t)
                view.onRoomPlayEnd(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onRoomPlayEnd(Result.failure<SingNamingConfigBean>(e))
            }
        })
    }

    /**
     * Every argument is nullable and is forwarded unchanged, in the same order, to saveNaming;
     * this method does not check which ones are set.
     */
    fun postSingNaming(
        id: Long?,
        uid: Long?,
        modifyType: Long?,
        modifyHostId: Long?,
        gender: Int?,
        nickname: String?,
        avatarMedia: Long?
    ) {
        mModel.saveNaming(id,
            uid,
            modifyType,
            modifyHostId,
            gender,
            nickname,
            avatarMedia,
            object : HttpObserver<SingNamingSuccessBean>() {
                override fun onNext(t: HttpResponse<SingNamingSuccessBean>) {
                    super.onNext(t)
                    view.onRoomPlayStart(Result.success(t.data))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.onRoomPlayStart(Result.failure<SingNamingSuccessBean>(e))
                }
            })
    }

    /**
     * Hands off to the repository's clearRequests.
     */
    override fun clear() {
        mModel.clearRequests()
    }

}
