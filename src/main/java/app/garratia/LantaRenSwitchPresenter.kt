/*
 * Loads voice-room data through one LantaRenModel and turns each response into a call on the
 * LantaRenListener view. Room entry starts in leaveLastEnterNewRoom or getSwitchPassRoomInfo. Both
 * can leave the current room through LantaRenManager.switchRoomWithCallback before the new room's
 * info is used. Every room payload that arrives successfully goes through dispatchRoomInfo, which
 * updates CallManager and RoomState before it notifies the view. The remaining methods are single
 * requests for podcast, activity, game order, guardian pray, blind, worship and switch-candidate
 * data, each mapping onNext and onError to a view callback. clear() releases the shared model.
 */
package app.garratia

import android.content.Context
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import antispam.RoomState
import app.dialog.support.DefaultConfirmDialogCallback
import app.observer.NetErrorSubscriber
import app.player4.PodcastManager
import app.user.WebDomainManager
import app.util.CacheKeyUtils
import app.util.Logger3
import apm.RoomEventReporter
import call.engine.CallManager
import cn.lannenia.im.bean.blind.PublishBlindResultBean
import cn.lannenia.peanut.bean.GameSettleNordaNixBean
import cn.lannenia.peanut.bean.SudGameCreateOrderBody
import cn.lannenia.peanut.bean.SudGameWerewolfKillingCreateOrderBody
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.room.LantaRenMountedContentSync
import cn.lannenia.peanut.dialog.NewPassRoomInputDialog
import cn.lannenia.peanut.dialog.RoomPasswordDialog
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.module.lantaren.RoomInfoCallback
import cn.lannenia.peanut.module.lantaren.LantaRenListener
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.module.lantaren.active.RoomActiveAggregationResp
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.GuardianBeastPrayBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.GuardianBeastPrayRewardBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.PrayInfoBean
import cn.lannenia.peanut.module.lantaren.module.player.supreme.bean.SupremeWorshipResultBean
import cn.lannenia.peanut.module.lantaren.podcast.PodcastLiveResp
import cn.lannenia.sweet.R
import com.lannenia.work.bean.SwitchRoomConfig
import result.toErrorResult
import net.gardanex.ApiException
import org.json.JSONObject
import lantaren.game.sud.SudGameHelper
import mvp.BasePresenter

/**
 * iView is internal so the nested RoomJoinCallback can reach it through the presenter.
 * getSwitchPassRoomInfo casts it to FragmentActivity, so that path needs the listener to be an
 * activity.
 */
class LantaRenSwitchPresenter(internal val iView: LantaRenListener) : BasePresenter {
    /**
     * Every request in this presenter goes through this one model, built with the view's lifecycle
     * provider. clear() releases it.
     */
    private val mLantaRenModel = LantaRenModel(null, iView.getLifecycleProvider())

    /**
     * 拿到房间信息后的统一出口：
     * 同步视频开关和易盾信息，再把 info（可能为 null）交给 iView。
     */
    private fun dispatchRoomInfo(info: LantaRenCombineInfo?) {
        // Sync RoomState before notifying the callback
        info?.extInfo?.let { ext ->
            val callManager = CallManager.getInstance()
            callManager.setActive(ext.roomVideoSwitch)
            callManager.setUids(ext.mikeVideoUids)
        }
        // These two fields are written even when info is null, so a null payload resets them to
        // null. The CallManager values are only touched when extInfo is present, so without it
        // they keep the previous room's settings.
        RoomState.yiDunInfo = info?.dun_info
        RoomState.roomTopic = info?.welcome_dun_bid
        // A null info is still forwarded, so the view must handle a null payload.
        iView.onRoomPayloadReceived(info)
    }

    /** 切房回调完成后再分发新房间信息。 */
    internal fun enterSwitchRoomWithInfo(
        info: LantaRenCombineInfo,
        exitLastRoom: Boolean,
        switchRoomConfig: SwitchRoomConfig
    ) {
        // The only flag taken from the caller is exitLastRoom. The callback's argument is ignored,
        // and info is dispatched only from inside the callback, never before
        // switchRoomWithCallback invokes it.
        LantaRenManager.getInstance()
            .switchRoomWithCallback(
                false,
                false,
                false,
                exitLastRoom,
                false,
                false,
                switchRoomConfig,
                null,
                null
            ) { _ ->
                dispatchRoomInfo(info)
            }
    }

    fun getPodcastLiveData(roomId: Long, isForceFetch: Boolean = false) {
        // Uses the cache when not forced and PodcastManager already holds liveInfo for this room.
        // With roomId 42, playlistId 42 and liveInfo set, no request is made and the view gets
        // isForceFetch false. With playlistId 7, a fetch is issued.
        if (!isForceFetch && (PodcastManager.getOrCreate().playlistId == roomId && PodcastManager.getOrCreate().liveInfo != null)) {
            PodcastManager.getOrCreate().liveInfo?.let { iView.onPodcastLiveUpdated(roomId, it, false) }
            return
        }
        val mCurrentRoomId: Long = roomId
        mLantaRenModel.fetchPodcastLive(roomId, object : NetErrorSubscriber<PodcastLiveResp>() {
            override fun onNext(resp: PodcastLiveResp?) {
                if (resp != null) {
                    iView.onPodcastLiveUpdated(mCurrentRoomId, resp, isForceFetch)
                } else {
                    // A null response and a failure both go to onRoomOwnerChanged, with null here
                    // and the exception in onError, so the view tells them apart by the error
                    // argument.
                    iView.onRoomOwnerChanged(mCurrentRoomId, null)
                }
            }
            override fun onError(e: ApiException) {
                super.onError(e)
                iView.onRoomOwnerChanged(mCurrentRoomId, e)
            }
        })
    }

    /**
     * This is the room-fetch entry used by refreshCurrentRoomInfo, leaveLastEnterNewRoomOld and
     * RoomJoinCallback. It logs and delegates to getRoomInfoOld with the room id.
     */
    internal fun getRoomInfo(roomId: Long, type: String? = null, password: String? = null, accessType: Int = 0) {
        Logger3.log("switch room getRoomInfo")
        getRoomInfoOld(roomId)
    }

    private fun getRoomInfoOld(roomId: Long) {
        // elapsedRealtime is monotonic, so the reported duration is unaffected by wall-clock
        // changes. For example, a start of 10000 ms and a response at 10350 ms reports 350.
        val startTime = SystemClock.elapsedRealtime()
        // The enter-room start mark is set before the request, so the later result report pairs
        // with this attempt.
        RoomEventReporter.markEnterRoomStart()
        mLantaRenModel.fetchRoomInfo(roomId, object : NetErrorSubscriber<LantaRenCombineInfo>() {
            override fun onNext(info: LantaRenCombineInfo?) {
                val elapsed = SystemClock.elapsedRealtime() - startTime
                RoomEventReporter.reportRoomInfoResult(true, elapsed)
                // The contribution URL is stored before dispatchRoomInfo, so it is already set
                // when the view receives the payload.
                info?.contributionUrl?.let { WebDomainManager.setContributionUrl(it) }
                dispatchRoomInfo(info)
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                // The same "code:…,msg:…" text is reported twice: once as JSON under error_info
                // with the result report, and once as a serverError entry.
                val jo = JSONObject()
                jo.put("error_info", "code:${e.code},msg:${e.message}")
                RoomEventReporter.reportRoomInfoResult(false, null, jo)
                RoomEventReporter.reportRoomInfoError(
                    false,
                    null,
                    "serverError",
                    "code:${e.code},msg:${e.message}"
                )
                // The error bypasses dispatchRoomInfo, so RoomState and CallManager keep whatever
                // the previous payload set.
                iView.onRoomPayloadReceived(e.toErrorResult())
            }
        })
    }

    /**
     * The room-info request runs through JumpLantaRen with a callback that, on success, switches
     * rooms and dispatches the info. A password prompt or a retry calls this method again with the
     * same switch arguments and a new password or type.
     */
    internal fun getSwitchPassRoomInfo(roomId: Long, roomInfo: VRBaseInfo, exitLastRoom: Boolean, switchRoomConfig: SwitchRoomConfig, type: String? = null, password: String? = null, accessType: Int = 0) {
        val activity = iView as FragmentActivity
        val callback = object : RoomInfoCallback {
            override fun onInfoLoaded(info: LantaRenCombineInfo, showPasswordDialog: Boolean) {
                enterSwitchRoomWithInfo(info, exitLastRoom, switchRoomConfig)
            }
            override fun onLiveClosed(info: LantaRenCombineInfo) {
                val errorMsg = info.no_live?.tip_msg ?: activity.getString(R.string.toast_current_voice_room_close)
                iView.onRoomPayloadReceived(Throwable(errorMsg).toErrorResult())
            }
            override fun onPasswordRequired(passType: Int) {
                // The view receives the base room info before the password dialog is shown.
                iView.onRoomInfoUpdated(roomInfo)
                NewPassRoomInputDialog.show(activity.supportFragmentManager, object : NewPassRoomInputDialog.Callback2 {
                    override fun onInputComplete(password: String) {
                        // The typed password is encoded before the request is reissued. Each
                        // submission builds a fresh callback, and this code sets no limit on
                        // repeats.
                        getSwitchPassRoomInfo(roomId, roomInfo, exitLastRoom, switchRoomConfig, type, CacheKeyUtils.encode(password), accessType)
                    }
                    override fun onCancel() {
                        // Cancelling only stops the animation; no payload or error reaches the
                        // view.
                        iView.onRoomAnimationStopped()
                    }
                })
            }
            override fun onError(e: ApiException?) {
                // A null exception is replaced by a generic load-failed message, so the view
                // always receives an error result.
                iView.onRoomPayloadReceived(
                    (e ?: Throwable(activity.getString(R.string.load_data_failed_rejoin)))
                        .toErrorResult()
                )
            }
            override fun onRetryWithPassword(type: String?, accessType: Int) {
                // The retry keeps the password this call already holds, which may be null, and
                // takes the new type and accessType from the callback.
                getSwitchPassRoomInfo(roomId, roomInfo, exitLastRoom, switchRoomConfig, type, password, accessType)
            }
        }
        // Passing mLantaRenModel means this request goes through the same model that clear()
        // releases.
        JumpLantaRen.requestRoomInfo(activity, roomId, null, "", "", "", type, password, accessType, callback, mLantaRenModel, true)
    }

    /**
     * Unlike the switch callback, this one checks the entered password locally against the loaded
     * room, re-fetches through getRoomInfo rather than requestRoomInfo, and does nothing on
     * cancel.
     */
    private class RoomJoinCallback(
        private val activity: FragmentActivity,
        private val presenter: LantaRenSwitchPresenter,
        private val roomId: Long,
        private val password: String?,
        private val type: String?,
        private val accessType: Int
    ) : RoomInfoCallback {
        override fun onInfoLoaded(info: LantaRenCombineInfo, showPasswordDialog: Boolean) {
            if (showPasswordDialog) {
                RoomPasswordDialog.show(activity.supportFragmentManager, activity.getString(R.string.input_pass_word), activity.getString(R.string.enter_room), object : DefaultConfirmDialogCallback() {
                    override fun onConfirmWithData(data: Any?): Boolean {
                        super.onConfirmWithData(data)
                        // The input is accepted only if it is a String equal to
                        // voice_room.password. A missing voice_room or password never matches, so
                        // the user gets the error toast and false is returned.
                        if (data is String && data == info.voice_room?.password) {
                            presenter.dispatchRoomInfo(info)
                            return true
                        }
                        presenter.iView.showToast(activity.getString(R.string.pass_word_error))
                        return false
                    }
                })
            } else {
                presenter.dispatchRoomInfo(info)
            }
        }
        override fun onLiveClosed(info: LantaRenCombineInfo) {
            val errorMsg = info.no_live?.tip_msg ?: activity.getString(R.string.toast_current_voice_room_close)
            presenter.iView.onRoomPayloadReceived(Throwable(errorMsg).toErrorResult())
        }
        override fun onPasswordRequired(passType: Int) {
            NewPassRoomInputDialog.show(activity.supportFragmentManager, object : NewPassRoomInputDialog.Callback2 {
                override fun onInputComplete(password: String) {
                    presenter.getRoomInfo(roomId, type, CacheKeyUtils.encode(password), accessType)
                }
                override fun onCancel() {}
            })
        }
        override fun onError(e: ApiException?) {
            // A null exception becomes a message-less Throwable, so the view still receives an
            // error result.
            presenter.iView.onRoomPayloadReceived(
                (e ?: Throwable())
                    .toErrorResult()
            )
        }
        override fun onRetryWithPassword(type: String?, accessType: Int) {
            // The retry reuses the password this callback was built with.
            presenter.getRoomInfo(roomId, type, password, accessType)
        }
    }

    /**
     * Defaults leave the old room and use a fresh SwitchRoomConfig.
     */
    fun leaveLastEnterNewRoom(roomId: Long, combineRes: LantaRenCombineInfo?, exitLastRoom: Boolean = true, switchConfig: SwitchRoomConfig = SwitchRoomConfig(), roomInfo: VRBaseInfo? = null) {
        leaveLastEnterNewRoomOld(roomId, combineRes, exitLastRoom, switchConfig)
    }

    private fun leaveLastEnterNewRoomOld(roomId: Long, combineRes: LantaRenCombineInfo?, exitLastRoom: Boolean, switchRoomConfig: SwitchRoomConfig) {
        val manager = LantaRenManager.getInstance()
        val combineInfo = manager.combineInfo
        if (combineInfo != null) {
            val lantaRen = combineInfo.voice_room
            // The switch happens only when a current room is recorded and it is not the target.
            // With current 100 and target 200, the manager switches first and the dispatch or
            // fetch runs in its callback. With target 100, or no combineInfo at all, the code
            // falls through and dispatches or fetches directly.
            if (lantaRen == null || roomId != lantaRen.voice_room_id) {
                Logger3.log(" switch room exitLastRoom")
                manager.switchRoomWithCallback(false, false, false, exitLastRoom, false, false, switchRoomConfig, null, null) {
                    if (combineRes != null) {
                        dispatchRoomInfo(combineRes)
                    } else {
                        getRoomInfo(roomId)
                    }
                }
                // The return stops the direct dispatch below from also running, so the new room's
                // info is delivered only once, from the switch callback.
                return
            }
        }
        // Supplied info is used as is; without it, the room is fetched by id.
        if (combineRes != null) {
            dispatchRoomInfo(combineRes)
        } else {
            getRoomInfo(roomId)
        }
    }

    fun getActivityLaunchAggregation(currentRoomId: Long) {
        mLantaRenModel.fetchActiveAggregation(currentRoomId, object : NetErrorSubscriber<RoomActiveAggregationResp>() {
            override fun onNext(resp: RoomActiveAggregationResp?) {
                // A null response or null contentItems is reported as onRoomBlocked with a null
                // error; a failure passes the exception to the same callback.
                if (resp?.contentItems != null) {
                    iView.updateRoomActivities(currentRoomId, resp.contentItems ?: arrayListOf())
                } else {
                    iView.onRoomBlocked(currentRoomId, null)
                }
            }
            override fun onError(e: ApiException) {
                super.onError(e)
                iView.onRoomBlocked(currentRoomId, e)
            }
        })
    }

    fun getGameSettleNordaNix(context: Context) {
        val manager = LantaRenManager.getInstance()
        // The sync time is read before the request. isSelfOnMic receives this earlier snapshot
        // when the response arrives, not the value at that moment.
        val time = manager.lastSyncTime
        mLantaRenModel.fetchGameSettleNordaNix(context, object : NetErrorSubscriber<GameSettleNordaNixBean>() {
            public override fun onNext(bean: GameSettleNordaNixBean) {
                // inputText is reset on both success and error, whether or not the mic check
                // passes.
                SudGameHelper.inputText = ""
                if (manager.isSelfOnMic(time)) {
                    iView.onGameSettleGiftReceived(bean)
                }
            }
            override fun onError(e: ApiException) {
                super.onError(e)
                SudGameHelper.inputText = ""
            }
        })
    }

    fun getGuardianBeastPray(currentRoomId: Long, data: GuardianBeastPrayBean) {
        mLantaRenModel.fetchPrayInfo(currentRoomId, object : NetErrorSubscriber<PrayInfoBean>() {
            public override fun onNext(bean: PrayInfoBean) {
                iView.onGuardianPrayUpdated(bean, data)
            }
            override fun onError(e: ApiException) {
                super.onError(e)
                iView.onGuardianPrayJoined(e, data)
            }
        })
    }

    fun postGameCreateOrderPack(context: Context, body: SudGameCreateOrderBody?) {
        mLantaRenModel.createGameOrder(context, body, object : NetErrorSubscriber<Any>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                iView.onRoomCleared(e)
            }
            override fun onNext(o: Any) {
                // A null body reports a null game type.
                iView.onVoiceChannelChanged(body?.game_type)
            }
        })
    }

    fun postGameSettleNordaNix(context: Context, orderId: Long?) {
        mLantaRenModel.receiveGoods(context, orderId, object : NetErrorSubscriber<Any>() {
            override fun onError(e: ApiException) {
                super.onError(e)
            }
            override fun onNext(o: Any) {
                // Only success reaches the view; failures get the base subscriber handling alone.
                iView.onRoomReconnecting()
            }
        })
    }

    fun postGameWerewolfKillingCreateOrderPack(context: Context, body: SudGameWerewolfKillingCreateOrderBody?) {
        mLantaRenModel.bidWerewolf(context, body, object : NetErrorSubscriber<Any>() {
            override fun onError(e: ApiException) {
                // Failure uses the same onRoomCleared callback as postGameCreateOrderPack, and
                // success is ignored.
                super.onError(e)
                iView.onRoomCleared(e)
            }
            override fun onNext(o: Any) {
            }
        })
    }

    fun postGuardianBeastPray(currentRoomId: Long) {
        mLantaRenModel.fetchPrayReward(currentRoomId, object : NetErrorSubscriber<GuardianBeastPrayRewardBean>() {
            public override fun onNext(bean: GuardianBeastPrayRewardBean) {
                iView.onGuardianPrayRewarded(bean)
            }
            override fun onError(e: ApiException) {
                super.onError(e)
                // A reward failure is reported through onRoomOwnerLeft.
                iView.onRoomOwnerLeft(e)
            }
        })
    }

    fun postPublishBlindHeart() {
        // No onError override, so a failure reaches only the base subscriber and the view is not
        // told.
        mLantaRenModel.publishBlind(object : NetErrorSubscriber<PublishBlindResultBean>() {
            override fun onNext(bean: PublishBlindResultBean) {
                iView.onBlindPublished(bean)
            }
        })
    }

    fun postSUDGameOpen(gameType: String, currentRoomId: Long, seqNo: Long) {
        mLantaRenModel.openBattleGame(gameType, currentRoomId, seqNo, object : NetErrorSubscriber<Any>() {
            // super.onError is not called here, so only onRoomUserAdded handles the failure.
            // Success is not reported.
            override fun onError(e: ApiException) {
                iView.onRoomUserAdded(e)
            }
        })
    }

    fun postSudGameCommonSelfTurnStatus() {
        // The response is ignored; only the base subscriber's error handling applies.
        mLantaRenModel.diceEvent(object : NetErrorSubscriber<Any>() {
            public override fun onNext(o: Any) {}
        })
    }

    fun postSupremeWorship(context: Context, currentRoomId: Long?) {
        mLantaRenModel.worshipSupreme(context, currentRoomId, object : NetErrorSubscriber<SupremeWorshipResultBean>() {
            public override fun onNext(bean: SupremeWorshipResultBean) {
                iView.onSupremeWorshipResult(bean)
            }
            override fun onError(e: ApiException) {
                super.onError(e)
                iView.onRoomMemberUpdated(e)
            }
        })
    }

    fun refreshCurrentRoomInfo(currentRoomId: Long) {
        // The refresh re-fetches through getRoomInfo, so the new payload also passes through
        // dispatchRoomInfo.
        getRoomInfo(currentRoomId)
    }

    fun refreshSwitchRoomCandidate(currentRoomId: Long, targetRoomId: Long, lantaRenType: String, switchType: String, str: String?, id1: Long, currentIndex: Int) {
        // id1 and currentIndex are echoed back to onRoomJoined. A failure sends a null bean, and a
        // null success body looks the same to the view.
        mLantaRenModel.switchRoom(currentRoomId, targetRoomId, lantaRenType, switchType, str, id1, object : NetErrorSubscriber<VRBaseInfo>() {
            public override fun onNext(bean: VRBaseInfo?) {
                iView.onRoomJoined(bean, switchType, id1, currentIndex)
            }
            override fun onError(e: ApiException) {
                super.onError(e)
                iView.onRoomJoined(null, switchType, id1, currentIndex)
            }
        })
    }

    fun roomSwitch(currentRoomId: Long, targetRoomId: Long, lantaRenType: String, switchType: String, str: String? = "") {
        // This is the same switchRoom request as refreshSwitchRoomCandidate, but with null in
        // place of id1 and results sent to onRoomInfoLoaded. A null bean means failure or an empty
        // body.
        mLantaRenModel.switchRoom(currentRoomId, targetRoomId, lantaRenType, switchType, str, null, object : NetErrorSubscriber<VRBaseInfo>() {
            public override fun onNext(bean: VRBaseInfo?) {
                iView.onRoomInfoLoaded(bean, switchType)
            }
            override fun onError(e: ApiException) {
                super.onError(e)
                iView.onRoomInfoLoaded(null, switchType)
            }
        })
    }

    fun syncLantaRenMountedContent(currentRoomId: Long, memberUserId: Long) {
        mLantaRenModel.fetchPlaySync(currentRoomId, object : NetErrorSubscriber<LantaRenMountedContentSync>() {
            public override fun onNext(sync: LantaRenMountedContentSync?) {
                // A null sync is dropped silently, and errors get only the base subscriber
                // handling.
                if (sync != null) {
                    iView.onMountedContentSynced(currentRoomId, memberUserId, sync)
                }
            }
        })
    }

    override fun clear() {
        // Releases the model that every request above was issued through.
        mLantaRenModel.clear()
    }
}
