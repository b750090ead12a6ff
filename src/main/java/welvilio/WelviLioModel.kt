/*
 * Builds requests for the fan-group API and passes each resulting subscription to addRequest. Each
 * request method starts from a RequestParams.Builder built with the application context.
 * getWelviLio, getRankList, getRecordList and getSummary put their arguments into the builder's
 * params map, while getEntryInfo, joinWelviLio and updateField build empty params and send a JSON
 * body. Every service call passes through RxFlatMapHelper.compose and is subscribed with the
 * caller's ApiSubscriber, so results and errors reach the caller only through that subscriber,
 * never through a return value.
 */
package welvilio

import v9.ApiSubscriber
import cn.lannenia.im.bean.welvilio.WelviLioEntryInfo
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.welvilio.WelviLioBean
import cn.lannenia.peanut.bean.welvilio.WelviLioRankInfo
import cn.lannenia.peanut.bean.welvilio.WelviLioRecordInfo
import cn.lannenia.peanut.bean.welvilio.SummaryItemInfo
import com.lannenia.base.mvp.model.BaseApiModel
import fansgroupapi.WelviLioApi
import app.util.JsonParams
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import app.net.SignParams as RequestParams
import app.api.RxFlatMapHelper

/**
 * @Description: 粉丝团 Model
 */
class WelviLioModel : BaseApiModel<WelviLioApi>() {

    /**
     * Interface class handed to BaseApiModel; its methods are the ones called through service
     * below.
     */
    override fun getServiceClass(): Class<WelviLioApi> = WelviLioApi::class.java

    /**
     * 获取入场信息
     */
    fun getEntryInfo(welviLioId: Long, subscriber: ApiSubscriber<WelviLioEntryInfo?>) {
        // Built without entries because the group id travels in the JSON body instead.
        val params = RequestParams.Builder()
            .build(MainApplication.getAppContext())
        val jsonParams = JsonParams()
        jsonParams.put("fans_group_id", welviLioId)
        val json = jsonParams.json.toString()
        // The body is UTF-8 JSON holding only fans_group_id.
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)

        // subscribeWith returns the subscriber itself, and that object is what addRequest
        // receives.
        addRequest(
            RxFlatMapHelper.compose(service.getEntryInfo(params, body))
                .subscribeWith(subscriber)
        )
    }

    /**
     * 获取粉丝团信息
     */
    fun getWelviLio(welviLioId: Long, subscriber: ApiSubscriber<WelviLioBean?>) {
        // Unlike getEntryInfo, the id goes into the params map before build, so no request body is
        // sent.
        val paramsBuilder = RequestParams.Builder()
        paramsBuilder.params["fans_group_id"] = welviLioId
        val params = paramsBuilder.build(MainApplication.getAppContext())

        addRequest(
            RxFlatMapHelper.compose(service.getWelviLio(params))
                .subscribeWith(subscriber)
        )
    }

    /**
     * 获取排行榜列表
     * @param welviLioId 粉丝团ID
     * @param type 类型
     * @param page 页码
     * @param size 每页数量
     */
    fun getRankList(
        welviLioId: Long, 
        type: Int, 
        page: Int, 
        size: Int,
        subscriber: ApiSubscriber<WelviLioRankInfo?>
    ) {
        val paramsBuilder = RequestParams.Builder()
        paramsBuilder.params["fans_group_id"] = welviLioId
        // type, page and size are passed through unchecked, so the caller controls paging, unlike
        // getRecordList.
        paramsBuilder.params["type"] = type
        paramsBuilder.params["page"] = page
        paramsBuilder.params["size"] = size
        val params = paramsBuilder.build(MainApplication.getAppContext())

        addRequest(
            RxFlatMapHelper.compose(service.getRankList(params))
                .subscribeWith(subscriber)
        )
    }

    /**
     * 获取粉丝团记录列表
     * @param lantaRenId 房间ID
     * @param welviLioId 粉丝团ID
     * @param page 页码
     */
    fun getRecordList(
        lantaRenId: Long,
        welviLioId: Long,
        page: Int,
        subscriber: ApiSubscriber<BasePageBean<WelviLioRecordInfo>?>
    ) {
        val paramsBuilder = RequestParams.Builder()
        // The room id is sent as voice_room_id alongside the group id.
        paramsBuilder.params["voice_room_id"] = lantaRenId
        paramsBuilder.params["fans_group_id"] = welviLioId
        paramsBuilder.params["page"] = page
        // Page size is fixed at 20 here, so callers only move page forward, e.g. page 3 asks for
        // the 20 entries after the first 40.
        paramsBuilder.params["size"] = 20
        val params = paramsBuilder.build(MainApplication.getAppContext())

        addRequest(
            RxFlatMapHelper.compose(service.getRecordList(params))
                .subscribeWith(subscriber)
        )
    }

    /**
     * 获取粉丝团汇总列表
     * @param welviLioId 粉丝团id
     * @param type 类型
     */
    fun getSummary(
        welviLioId: Long,
        type: Int,
        subscriber: ApiSubscriber<MutableList<SummaryItemInfo>?>
    ) {
        val paramsBuilder = RequestParams.Builder()
        paramsBuilder.params["fans_group_id"] = welviLioId
        paramsBuilder.params["type"] = type
        // There are no paging parameters; the subscriber receives the whole summary as one list.
        val params = paramsBuilder.build(MainApplication.getAppContext())

        addRequest(
            RxFlatMapHelper.compose(service.getSummary(params))
                .subscribeWith(subscriber)
        )
    }

    /**
     * 加入粉丝团
     */
    fun joinWelviLio(welviLioId: Long, subscriber: ApiSubscriber<WelviLioBean?>) {
        // Same empty-params plus JSON-body shape as getEntryInfo; only the service endpoint and
        // the WelviLioBean result type differ.
        val params = RequestParams.Builder()
            .build(MainApplication.getAppContext())
        val jsonParams = JsonParams()
        jsonParams.put("fans_group_id", welviLioId)
        val json = jsonParams.json.toString()
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)

        addRequest(
            RxFlatMapHelper.compose(service.joinWelviLio(params, body))
                .subscribeWith(subscriber)
        )
    }

    /**
     * 修改字段
     * @param welviLioId 粉丝团ID
     * @param fieldName 字段名
     * @param value 字段值
     */
    fun updateField(
        welviLioId: Long,
        fieldName: String,
        value: String,
        subscriber: ApiSubscriber<Any?>
    ) {
        val params = RequestParams.Builder()
            .build(MainApplication.getAppContext())
        val jsonParams = JsonParams()
        jsonParams.put("fans_group_id", welviLioId)
        // fieldName becomes a JSON key next to fans_group_id, e.g. fieldName "name" with value
        // "abc" adds a "name" key holding "abc".
        jsonParams.put(fieldName, value)
        val json = jsonParams.json.toString()
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)

        // The response type is Any?, so callers can only tell success from failure through the
        // subscriber.
        addRequest(
            RxFlatMapHelper.compose(service.updateField(params, body))
                .subscribeWith(subscriber)
        )
    }
}
