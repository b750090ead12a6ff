/*
 * Loads a room's uploaded backgrounds and deletes chosen ones for a DrawableViewTarget. Both
 * requests are signed by SignParams, unwrapped by RxFlatMapHelper, composed with
 * RxSchedulers.ioToMain and kept in disposables, which clear() empties while the presenter stays
 * usable.
 */
package roombg

import android.content.Context
import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import app.net.HttpObserver
import app.net.SignParams
import app.rx.RxSchedulers
import cn.lannenia.peanut.bean.LantaRenBgBean
import cn.lannenia.peanut.util.UiUtils
import io.reactivex.disposables.CompositeDisposable
import mvp.BasePresenter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * 房间背景历史：加载与删除
 */
class LantaRenBgPresenter(private val view: DrawableViewTarget) : BasePresenter {
    private val disposables = CompositeDisposable()
    private val api = ApiServiceFactory.createService(RoomBgApi::class.java)

    override fun clear() {
        disposables.clear()
    }

    fun getRoomBgHistory(context: Context, roomId: Long) {
        // The room id is the only parameter of its own and travels in the signed query map.
        val params = SignParams.ParamsBuilder()
            .addParam("voice_room_id", roomId)
            .create(context)
        disposables.add(RxSubscribeHelper.subscribe(
            RxFlatMapHelper.flatMapUnwrap(api.history(params)).compose(RxSchedulers.ioToMain()),
            object : HttpObserver<MutableList<LantaRenBgBean>>() {
                override fun onSuccess(t: MutableList<LantaRenBgBean>?) {
                    // The list may be null and is passed on as is.
                    view.onHistoryLoaded(t)
                }

                override fun onFail(errorMsg: String?, errorCode: String?) {
                    UiUtils.showToast(errorMsg)
                    view.onLoadFailed()
                }

                // A network error shows no toast, unlike a server failure, but still marks the
                // load failed.
                override fun onNetworkError() {
                    view.onLoadFailed()
                }
            }))
    }

    fun deleteHistory(context: Context, ids: List<Long>) {
        // The signed map carries no values of its own; the ids go in the JSON body, so ids 3 and 7
        // give {"ids":[3,7]}.
        val params = SignParams.ParamsBuilder().create(context)
        val body = JSONObject().put("ids", JSONArray(ids)).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        disposables.add(RxSubscribeHelper.subscribe(
            RxFlatMapHelper.flatMapUnwrap(api.delete(params, body)).compose(RxSchedulers.ioToMain()),
            object : HttpObserver<Any?>() {
                override fun onSuccess(t: Any?) {
                    view.onEditMenuReady()
                }

                // Neither this failure nor a network error reaches the view, so edit mode and the
                // list stay as they were.
                override fun onFail(errorMsg: String?, errorCode: String?) {
                    UiUtils.showToast(errorMsg)
                }
            }))
    }
}
