/*
 * Wraps three signed network calls for the decoration cabin. The paged list call puts its
 * arguments into the signature builder's map. The purchase and use calls send a JSON body plus a
 * signature map built with no parameters. Each method builds its request, joins it to the caller's
 * subscriber through subscribe(...), and adds the result to mCompositeDisposable.
 */
package cn.lannenia.peanut.module.decoration.mvp.model

import android.app.Activity
import app.dialog.support.NetworkRequestHelper
import app.net.SignParams
import app.observer.BaseSubscriber
import app.social.HttpRequest
import app.util.JsonParams
import cn.lannenia.peanut.module.decoration.bean.DecorationHutListBean
import com.lannenia.base.mvp.model.DisposableModel
import network.api.HttpClient

/**
 * 装扮仓 Model
 */
class DecorationCabinModel : DisposableModel() {

    /**
     * page and pageSize are put into the builder's map before build(activity) runs, so both are in
     * the map passed to the request.
     */
    fun loadDecorations(activity: Activity, page: Int, pageSize: Int, callback: BaseSubscriber<DecorationHutListBean>) {
        val params = SignParams.ParamsBuilder()
        params.params.put("page", page)
        params.params.put("page_size", pageSize)
        val map = params.build(activity)
        val subscribe = HttpRequest.request(DecorationHutListBean::class.java, HttpClient.getInstance(), "api/auth/contract/hut/decorations", map)
        // Storing the subscription in mCompositeDisposable ties it to this model, so the owner's
        // clear() call can reach it.
        mCompositeDisposable.add(subscribe(subscribe, callback))
    }

    fun purchaseDecoration(activity: Activity, goodsId: Long, callback: BaseSubscriber<Any>) {
        val jsonParams = JsonParams()
        jsonParams.putParam("goods_id", goodsId)
        val jsonString = jsonParams.params.toString()
        // The builder gets no entries here, so goods_id travels only in jsonString and not in the
        // signed map.
        val sign = SignParams.ParamsBuilder().build(activity)
        val subscribe = NetworkRequestHelper.requestWithClass(Any::class.java, HttpClient.getInstance(), "api/auth/contract/hut/decorations/purchase", jsonString, sign)
        mCompositeDisposable.add(subscribe(subscribe, callback))
    }

    /**
     * targetUid is supplied by the caller. decorationId and targetUid go only into the JSON body,
     * as decoration_id and target_uid.
     */
    fun useDecoration(activity: Activity, targetUid: Long, decorationId: Long, callback: BaseSubscriber<Any>) {
        val jsonParams = JsonParams()
        jsonParams.putParam("decoration_id", decorationId)
        jsonParams.putParam("target_uid", targetUid)
        val jsonString = jsonParams.params.toString()
        val sign = SignParams.ParamsBuilder().build(activity)
        val subscribe = NetworkRequestHelper.requestWithClass(Any::class.java, HttpClient.getInstance(), "api/auth/contract/hut/decorations/use", jsonString, sign)
        mCompositeDisposable.add(subscribe(subscribe, callback))
    }

}
