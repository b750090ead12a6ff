/*
 * Wraps the team-battle endpoints of BriviBexTeamApi, one method per call, each delivering its
 * result asynchronously to the ApiSubscriber passed in rather than returning it. Every method
 * builds signed query parameters with SignParams.Builder and the application context, and most
 * also build a JSON request body from a ParamMap. The service call's observable goes through
 * RxFlatMapHelper.flatMapUnwrap, is subscribed with the caller's subscriber, and that subscription
 * is handed to addRequest from BaseApiModel. The class declares no fields of its own, so its
 * methods share no state here and need no call order.
 */
package lantaren.brivibex

import app.api.RxFlatMapHelper
import app.game.wz.BriviBexTeamApi
import app.net.SignParams
import v9.ApiSubscriber
import app.util.AppContextHolder
import app.util.ParamMap
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamBean
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamChallengeBean
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamDisbandBean
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamInviteUsersBean
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamResultBean
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamRivalPageBean
import com.lannenia.base.mvp.model.BaseApiModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class BriviBexTeamModel : BaseApiModel<BriviBexTeamApi>() {
    /**
     * Tells BaseApiModel which API interface type backs service; every method below calls through
     * that instance.
     */
    override fun getServiceClass(): Class<BriviBexTeamApi> = BriviBexTeamApi::class.java

    /**
     * Sends the mode key and room id in the JSON body rather than as query parameters; the builder
     * gets no extra entries before build2.
     */
    fun getTeamsByMode(mode: String, lantaRenId: Long, subscriber: ApiSubscriber<BriviBexTeamBean>) {
        val params =
            SignParams.Builder()
                .build2(AppContextHolder.getContext())
        // apply fills the ParamMap, then its params are turned to text with toString and wrapped
        // as a request body with a UTF-8 JSON media type; the same pattern recurs in each
        // body-carrying method below.
        val body = ParamMap().apply {
            put("map_mode_biz_key", mode)
            put("voice_room_id", lantaRenId)
        }
            .params
            .toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // subscribeWith returns the subscriber it was given, and that object is what addRequest
        // receives.
        addRequest(
            RxFlatMapHelper.flatMapUnwrap(service.createTeam(params, body))
                .subscribeWith(subscriber)
        )
    }

    /**
     * Fetches one page of invitable users for a tab; unlike the body methods, every input here
     * travels as a signed query parameter.
     */
    fun getInviteUsers(
        page: Int,
        size: Int,
        tab: Int,
        lantaRenId: Long?,
        subscriber: ApiSubscriber<BriviBexTeamInviteUsersBean>
    ) {
        val builder = SignParams.Builder()
        builder.params.put("page", page)
        builder.params.put("size", size)
        builder.params.put("tab", tab)
        // A null or non-positive room id is treated as absent: the elvis turns null into 0, so
        // null or 0 omits voice_room_id while 42 adds it.
        if ((lantaRenId ?: 0L) > 0) {
            builder.put("voice_room_id", lantaRenId)
        }
        val params = builder.build2(AppContextHolder.getContext())
        addRequest(
            RxFlatMapHelper.flatMapUnwrap(service.getTeamInviteUsers(params))
                .subscribeWith(subscriber)
        )
    }

    /**
     * Pages through rivals of teamId, sending the id under the camelCase key teamId, whereas the
     * JSON bodies in this class use team_id.
     */
    fun getRivalPage(
        teamId: Long,
        page: Int,
        size: Int,
        subscriber: ApiSubscriber<BriviBexTeamRivalPageBean>
    ) {
        val builder = SignParams.Builder()
        builder.params.put("teamId", teamId)
        builder.params.put("page", page)
        builder.params.put("size", size)
        val params = builder.build2(AppContextHolder.getContext())
        addRequest(
            RxFlatMapHelper.flatMapUnwrap(service.getRivalPage(params))
                .subscribeWith(subscriber)
        )
    }

    /**
     * Reads team info with no parameters beyond those build2 supplies.
     */
    fun getTeamList(subscriber: ApiSubscriber<BriviBexTeamBean>) {
        val params =
            SignParams.Builder()
                .build2(AppContextHolder.getContext())
        addRequest(
            RxFlatMapHelper.flatMapUnwrap(service.getTeamInfo(params))
                .subscribeWith(subscriber)
        )
    }

    /**
     * accept is passed through unchanged as an integer; this method does not check its value.
     */
    fun acceptChallenge(
        accept: Int,
        challengeId: Long,
        teamId: Long,
        subscriber: ApiSubscriber<BriviBexTeamChallengeBean>
    ) {
        val params =
            SignParams.Builder()
                .build2(AppContextHolder.getContext())
        val body =
            ParamMap().apply {
                put("accept", accept)
                put("challenge_id", challengeId)
                put("team_id", teamId)
            }
                .params
                .toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addRequest(
            RxFlatMapHelper.flatMapUnwrap(service.handleBattleChallenge(params, body))
                .subscribeWith(subscriber)
        )
    }


    /**
     * Answers an invitation from inviterUid, sending the flag, inviter and team in the JSON body.
     */
    fun respondInvite(
        accept: Int,
        inviterUid: Long,
        teamId: Long,
        subscriber: ApiSubscriber<BriviBexTeamResultBean>
    ) {
        val params =
            SignParams.Builder()
                .build2(AppContextHolder.getContext())
        val body =
            ParamMap().apply {
                put("accept", accept)
                put("inviter_uid", inviterUid)
                put("team_id", teamId)
            }
                .params
                .toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addRequest(
            RxFlatMapHelper.flatMapUnwrap(service.handleTeamInvite(params, body))
                .subscribeWith(subscriber)
        )
    }


    /**
     * Invites targetUid into teamId, with both ids in the JSON body.
     */
    fun inviteUser(
        teamId: Long,
        targetUid: Long,
        subscriber: ApiSubscriber<BriviBexTeamResultBean>
    ) {
        val params =
            SignParams.Builder()
                .build2(AppContextHolder.getContext())
        val body =
            ParamMap().apply {
                put("team_id", teamId)
                put("target_uid", targetUid)
            }
                .params
                .toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addRequest(
            RxFlatMapHelper.flatMapUnwrap(service.inviteToTeam(params, body))
                .subscribeWith(subscriber)
        )
    }

    /**
     * kickUser, leaveTeam and disbandTeam all report back through BriviBexTeamDisbandBean.
     */
    fun kickUser(teamId: Long, targetUid: Long, subscriber: ApiSubscriber<BriviBexTeamDisbandBean>) {
        // The member to remove is sent as target_uid, the same key inviteUser uses for the invited
        // user.
        val params =
            SignParams.Builder()
                .build2(AppContextHolder.getContext())
        val body =
            ParamMap().apply {
                put("team_id", teamId)
                put("target_uid", targetUid)
            }
                .params
                .toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addRequest(
            RxFlatMapHelper.flatMapUnwrap(service.kickTeamMember(params, body))
                .subscribeWith(subscriber)
        )
    }

    /**
     * Only team_id is sent; unlike kickUser, no user id goes in the body.
     */
    fun leaveTeam(teamId: Long, subscriber: ApiSubscriber<BriviBexTeamDisbandBean>) {
        val params =
            SignParams.Builder()
                .build2(AppContextHolder.getContext())
        val body =
            ParamMap().apply {
                put("team_id", teamId)
            }
                .params
                .toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addRequest(
            RxFlatMapHelper.flatMapUnwrap(service.quitTeam(params, body))
                .subscribeWith(subscriber)
        )
    }

    /**
     * Sends only team_id, the same body leaveTeam builds, but to disbandTeam on the service.
     */
    fun disbandTeam(teamId: Long, subscriber: ApiSubscriber<BriviBexTeamDisbandBean>) {
        val params =
            SignParams.Builder()
                .build2(AppContextHolder.getContext())
        val body =
            ParamMap().apply {
                put("team_id", teamId)
            }
                .params
                .toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addRequest(
            RxFlatMapHelper.flatMapUnwrap(service.disbandTeam(params, body))
                .subscribeWith(subscriber)
        )
    }

    /**
     * Builds the body from a ParamMap with nothing put into it, so no fields are set by this
     * method.
     */
    fun getChallenges(subscriber: ApiSubscriber<BriviBexTeamChallengeBean>) {
        val params =
            SignParams.Builder()
                .build2(AppContextHolder.getContext())
        val body = ParamMap().params
            .toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addRequest(
            RxFlatMapHelper.flatMapUnwrap(service.getBattleRoom(params, body))
                .subscribeWith(subscriber)
        )
    }

    /**
     * Sends only challenge_id in the body, through the same service.getBattleRoom call that
     * getChallenges uses.
     */
    fun cancelChallenge(challengeId: Long, subscriber: ApiSubscriber<BriviBexTeamChallengeBean>) {
        val params =
            SignParams.Builder()
                .build2(AppContextHolder.getContext())
        val body = ParamMap().apply {
            put("challenge_id", challengeId)
        }
            .params
            .toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addRequest(
            RxFlatMapHelper.flatMapUnwrap(service.getBattleRoom(params, body))
                .subscribeWith(subscriber)
        )
    }

    /**
     * Challenges targetTeamId on behalf of teamId through createBattleChallenge.
     */
    fun sendChallenge(
        teamId: Long,
        targetTeamId: Long,
        subscriber: ApiSubscriber<BriviBexTeamChallengeBean>
    ) {
        val params =
            SignParams.Builder()
                .build2(AppContextHolder.getContext())
        val body =
            ParamMap().apply {
                put("team_id", teamId)
                put("target_team_id", targetTeamId)
            }
                .params
                .toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addRequest(
            RxFlatMapHelper.flatMapUnwrap(service.createBattleChallenge(params, body))
                .subscribeWith(subscriber)
        )
    }

    /**
     * Sends battle under the key accept and the teamId argument under the key challenge_id to
     * service.confirmBattle.
     */
    fun confirmBattle(
        battle: Int,
        teamId: Long,
        subscriber: ApiSubscriber<BriviBexTeamChallengeBean>
    ) {
        val params =
            SignParams.Builder()
                .build2(AppContextHolder.getContext())

        val body =
            ParamMap().apply {
                put("accept", battle)
                put("challenge_id", teamId)
            }
                .params
                .toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        addRequest(
            RxFlatMapHelper.flatMapUnwrap(service.confirmBattle(params, body))
                .subscribeWith(subscriber)
        )
    }


}
