/*
 * Requests TruthInfoBean data for a set of users: fetchTruthInfo builds request parameters from
 * the current room id and the given uids, calls the Retrofit-created TruthApi and delivers the
 * result to the caller's subscriber.
 */
package app.lantaren.truth

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.net.SignParams
import v9.ApiSubscriber
import app.lantaren.truth.api.TruthApi
import cn.ralvitor.retrofit.RetrofitClient
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.TruthInfoBean
import com.lannenia.base.mvp.model.DisposableModel

class TruthModel : DisposableModel() {
    private val api: TruthApi = RetrofitClient.getInstance().defaultRetrofit.create(
        TruthApi::class.java
    )

    /**
     * The room id is read from LantaRenManager at call time, and uidStrArray is sent unchanged as
     * "uids".
     */
    fun fetchTruthInfo(uidStrArray: String, subscriber: ApiSubscriber<TruthInfoBean>) {
        val builder = SignParams.Builder()
        builder.put("lantaRenId", LantaRenManager.getInstance().lantaRenId)
        builder.put("uids", uidStrArray)
        // The subscription goes into the inherited mCompositeDisposable, and the response passes
        // through RxFlatMapHelper.flatMapUnwrap before reaching the subscriber.
        mCompositeDisposable.add(RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(api.getTruthInfo(builder.create(MainApplication.getAppContext()))), subscriber))
    }

}
