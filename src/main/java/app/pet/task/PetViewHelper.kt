/*
 * Drives one pet slot in a room view from a PetQueueInfo. It renders the owner avatar, the name
 * and level badge, the hunger tag, the skill buttons with their cooldowns and the guardian
 * countdown, then plays PAG animations for the queued action and loops the pet's wait animations.
 * updatePet is the entry point: it bumps requestId, drops pending retries, swaps petQueueInfo,
 * re-renders, then plays either the action or the next wait item. Every posted or asynchronous
 * callback captures requestId when it is scheduled and does nothing once the value has moved on,
 * so updatePet and reset invalidate all earlier work. loading, currentKey and waitIndex track the
 * wait loop, and completion or error callbacks clear them and call showNextWaitItem again, either
 * directly or through messageHandler after 500 ms.
 */
package app.pet.task

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.FragmentActivity
import app.chat.safe.AccountManager
import animation.pag.AnimationType
import briratro.UserInfoQuery
import app.view.click.setClickListener
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.common.utils.UriUtils
import cn.lannenia.common.utils.loadSequential
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.im.custom.room.PetAnimAttachment
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.pet.PetInfo
import cn.lannenia.peanut.bean.pet.PetOwner
import cn.lannenia.peanut.bean.pet.PetQueueInfo
import cn.lannenia.peanut.bean.pet.PetSkill
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.union.dialog.UnionPetFeedDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import cn.lannenia.sweet.R
import com.bumptech.glide.Priority
import com.lannenia.work.bean.pet.PetSkillResult
import app.anim.ImageUrls
import app.ui.binding.PagChildViewBinding
import app.dialog.support.DefaultConfirmDialogCallback
import app.json.JsonUtils
import animation.listener.AnimationListenerBuilder
import animation.listener.LoadCallbackAdapter
import media.glide.WeMediaLoader
import pet3.PetModel
import app.net.HttpObserver
import app.common.util.AnimViewHelper
import app.route.RouteScheme
import app.route.RouteUtil
import analytics2.AnalyticsReporter
import app.datetime.DateUtils
import lantaren.guardian.DravoTraManager
import app.util.ClickThrottle
import app.util.JsonParams
import app.util.SpUtils
import java.util.concurrent.atomic.AtomicBoolean

class PetViewHelper(
    val activity: FragmentActivity,
    val binding: PagChildViewBinding,
    info: PetQueueInfo,
    val observerHandler: Handler
) {
    /**
     * Replaced only by updatePet. renderPet, the play methods and the skill task read it when they
     * run, so the index baked into animation keys is whichever pet is current at that moment.
     */
    var petQueueInfo: PetQueueInfo = info

    /**
     * Used only by PetSkillTask to post skill requests. It is disposed in reset().
     */
    private val requester: PetModel = PetModel()

    /**
     * Filled by startSkillCountDown when the skill type is not FULL_SCREEN. cancelTimers clears
     * this timer together with the other two.
     */
    private var roomBgTimer: CountDownTimer? = null
    private var fullScreenTimer: CountDownTimer? = null
    private var guardianTimer: CountDownTimer? = null

    /**
     * True while one item of a multi-item wait list is playing. showNextWaitItem returns early
     * while it is set, so a second call cannot start a parallel item. It is cleared by the
     * completion listeners, by resumeAfterDelay and by updatePet.
     */
    private var loading: Boolean = false
    /**
     * The full-size overlay added by showNewAnimation. At most one exists at a time, because
     * showNewAnimation removes the previous one before adding a new one.
     */
    private var currentAnimView: RendaLorImageView? = null
    /**
     * Generation counter that updatePet and reset increment. Callbacks compare the value they
     * captured against it through isCurrentRequest.
     */
    private var requestId = 0
    /**
     * Set once the exposure report has been sent. Only reset() clears it, so after that the next
     * render can report again.
     */
    private var exposed = false

    /**
     * Position in a multi-item wait list. It starts at -1 so that the first increment selects item
     * 0, and the single-item path sets it back to -1.
     */
    private var waitIndex = -1
    /**
     * Shared onError for most animations: it clears loading and retries showNextWaitItem 500 ms
     * later through messageHandler. updatePet and reset remove all messageHandler messages, so a
     * pending retry from an earlier render never fires.
     */
    private val resumeRunnable = Runnable { resumeAfterDelay(this) }

    /**
     * Key of the single wait animation that is currently looping. showNextWaitItem skips a replay
     * when the new key equals it. A load failure, a playback error or updatePet clears it so the
     * same key can start again.
     */
    private var currentKey: String = ""

    /**
     * Does nothing unless both owner and info are present. It loads the avatar, builds the badge
     * and status tag, wires the skill buttons only for the signed-in user's own pet, starts the
     * guardian countdown and feed entrance only for the top pet, and schedules the exposure
     * report.
     */
    @SuppressLint("SetTextI18n")
    private fun renderPet(info: LantaRenCombineInfo? = null) {
        if (petQueueInfo.owner == null || petQueueInfo.info == null) return

        // The room id from LantaRenManager wins when positive. Otherwise it comes from the
        // combine info, and 0 if neither has one.
        val retainLantaRenId = (LantaRenManager.getInstance() as LantaRenManager).getLantaRenId()
        val lantaRenId = retainLantaRenId.takeIf { it > 0 }
            ?: info?.voice_room?.voice_room_id ?: 0L
        // A top pet gets no root click handler. It shows the guardian countdown and the feed
        // entrance instead, and reports location_type 1 or 2 rather than 0.
        val isTopPet = petQueueInfo.index == 0 && !LantaRenManager.getInstance().isForbidden("PET_TOP")

        val imageLoader = ImageLoader.getInstance()
        val avatarContext = binding.avatar.context
        // The early return above guarantees that owner is non-null here.
        val owner = petQueueInfo.owner!!
        imageLoader.loadSequential(
            avatarContext,
            binding.avatar,
            UiUtils.formatImageUrl(owner.avatar),
            null,
            Priority.LOW
        )

        val petInfo = petQueueInfo.info
        // Inside this block `info` is the PetInfo, which shadows the combine-info parameter. The
        // badge text follows the form "Cat Lv3" for a pet named Cat at level 3.
        petInfo?.let { info ->
            binding.desc.text = "${info.name} Lv${info.level}"
            val startColor = info.start_rgb
            val endColor = info.end_rgb
            // The gradient is built only when both colours are non-empty. If parsing fails, the
            // exception is caught before the assignment, so desc keeps whatever background it
            // already had.
            if (!startColor.isNullOrEmpty() && !endColor.isNullOrEmpty()) {
                try {
                    val colors = intArrayOf(
                        UiUtils.parseColor(startColor),
                        UiUtils.parseColor(endColor)
                    )
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        colors
                    )
                    gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                    // A 50 dp radius rounds the ends of the badge into a pill shape.
                    gradientDrawable.cornerRadius = UiUtils.dpToPx(50).toFloat()
                    binding.desc.background = gradientDrawable
                } catch (e: Exception) {
                }
            }
            applyPetStatus(info.pet_status)
        }
        petQueueInfo.owner?.run {
            binding.userInfo.visibility = View.VISIBLE
            // Inside run, `this` is the PetOwner and `info` is the renderPet parameter. The
            // handler therefore captures the room id and combine info computed during this render,
            // and `it` is the clicked view.
            if (!isTopPet) binding.root.setOnClickListener { onAvatarClick(this, lantaRenId, info, it) }

            val skills = petQueueInfo.skills
            // The skill buttons appear only when the owner's uid matches the signed-in user and
            // there is at least one skill. Otherwise both buttons are hidden.
            if (uid == AccountManager.getUid4() && !skills.isNullOrEmpty()) {
                // 全屏技能
                val fsIndex = skills.indexOf(PetSkill("FULL_SCREEN"))
                if (fsIndex > -1) {
                    AnalyticsReporter.reportView(activity, -8030, 25)
                    binding.skillAnim.visibility = View.VISIBLE
                    val fs = skills[fsIndex]
                    // cool_down_time is treated as an absolute end time, because
                    // startSkillCountDown subtracts the current time from it. While it is above 0
                    // the click handler ignores clicks, and the timer's onFinish sets it to 0.
                    if (fs.cool_down_time > 0) startSkillCountDown(binding.skillAnim, fs)
                    binding.skillAnim.setOnClickListener(DebouncedClickListener {
                        onFullScreenSkillClick(fs, this@PetViewHelper, it)
                    })
                } else {
                    binding.skillAnim.visibility = View.GONE
                }

                // 氛围背景
                val bgIndex = skills.indexOf(PetSkill("ROOM_BG"))
                if (bgIndex > -1) {
                    AnalyticsReporter.reportView(activity, -8031, 25)
                    binding.skillBg.visibility = View.VISIBLE
                    val bg = skills[bgIndex]
                    if (bg.cool_down_time > 0) startSkillCountDown(binding.skillBg, bg)
                    binding.skillBg.setOnClickListener(DebouncedClickListener {
                        onRoomBgSkillClick(bg, this@PetViewHelper, it)
                    })
                } else {
                    binding.skillBg.visibility = View.GONE
                }
            } else {
                binding.skillBg.visibility = View.GONE
                binding.skillAnim.visibility = View.GONE
            }
        }
        // location_type reported with the exposure: 0 = not top, 1 = top, 2 = top with guardian beast
        var guardianTime = 0L
        var source = 0
        if (isTopPet) {
            // When there is no guardian beast this value is 0, and startGuardianCountDown then
            // hides the countdown label.
            val validEndTime = petQueueInfo.guardian_beast_info?.valid_end_time ?: 0L
            guardianTime = validEndTime
            startGuardianCountDown(guardianTime)
            bindFeedEntrance()
            source = if (petQueueInfo.guardian_beast_info != null) 2 else 1
        } else {
            cancelGuardianCountDown()
        }
        // This runs on every render, but it does nothing once exposed is true.
        scheduleGuardianDraw(lantaRenId, source)
    }

    /**
     * Both entrance views are shown only when the beast reports isShowEntry(). The click listener
     * is attached only in that case. A click reports the current call queue's alliance id, or 0 if
     * there is none, then opens the feed dialog for the beast's call_id, or 0.
     */
    private fun bindFeedEntrance() {
        binding.feedEntranceTv.setVisibility(if (petQueueInfo.guardian_beast_info?.isShowEntry() == true) View.VISIBLE else View.GONE)
        binding.feedEntranceClick.setVisibility(if (petQueueInfo.guardian_beast_info?.isShowEntry() == true) View.VISIBLE else View.GONE)
        if (binding.feedEntranceTv.visibility == View.VISIBLE) {
            binding.feedEntranceClick.setClickListener {
                val params = JsonParams()
                val allianceId = DravoTraManager.getCurrentCallQueue()?.alliance?.id ?: 0L
                params.put("alliance_id", allianceId)
                params.put("location_type", 0)
                AnalyticsReporter.reportClickWithExtra(activity, -7101, 25, params.json.toString())

                UnionPetFeedDialog.show(
                    activity.supportFragmentManager,
                    petQueueInfo.guardian_beast_info?.call_id ?: 0L
                )
            }
        }

    }

    /**
     * Defers the exposure report to the root's next pre-draw, and OneShotPreDrawListener removes
     * itself after that single call. At that point the report is sent only if the request is still
     * current, it has not been sent yet, the view is shown, has a non-zero size and has some area
     * visible on screen. If any check fails nothing is retried until the next renderPet.
     */
    fun scheduleGuardianDraw(lantaRenId: Long, source: Int) {
        if (exposed) return
        val rootView = binding.root
        val currentRequestId = requestId
        OneShotPreDrawListener.add(rootView, Runnable {
            if (!isCurrentRequest(currentRequestId) || exposed) return@Runnable
            if (!rootView.isShown) return@Runnable
            if (rootView.width <= 0 || rootView.height <= 0) return@Runnable
            val rect = Rect()
            if (!rootView.getGlobalVisibleRect(rect) || rect.width() <= 0 || rect.height() <= 0) return@Runnable
            val params = JsonParams()
            params.put("room_id", lantaRenId)
            params.put("location_type", source)
            AnalyticsReporter.reportViewWithExtra(activity, -5013, 25, params.json.toString())
            exposed = true
        })
    }

    /**
     * Cancelling stops further onTick and onFinish calls from touching the views. updatePet calls
     * this before renderPet creates new timers, and reset also calls it.
     */
    fun cancelTimers() {
        roomBgTimer?.cancel()
        roomBgTimer = null
        fullScreenTimer?.cancel()
        fullScreenTimer = null
        cancelGuardianCountDown()
    }

    private fun cancelGuardianCountDown() {
        guardianTimer?.cancel()
        guardianTimer = null
    }

    /**
     * validEndTime is an absolute time in epoch milliseconds, so the remaining time is that value
     * minus now. The label is hidden when the end time is missing or already past. Minutes are
     * floored, so 150000 ms left gives 2 and txt_s_leave_field, while anything under 60000 ms
     * gives txt_leave_field. onFinish hides the label.
     */
    private fun startGuardianCountDown(validEndTime: Long) {
        cancelGuardianCountDown()
        if (validEndTime <= 0) {
            binding.guardianBeastShowTime.visibility = View.GONE
            return
        }
        val countDownTime = validEndTime - UiUtils.currentTimeMillis()
        if (countDownTime <= 0) {
            binding.guardianBeastShowTime.visibility = View.GONE
            return
        }
        binding.guardianBeastShowTime.visibility = View.VISIBLE
        // The timer ticks once per second. Its reference is kept so that cancelGuardianCountDown
        // can stop it.
        guardianTimer = object : CountDownTimer(countDownTime, 1000) {
            override fun onFinish() {
                binding.guardianBeastShowTime.visibility = View.GONE
                cancelGuardianCountDown()
            }

            override fun onTick(millisUntilFinished: Long) {
                val minutes = millisUntilFinished / 60000
                val text = if (minutes < 1) {
                    activity.getString(R.string.txt_leave_field)
                } else {
                    activity.getString(R.string.txt_s_leave_field, minutes)
                }
                binding.guardianBeastShowTime.text = text
            }
        }.apply { start() }
    }

    /**
     * While a skill cools down, its button background is dimmed to alpha 153 of 255, and each tick
     * shows the remaining time. onFinish restores full alpha, sets the ready label for the skill
     * type and zeroes cool_down_time so that the click handler accepts clicks. If the end time has
     * already passed, the duration is not positive and CountDownTimer finishes at once.
     */
    private fun startSkillCountDown(textView: TextView, skill: PetSkill) {
        textView.background?.alpha = 153
        val timer = object : CountDownTimer(skill.cool_down_time - UiUtils.currentTimeMillis(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                textView.text = DateUtils.formatDuration(millisUntilFinished, false)
            }

            override fun onFinish() {
                textView.background?.alpha = 255
                textView.text = if (skill.type == "FULL_SCREEN") {
                    UiUtils.getString(R.string.release_skills)
                } else {
                    UiUtils.getString(R.string.dazzling_background)
                }
                skill.cool_down_time = 0L
            }

        }
        timer.start()
        // Any type other than FULL_SCREEN goes into roomBgTimer. Only renderPet calls this method,
        // and only after updatePet has run cancelTimers, so the slot is empty when it is assigned.
        if (skill.type == "FULL_SCREEN") {
            fullScreenTimer = timer
        } else {
            roomBgTimer = timer
        }
    }

    /**
     * The order of steps matters. Bumping requestId first turns every posted or asynchronous
     * callback from the previous render into a no-op. Removing messages drops delayed retries, and
     * clearing loading and currentKey lets showNextWaitItem start fresh. The overlay survives only
     * when the pet is the same and the action is not 3, the exit action.
     */
    fun updatePet(newPetInfo: PetQueueInfo, clickAnim: Boolean, info: LantaRenCombineInfo? = null) {
        val oldPetInfo = petQueueInfo

        requestId++
        messageHandler.removeCallbacksAndMessages(null)
        loading = false
        currentKey = ""

        AnimViewHelper.pauseAll(*arrayOf(binding.pagView, binding.pagGiftView))

        // For example, the same index, owner uid and info key with both beasts null counts as the
        // same pet. The overlay is then kept unless the new action is an exit.
        val isSame = isSamePet(oldPetInfo, newPetInfo)
        if (isSame) {
            if (newPetInfo.action?.action == 3) {
                removeAnimView(currentAnimView)
            }
        } else {
            removeAnimView(currentAnimView)
        }

        // This must come before renderPet, which starts new countdowns in the timer slots that
        // were just emptied.
        cancelTimers()
        petQueueInfo = newPetInfo
        renderPet(info = info)

        // An action plays only when clickAnim is set. Otherwise, or when there is no action, the
        // wait loop continues with the new pet's list.
        if (clickAnim && newPetInfo.action != null) {
            handleAction(oldPetInfo)
        } else {
            showNextWaitItem()
        }
    }

    /**
     * Maps action codes to animations. Code 0 and unknown codes resume the wait loop. Code 1 plays
     * enter, 2 plays the former animation then the current one, 3 plays exit, and 4 plays idle.
     * Codes 5 and 6 play a one-shot hit on the gift view while the wait loop runs on pagView. Only
     * exit ends by notifying observerHandler instead of continuing the loop.
     */
    fun handleAction(lastPetInfo: PetQueueInfo) {
        val action = petQueueInfo.action ?: return
        when (action.action) {
            0 -> {
                showNextWaitItem()
            }

            1 -> {
                playEnterAnimation(action.ani)
            }

            2 -> {
                playFormerThenNext(lastPetInfo, action.ani_former, action.ani)
            }

            3 -> {
                playExitAnimation(action.ani)
            }

            4 -> {
                playIdleAnimation(action.ani)
            }

            5 -> {
                playHitAnimation(action.ani)
                showNextWaitItem()
            }

            6 -> {
                playHitAnimation(action.ani)
                showNextWaitItem()
            }

            else -> {
                showNextWaitItem()
            }
        }
    }

    /**
     * A null or empty animation falls straight through to the wait loop. With onFinish null,
     * completion uses the default handler in bindGuardedListeners, which clears loading and
     * currentKey and continues the wait loop.
     */
    private fun playEnterAnimation(ani: String?) {
        ani?.takeIf { it.isNotEmpty() }?.let {
            val key = UriUtils.setKeyIfAbsentOrEmpty(it, "pet_enter_index", petQueueInfo.index.toString())
            playWithCallbacks(key, onFinish = null, onError = resumeRunnable)
            return
        }
        showNextWaitItem()
    }

    /**
     * The chain runs only when the previous pet had info and an owner and both animation strings
     * are non-empty. Otherwise it behaves as a plain enter with nowAni. The second key is built
     * inside the completion callback, so it uses the index that is current when the former
     * animation ends.
     */
    private fun playFormerThenNext(lastPetInfo: PetQueueInfo, formerAni: String?, nowAni: String?) {
        if (lastPetInfo.info != null &&
            lastPetInfo.owner != null &&
            !formerAni.isNullOrEmpty() &&
            !nowAni.isNullOrEmpty()
        ) {
            val formerKey = UriUtils.setKeyIfAbsentOrEmpty(formerAni, "pet_former_index", petQueueInfo.index.toString())
            // Each playWithCallbacks call gets its own finished flag. A failure in either step
            // runs resumeRunnable once for that step.
            playWithCallbacks(
                key = formerKey, onFinish = {
                    val nowKey =
                        UriUtils.setKeyIfAbsentOrEmpty(nowAni, "pet_nowAni_index", petQueueInfo.index.toString())
                    playWithCallbacks(key = nowKey, onFinish = null, onError = resumeRunnable)
                }, onError = resumeRunnable
            )
            return
        }
        playEnterAnimation(nowAni)
    }

    private fun playIdleAnimation(ani: String?) {
        ani?.takeIf { it.isNotEmpty() }?.let {
            // The idle animation URL is used as-is, without the index key that the other play
            // methods add.
            playWithCallbacks(key = it, onFinish = null, onError = resumeRunnable)
            return
        }
        showNextWaitItem()
    }

    /**
     * Public counterpart of the enter flow that uses the pet_interact_index key. It falls back to
     * the wait loop when there is nothing to play.
     */
    fun playInteractAnimation(ani: String?) {
        ani?.takeIf { it.isNotEmpty() }?.let {
            val key = UriUtils.setKeyIfAbsentOrEmpty(it, "pet_interact_index", petQueueInfo.index.toString())
            playWithCallbacks(key = key, onFinish = null, onError = resumeRunnable)
            return
        }
        showNextWaitItem()
    }

    /**
     * Plays once on pagGiftView, which is separate from the wait loop on pagView. Completion or
     * error clears that view's composition only if the request is still current. Nothing follows a
     * hit, so the callers start the wait loop themselves.
     */
    private fun playHitAnimation(ani: String?) {
        ani?.takeIf { it.isNotEmpty() }?.let {
            val currentRequestId = requestId
            val view = binding.pagGiftView
            val builder = WeMediaLoader.withView(view)
            builder.setUrl(it)
            builder.repeatCount = 1
            builder.animationListener { bindFadeListeners(view, this@PetViewHelper, currentRequestId, this) }
            builder.loadPagImage(view)
        }
    }

    /**
     * An exit always ends by notifying observerHandler: immediately when there is no animation,
     * and otherwise on completion or on error. Stale requests are filtered inside
     * postIndexMessage.
     */
    private fun playExitAnimation(ani: String?) {
        val currentRequestId = requestId
        if (ani.isNullOrEmpty()) {
            postIndexMessage(currentRequestId)
            return
        }
        val key = UriUtils.setKeyIfAbsentOrEmpty(ani, "pet_exit_index", petQueueInfo.index.toString())
        playWithCallbacks(
            key = key, onFinish = { postIndexMessage(currentRequestId) },
            onError = Runnable { postIndexMessage(currentRequestId) })
    }

    /**
     * The wait list comes from wait_v2 or wait depending on the user's V2 mode. A single item
     * loops forever through playAnimation, and currentKey stops the same key from being restarted.
     * Multiple items play once each in rotation, with loading guarding against overlap and
     * completion calling back here for the next one.
     */
    private fun showNextWaitItem() {
        if (loading) return
        val isV2Mode = AccountManager.getOrCreateUserInfo().isPetV2Mode()
        val list = if (isV2Mode) petQueueInfo.info?.wait_v2 else petQueueInfo.info?.wait
        if (list.isNullOrEmpty()) return
        if (list.size == 1) {
            val raw = list[0]
            val key = UriUtils.setKeyIfAbsentOrEmpty(raw, "pet_index", petQueueInfo.index.toString())
            if (currentKey == key) return
            waitIndex = -1
            loading = false
            val currentRequestId = requestId
            val pagView = binding.pagView
            // Posting to pagView runs the load on the UI thread after the current work. The
            // captured id lets a later updatePet cancel it.
            pagView.post { playAnimation(currentRequestId, pagView, key) }
            currentKey = key
            return
        }

        // With three items, the index advances -1→0, 0→1, 1→2, then 2→3 wraps back to 0. List
        // items are used as keys without the index rewrite.
        waitIndex++
        if (waitIndex >= list.size) waitIndex = 0
        loading = true
        val index = list[waitIndex]
        playWithCallbacks(key = index, onFinish = null, onError = resumeRunnable)
    }

    /**
     * Plays once on pagView, skipping the memory cache. Only completion is handled, through
     * bindEndOnly, which resumes the wait loop.
     */
    fun playSafeAnimation(ani: String?) {
        if (ani.isNullOrEmpty()) return
        val currentRequestId = requestId
        val view = binding.pagView
        view.post { playFadeAnimation(currentRequestId, view, ani) }
    }

    /**
     * Captures requestId at call time. One AtomicBoolean is shared by load failure, playback error
     * and completion, so at most one of onError or onFinish runs for this play.
     */
    private fun playWithCallbacks(key: String, onFinish: (() -> Unit)? = null, onError: Runnable? = null) {
        val currentRequestId = requestId
        val finished = AtomicBoolean(false)
        val view = binding.pagView
        view.post { playGuardedAnimation(currentRequestId, view, key, onError, finished, onFinish) }
    }

    /**
     * Adds a full-size overlay, since -1 means MATCH_PARENT, on top of the root when the root is a
     * ViewGroup. It plays once without the memory cache and removes itself on completion or error.
     * No requestId is captured, because removal targets this exact view.
     */
    fun showNewAnimation(ani: String?) {
        if (ani.isNullOrEmpty()) return
        val rootLayout = binding.root as? ViewGroup ?: return
        removeAnimView(currentAnimView)
        val view = RendaLorImageView(activity)
        view.layoutParams = ConstraintLayout.LayoutParams(-1, -1)
        rootLayout.addView(view)
        currentAnimView = view
        val builder = WeMediaLoader.withView(view)
        builder.setUrl(ani)
        builder.repeatCount = 1
        builder.skipMemoryCache = true
        builder.animationListener { bindBothListenersImpl(view, this@PetViewHelper, this) }
        builder.loadPagImage(view)
    }

    /**
     * Returns without doing anything for null, or for a view that is already detached and no
     * longer current, so repeated removal calls are harmless. Otherwise it releases the view,
     * detaches it from a ConstraintLayout parent and clears currentAnimView when it was the
     * current view.
     */
    private fun removeAnimView(view: RendaLorImageView?) {
        if (view == null || (view.parent == null && currentAnimView != view)) return
        view.release()
        (view.parent as? ConstraintLayout)?.removeView(view)
        if (currentAnimView == view) {
            currentAnimView = null
        }
    }

    /**
     * Invalidates all outstanding callbacks and clears exposed so the next render reports exposure
     * again. It also stops timers, disposes the requester, drops retries, clears the avatar and
     * overlay, pauses both PAG views and blanks the gift view. petQueueInfo itself is left
     * unchanged.
     */
    fun reset() {
        requestId++
        exposed = false
        cancelTimers()
        requester.dispose()
        messageHandler.removeCallbacksAndMessages(null)
        ImageLoader.getInstance().clear(binding.avatar.context, binding.avatar)
        removeAnimView(currentAnimView)
        AnimViewHelper.pauseAll(*arrayOf(binding.pagView, binding.pagGiftView))
        binding.pagGiftView.setComposition(null)
        binding.pagGiftView.invalidate()
    }

    private fun onAvatarClick(owner: PetOwner, roomId: Long, combineInfo: LantaRenCombineInfo?, view: View) {
        // Repeated clicks and owners with uid 0 or below are ignored before anything is reported.
        if (ClickThrottle.isRepeatClick() || owner.uid <= 0L) return

        val params = JsonParams()
        params.put("location_type", 0)
        params.put("room_id", roomId)
        AnalyticsReporter.reportClickWithExtra(activity, -5013, 25, params.json.toString())

        val config = combineInfo?.petH5Config
        val beastGardenUrl = config?.beastGardenUrl
        // When the combine info carries a garden URL, the owner's openid is queried asynchronously
        // and navigation happens only on success. On failure nothing happens. Without a URL, the
        // user profile opens instead.
        if (!beastGardenUrl.isNullOrEmpty()) {
            UserInfoQuery.queryUserInfo(
                gameId = "petdok", userId = owner.uid, callback = object : UserInfoQuery.UserInfoCallback {
                    override fun onSuccess(data: String) {
                        val extras = Bundle().apply {
                            putString("openid", data)
                            putString("page_source", "0")
                            putString("pet_h5_owner", "VOICE_ROOM")
                        }
                        RouteScheme.navigate(beastGardenUrl, extras)
                    }

                    override fun onFailure() {
                    }
                })

            return
        }
        RouteUtil.openUserProfile(owner.uid, 0)
    }

    /**
     * Clicks during cooldown are ignored. The pet info is read from the helper at click time
     * rather than at render time.
     */
    private fun onFullScreenSkillClick(skill: PetSkill, helper: PetViewHelper, view: View) {
        if (skill.cool_down_time > 0) return
        AnalyticsReporter.reportClick(activity, -8030, 25)
        val petInfo = helper.petQueueInfo.info!!
        helper.showSkillConfirm(skill, petInfo)
    }

    private fun onRoomBgSkillClick(skill: PetSkill, helper: PetViewHelper, view: View) {
        if (skill.cool_down_time > 0) return
        AnalyticsReporter.reportClick(activity, -8031, 25)
        val petInfo = helper.petQueueInfo.info!!
        helper.showSkillConfirm(skill, petInfo)
    }

    /**
     * Once the user confirms the dialog, the PET_SKILL preference is set and later casts skip the
     * dialog. Dismissing without confirming sends nothing.
     */
    private fun showSkillConfirm(skill: PetSkill, petInfo: PetInfo) {
        val runnable = PetSkillTask(skill, this, petInfo)
        if (SpUtils.getBoolean("PET_SKILL")) {
            runnable.invoke()
            return
        }
        CommonDialog(activity).apply {
            titleStyle.text = activity.getString(R.string.pet_skill_title_tip)
            messageStyle.text = activity.getString(R.string.pet_skill_title_content)
            listener = object : DefaultConfirmDialogCallback() {
                override fun onConfirmClick() {
                    SpUtils.putBoolean("PET_SKILL", true)
                    runnable.invoke()
                }
            }
            show()
        }
    }

    /**
     * Clears any pending image on the tag first. Status 3 and status 4 each show a locale-specific
     * image, traditional or simplified, and any other status hides the tag.
     */
    private fun applyPetStatus(status: Int) {
        binding.petHungerTag.run {
            ImageLoader.getInstance().clear(activity, this)
            when (status) {
                3 -> {
                    visibility = View.VISIBLE
                    val url = if (UiUtils.isTraditionalChinese(activity)) {
                        ImageUrls.Images.petHomeStatusJeTw
                    } else {
                        ImageUrls.Images.petHomeStatusJeCn
                    }
                    UiUtils.getDefaultPlaceholder().let {
                        ImageLoader.getInstance().loadInto(activity, this, url, it)
                    }
                }

                4 -> {
                    visibility = View.VISIBLE
                    val url = if (UiUtils.isTraditionalChinese(activity)) {
                        ImageUrls.Images.petHomeStatusJdjeTw
                    } else {
                        ImageUrls.Images.petHomeStatusJdjeCn
                    }
                    ImageLoader.getInstance().loadSequential(
                        activity,
                        this,
                        url,
                        UiUtils.getDefaultPlaceholder(),
                        Priority.LOW
                    )
                }

                else -> {
                    visibility = View.GONE
                }
            }
        }
    }

    // Callbacks from an older render are ignored once requestId has moved on.
    fun isCurrentRequest(requestedId: Int): Boolean {
        return requestId == requestedId
    }

    /**
     * Sent to observerHandler, not to messageHandler. arg1 carries the slot index, arg2 the
     * request id and obj this helper. A stale id sends nothing.
     */
    fun postIndexMessage(requestedId: Int) {
        if (!isCurrentRequest(requestedId)) return
        val msg = Message.obtain(observerHandler, MESSAGE_REFRESH, petQueueInfo.index, requestedId, this)
        msg.sendToTarget()
    }

    /**
     * Runs on the main looper. Its only message, MESSAGE_REFRESH, comes from resumeAfterDelay and
     * restarts the wait loop. updatePet and reset clear its queue.
     */
    private val messageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MESSAGE_REFRESH -> {
                    showNextWaitItem()
                }
            }
        }
    }

    /**
     * Posts the skill type together with the session duration as live_record_id. On success it may
     * broadcast a full-screen animation attachment and then a highlighted chat tip. Errors are
     * only shown to the user.
     */
    class PetSkillTask(
        private val skill: PetSkill,
        private val helper: PetViewHelper,
        private val petInfo: PetInfo
    ) {
        operator fun invoke() {
            val params = JsonParams()
            params.put("live_record_id", LantaRenManager.getInstance().getSessionDuration())
            params.put("type", skill.type)
            helper.requester.postJsonBody(params.json.toString(), object : HttpObserver<Any>() {
                override fun onNext(t: HttpResponse<Any>) {
                    super.onNext(t)
                    // Map-shaped data is converted to PetSkillResult through a JSON round trip.
                    // The animation attachment is sent only when full_screen_ani is non-empty.
                    if (t.data is Map<*, *>) {
                        val skillResult: PetSkillResult? = JsonUtils.fromJsonParameterized(
                            JsonUtils.toJson(t.data),
                            PetSkillResult::class.java
                        )
                        if (skillResult != null && !skillResult.full_screen_ani.isNullOrEmpty()) {
                            val petAnimAttachment = PetAnimAttachment(skillResult)
                            LantaRenManager.getInstance().sendAttachment(petAnimAttachment)
                        }
                    }

                    val nickName = AccountManager.getNickName()
                    val tipText = when {
                        skill.type == "FULL_SCREEN" -> {
                            helper.activity.getString(R.string.pet_skill_full_screen, nickName, petInfo.name)
                        }

                        skill.type == "ROOM_BG" -> {
                            helper.activity.getString(R.string.pet_skill_room_bg, nickName, petInfo.name)
                        }

                        else -> {
                            null
                        }
                    }
                    // Skill types other than FULL_SCREEN and ROOM_BG produce no tip, so nothing
                    // further is sent.
                    if (tipText.isNullOrEmpty()) return

                    val highlights = arrayListOf<HighLightBean>()
                    // The nickname and the bracketed pet name are the two highlighted spans in the
                    // tip text.
                    highlights.add(HighLightBean(nickName, "#FFD47B"))
                    highlights.add(HighLightBean("[${petInfo.name}]", "#FFD47B"))
                    val attachment = ChatRoomMultiTipAttachment(tipText, highlights, "#664900B1")
                    LantaRenManager.getInstance().sendAttachment(attachment)
                }


                override fun onError(e: Throwable) {
                    super.onError(e)
                    UiUtils.showError(e)
                }
            })
        }
    }

    /**
     * Waits 500 ms before retrying the wait loop, so a failing animation does not retry in a tight
     * loop.
     */
    private fun resumeAfterDelay(helper: PetViewHelper) {
        helper.loading = false
        messageHandler.sendMessageDelayed(messageHandler.obtainMessage(MESSAGE_REFRESH), 500L)
    }

    /**
     * Handles completion only. When the request is still current, it clears the wait-loop state
     * and plays the next wait item.
     */
    private fun bindEndOnly(listener: AnimationListenerBuilder, helper: PetViewHelper, currentRequestId: Int) {
        listener.onComplete = {
            if (helper.isCurrentRequest(currentRequestId)) {
                helper.loading = false
                helper.currentKey = ""
                helper.showNextWaitItem()
            }
        }
    }

    private fun bindFadeListeners(
        view: RendaLorImageView, helper: PetViewHelper, currentRequestId: Int, listener: AnimationListenerBuilder
    ) {
        // Both error and completion post this to the view, and it blanks the view only if no newer
        // request has started.
        val clearRunnable = Runnable {
            if (helper.isCurrentRequest(currentRequestId)) {
                view.setComposition(null)
                view.invalidate()
            }
        }
        listener.onError = { _, _ -> view.post(clearRunnable) }
        listener.onComplete = { view.post(clearRunnable) }
    }

    private fun bindGuardedListeners(
        listener: AnimationListenerBuilder,
        helper: PetViewHelper,
        currentRequestId: Int,
        finished: AtomicBoolean,
        onError: Runnable?,
        onFinish: (() -> Unit)?
    ) {
        // Only the first of error/complete/load failure for the current request is handled.
        val runOnce = { block: () -> Unit ->
            if (helper.isCurrentRequest(currentRequestId) && finished.compareAndSet(false, true)) {
                block()
            }
        }
        // The error type and message are ignored, and only onError runs, at most once.
        val onEnd = { _: AnimationType, _: String ->
            runOnce { onError?.run() }
        }
        listener.onError = onEnd
        // Without a custom onFinish, completion clears the wait-loop state and advances the loop.
        // A custom onFinish, such as the exit or the former-then-now chain, takes over instead.
        val onFinishRunner = {
            if (onFinish != null) {
                onFinish.invoke()
            } else {
                helper.loading = false
                helper.currentKey = ""
                helper.showNextWaitItem()
            }
        }
        listener.onComplete = { runOnce(onFinishRunner) }
    }

    private fun bindBothListenersImpl(
        view: RendaLorImageView, helper: PetViewHelper, listener: AnimationListenerBuilder
    ) {
        // Both outcomes remove this specific overlay view, whichever request is current.
        listener.onError = { _, _ -> helper.removeAnimView(view) }
        listener.onComplete = { helper.removeAnimView(view) }
    }

    private fun playGuardedAnimation(
        currentRequestId: Int,
        view: RendaLorImageView,
        key: String,
        onError: Runnable?,
        finished: AtomicBoolean,
        onFinish: (() -> Unit)?
    ) {
        // Returns if another request has started between posting and running. The load-failure
        // path shares the finished flag with the playback listeners.
        if (!isCurrentRequest(currentRequestId)) return
        val loadCallback = object : LoadCallbackAdapter() {
            override fun onLoadFailed(errMsg: String) {
                if (isCurrentRequest(currentRequestId) && finished.compareAndSet(false, true)) {
                    onError?.run()
                }
            }
        }

        val builder = WeMediaLoader.withView(view)
        builder.setUrl(key)
        // Plays once, so completion is what drives the next step.
        builder.repeatCount = 1
        builder.progressListener = loadCallback
        builder.animationListener {
            bindGuardedListeners(this, this@PetViewHelper, currentRequestId, finished, onError, onFinish)
        }
        builder.loadPagImage(view)
    }

    private fun playFadeAnimation(currentRequestId: Int, view: RendaLorImageView, ani: String) {
        if (!isCurrentRequest(currentRequestId)) return
        val builder = WeMediaLoader.withView(view)
        builder.setUrl(ani)
        builder.repeatCount = 1
        builder.skipMemoryCache = true
        builder.animationListener { bindEndOnly(this, this@PetViewHelper, currentRequestId) }
        builder.loadPagImage(view)
    }

    /**
     * Used only for single-item wait lists. repeatCount -1 loops it until the next play replaces
     * it. A load failure or playback error clears currentKey so that a later showNextWaitItem can
     * try again.
     */
    private fun playAnimation(currentRequestId: Int, view: RendaLorImageView, key: String) {
        if (!isCurrentRequest(currentRequestId)) return
        val builder = WeMediaLoader.withView(view)
        builder.setUrl(key)
        builder.repeatCount = -1
        builder.progressListener = object : LoadCallbackAdapter() {
            override fun onLoadFailed(errMsg: String) {
                if (isCurrentRequest(currentRequestId)) {
                    currentKey = ""
                }
            }
        }
        builder.animationListener { bindAnimationListener(this, this@PetViewHelper, currentRequestId) }
        builder.loadPagImage(view)
    }

    private fun bindAnimationListener(listener: AnimationListenerBuilder, helper: PetViewHelper, currentRequestId: Int) {
        listener.onError = { _, _ ->
            if (helper.isCurrentRequest(currentRequestId)) {
                currentKey = ""
            }
        }
    }

    /**
     * Returns false when either side lacks an owner or info. Beasts match when both are null, or
     * when both have the same call_id above 0. Only one beast present, or both with call_id 0,
     * gives false.
     */
    private fun isSamePet(oldPet: PetQueueInfo, newPet: PetQueueInfo): Boolean {
        val oldOwner = oldPet.owner ?: return false
        val newOwner = newPet.owner ?: return false
        val oldInfo = oldPet.info ?: return false
        val newInfo = newPet.info ?: return false
        val oldBeast = oldPet.guardian_beast_info
        val newBeast = newPet.guardian_beast_info
        val beastSame = if (oldBeast == null && newBeast == null) true
        else {
            val oldCallId = oldBeast?.call_id ?: return false
            val newCallId = newBeast?.call_id ?: return false
            oldCallId > 0 && oldCallId == newCallId
        }
        return oldPet.index == newPet.index &&
                oldOwner.uid == newOwner.uid &&
                oldInfo.key == newInfo.key &&
                beastSame
    }

    companion object {
        /**
         * The same code is used for the observerHandler notification and for the internal retry
         * message on messageHandler.
         */
        const val MESSAGE_REFRESH = 1

        /** Sends the skill's cast request for the helper's room; answers Unit as the deferred task does. */
        @JvmStatic
        fun sendSkillRequest(skill: PetSkill, helper: PetViewHelper, petInfo: PetInfo): Any {
            // Unlike showSkillConfirm, this runs at once, without the confirmation dialog, the
            // PET_SKILL preference or the cooldown checks in the click handlers.
            PetSkillTask(skill, helper, petInfo).invoke()
            return Unit
        }
    }
}
