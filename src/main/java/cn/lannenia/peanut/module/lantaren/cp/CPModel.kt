/*
 * Sends signed requests through IConfessionApi, covering control commands, relation lookups,
 * confession seat details and game toggling. Each call builds SignParams from the app context.
 * sendControl and toggleGame send a JSON body whose live_record_id comes from LantaRenManager's
 * sessionDuration, while the other calls put their values into the params. Every response is
 * passed through flatMapUnwrap, handed to the caller's ApiSubscriber and registered with
 * addRequest.
 */
package cn.lannenia.peanut.module.lantaren.cp

import androidx.annotation.Keep
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import com.lannenia.base.mvp.model.BaseApiModel
import com.lannenia.work.bean.CPPKInfo
import com.lannenia.work.bean.ConfessionSeatInfo
import com.lannenia.work.bean.PKRelationsItem
import com.lannenia.work.bean.PKRelationsSample
import confession.IConfessionApi
import app.util.AppContextHolder
import app.json.JsonUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import app.api.flatMapUnwrap
import app.net.SignParams
import v9.ApiSubscriber

class CPModel : BaseApiModel<IConfessionApi>() {
    override fun getServiceClass(): Class<IConfessionApi> {
        return IConfessionApi::class.java
    }

    fun sendControl(control: CPControl, callback: ApiSubscriber<CPPKInfo?>) {
        val params = SignParams.ParamsBuilder()
            .build(AppContextHolder.getContext())
        // This writes into the caller's object before serializing, so any live_record_id the
        // caller set is replaced.
        control.live_record_id = LantaRenManager.getInstance().sessionDuration
        val jsonString = JsonUtils.objToJsonString(control)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonString)
        addRequest(mService.sendControl(params, requestBody).flatMapUnwrap()
            .subscribeWith(callback))
    }

    /**
     * 查询cp关系
     */
    fun queryPkRelations(
        relations: List<PKRelationsSample>,
        callback: ApiSubscriber<MutableList<PKRelationsItem>?>
    ) {
        // Each id is followed by a comma, so ids 7 and 9 give "7,9," and an empty list gives an
        // empty string.
        val relationId = StringBuilder()
        relations.forEach {
            relationId.append(it.relation_id).append(",")
        }
        val params = SignParams.ParamsBuilder()
            .put("relation_ids", relationId.toString())
            .build(AppContextHolder.getContext())
        addRequest(mService.queryPkRelations(params).flatMapUnwrap()
            .subscribeWith(callback))
    }

    /**
     * 获取告白墙麦位信息
     */
    fun fetchConfessionSeat(
        confessionSeatId: Long?,
        callback: ApiSubscriber<ConfessionSeatInfo?>
    ) {
        val params = SignParams.ParamsBuilder()
            .put("confession_seat_id", confessionSeatId ?: "")
            .build(AppContextHolder.getContext())
        addRequest(mService.fetchConfessionSeat(params).flatMapUnwrap()
            .subscribeWith(callback))
    }

    /**
     * opt is forwarded unchanged, and the response type is left as Any.
     */
    fun toggleGame(opt: Int, callback: ApiSubscriber<Any>) {
        val params = SignParams.ParamsBuilder()
            .build(AppContextHolder.getContext())
        // The arguments are positional: the session value fills live_record_id and opt fills opt.
        val info = CPToggleGame(
            LantaRenManager.getInstance().sessionDuration,
            opt
        )
        val jsonString = JsonUtils.objToJsonString(info)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonString)
        addRequest(mService.toggleGame(params, requestBody).flatMapUnwrap()
            .subscribeWith(callback))
    }

    @Keep
    data class CPControl(
        val status: Int,
        var live_record_id: Long = 0,
        val pk_time: Int? = null,
        val extra_time: Int? = null,
        val group_id: Long? = null,
        val relation_id: String? = null,
        val first_role_id: Int? = -1,
    ) {
        /** A timed control: the PK's length when it starts (status 2), the added minutes (status 5). */
        constructor(status: Int, time: Int) :
            this(status, pk_time = if (status == 5) null else time, extra_time = if (status == 5) time else null)

        /** The relation bind's form: [tag] is the status, [role_id] the first seat's role. */
        constructor(tag: Int, group_id: Long?, relation_id: String?, role_id: Int?) :
            this(status = tag, group_id = group_id, relation_id = relation_id, first_role_id = role_id)
    }

    /**
     * The default of 0 for live_record_id is not what gets sent, because toggleGame always passes
     * the session value.
     */
    @Keep
    data class CPToggleGame(
        var live_record_id: Long = 0,
        val opt: Int,
    )
}
