/*
 * Requests one page of the mine list for a room and returns it as an ApiObservable. It uses the
 * same signing, unwrapping and scheduling chain as the history repository but sends no status
 * filter.
 */
package seltedex.repository

import network.rx.ApiObservable
import app.api.RxFlatMapHelper
import app.dialog.support.RequestParamUtil
import app.net.SignParams
import app.rx.RxSchedulers
import cn.ralvitor.retrofit.RetrofitClient
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexBaseListBean
import app.dispatchapi.SelteDexApi

class SelteDexMineRepository {
    private val api = RetrofitClient.getInstance().getDefaultRetrofit().create(SelteDexApi::class.java)

    fun fetchMine(
        page: Int,
        lantaRenId: Long
    ): ApiObservable<HttpResponse<SelteDexBaseListBean>> {
        val builder = SignParams.ParamsBuilder()
        builder.params.put("page", page)
        // Only the page is in the map when buildParams adds the room id under voice_room_id.
        val params = RequestParamUtil.buildParams(
            builder.params, "voice_room_id", lantaRenId, builder
        )
        return ApiObservable.wrap(RxFlatMapHelper.flatMapUnwrap(api.getMineList(params)).compose(RxSchedulers.applySchedulers()))
    }
}
