/*
 * Wraps the contract and relation endpoints of ContractService, so callers pass plain arguments
 * and an ApiSubscriber and never build requests themselves. Each method first builds signed
 * parameters with SignParams.ParamsBuilder and the application context. It sends any extra fields
 * either as entries in that builder or as a JSON body made from JsonParams. It then passes the
 * service's stream through RxFlatMapHelper.flatMapUnwrap and subscribes the caller's subscriber.
 * Every resulting subscription goes into one shared CompositeDisposable, so cancelRequests stops
 * all calls made through one instance together, and results and errors reach callers only through
 * their subscriber.
 */
package app.contract2

import app.announcement2.AnnouncementOperateResponse
import app.dialog.support.ApiServiceFactory
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.Contract
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.bean.ContractWalWrapper
import cn.lannenia.peanut.module.user.contract.bean.CheckCPResultBean
import cn.lannenia.peanut.module.user.contract.bean.ContractApplyItemBean
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixBean
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixGenerateResp
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixListResp
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixPlanInfoResp
import cn.lannenia.peanut.module.user.contract.bean.ExpireRelationBean
import app.util.JsonParams
import app.net.SignParams
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.rx.RxSchedulers
import service.ContractService
import v9.ApiSubscriber
import io.reactivex.disposables.CompositeDisposable

/**
 * Subscriptions are tracked per instance, so calling cancelRequests on one ContractApi leaves
 * calls started through another instance untouched.
 */
class ContractApi {
    /**
     * Proxy produced by ApiServiceFactory for ContractService; every request method below reaches
     * the network only through one of its endpoint methods.
     */
    private val service = ApiServiceFactory.create(ContractService::class.java)
    /**
     * Receives the Disposable returned by every subscription in this class; nothing else holds
     * these subscriptions here.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Each OPERATE_n and TYPE_n constant holds the value n; the methods here take operation
        // codes and types as plain Int arguments and do not check them against these values.
        const val OPERATE_0 = 0
        const val OPERATE_1 = 1
        const val OPERATE_2 = 2
        const val OPERATE_3 = 3
        const val OPERATE_4 = 4
        const val OPERATE_5 = 5
        const val OPERATE_6 = 6
        const val OPERATE_7 = 7
        const val OPERATE_8 = 8
        const val OPERATE_9 = 9
        const val OPERATE_10 = 10

        // updateEnabled uses these to turn its Boolean into the status field: true sends 1 and
        // false sends 0.
        const val STATUS_ON = 1
        const val STATUS_OFF = 0

        const val TYPE_0 = 0
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5

    }

    /**
     * Cancels every subscription in the single holder that every method in this class passes its
     * subscription to.
     */
    fun cancelRequests() {
        // clear() disposes the current subscriptions but, unlike dispose(), keeps the holder open,
        // so a request made on this instance afterwards is added and runs normally.
        disposables.clear()
    }
    /**
     * 根据关系ID获取关系详情
     */
    fun getContractInfoById(id:Long,subscriber: ApiSubscriber<Any>){
        // The id travels as its own service argument, so the signing builder gets no extra
        // entries; getContract follows the same shape.
        val signParams = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        // Subscribes through RxSubscribeHelper.subscribeWithCompose, while methods such as
        // getRelationByUid apply RxSchedulers.applySchedulers() and subscribeWith themselves; both
        // paths hand the unwrapped stream to the given subscriber.
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(service.getContractInfoById(id, signParams)),
                subscriber
            )
        )
    }

    /**
     * Sends the uid in a JSON body under the key uid rather than as a signed parameter; the signed
     * parameters are built first and passed alongside the body.
     */
    fun getRelationByUid(uid:Long, subscriber: ApiSubscriber<Any>) {
        val signParams = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val jsonParams = JsonParams()
        jsonParams.put("uid", uid)
        // The body is the JsonParams object serialized to a string and tagged as UTF-8 JSON; every
        // method here that uses toRequestBody converts its body the same way.
        val apiFlowable =
            service.getRelationByUid(
                signParams, jsonParams.json.toString().toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            )
        disposables.add(
            RxFlatMapHelper.flatMapUnwrap(apiFlowable)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 删除/再现关系
     */
    fun setContractStatus(id: Long?, status: Int, subscriber: ApiSubscriber<Any>) {
        val signParams = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val jsonParams = JsonParams()
        jsonParams.put("id", id)
        //0-删除，1-再现
        jsonParams.put("status", status)
        // Shares its JSON shape of id plus status with updateApplyStatus and updateEnabled; only
        // the service endpoint that is called differs.
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(
                    service.setContractStatus(
                        signParams, jsonParams.json.toString().toRequestBody(
                            "application/json; charset=utf-8".toMediaTypeOrNull()
                        )
                    )
                ),
                subscriber
            )
        )
    }

    /**
     * 关系开关申请
     */
    fun updateApplyStatus(status: Int, id: Long?, subscriber: ApiSubscriber<Any>) {
        val signParams = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val jsonParams = JsonParams()
        jsonParams.put("id", id)
        //0-关闭，1-开启
        jsonParams.put("status", status)
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(service.updateApplyStatus(
                    signParams, jsonParams.json.toString().toRequestBody(
                        "application/json; charset=utf-8".toMediaTypeOrNull()
                    )
                )),
                subscriber
            )
        )
    }

    /**
     * 关系开关
     */
    fun updateEnabled(id: Long?,enabled:Boolean, subscriber: ApiSubscriber<Any>) {
        // Takes a Boolean instead of an Int, so this method can only send STATUS_ON or STATUS_OFF
        // as the status.
        val signParams = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val jsonParams = JsonParams()
        jsonParams.put("id", id)
        //0-关闭，1-开启
        jsonParams.put("status",if (enabled) STATUS_ON else STATUS_OFF)
        val apiFlowable =
            service.updateEnabled(signParams, jsonParams.json.toString().toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            ))
        disposables.add(
            RxFlatMapHelper.flatMapUnwrap(apiFlowable)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 发送关系邀请
     */
    fun sendInvite(inviteId: Long, type: Int,subscriber: ApiSubscriber<AnnouncementOperateResponse>) {
        val jsonParams = JsonParams()
        // type: 类型: 0-拒绝, 1-接受
        jsonParams.put("type", type)
        jsonParams.put("invite_id", inviteId)
        val signParams = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val apiFlowable = service.sendInvite(
            signParams, jsonParams.json.toString().toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
        )
        disposables.add(
            RxFlatMapHelper.flatMapUnwrap(apiFlowable)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 根据ID获取关系详情
     */
    fun getContract(id: Long, subscriber: ApiSubscriber<Contract>) {
        val signParams = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(service.getContract(id, signParams)),
                subscriber
            )
        )
    }


    /**
     * 解除CP关系
     */
    fun removeRelation(relationId: Long?, subscriber: ApiSubscriber<Any>) {
        // relation_id goes into the signing builder instead of a JSON body, so it travels with the
        // signed parameters of the request.
        val signParams = SignParams.ParamsBuilder()
            .put("relation_id", relationId)
            .build(MainApplication.getAppContext())
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(service.removeRelation(signParams)),
                subscriber
            )
        )
    }

    /**
     * 获取CP关系是否存在
     */
    fun checkCpRelation(uid: Long, contractType: Long, subscriber: ApiSubscriber<CheckCPResultBean>) {
        // Both values go into the signing builder as target_uid and contract_type; contractType is
        // a Long here, unlike the Int type arguments taken elsewhere.
        val signParams = SignParams.ParamsBuilder()
            .put("target_uid", uid)
            .put("contract_type", contractType)
            .build(MainApplication.getAppContext())
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(service.checkCpRelation(signParams)),
                subscriber
            )
        )
    }

    /**
     * 获取款项
     */
    fun getContractWal(uid: Long, subscriber: ApiSubscriber<ContractWalWrapper>) {
        val signParams = SignParams.ParamsBuilder()
            .put("target_uid", uid)
            .build(MainApplication.getAppContext())
        // The target uid is sent as target_uid in the signed parameters, and the stream is then
        // scheduled and subscribed directly rather than through RxSubscribeHelper.
        val apiFlowable =
            service.getContractWal(signParams)
        disposables.add(
            RxFlatMapHelper.flatMapUnwrap(apiFlowable)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 同意或者拒绝关系申请
     * operate 操作： 0-忽略，1-同意，2-拒绝
     */
    fun operateApply(id: Long?, operate: Int, subscriber: ApiSubscriber<Any>) {
        val signParams = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val jsonParams = JsonParams()
        jsonParams.put("id", id)
        jsonParams.put("operate", operate)

        // Calls the same service endpoint that operateContract uses when useV2 is true, but never
        // adds child_type_id.
        val apiFlowable =
            service.operateApply(
                signParams, jsonParams.json.toString().toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            )
        disposables.add(
            RxFlatMapHelper.flatMapUnwrap(apiFlowable)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 请求CP申请/关系分页
     */
    fun getApplyPage(page: Int, lastId: Long? = 0, subscriber: ApiSubscriber<BasePageBean<ContractApplyItemBean>>) {
        val params = SignParams.ParamsBuilder()
        params.put("page", page)
        // The page size is fixed at 20 per request.
        params.put("size", 20)
        // last_id is only sent after the first page. With page 1 and lastId 55, only page and size
        // are sent; with page 2 and lastId 55, last_id=55 is added; with page 2 and the default 0,
        // it is left out.
        if (lastId != 0L && page > 1) {
            params.put("last_id", lastId)
        }
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(
                    service.getApplyPage(params.build(MainApplication.getAppContext()))
                ), subscriber
            )
        )
    }

    /**
     * type: 0表示收到的关系和发布的关系，1表示收到的关系。
     * 请求CP关系列表
     */
    fun getContractInfoList(type:Int,targetUid: Long?, subscriber: ApiSubscriber<ArrayList<ContractInfoWrapper>>) {
        val params = SignParams.ParamsBuilder()
        params.put("target_uid", targetUid)
        // Type 1 calls getContractInfoList; any other value, including 0 and unexpected ones such
        // as 2, calls getContractInfoListAll.
        val apiFlowable = if (1 == type) {
            service.getContractInfoList(params.build(MainApplication.getAppContext()))
        } else {
            service.getContractInfoListAll(params.build(MainApplication.getAppContext()))
        }
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(apiFlowable), subscriber
            )
        )
    }

    /**
     * 获取互赠关系列表
     */
    fun getMutualContracts(
        uid: Long?,
        targetUid: Long?,
        subscriber: ApiSubscriber<ArrayList<ContractInfoWrapper>>
    ) {
        val params = SignParams.ParamsBuilder()
        // The uid argument is sent as target_uid and targetUid as other_uid, so each parameter
        // name does not match the key it fills.
        params.put("target_uid", uid)
        params.put("other_uid", targetUid)
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(
                    service.getMutualContracts(params.build(MainApplication.getAppContext()))
                ), subscriber
            )
        )
    }

    /**
     * 请求CP关系分页
     */
    fun getContractInfoPage(page: Int, subscriber: ApiSubscriber<BasePageBean<ContractInfoWrapper>>) {
        val params = SignParams.ParamsBuilder()
        params.put("page", page)
        // Unlike getApplyPage, no last_id is ever sent, so paging relies on page and size alone.
        params.put("size", 20)
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(
                    service.getContractInfoPage(params.build(MainApplication.getAppContext()))
                ), subscriber
            )
        )
    }
    /**
     * 获取过期的CP关系分页
     */
    fun getExpireRelationPage(page: Int, lastId: Long? = 0, subscriber: ApiSubscriber<BasePageBean<ExpireRelationBean>>) {
        val params = SignParams.ParamsBuilder()
        params.put("page", page)
        params.put("size", 20)
        // Uses the same rule as getApplyPage, written as nested checks: lastId is only considered
        // from page 2 onward and is skipped when it equals 0.
        if (page > 1) {
            if (lastId != 0L) params.put("last_id", lastId)
        }
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(
                    service.getExpireRelationPage(params.build(MainApplication.getAppContext()))
                ), subscriber
            )
        )
    }

    /**
     * 获取指定的情书（CP笔记详情）
     */
    fun getZenreNix(id: Long, subscriber: ApiSubscriber<CpZenreNixBean>) {
        // The builder stays empty because the note id is passed to the service as a separate
        // argument.
        val params = SignParams.ParamsBuilder()
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(service.getZenreNix(id, params.build(MainApplication.getAppContext())))
                ,subscriber
            )
        )
    }

    /**
     * 获取CP笔记列表
     */
    fun getZenreNixList(page: Int, relationId: Long, subscriber: ApiSubscriber<CpZenreNixListResp>) {
        val params = SignParams.ParamsBuilder()
        params.put("page", page)
        params.put("size", 20)
        // Each list request covers one relation and is fixed at 20 items per page.
        params.put("relation_id", relationId)

        disposables.add(
            RxFlatMapHelper.flatMapUnwrap(
                service.getZenreNixList(params.build(MainApplication.getAppContext()))
            ).compose(RxSchedulers.applySchedulers()).subscribeWith(subscriber)
        )
    }

    /**
     * 获取CP笔记梗概
     */
    fun getZenreNixPlan(relationId: Long, subscriber: ApiSubscriber<CpZenreNixPlanInfoResp>) {
        val params = SignParams.ParamsBuilder()
        // Only relation_id is sent; no page or size applies to this request.
        params.put("relation_id", relationId)

        disposables.add(
            RxFlatMapHelper.flatMapUnwrap(
                service.getZenreNixPlan(params.build(MainApplication.getAppContext()))
            ).compose(RxSchedulers.applySchedulers()).subscribeWith(subscriber)
        )
    }

    /**
     * 生成/重新生成CP梗概情书计划
     */
    fun generateZenreNix(type: Int, relationId: Long, subscriber: ApiSubscriber<CpZenreNixGenerateResp>) {
        // The signing builder stays empty here; type and relation_id travel only in the JSON body.
        val params = SignParams.ParamsBuilder()
        val jsonParams = JsonParams()
        jsonParams.put("type", type)
        jsonParams.put("relation_id", relationId)

        // Builds the body with RequestBody.create, which takes the media type first and the string
        // second, where other methods call toRequestBody on the string; the content type and JSON
        // text are the same as in those methods.
        disposables.add(
            RxFlatMapHelper.flatMapUnwrap(
                service.generateZenreNix(
                    params.build(MainApplication.getAppContext()), RequestBody.create(
                        "application/json; charset=utf-8".toMediaTypeOrNull(),
                        jsonParams.json.toString()
                    )
                )
            ).compose(RxSchedulers.applySchedulers()).subscribeWith(subscriber)
        )
    }

    /**
     * 查询CP笔记计划
     */
    fun selectLovePlan(relationId: Long, planId: Long, subscriber: ApiSubscriber<Any>) {
        val params = SignParams.ParamsBuilder()
        val jsonParams = JsonParams()
        jsonParams.put("relation_id", relationId)
        jsonParams.put("plan_id", planId)

        // Both ids go into the JSON body, and the signing builder carries no entries.
        disposables.add(
            RxFlatMapHelper.flatMapUnwrap(
                service.selectLovePlan(
                    params.build(MainApplication.getAppContext()), RequestBody.create(
                        "application/json; charset=utf-8".toMediaTypeOrNull(),
                        jsonParams.json.toString()
                    )
                )
            ).compose(RxSchedulers.applySchedulers()).subscribeWith(subscriber)
        )
    }

    /**
     * 保存CP笔记
     */
    fun saveZenreNix(relationId: Long, title: String, content: String, noteId: Long?, subscriber: ApiSubscriber<Any>) {
        val params = SignParams.ParamsBuilder()
        val jsonParams = JsonParams()
        jsonParams.put("relation_id", relationId)
        jsonParams.put("title", title)
        jsonParams.put("content", content)
        // 1-手动创建，2-系统生成
        jsonParams.put("source", 1)
        // A null noteId produces a body without note_id; any non-null value, including 0, is sent
        // as note_id.
        noteId?.let {
            jsonParams.put("note_id", noteId)
        }
        disposables.add(
            RxFlatMapHelper.flatMapUnwrap(
                service.saveZenreNix(
                    params.build(MainApplication.getAppContext()), RequestBody.create(
                        "application/json; charset=utf-8".toMediaTypeOrNull(),
                        jsonParams.json.toString()
                    )
                )
            ).compose(RxSchedulers.applySchedulers()).subscribeWith(subscriber)
        )
    }

    /**
     * 更新笔记顶置/是否显示
     */
    fun updateNoteVisibility(
        noteId: Long,
        operateType: Int,
        topStatus: Int,
        visibleOutside: Int,
        subscriber: ApiSubscriber<Any>
    ) {
        val params = SignParams.ParamsBuilder()
        val jsonParams = JsonParams()
        jsonParams.put("operate_type", operateType)
        // operateType 1 sends top_status and ignores visibleOutside; any other value, for example
        // 2, sends visible_outside and ignores topStatus. operate_type itself is sent in both
        // cases.
        if (operateType == 1) {
            jsonParams.put("top_status", topStatus)
        } else {
            jsonParams.put("visible_outside", visibleOutside)
        }
        // noteId reaches the service as its own argument and is never put into the JSON body.
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(
                    service.updateNoteVisibility(
                        noteId,
                        params.build(MainApplication.getAppContext()), jsonParams.json.toString().toRequestBody(
                            "application/json; charset=utf-8".toMediaTypeOrNull()
                        )
                    )
                ), subscriber
            )
        )
    }

    /**
     * Sends id and operate as JSON to one of two endpoints. When id is left at its default, -1 is
     * sent as the id.
     */
    fun operateContract(
        operate: Int,
        id: Long? = -1,
        subscriber: ApiSubscriber<Any>,
        childTypeId: Long? = -1,
        useV2: Boolean? = false,
    ) {
        val signParams = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val jsonParams = JsonParams()
        jsonParams.put("id", id)
        jsonParams.put("operate", operate)
        // child_type_id is left out only when childTypeId is exactly -1, which is also its
        // default.
        if (childTypeId != -1L) {
            jsonParams.put("child_type_id", childTypeId)
        }
        // useV2 set to true routes to the operateApply endpoint; false, null or the default route
        // to operateContract. For example, operateContract(1, 7, sub, useV2 = true) posts id 7 and
        // operate 1 to operateApply without child_type_id.
        val apiFlowable = if (useV2 == true) {
            service.operateApply(
                signParams, jsonParams.json.toString().toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            )
        } else {
            service.operateContract(
                signParams, jsonParams.json.toString().toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            )
        }
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(apiFlowable), subscriber
            )
        )
    }
}
