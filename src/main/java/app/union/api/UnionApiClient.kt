/*
 * Wraps the alliance endpoints of UnionApi so that each public method builds one request, starts
 * it and reports the outcome to the caller's ApiSubscriber. Reads send their arguments as
 * parameters made by the request-params helpers. Writes pair signed parameters from SignParams
 * with a JSON request body. Every call follows the same path: the UnionApi call goes through
 * RxFlatMapHelper.compose, is subscribed with RxSubscribeHelper.subscribe, and the returned
 * Disposable is kept in the shared disposables container. The owner calls release when it no
 * longer wants results, which cancels whatever is still running while leaving the client able to
 * start new requests.
 */
package app.union.api

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import app.dialog.support.JsonBodyUtil
import app.dialog.support.RequestParamUtil
import app.dialog.support.RequestParamsFactory
import app.dialog.support.SubscriberParamsFactory
import app.json.JsonUtils
import app.net.SignParams
import app.params.ContextParamsHelper
import app.params.RequestBodyFactory
import app.union.api2.UnionApi
import app.util.JsonParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.base.page.UnionBasePageBean
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.union.UnionExtraInfo
import cn.lannenia.peanut.bean.union.UnionPetFeedInfo
import cn.lannenia.peanut.bean.union.UnionPetFeedResponse
import cn.lannenia.peanut.bean.union.UnionReceiveTaskResult
import cn.lannenia.peanut.module.union.bean.AllianceGuideRecommendBean
import cn.lannenia.peanut.module.union.bean.AllianceInfoBean
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBean
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBody
import cn.lannenia.peanut.module.union.bean.UnionApplyMessageBean
import cn.lannenia.peanut.module.union.bean.UnionApplyRecordBean
import cn.lannenia.peanut.module.union.bean.UnionApplyStatusBody
import cn.lannenia.peanut.module.union.bean.UnionCallCheckBean
import cn.lannenia.peanut.module.union.bean.UnionCancelApplyBean
import cn.lannenia.peanut.module.union.bean.UnionCreateBean
import cn.lannenia.peanut.module.union.bean.UnionCreateBody
import cn.lannenia.peanut.module.union.bean.UnionHomeBean
import cn.lannenia.peanut.module.union.bean.UnionSearchListBean
import cn.lannenia.peanut.module.union.bean.UnionUserManagerBean
import cn.lannenia.peanut.module.union.bean.UnionUserManagerBody
import cn.lannenia.peanut.module.union.bean.LantaRenUnionPetInfo
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import app.fileutil.StringUtils
import v9.ApiSubscriber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * One instance holds a single UnionApi service and a single disposable set, so release cancels
 * every request started through it at once.
 */
class UnionApiClient {
    /**
     * Built once per client through ApiServiceFactory and cast to UnionApi; a factory result of
     * another type would throw ClassCastException when the client is constructed.
     */
    val apiService: UnionApi = ApiServiceFactory.createApi(UnionApi::class.java, "create(...)") as UnionApi
    /**
     * Collects the subscription of every request started by this client; it only grows until
     * release clears it.
     */
    val disposables = CompositeDisposable()

    /**
     * Queries getLantaRenAssemble for the given lantaRenId; the result type is Any, so the
     * subscriber has to interpret the payload itself.
     */
    fun getLantaRenUnion(lantaRenId: Long, subscriber: ApiSubscriber<Any>) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
        val jsonParams = RequestParamUtil.buildParams(params.params, "lantaRenId", lantaRenId, params)
        // The cast requires RxSubscribeHelper.subscribe to return a Disposable; keeping it in
        // disposables is what lets release cancel the request.
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.getLantaRenAssemble(jsonParams)), subscriber) as Disposable)
    }

    /**
     * Same parameter shape as getLantaRenUnion, but hits checkLantaRenAssemble and delivers a
     * typed UnionCallCheckBean.
     */
    fun checkUnionCall(lantaRenId: Long, subscriber: ApiSubscriber<UnionCallCheckBean>) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
        val jsonParams = RequestParamUtil.buildParams(params.params, "lantaRenId", lantaRenId, params)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.checkLantaRenAssemble(jsonParams)), subscriber) as Disposable)
    }

    /**
     * 清理资源
     */
    fun release() {
        // clear disposes every pending request so their subscribers stop receiving results, yet
        // unlike dispose it leaves the container usable for later calls.
        disposables.clear()
    }

    /**
     * Serialises the body with JsonUtils and sends it to editAlliance, not createAlliance;
     * submitCreateUnion is the variant that reaches createAlliance with the same body type.
     */
    fun createUnion(mUnionCreateBody: UnionCreateBody, subscriber: ApiSubscriber<Any>) {
        val header = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val json = JsonUtils.toJson(mUnionCreateBody)
        // Wraps the serialised string as an application/json body in UTF-8 for the endpoint.
        val params = RequestBodyFactory.create(MediaType.Companion, "application/json; charset=utf-8", json, RequestBody.Companion, json)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.editAlliance(header, params)), subscriber) as Disposable)
    }

    /**
     * The keyword is sent under key_word; nothing here checks it, so an empty keyword is passed
     * through unchanged.
     */
    fun searchUnion(keyWord: String, subscriber: ApiSubscriber<UnionSearchListBean>) {
        val builder = SubscriberParamsFactory.createSubscriberParams(keyWord, "keyWord", subscriber, "subscriber")
        val params = RequestParamUtil.buildParams(builder.params, "key_word", keyWord, builder)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.searchAlliances(params)), subscriber) as Disposable)
    }

    /**
     * Same signed-params plus JSON-body pattern as createUnion, but posts to createAlliance and
     * parses the reply as UnionCreateBean.
     */
    fun submitCreateUnion(mUnionCreateBody: UnionCreateBody, subscriber: ApiSubscriber<UnionCreateBean>) {
        val header = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val json = JsonUtils.toJson(mUnionCreateBody)
        val params = RequestBodyFactory.create(MediaType.Companion, "application/json; charset=utf-8", json, RequestBody.Companion, json)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.createAlliance(header, params)), subscriber) as Disposable)
    }

    /**
     * Sends both alliance_id and source_type; alliance_id goes straight into the builder's map
     * before buildParams adds source_type, and its result is what getAllianceHome receives.
     */
    fun getUnionHome(allianceId: Long, sourceType: String, subscriber: ApiSubscriber<UnionHomeBean>) {
        val params = SubscriberParamsFactory.createSubscriberParams(sourceType, "sourceType", subscriber, "subscriber")
        params.params.put("alliance_id", allianceId)
        val jsonParams = RequestParamUtil.buildParams(params.params, "source_type", sourceType, params)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.getAllianceHome(jsonParams)), subscriber) as Disposable)
    }

    /**
     * Loads feeding data keyed by call_id rather than by alliance, through getPetFeedParams.
     */
    fun getPetFeedInfo(callId: Long, subscriber: ApiSubscriber<UnionPetFeedInfo>) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
        val jsonParams = RequestParamUtil.buildParams(params.params, "call_id", callId, params)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.getPetFeedParams(jsonParams)), subscriber) as Disposable)
    }

    /**
     * Loads the pet dialog data for one alliance from getPetDialogInfo.
     */
    fun getUnionPetInfo(allianceId: Long, subscriber: ApiSubscriber<LantaRenUnionPetInfo>) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
        val jsonParams = RequestParamUtil.buildParams(params.params, "alliance_id", allianceId, params)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.getPetDialogInfo(jsonParams)), subscriber) as Disposable)
    }

    /**
     * Unlike most writes, the signed parameters come from the subscriber-bound builder built with
     * the app context, and the JSON body is filled field by field instead of serialising a bean.
     */
    fun feedPet(callId: Long, feedType: String, feedTimes: Int, subscriber: ApiSubscriber<UnionPetFeedResponse>) {
        val params = SubscriberParamsFactory.createSubscriberParams(feedType, "feedType", subscriber, "subscriber")
            .build(MainApplication.getAppContext())
        // For example callId 7, feedType "x" and feedTimes 3 give a body carrying call_id 7,
        // feed_type "x" and feed_times 3.
        val jsonParams = JsonParams()
        jsonParams.put("call_id", callId)
        jsonParams.put("feed_type", feedType)
        jsonParams.put("feed_times", feedTimes)
        val json = jsonParams.json.toString()
        // toMediaTypeOrNull parses the fixed type string, so the body is sent as application/json
        // with UTF-8.
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.feedPet(params, body)), subscriber) as Disposable)
    }

    /**
     * Sends the join request bean to applyToJoinAlliance; cancelJoinApply takes the same bean type
     * for the reverse action.
     */
    fun applyJoinUnion(mUnionApplyJoinBody: UnionApplyJoinBody, subscriber: ApiSubscriber<UnionApplyJoinBean>) {
        val build2 = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val json = JsonUtils.toJson(mUnionApplyJoinBody)
        val requestBody = RequestBodyFactory.create(MediaType.Companion, "application/json; charset=utf-8", json, RequestBody.Companion, json)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.applyToJoinAlliance(build2, requestBody)), subscriber) as Disposable)
    }

    /**
     * Posts the same body type as applyJoinUnion to cancelJoinApplication and parses the reply as
     * UnionCancelApplyBean.
     */
    fun cancelJoinApply(mUnionApplyJoinBody: UnionApplyJoinBody, subscriber: ApiSubscriber<UnionCancelApplyBean>) {
        val build2 = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val json = JsonUtils.toJson(mUnionApplyJoinBody)
        val requestBody = RequestBodyFactory.create(MediaType.Companion, "application/json; charset=utf-8", json, RequestBody.Companion, json)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.cancelJoinApplication(build2, requestBody)), subscriber) as Disposable)
    }

    /**
     * Without a positive allianceId the request still goes out, just with no alliance_id parameter
     * at all.
     */
    fun getAllianceInfo(allianceId: Long, subscriber: ApiSubscriber<AllianceInfoBean>) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
        // Zero and negative ids both fall outside this branch; for example 0 or -1 leave the map
        // without alliance_id, while 42 adds it.
        if (allianceId > 0) {
            params.put("alliance_id", allianceId)
        }
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.getAllianceDetail(params.build(MainApplication.getAppContext()))), subscriber) as Disposable)
    }

    /**
     * Sends only the parameters bound to the subscriber; the subscriber type allows a null
     * recommendation.
     */
    fun getGuideRecommend(subscriber: ApiSubscriber<AllianceGuideRecommendBean?>) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.getGuideRecommend(params.build(MainApplication.getAppContext()))), subscriber) as Disposable)
    }

    /**
     * type and page are put straight into the map, then ContextParamsHelper.buildParams adds size.
     */
    fun getAllianceList(type: Int, page: Int, subscriber: ApiSubscriber<BasePageBean<AllianceInfoBean>>) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
        params.params.put("type", type)
        params.params.put("page", page)
        // size is fixed at 20 here and in the other paged lists, so callers move through results
        // by changing page only.
        val jsonParams = ContextParamsHelper.buildParams(params.params, "size", 20, params)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.getAllianceList(jsonParams)), subscriber) as Disposable)
    }

    /**
     * Builds parameters from a bare SignParams builder rather than one bound to the subscriber.
     */
    fun getExtraInfo(allianceId: Long?, sourceType: String, subscriber: ApiSubscriber<UnionExtraInfo>) {
        // When allianceId is null or 0 the method returns without a request, so the subscriber
        // receives neither a result nor an error; negative ids still go out.
        if (allianceId != null && allianceId != 0L) {
            val params = SignParams.ParamsBuilder()
            params.params.put("alliance_id", allianceId)
            val jsonParams = RequestParamUtil.buildParams(params.params, "source_type", sourceType, params)
            disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.getAllianceExtraInfo(jsonParams)), subscriber) as Disposable)
        }
    }

    /**
     * Paged list of join applications for one alliance, 20 per page, parsed into UnionBasePageBean
     * rather than BasePageBean.
     */
    fun getApplyMessages(allianceId: Long, page: Int, subscriber: ApiSubscriber<UnionBasePageBean<UnionApplyMessageBean>>) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
        params.params.put("alliance_id", allianceId)
        params.params.put("page", page)
        val jsonParams = ContextParamsHelper.buildParams(params.params, "size", 20, params)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.getApplyMessages(jsonParams)), subscriber) as Disposable)
    }

    /**
     * The current user's own application records; no alliance id is sent, only page and the fixed
     * size.
     */
    fun getApplyRecords(page: Int, subscriber: ApiSubscriber<BasePageBean<UnionApplyRecordBean>>) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
        params.params.put("page", page)
        val jsonParams = ContextParamsHelper.buildParams(params.params, "size", 20, params)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.getUserApplyRecords(jsonParams)), subscriber) as Disposable)
    }

    /**
     * Paged list from getMemberList for the given alliance, parsed as pages of
     * UnionUserManagerBean.
     */
    fun getUnionManagers(allianceId: Long, page: Int, subscriber: ApiSubscriber<BasePageBean<UnionUserManagerBean>>) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
        params.params.put("alliance_id", allianceId)
        params.params.put("page", page)
        val jsonParams = ContextParamsHelper.buildParams(params.params, "size", 20, params)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.getMemberList(jsonParams)), subscriber) as Disposable)
    }

    /**
     * Sends the flag to setAutoVerify inside a JSON body rather than as a parameter.
     */
    fun setUnionOption(option: Boolean, subscriber: ApiSubscriber<Any>) {
        // The server receives a number: true becomes opt 1 and false becomes opt 0.
        val optValue = if (option) 1 else 0
        val params = RequestParamsFactory.createParams(subscriber, "subscriber").build(MainApplication.getAppContext())
        val jsonParams = JsonParams().apply { put("opt", optValue) }
        val jsonBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            jsonParams.json.toString()
        )
        disposables.add(
            RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.setAutoVerify(params, jsonBody)), subscriber) as Disposable
        )
    }

    /**
     * Sends the serialised bean to removeMember.
     */
    fun updateUserManager(unionUserManagerBody: UnionUserManagerBody, subscriber: ApiSubscriber<Any>) {
        val build2 = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val json = JsonUtils.toJson(unionUserManagerBody)
        val requestBody = RequestBodyFactory.create(MediaType.Companion, "application/json; charset=utf-8", json, RequestBody.Companion, json)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.removeMember(build2, requestBody)), subscriber) as Disposable)
    }

    /**
     * Posts the bean to quitAlliance; updateUserManager, manageUser, setUserRole and setUserTitle
     * take the same body type, so only the chosen endpoint differs.
     */
    fun updateUserNotice(unionUserManagerBody: UnionUserManagerBody, subscriber: ApiSubscriber<Any>) {
        val build2 = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val json = JsonUtils.toJson(unionUserManagerBody)
        val requestBody = RequestBodyFactory.create(MediaType.Companion, "application/json; charset=utf-8", json, RequestBody.Companion, json)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.quitAlliance(build2, requestBody)), subscriber) as Disposable)
    }

    /**
     * Posts the status bean to acceptJoinApplication; quitApply sends the same bean type to
     * rejectJoinApplication.
     */
    fun updateApplyStatus(unionApplyStatusBody: UnionApplyStatusBody, subscriber: ApiSubscriber<UnionCancelApplyBean>) {
        val build2 = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val json = JsonUtils.toJson(unionApplyStatusBody)
        val requestBody = RequestBodyFactory.create(MediaType.Companion, "application/json; charset=utf-8", json, RequestBody.Companion, json)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.acceptJoinApplication(build2, requestBody)), subscriber) as Disposable)
    }

    /**
     * The reject counterpart of updateApplyStatus, with the same body and reply types.
     */
    fun quitApply(unionApplyStatusBody: UnionApplyStatusBody, subscriber: ApiSubscriber<UnionCancelApplyBean>) {
        val build2 = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val json = JsonUtils.toJson(unionApplyStatusBody)
        val requestBody = RequestBodyFactory.create(MediaType.Companion, "application/json; charset=utf-8", json, RequestBody.Companion, json)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.rejectJoinApplication(build2, requestBody)), subscriber) as Disposable)
    }

    /**
     * Posts the member-manager bean to dissolveAlliance.
     */
    fun manageUser(unionUserManagerBody: UnionUserManagerBody, subscriber: ApiSubscriber<Any>) {
        val build2 = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val json = JsonUtils.toJson(unionUserManagerBody)
        val requestBody = RequestBodyFactory.create(MediaType.Companion, "application/json; charset=utf-8", json, RequestBody.Companion, json)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.dissolveAlliance(build2, requestBody)), subscriber) as Disposable)
    }

    /**
     * Posts the bean to cancelMemberManage, while setUserTitle sends the same bean type to
     * setMemberManage.
     */
    fun setUserRole(unionUserManagerBody: UnionUserManagerBody, subscriber: ApiSubscriber<Any>) {
        val build2 = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val json = JsonUtils.toJson(unionUserManagerBody)
        val requestBody = RequestBodyFactory.create(MediaType.Companion, "application/json; charset=utf-8", json, RequestBody.Companion, json)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.cancelMemberManage(build2, requestBody)), subscriber) as Disposable)
    }

    /**
     * Posts the bean to setMemberManage.
     */
    fun setUserTitle(unionUserManagerBody: UnionUserManagerBody, subscriber: ApiSubscriber<Any>) {
        val build2 = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val json = JsonUtils.toJson(unionUserManagerBody)
        val requestBody = RequestBodyFactory.create(MediaType.Companion, "application/json; charset=utf-8", json, RequestBody.Companion, json)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.setMemberManage(build2, requestBody)), subscriber) as Disposable)
    }

    /**
     * Calls approveAllJoinApplications with a JsonParams that nothing is put into, so no part of
     * the request depends on caller input.
     */
    fun getDefaultUnionInfo(subscriber: ApiSubscriber<Any>) {
        val sign = RequestParamsFactory.createParams(subscriber, "subscriber").build(MainApplication.getAppContext())
        val param = JsonParams()
        val json = param.json.toString()
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.approveAllJoinApplications(sign, requestBody)), subscriber) as Disposable)
    }

    /**
     * Only fields that pass the checks below are sent, so the body can carry noble, wealth_level,
     * both or neither before it goes to setAutoApprovalSetting.
     */
    fun setUnionMembers(noble: String? = "", wealth_level: Int? = 0, subscriber: ApiSubscriber<Any>) {
        val sign = RequestParamsFactory.createParams(subscriber, "subscriber").build(MainApplication.getAppContext())
        val paramJson = JsonParams()
        // A null noble is skipped before StringUtils.isBlank is reached; any value that isBlank
        // accepts is skipped as well.
        if (noble != null && !StringUtils.isBlank(noble)) {
            paramJson.put("noble", noble)
        }
        // Only a wealth_level of exactly 0, which is also the default, is left out; for example 3
        // is sent as wealth_level 3.
        if (wealth_level != 0) {
            paramJson.put("wealth_level", wealth_level)
        }
        val type = "application/json; charset=utf-8".toMediaTypeOrNull()
        // JsonBodyUtil turns the JSON object into the request body with the same application/json
        // type as the other writes.
        val body = JsonBodyUtil.toRequestBody(paramJson.json, RequestBody.Companion, type)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.setAutoApprovalSetting(sign, body)), subscriber) as Disposable)
    }

    /**
     * Sends alliance_id in a JSON body to signTask and parses the reply as UnionReceiveTaskResult.
     */
    fun claimAllianceTask(allianceId: Long, subscriber: ApiSubscriber<UnionReceiveTaskResult>) {
        val sign = RequestParamsFactory.createParams(subscriber, "subscriber").build(MainApplication.getAppContext())
        val param = JsonParams()
        param.put("alliance_id", allianceId)
        val json = param.json.toString()
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.signTask(sign, requestBody)), subscriber) as Disposable)
    }

    /**
     * Builds the same request as claimAllianceTask but targets acceptTask; both share the reply
     * type, so the caller can tell the two apart only by which method it called.
     */
    fun claimTaskReward(allianceId: Long, subscriber: ApiSubscriber<UnionReceiveTaskResult>) {
        val sign = RequestParamsFactory.createParams(subscriber, "subscriber").build(MainApplication.getAppContext())
        val param = JsonParams()
        param.put("alliance_id", allianceId)
        val json = param.json.toString()
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.compose(apiService.acceptTask(sign, requestBody)), subscriber) as Disposable)
    }
}
