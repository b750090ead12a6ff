/*
 * Builds the in-room game control bar, animates the seat area between its full form and a row of
 * mini avatars, places a red-packet view, and ends games through delayed stop and status-query
 * requests. Control-bar clicks lead to finishGameSession or checkGameStateDelayed. Both post work
 * on the single shared Handler under a token, and each request callback clears pending tasks of
 * its own token before reporting a Boolean. Seat animation state is kept in two view tags on
 * seatAreaFl: the running AnimatorSet and a collapsed flag. resetSeatView and animateSeatArea both
 * read and write these tags, and each cancels any earlier animator before changing the layout.
 */
package lantaren.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import app.social.HttpRequest
import app.net.ApiUrls
import app.net.SignParams
import app.image2.ImageLoader
import app.route.RouteScheme
import app.chat.safe.AccountManager
import app.observer.NetErrorSubscriber
import app.util.ClickThrottle
import app.ui.binding.LantaRenActivityBinding
import app.ui.binding.LantaRenGameOperatorBinding
import app.ui.binding.LantaRenSudGameMiniSeatBinding
import net.gardanex.ApiException
import network.api.HttpClient
import com.lannenia.base.mvp.model.BaseModel

import cn.ralvitor.image.ImageLoader as ImageLoaderProvider
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.bean.SudGameInfoBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import lantaren.game.sud.SudGameHelper
import lantaren.interactive.InteractiveGameManager

/**
 * This one handler queues every delayed stop and query in this file. Each kind of task is posted
 * with its own token, and a completed request removes only pending tasks of its own kind.
 */
private val uiHandler = Handler()

/**
 * Token for queued queryGameStatus runs; only queryGameStatus's callbacks remove it.
 */
private val queryTaskToken = Any()

/**
 * Token for queued stopGameInRoom runs; only the close callbacks inside stopRoomGame remove it.
 */
private val stopTaskToken = Any()

/**
 * 绑定交互游戏的相关控件
 */
fun bindGameView(
    activity: LantaRenActivity,
    container: FrameLayout?,
    controlBar: Boolean = true,
    type: GameType? = null,
) {
    // A null container makes the whole call a no-op.
    container?.apply {
        // Old children are cleared first so that binding again does not stack a second control
        // bar.
        if (childCount != 0) {
            removeAllViews()
        }
        // With controlBar false the container is left empty and its visibility is not touched.
        if (controlBar) {
            // Any exception from inflating or setting up the bar is swallowed here, which can
            // leave the container empty.
            runCatching {
                val operatorBinding = LantaRenGameOperatorBinding.inflate(LayoutInflater.from(activity))
                // A null type, or one not listed below, adds nothing, so the visibility check at
                // the end does not fire.
                when (type) {
                    GameType.COMMON_SUD_GAME -> {
                        operatorBinding.gameAudioIv.isSelected = true
                        operatorBinding.gameAudioIv.isVisible = false
                        operatorBinding.gameQuestionIv.isVisible = false

                        operatorBinding.gameEndRoundIv.apply {
                            // The end-round button shows for the user who started the queue, or
                            // whenever the room is muted. With no queue bean the uid falls back to
                            // 0L, which matches only if the current uid is also 0.
                            visibility = if ((SudGameHelper.getQueueStartBean()?.uid ?: 0L) == AccountManager.getUid() ||
                                LantaRenManager.getInstance().isMuted()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            // A tap ends the session through finishGameSession, throttled to once
                            // per 2000 ms.
                            setOnClickListener(::onEndGameClick)
                        }
                        operatorBinding.gameAudioIv.setOnClickListener { view -> onAudioIconClick(operatorBinding, view) }
                        addView(operatorBinding.rootLayout)
                    }

                    GameType.SUD_DISCO_GAME -> {
                        val manager = LantaRenManager.getInstance()
                        when {
                            // The werewolf check runs first, so a werewolf game never reaches the
                            // isCurrentTypeAllowed branch.
                            manager.isWerewolfGame() -> {
                                operatorBinding.tvSudWerewolfKillingBidding.isVisible = true
                                operatorBinding.gameAudioIv.isVisible = false
                                operatorBinding.gameQuestionIv.isVisible = false

                                operatorBinding.tvSudWerewolfKillingBidding.apply {
                                    background = GradientDrawable().apply {
                                        setStroke(
                                            activity.resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_1_dp),
                                            activity.resources.getColor(cn.lannenia.im.R.color.color_765e43)
                                        )
                                        color = ColorStateList.valueOf(activity.resources.getColor(cn.lannenia.im.R.color.color_312116))
                                        cornerRadius = activity.resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_28_dp).toFloat()
                                    }
                                    val text = this.text
                                    val paint: Paint = this.paint
                                    val startColor = activity.resources.getColor(cn.lannenia.im.R.color.color_beb7ac)
                                    val endColor = activity.resources.getColor(cn.lannenia.im.R.color.color_8e7f68)
                                    // The gradient spans textSize times the character count in
                                    // pixels. For example, 40px text with 5 characters gives
                                    // 200px, and past that CLAMP repeats endColor.
                                    val shader = LinearGradient(0f, 0f, paint.textSize * text.length, 0f, intArrayOf(startColor, endColor), null, Shader.TileMode.CLAMP)
                                    paint.shader = shader
                                }
                                // Only a tap on the bidding text opens the bidding route.
                                operatorBinding.tvSudWerewolfKillingBidding.setOnClickListener(::onTrackClick)
                            }

                            // Allowed types hide both the audio and the rule icons. Only the
                            // fallback branch below shows them.
                            manager.isCurrentTypeAllowed() -> {
                                operatorBinding.gameAudioIv.isVisible = false
                                operatorBinding.gameQuestionIv.isVisible = false
                            }

                            else -> {
                                operatorBinding.gameAudioIv.isVisible = true
                                operatorBinding.gameQuestionIv.isVisible = true
                            }
                        }
                        operatorBinding.gameEndRoundIv.apply {
                            visibility = if ((SudGameHelper.getQueueStartBean()?.uid ?: 0L) == AccountManager.getUid() || LantaRenManager.getInstance().isMuted()) {
                                View.VISIBLE
                            } else {
                                // This runs only while computing a hidden button: when the
                                // end-round icon is gone in werewolf mode, the bidding text loses
                                // its start margin. Reassigning layoutParams makes the view lay
                                // itself out again.
                                if (manager.isWerewolfGame()) {
                                    //非房主时调整布局
                                    operatorBinding.tvSudWerewolfKillingBidding.apply {
                                        (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                                            marginStart = 0
                                            layoutParams = this
                                        }
                                    }
                                }
                                View.GONE
                            }
                            // Unlike the common SUD branch, this button is wired to onRoundClick,
                            // which also calls finishGameSession.
                            this.setOnClickListener(::onRoundClick)
                        }

                        operatorBinding.gameAudioIv.setOnClickListener { view -> onAudioSelectClick(operatorBinding, view) }
                        // No game type is passed, so showGameRuleDialog shows the dialog instead
                        // of returning the bean.
                        operatorBinding.gameQuestionIv.setOnClickListener { onRuleClick(activity, it) }
                        addView(operatorBinding.rootLayout)
                    }

                    // Here the host uid comes from InteractiveGameManager's queue bean instead of
                    // SudGameHelper.
                    GameType.INTERACTIVE_GAME -> {
                        operatorBinding.gameAudioIv.isSelected = true
                        operatorBinding.gameAudioIv.isVisible = false
                        operatorBinding.gameQuestionIv.isVisible = false

                        operatorBinding.gameEndRoundIv.apply {
                            visibility =
                                if ((InteractiveGameManager.queueBean?.hostUid() ?: 0L) == AccountManager.getUid() || LantaRenManager.getInstance().isMuted()) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            // A tap schedules a stop of the current game type after the default
                            // 1000 ms delay.
                            setOnClickListener(::onCheckGameClick)
                        }
                        addView(operatorBinding.rootLayout)
                    }

                    else -> {}
                }
                // The container is made visible only when a branch actually added the bar.
                if (childCount != 0) {
                    visibility = View.VISIBLE
                }
            }
        }
    }
}

fun onCheckGameClick(view: View) {
    // Taps within 2000 ms of the previous one are dropped, so repeated taps do not queue duplicate
    // stops.
    if (ClickThrottle.isRepeat(2000)) return
    checkGameStateDelayed()
}

/**
 * end round
 */
fun onEndGameClick(view: View) {
    if (ClickThrottle.isRepeat(2000)) return
    finishGameSession()
}

/**
 * audio
 */
private fun onAudioIconClick(operatorBinding: LantaRenGameOperatorBinding, view: View) {
    // The toggle acts on the audio icon from the binding, not on the view passed to the listener.
    SudGameHelper.toggleSoundView(operatorBinding.gameAudioIv)
}

private fun onRuleClick(activity: LantaRenActivity, view: View) {
    showGameRuleDialog(activity)
}

private fun onAudioSelectClick(operatorBinding: LantaRenGameOperatorBinding, view: View) {
    SudGameHelper.toggleSoundView(operatorBinding.gameAudioIv)
}

fun onRoundClick(view: View) {
    if (ClickThrottle.isRepeat(2000)) return
    finishGameSession()
}

fun onTrackClick(view: View) {
    // Opens the werewolf bidding route with no extra arguments.
    RouteScheme.navigate(ApiUrls.Route.WEREWOLF_BIDDING, null)
}

//重置座位区域
fun resetSeatView(binding: LantaRenActivityBinding) {
    //停掉正在执行的动画
    val animSet = binding.seatAreaFl.getTag(R.id.sudSeatAnimator) as? AnimatorSet
    // Listeners are removed before cancel. This is because cancel still fires onAnimationEnd, and
    // animateSeatArea's end listener would otherwise overwrite the visibility restored below.
    animSet?.removeAllListeners()
    animSet?.cancel()

    //清理seat管辖范围的所有view的动画和动画属性
    val seatAreaFl = binding.seatAreaFl
    // Storing false means the next animateSeatArea call without an explicit state will collapse
    // the seat area again.
    seatAreaFl.setTag(R.id.sudSeatCollapsed, false)
    seatAreaFl.setTag(R.id.sudSeatAnimator, null)
    // Translation, scale and alpha are restored because a cancelled animator leaves views at
    // whatever values it had reached.
    seatAreaFl.translationX = 0f
    seatAreaFl.translationY = 0f
    seatAreaFl.scaleX = 1f
    seatAreaFl.scaleY = 1f
    seatAreaFl.alpha = 1f
    seatAreaFl.visibility = View.VISIBLE

    val gameShrinkMicIv = binding.gameShrinkMicIv
    gameShrinkMicIv.alpha = 1f
    gameShrinkMicIv.visibility = View.GONE

    val gameSeatGroupMiniFl = binding.gameSeatGroupMiniFl
    // The mini-avatar row built by animateSeatArea is discarded and rebuilt on the next animation.
    gameSeatGroupMiniFl.removeAllViews()
    gameSeatGroupMiniFl.alpha = 1f
    gameSeatGroupMiniFl.visibility = View.GONE
}

/**
 * 将红包视图放到 viewFlipperLayout 下方，上边距 120dp
 */
fun setRedViewLowPosition(csRoot: ConstraintLayout, redView: View) {
    val layoutParams = redView.layoutParams
    if (layoutParams is ConstraintLayout.LayoutParams) {
        // reset() clears every existing constraint. The view is then anchored only to the parent's
        // start and to the bottom of viewFlipperLayout.
        layoutParams.reset()
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToBottom = R.id.viewFlipperLayout
    }
    // ConstraintLayout.LayoutParams is itself a MarginLayoutParams, so both blocks run for a view
    // inside a ConstraintLayout.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        // Margins are given in dp and converted to pixels. The two setRedView functions differ
        // only in this top margin.
        layoutParams.marginStart = UiUtils.dp2px(15)
        layoutParams.topMargin = UiUtils.dp2px(120)
    }
}

/**
 * 将红包视图放到 viewFlipperLayout 下方，上边距 100dp
 */
fun setRedViewHighPosition(csRoot: ConstraintLayout, redView: View) {
    val layoutParams = redView.layoutParams
    if (layoutParams is ConstraintLayout.LayoutParams) {
        // Same anchoring as setRedViewLowPosition, with a smaller top margin below.
        layoutParams.reset()
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToBottom = R.id.viewFlipperLayout
    }
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.marginStart = UiUtils.dp2px(15)
        layoutParams.topMargin = UiUtils.dp2px(100)
    }
}

//动画改变座位布局
fun animateSeatArea(
    binding: LantaRenActivityBinding,
    isCollapsed: Boolean? = null,
) {
    // The previous animator is stopped and its tag cleared before anything else, even when the
    // owner-mode check below returns early.
    val oldAnimator = binding.seatAreaFl.getTag(R.id.sudSeatAnimator) as? AnimatorSet
    oldAnimator?.removeAllListeners()
    oldAnimator?.cancel()
    binding.seatAreaFl.setTag(R.id.sudSeatAnimator, null)

    // In owner mode the seat views are left exactly as the cancelled animation left them.
    if (LantaRenManager.getInstance().isOwnerMode()) return

    val seatAreaFl = binding.seatAreaFl
    //初始状态默认为未收起 collapsed == null时
    var collapsed = isCollapsed ?: (seatAreaFl.getTag(R.id.sudSeatCollapsed) as? Boolean) ?: false

    val gameShrinkMicIv = binding.gameShrinkMicIv
    val gameSeatGroupMiniFl = binding.gameSeatGroupMiniFl

    val owner = LantaRenManager.getInstance()
    // yesOrNo decides whether the shrink icon shows after expanding and whether the operator bar
    // margin is changed.
    val yesOrNo = owner.canOperate() || owner.isWorldMsgSuppressed

    // Ghost games use INVISIBLE, so the hidden views keep their layout space instead of
    // collapsing.
    val visibility = if (LantaRenManager.getInstance().isGhostGame()) View.INVISIBLE else View.GONE
    // A GONE seat area is switched to INVISIBLE so that it keeps its space in ghost games.
    if (visibility == View.INVISIBLE && seatAreaFl.visibility == View.GONE) {
        seatAreaFl.visibility = View.INVISIBLE
    }
    gameSeatGroupMiniFl.visibility = visibility
    gameSeatGroupMiniFl.removeAllViews()

    val miniSeatBinding = LantaRenSudGameMiniSeatBinding.inflate(LayoutInflater.from(seatAreaFl.context))
    val manager = LantaRenManager.getInstance()
    // 座位为空时用 9 个空座位占位
    val mSeatList = if (manager.seatList.isNullOrEmpty()) {
        MutableList<LantaRenSeat?>(9) { null }
    } else {
        manager.seatList
    }
    // Seats are sorted for boss-seat mode before the first five are picked.
    val listSeat = LantaRenHelper.handleBossSeatSort(mSeatList, manager.isBossSeatEnabled())
    // 只展示前 5 个座位头像
    listSeat?.forEachIndexed { index, lantaRenSeat ->
        if (index > 4) return@forEachIndexed
        RoundedImageView(binding.rootContainer.context).apply {
            setRoundAsCircle(true)
            layoutParams = LinearLayout.LayoutParams(
                UiUtils.dp2px(15),
                UiUtils.dp2px(15)
            )
            ImageLoaderProvider.getInstance().loadInto(this.context, this, UiUtils.getAvatarUrl(lantaRenSeat?.user?.avatar),
                ImageLoader.ImageOptions(R.drawable.empty_seat_bg, R.drawable.empty_seat_bg)
            )
        }.let { miniSeatBinding.sudMiniSeatAvatar.addView(it) }
    }
    gameSeatGroupMiniFl.addView(miniSeatBinding.rootLayout)


    // The set is tagged at once so that a later call or resetSeatView can cancel it mid-run.
    val animatorSet = AnimatorSet().also { seatAreaFl.setTag(R.id.sudSeatAnimator, it) }
    if (!collapsed) {
        // Collapsing slides the seat area 500px to the right while fading it and the shrink icon
        // out and fading the mini row in.
        animatorSet.play(ObjectAnimator.ofFloat(seatAreaFl, "translationX", 0f, 500f)).with(ObjectAnimator.ofFloat(seatAreaFl, "alpha", 1f, 0f)).with(ObjectAnimator.ofFloat(gameShrinkMicIv, "alpha", 1f, 0f)).with(ObjectAnimator.ofFloat(gameSeatGroupMiniFl, "alpha", 0f, 1f))
        collapsed = true
    } else {
        // The seat area must be visible before it fades back in from alpha 0.
        seatAreaFl.visibility = View.VISIBLE
        animatorSet.play(ObjectAnimator.ofFloat(seatAreaFl, "translationX", 500f, 0f)).with(ObjectAnimator.ofFloat(seatAreaFl, "alpha", 0f, 1f)).with(ObjectAnimator.ofFloat(gameShrinkMicIv, "alpha", 0f, 1f))
            .with(ObjectAnimator.ofFloat(gameSeatGroupMiniFl, "alpha", 1f, 0f))
        collapsed = false
    }
    // The tag takes the new state before the animation finishes, so a quick second call toggles
    // from the target state.
    seatAreaFl.setTag(R.id.sudSeatCollapsed, collapsed)
    animatorSet.duration = 500L
    animatorSet.addListener(object : AnimatorListenerAdapter() {
        // collapsed here holds the new state, because it was flipped before the listener was
        // created.
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (collapsed) {
                gameShrinkMicIv.setBackgroundResource(0)
                gameShrinkMicIv.visibility = View.GONE
                // After collapsing, the seat area becomes GONE, or INVISIBLE in ghost games.
                seatAreaFl.visibility = visibility
                gameSeatGroupMiniFl.visibility = View.VISIBLE
            } else {
                // The pack-up background is applied only when the icon has no drawable of its own.
                if (gameShrinkMicIv.drawable == null) {
                    gameShrinkMicIv.setBackgroundResource(R.drawable.sud_game_seat_ic_pack_up)
                }
                gameShrinkMicIv.visibility = if (yesOrNo) View.VISIBLE else View.GONE
                gameSeatGroupMiniFl.visibility = visibility
            }
            // Clearing the tag and the listeners marks that no animation is running.
            seatAreaFl.setTag(R.id.sudSeatAnimator, null)
            animatorSet.removeAllListeners()
        }
    })

    animatorSet.start()

    // The operator bar sits 15dp from the top when collapsed and 40dp when expanded. The cast
    // assumes MarginLayoutParams and throws a ClassCastException otherwise.
    if (yesOrNo) {
        val operatorView = binding.gameOperatorFl
        (operatorView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            0,
            operatorView.resources.getDimensionPixelSize(if (collapsed) cn.dorlalin.rtc.R.dimen.dimen_15_dp else cn.lannenia.im.R.dimen.dimen_40_dp),
            0,
            0
        )
    }
}

/**
 * 停止房间内的游戏并回调结果
 *
 * @param sudGameType 游戏类型
 * @param callback 游戏停止结果回调，true表示成功，false表示失败
 */
fun stopGameInRoom(sudGameType: String?, callback: ((Boolean) -> Unit)?) {
    // Delegates directly, so the callback contract is the one of stopRoomGame.
    stopRoomGame(sudGameType, callback)
}

/**
 * Exposes the shared handler, so code elsewhere can post or remove tasks under the same tokens.
 */
fun getUiHandler(): Handler = uiHandler

/**
 * 延迟minDelay毫秒后按当前游戏类型停止游戏
 *
 * @param minDelay 延迟时间，默认1000毫秒
 * @param callback 回调函数，用于处理异步操作的结果
 */
fun checkGameStateDelayed(
    minDelay: Long = 1000,
    callback: ((Boolean) -> Unit)? = null,
) {
    // The game type is read when the task is posted, not when it runs. A null type becomes an
    // empty string.
    val gameType = LantaRenManager.getInstance().getGameType() ?: ""
    // postAtTime is used because, unlike postDelayed, it accepts the token that the callbacks
    // later remove.
    uiHandler.postAtTime({
        stopGameInRoom(gameType, callback)
    }, stopTaskToken, SystemClock.uptimeMillis() + minDelay)
}

/**
 * 延迟指定时间后查询游戏记录
 *
 * @param minDelay 延迟时间，单位毫秒，默认1000毫秒
 * @param callback 查询结果回调函数，接收查询是否成功的布尔标识
 */
fun queryGameRecordDelayed(
    minDelay: Long = 1000,
    callback: ((Boolean) -> Unit)? = null,
) {
    // Each call queues a separate query. Pending ones are dropped only when some query's response
    // arrives.
    uiHandler.postAtTime({
        queryGameStatus(callback)
    }, queryTaskToken, SystemClock.uptimeMillis() + minDelay)
}

// 查询当前游戏记录的状态
fun queryGameStatus(callback: ((Boolean) -> Unit)?) {
    // With no queue bean, a null record id is sent as is.
    LantaRenModel().queryBattleStatus(SudGameHelper.getQueueStartBean()?.game_record_id, object : NetErrorSubscriber<Any>() {
        override fun onError(e: ApiException?) {
            super.onError(e)
            UiUtils.showToast(e?.message)
            // Removing the query token here discards any delayed query that has not run yet,
            // whether the request failed or succeeded.
            uiHandler.removeCallbacksAndMessages(queryTaskToken)
            callback?.invoke(false)
        }

        // On success, pending queries are dropped and true is reported. The response body is
        // ignored.
        override fun onNext(actionResult: Any) {
            uiHandler.removeCallbacksAndMessages(queryTaskToken)
            callback?.invoke(true)
        }
    })
}

/**
 * 停止游戏
 *
 * @param sudGameType 游戏类型
 * @param callback    停止游戏结果回调
 */
fun stopRoomGame(sudGameType: String?, callback: ((Boolean) -> Unit)? = null) {
    // The soofun check runs first, so a type matching both checks is closed through
    // closeSoofunGame.
    when {
        LantaRenManager.getInstance().isSoofunGameType(sudGameType) ->
            LantaRenModel()
                .closeSoofunGame(
                    sudGameType.orEmpty(),
                    object : NetErrorSubscriber<Any>() {
                        override fun onError(e: ApiException?) {
                            super.onError(e)
                            UiUtils.showToast(e?.message)
                            // A finished close request cancels pending delayed stops on the
                            // shared handler before it reports the result.
                            uiHandler.removeCallbacksAndMessages(stopTaskToken)
                            callback?.invoke(false)
                        }

                        override fun onNext(actionResult: Any) {
                            uiHandler.removeCallbacksAndMessages(stopTaskToken)
                            callback?.invoke(true)
                        }
                    }
                )

        // Same handling as the branch above, but through the third-party close endpoint.
        LantaRenManager.getInstance().isGhostGameType(sudGameType) ->
            LantaRenModel()
                .closeThirdPartyGame(
                    sudGameType.orEmpty(),
                    object : NetErrorSubscriber<Any>() {
                        override fun onError(e: ApiException?) {
                            super.onError(e)
                            UiUtils.showToast(e?.message)
                            uiHandler.removeCallbacksAndMessages(stopTaskToken)
                            callback?.invoke(false)
                        }

                        override fun onNext(actionResult: Any) {
                            uiHandler.removeCallbacksAndMessages(stopTaskToken)
                            callback?.invoke(true)
                        }
                    }
                )

        else -> callback?.invoke(false)
    }
}

// 结束当前游戏，并延迟查询游戏记录
fun finishGameSession(minDelay: Long = 1000, callback: ((Boolean) -> Unit)? = null) {
    // Any null along the chain gives a null type, which takes the else branch below.
    val gameType = LantaRenManager.getInstance().lantaRenCombineInfo?.voice_room?.game_type
    // For UNDERCOVER in special mode, the game is cancelled and true is reported at once, with no
    // status query.
    if (gameType == "UNDERCOVER") {
        val helper = SudGameHelper
        if (helper.isSpecialMode()) {
            helper.cancelGame()
            callback?.invoke(true)
        } else {
            // For UNDERCOVER outside special mode, the game is not cancelled here. Only the status
            // query is scheduled.
            queryGameRecordDelayed(minDelay, callback)
        }
    } else {
        // For all other types, the game is cancelled first, and the result comes from the delayed
        // status query.
        SudGameHelper.cancelGame()
        queryGameRecordDelayed(minDelay, callback)
    }
}

/**
 * 请求游戏规则，sudGameType 为空时显示规则对话框，否则回调规则信息
 *
 * @param activity   当前Activity
 * @param sudGameType 游戏类型
 * @param confirm    获取到规则信息后的回调
 */
fun showGameRuleDialog(
    activity: LantaRenActivity,
    sudGameType: String? = null,
    confirm: ((SudGameInfoBean) -> Unit)? = null,
) {
    val builder = SignParams.Builder()
    // Values go straight into the params map, and only live_record_id goes through add().
    builder.params.put("game_record_id", SudGameHelper.getQueueStartBean()?.game_record_id)
    builder.params.put("voice_room_id", LantaRenManager.getInstance().getLantaRenId())
    builder.add("live_record_id", LantaRenManager.getInstance().getSessionDuration())
    val params = builder.build(activity)
    BaseModel.subscribe(
        activity,
        HttpRequest.request(SudGameInfoBean::class.java, HttpRequest.getService(), ApiUrls.GAME_RULE_URL, params),
        object : NetErrorSubscriber<SudGameInfoBean>() {
            override fun onNext(gameInfoBean: SudGameInfoBean) {
                // With a non-empty type the bean goes to confirm and no dialog is shown. If
                // confirm is null, nothing happens.
                if (!sudGameType.isNullOrEmpty()) {
                    confirm?.invoke(gameInfoBean)
                    return
                }
                showRuleDialog(gameInfoBean)
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                // Failures only show a toast, and confirm is not called.
                UiUtils.showToast(e?.message)
            }

            // Shows a confirm-only dialog with the rule text. A null gameInfo gives an empty
            // message.
            fun showRuleDialog(gameInfo: SudGameInfoBean?,) {
                CommonDialog(activity).apply {
                    titleStyle.apply {
                        text = UiUtils.getString(R.string.txt_game_rule)
                    }
                    messageStyle.apply {
                        text = gameInfo?.game_rules
                    }
                    positiveText = UiUtils.getString(R.string.confirm)
                    showNegative = false
                    show()
                }
            }
        }
    )
}
