package family.model

import app.api.flatMapUnwrap
import app.api.subscribeWithCompose
import app.chat.safe.AccountManager
import app.json.JsonUtils
import app.net.HttpObserver
import app.net.SignParams.ParamsBuilder
import v9.ApiSubscriber
import app.util.JsonParams
import cn.ralvitor.retrofit.RetrofitClient
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.room.ShareBean
import cn.lannenia.peanut.module.family.bean.FamilyApplyJoinBean
import cn.lannenia.peanut.module.family.bean.FamilyApplyJoinBody
import cn.lannenia.peanut.module.family.bean.FamilyBaseListBean
import cn.lannenia.peanut.module.family.bean.FamilyCallCheckBean
import cn.lannenia.peanut.module.family.bean.FamilyCancelApplyBean
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import cn.lannenia.peanut.module.family.bean.FamilyCreateResultBean
import cn.lannenia.peanut.module.family.bean.FamilyDetailBean
import cn.lannenia.peanut.module.family.bean.FamilyHomeBean
import cn.lannenia.peanut.module.family.bean.FamilyInviteJoinBean
import cn.lannenia.peanut.module.family.bean.FamilyInviteOperateResponse
import cn.lannenia.peanut.module.family.bean.FamilyJoinLimitBody
import cn.lannenia.peanut.module.family.bean.FamilyListBean
import cn.lannenia.peanut.module.family.bean.FamilyMemberApplyListBean
import cn.lannenia.peanut.module.family.bean.FamilyMemberApplyResponse
import cn.lannenia.peanut.module.family.bean.FamilyMemberBean
import cn.lannenia.peanut.module.family.bean.FamilyMemberResultBean
import cn.lannenia.peanut.module.family.bean.FamilyPlay
import cn.lannenia.peanut.module.family.bean.request.RequestCreateFamilyBean
import cn.lannenia.peanut.module.family.bean.request.RequestModifyFamilyBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import com.lannenia.base.mvp.model.DisposableModel
import family.api.FamilyApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Wraps FamilyApi for the family screens. Each method builds query params through
 * ParamsBuilder.create with the app context, and sometimes a JSON RequestBody, then sends the call
 * through flatMapUnwrap and subscribeWithCompose. Each request that is actually made is added to
 * mCompositeDisposable from DisposableModel. No method returns a value: results and errors reach
 * the caller only through the subscriber or observer passed in.
 */
class FamilyModel : DisposableModel() {

    /**
     * Retrofit proxy for FamilyApi, created once in init and shared by every request this instance
     * makes.
     */
    private val api: FamilyApi

    init {
        // The proxy comes from the default Retrofit of the RetrofitClient singleton, so base URL,
        // HTTP client and converters are set there, not in this class.
        api = RetrofitClient.getInstance().getDefaultRetrofit().create(FamilyApi::class.java)
    }

    /**
     * The body holds platform_type and family_id. With org.json, putting a null value removes the
     * key, so a null familyId sends a body with only platform_type.
     */
    fun shareFamily(platformType: String, familyId: Long?, subscriber: ApiSubscriber<ShareBean>) {
        val params = ParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JSONObject().put("platform_type", platformType).put("family_id", familyId).toString())
        mCompositeDisposable.add(api.shareFamily(params, requestBody).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * The whole RequestModifyFamilyBean is serialized by JsonUtils, so the body's field names
     * follow that bean and serializer. The query params carry nothing specific to this request.
     */
    fun modifyFamily(requestModifyFamilyBean: RequestModifyFamilyBean, subscriber: ApiSubscriber<Any>) {
        val params = ParamsBuilder().create(MainApplication.getAppContext())
        val json = JsonUtils.toJson(requestModifyFamilyBean)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        mCompositeDisposable.add(api.modifyFamily(params, requestBody).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * The room is not a parameter. voice_room_id is read from LantaRenManager when the call is
     * made, so the operation targets whatever room that singleton holds at that moment.
     */
    fun operateLantaRen(operate: Boolean, subscriber: ApiSubscriber<Any>) {
        val params = ParamsBuilder().create(MainApplication.getAppContext())
        // the server expects 0 when operate is true and 1 otherwise
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JSONObject().put("operate", if (operate) 0 else 1).put("voice_room_id", LantaRenManager.getInstance().lantaRenId).toString())
        mCompositeDisposable.add(api.operateLantaRen(params, requestBody).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * Unlike the calls that send a body, both ids are written into builder.params before create.
     * They therefore travel as query params, alongside whatever create adds.
     */
    fun checkLantaRenFamily(lantaRenId: Long, familyId: Long, subscriber: ApiSubscriber<Any>) {
        val builder = ParamsBuilder()
        builder.params["lantaRenId"] = lantaRenId
        builder.params["familyId"] = familyId
        val params = builder.create(MainApplication.getAppContext())
        mCompositeDisposable.add(api.checkLantaRenFamily(params).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * Builds the same query as checkLantaRenFamily, but the subscriber receives a
     * FamilyCallCheckBean instead of Any.
     */
    fun checkFamilyCall(lantaRenId: Long, familyId: Long, subscriber: ApiSubscriber<FamilyCallCheckBean>) {
        val builder = ParamsBuilder()
        builder.params["lantaRenId"] = lantaRenId
        builder.params["familyId"] = familyId
        val params = builder.create(MainApplication.getAppContext())
        mCompositeDisposable.add(api.checkFamilyCall(params).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * Takes an HttpObserver rather than an ApiSubscriber. Both types are passed to
     * subscribeWithCompose in this class.
     */
    fun getFamilyPlays(lantaRenId: Long, subscriber: HttpObserver<List<FamilyPlay>>) {
        val builder = ParamsBuilder()
        builder.params["lantaRenId"] = lantaRenId
        val params = builder.create(MainApplication.getAppContext())
        mCompositeDisposable.add(api.getFamilyPlays(params).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * The keyword is passed on without trimming or an empty check, so an empty string still
     * reaches the builder as key_word.
     */
    fun searchFamily(keyWord: String, subscriber: HttpObserver<FamilyListBean>) {
        val builder = ParamsBuilder()
        builder.params["key_word"] = keyWord
        val params = builder.create(MainApplication.getAppContext())
        mCompositeDisposable.add(api.searchFamily(params).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * from is fixed at 0 and platform at ANDROID; only room type and room id vary. Example: (123,
     * "party") posts a body with from 0, platform ANDROID, room_type party and voice_room_id 123.
     */
    fun reportLantaRenEntry(lantaRenId: Long, roomType: String, subscriber: HttpObserver<Any>) {
        val params = ParamsBuilder().create(MainApplication.getAppContext())
        val jsonParams = JsonParams()
        jsonParams.put("from", 0)
        jsonParams.put("platform", "ANDROID")
        jsonParams.put("room_type", roomType)
        jsonParams.put("voice_room_id", lantaRenId)
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonParams.jsonObject.toString())
        mCompositeDisposable.add(api.reportLantaRenEntry(params, body).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * 家族列表接口
     */
    fun getFamilyListPage(page: Int, subscriber: ApiSubscriber<BasePageBean<FamilyCommInfoBean>>) {
        // Page size is fixed at 20 here and in the other paged calls. page is forwarded unchanged,
        // so whether the first page is 0 or 1 is settled between caller and server, not here.
        val builder = ParamsBuilder()
        builder.params["page"] = page
        builder.params["size"] = 20
        val params = builder.create(MainApplication.getAppContext())
        mCompositeDisposable.add(api.getFamilyListPage(params).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * -1L marks "no id", and in that case family_id is left out of the query. A null familyId is
     * not equal to -1L, so it still goes to put, and what happens to it depends on ParamsBuilder.
     */
    fun getFamilyDetail(familyId: Long?, subscriber: ApiSubscriber<FamilyDetailBean>) {
        val params = ParamsBuilder()
        if (familyId != -1L) {
            params.put("family_id", familyId)
        }
        mCompositeDisposable.add(api.getFamilyDetail(params.create(MainApplication.getAppContext())).flatMapUnwrap()
            .subscribeWithCompose(subscriber))
    }

    /**
     * familyId is non-null here, so unlike getFamilyDetail, family_id is set on every call.
     */
    fun getFamilyHome(familyId: Long, subscriber: ApiSubscriber<FamilyHomeBean>) {
        val builder = ParamsBuilder()
        builder.params["family_id"] = familyId
        val params = builder.create(MainApplication.getAppContext())
        mCompositeDisposable.add(api.getFamilyHome(params).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * 家族列表数据-带tab
     */
    fun getFamilyListByTab(page: Int, subscriber: ApiSubscriber<FamilyBaseListBean>, tabType: String? = "") {
        // tabType defaults to an empty string. Null, empty and whitespace-only values all skip
        // tab_type, so tabType = " " sends only page and size 20.
        val params = ParamsBuilder()
        if (!tabType.isNullOrBlank()) {
            params.put("tab_type", tabType)
        }
        params.put("page", page)
        params.put("size", 20)
        mCompositeDisposable.add(api.getFamilyListByTab(params.create(MainApplication.getAppContext())).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * 根据家族分页
     */
    fun getFamilyInfoPage(page: Int, subscriber: ApiSubscriber<BasePageBean<FamilyCommInfoBean>>) {
        // Sends the same page and size pair as getFamilyListPage, built with put instead of direct
        // map writes, but to the getFamilyInfoPage endpoint.
        val params = ParamsBuilder()
        params.put("page", page)
        params.put("size", 20)
        mCompositeDisposable.add(api.getFamilyInfoPage(params.create(MainApplication.getAppContext())).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * 家族入驻申请列表
     */
    fun getMemberApplyList(page: Int, familyId: Long, subscriber: ApiSubscriber<BasePageBean<FamilyMemberApplyListBean>>) {
        // family_id limits the list to one family, and the page size is fixed at 20. All three
        // values travel as query params; nothing is sent in a body.
        val builder = ParamsBuilder()
        builder.params["family_id"] = familyId
        builder.params["page"] = page
        builder.params["size"] = 20
        val params = builder.create(MainApplication.getAppContext())
        mCompositeDisposable.add(api.getMemberApplyList(params).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * 家族成员列表
     */
    fun getMemberList(familyId: Long?, page: Int, subscriber: ApiSubscriber<BasePageBean<FamilyMemberBean>>) {
        // familyId may be null and is written into the params map as it is; create decides what a
        // null entry becomes in the request.
        val builder = ParamsBuilder()
        builder.params["family_id"] = familyId
        builder.params["page"] = page
        builder.params["size"] = 20
        val params = builder.create(MainApplication.getAppContext())
        mCompositeDisposable.add(api.getMemberList(params).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * 家族基础信息
     */
    fun getFamilyInfo(familyId: Long?, subscriber: ApiSubscriber<FamilyCommInfoBean>) {
        // As in getMemberList, a nullable familyId goes into the params map unchecked, with no -1
        // handling as in getFamilyDetail.
        val params = ParamsBuilder()
        params.params["family_id"] = familyId
        mCompositeDisposable.add(api.getFamilyInfo(params.create(MainApplication.getAppContext())).flatMapUnwrap()
            .subscribeWithCompose(subscriber))
    }

    /**
     * Adds no request-specific params; only what create produces is sent. The result is delivered
     * as an ArrayList of FamilyCommInfoBean.
     */
    fun getMyFamilies(subscriber: ApiSubscriber<ArrayList<FamilyCommInfoBean>>) {
        mCompositeDisposable.add(api.getMyFamilies(ParamsBuilder().create(MainApplication.getAppContext())).flatMapUnwrap()
            .subscribeWithCompose(subscriber))
    }

    /**
     * applyJoinFamily and cancelJoinApply serialize the same FamilyApplyJoinBody in the same way.
     * Only the endpoint and the result type differ, so a field added to the body reaches both
     * calls.
     */
    fun applyJoinFamily(mFamilyApplyJoinBody: FamilyApplyJoinBody, subscriber: ApiSubscriber<FamilyApplyJoinBean>) {
        val params = ParamsBuilder().create(MainApplication.getAppContext())
        val json = JsonUtils.toJson(mFamilyApplyJoinBody)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        mCompositeDisposable.add(api.applyJoinFamily(params, requestBody).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * The subscriber gets a FamilyCancelApplyBean, not the FamilyApplyJoinBean that
     * applyJoinFamily returns for the same body.
     */
    fun cancelJoinApply(mFamilyApplyJoinBody: FamilyApplyJoinBody, subscriber: ApiSubscriber<FamilyCancelApplyBean>) {
        val params = ParamsBuilder().create(MainApplication.getAppContext())
        val json = JsonUtils.toJson(mFamilyApplyJoinBody)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        mCompositeDisposable.add(api.cancelJoinApply(params, requestBody).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * 家族邀请
     */
    fun inviteToFamily(familyId: Long?, subscriber: ApiSubscriber<FamilyInviteJoinBean>) {
        // target_uid is taken from AccountManager.getUid() rather than from a parameter. Only the
        // family id comes from the caller.
        val params = ParamsBuilder().create(MainApplication.getAppContext())
        val lantaRenManager = LantaRenManager.getInstance()
        val jsonParams = JsonParams()
        jsonParams.put("family_id", familyId)
        jsonParams.put("target_uid", AccountManager.getUid())
        // live_record_id and voice_room_id are read from the LantaRenManager singleton when the
        // call is made, so they reflect whatever room is active at that moment.
        jsonParams.put("live_record_id", lantaRenManager.sessionDuration)
        jsonParams.put("voice_room_id", lantaRenManager.lantaRenId)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonParams.jsonObject.toString())
        mCompositeDisposable.add(api.inviteToFamily(params, requestBody).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * 创建家族
     */
    fun createFamily(requestCreateFamilyBean: RequestCreateFamilyBean, subscriber: ApiSubscriber<FamilyCreateResultBean>) {
        // The body is the serialized RequestCreateFamilyBean, and the subscriber receives a
        // FamilyCreateResultBean.
        val params = ParamsBuilder().create(MainApplication.getAppContext())
        val json = JsonUtils.toJson(requestCreateFamilyBean)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        mCompositeDisposable.add(api.createFamily(params, requestBody).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * 邀请处理
     */
    fun handleInvite(operator: String, inviteId: Long?, subscriber: ApiSubscriber<FamilyInviteOperateResponse>) {
        // operator is sent verbatim as status, and nothing checks its value here, so the accepted
        // strings are whatever the server allows.
        val params = ParamsBuilder().create(MainApplication.getAppContext())
        val jsonParams = JsonParams()
        jsonParams.put("invite_id", inviteId)
        jsonParams.put("status", operator)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonParams.jsonObject.toString())
        mCompositeDisposable.add(api.handleInvite(params, requestBody).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * FamilyJoinLimitBody is serialized whole by JsonUtils; the subscriber receives only Any.
     */
    fun setJoinLimit(mFamilyJoinLimitBody: FamilyJoinLimitBody, subscriber: ApiSubscriber<Any>) {
        val params = ParamsBuilder().create(MainApplication.getAppContext())
        val json = JsonUtils.toJson(mFamilyJoinLimitBody)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        mCompositeDisposable.add(api.setJoinLimit(params, requestBody).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * agreeMemberApply and rejectMemberApply build identical bodies of family_id and
     * member_apply_id. Only the endpoint differs, so the caller chooses the outcome by which
     * method it calls.
     */
    fun agreeMemberApply(familyId: Long?, memberApplyId: Long?, subscriber: ApiSubscriber<FamilyMemberApplyResponse>) {
        val params = ParamsBuilder().create(MainApplication.getAppContext())
        val jsonParams = JsonParams()
        jsonParams.put("family_id", familyId)
        jsonParams.put("member_apply_id", memberApplyId)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonParams.jsonObject.toString())
        mCompositeDisposable.add(api.agreeMemberApply(params, requestBody).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * Apart from the endpoint, this matches agreeMemberApply, including its
     * FamilyMemberApplyResponse result type.
     */
    fun rejectMemberApply(familyId: Long?, memberApplyId: Long?, subscriber: ApiSubscriber<FamilyMemberApplyResponse>) {
        val params = ParamsBuilder().create(MainApplication.getAppContext())
        val jsonParams = JsonParams()
        jsonParams.put("family_id", familyId)
        jsonParams.put("member_apply_id", memberApplyId)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonParams.jsonObject.toString())
        mCompositeDisposable.add(api.rejectMemberApply(params, requestBody).flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * remove:踢出 manager:设置管理员
     */
    fun manageMember(operator: String, familyId: Long?, memberUid: Long?, subscriber: ApiSubscriber<Any>) {
        val params = ParamsBuilder().create(MainApplication.getAppContext())
        // One body serves all three endpoints. A null familyId or memberUid removes that key from
        // the JSONObject instead of sending null.
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JSONObject().put("family_id", familyId).put("member_uid", memberUid).toString())
        // Matching is exact and case-sensitive. "remove" goes to removeMember and "manager" to
        // setManager. Any other string, including "Remove", goes to operateMember with the same
        // body.
        val observable = when (operator) {
            "remove" -> api.removeMember(params, requestBody)
            "manager" -> api.setManager(params, requestBody)
            else -> api.operateMember(params, requestBody)
        }
        mCompositeDisposable.add(observable.flatMapUnwrap().subscribeWithCompose(subscriber))
    }

    /**
     * quit:退出 over:解散
     */
    fun quitOrDisbandFamily(operator: String, familyId: Long?, subscriber: ApiSubscriber<FamilyMemberResultBean>) {
        val params = ParamsBuilder().create(MainApplication.getAppContext())
        // A null familyId removes family_id from the JSONObject, which leaves an empty JSON object
        // as the body.
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JSONObject().put("family_id", familyId).toString())
        // Only "quit" and "over" map to a call. Any other operator leaves observable null.
        val observable = when (operator) {
            "quit" -> api.quitFamily(params, requestBody)
            "over" -> api.disbandFamily(params, requestBody)
            else -> null
        }
        // When observable is null, no request is made, nothing is added to mCompositeDisposable
        // and the subscriber is never called. Otherwise run uses the observable as the receiver of
        // flatMapUnwrap.
        observable?.run { mCompositeDisposable.add(flatMapUnwrap().subscribeWithCompose(subscriber)) }
    }

}
