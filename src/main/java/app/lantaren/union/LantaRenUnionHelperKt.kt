/*
 * Drives the alliance join flow inside LantaRenActivity: a sliding join guide, the join/cancel
 * button in the top bar, the join confirmation with its network calls, and the cached task extra
 * info. State is read from LantaRenManager's combineInfo, and each network result writes back into
 * it before the button is restyled from it. The guide's delayed slide-in and auto-hide both go
 * through one file-wide main-thread Handler, so clearing that Handler drops both. Each slide
 * direction keeps its own animator, which is cancelled before a new one in that direction starts.
 */
package app.lantaren.union

import analytics2.AnalyticsReporter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.net.HttpObserver
import app.observer.NetErrorSubscriber
import app.statusbar.StatusBarHelper
import app.ui.binding.LantaRenActivityBinding
import app.union.api.UnionApiClient
import app.util.JsonParams
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.custom.command.LantaRenUnionApplyAttachment
import cn.lannenia.peanut.bean.union.UnionExtraInfo
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBean
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBody
import cn.lannenia.peanut.module.union.bean.UnionCancelApplyBean
import cn.lannenia.peanut.module.union.dialog.UnionAutoTaskDialog
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import net.gardanex.ApiException
import union.UnionDialogs

/**
 * Shared by every delayed guide callback in this file; removeCallbacksAndMessages(null) on it
 * cancels any pending slide-in and auto-hide together.
 */
private val mainHandler = Handler(Looper.getMainLooper())

private var showAnimator: ObjectAnimator? = null

private var hideAnimator: ObjectAnimator? = null

/**
 * Show union join guide
 */
fun showUnionJoinGuide(activity: LantaRenActivity, mBinding: LantaRenActivityBinding) {
    if (activity.isFinishing || activity.isDestroyed) return
    // 如果不是横屏才继续
    if (StatusBarHelper.isScreenLandscape()) return
    val allianceInfo = LantaRenManager.getInstance().combineInfo?.alliance_info

    val container = mBinding.unionJoinGuideFl

    // Hide when there is no alliance info or an application is already pending
    if (allianceInfo == null || allianceInfo.join_applying == true) {
        container.visibility = View.GONE
        return
    }

    // Clear existing views
    container.removeAllViews()
    container.visibility = View.VISIBLE

    // Inflate layout
    val inflater = LayoutInflater.from(activity)
    // Inflated with attachToRoot false, so the view takes the container's layout params but is
    // attached only by the addView call below.
    val inflatedLayout = inflater.inflate(
        R.layout.layout_union_join_guide,
        container,
        false
    )

    val guideLayout = inflatedLayout.findViewById<ConstraintLayout>(R.id.unionGuideCl)
    val confirmBtn = inflatedLayout.findViewById<TextView>(R.id.unionGuideHintBtn)
    val cancelBtn = inflatedLayout.findViewById<ImageView>(R.id.unionGuideCloseIv)
    // set click listeners
    confirmBtn.setOnClickListener {
        val json = JsonParams()
        json.put("scene", 2)
        AnalyticsReporter.reportClickWithExtra(activity, -777, 25, json.json.toString())
        sendUnionJoinAction(activity, mBinding, 3)
    }

    cancelBtn.setOnClickListener {
        // Pending callbacks are dropped first, so the delayed slide-in or auto-hide cannot run
        // after the user has closed the guide.
        mainHandler.removeCallbacksAndMessages(null)
        hideGuideLayout(guideLayout)
    }

    // Add view to container
    container.addView(inflatedLayout)

    // Animate entrance using ObjectAnimator for slideIn effect
    mainHandler.postDelayed({
        slideInGuide(guideLayout)
        val json = JsonParams()
        json.put("scene", 2)
        AnalyticsReporter.reportViewWithExtra(activity, -777, 25, json.json.toString())
    }, 100)

    // Set an auto-dismiss timer
    val delayMillis = (allianceInfo.allianceGuideCloseSeconds * 1000).toLong()
    mainHandler.postDelayed({
        hideGuideAfterDelay(guideLayout)
    }, delayMillis)
}

fun hideGuideAfterDelay(guideLayout: ConstraintLayout?) {
    hideGuideView(guideLayout)
}

private fun hideGuideLayout(guideLayout: ConstraintLayout?) {
    hideGuideView(guideLayout)
}

private fun hideGuideView(guideLayout: View?) {
    slideOutGuide(guideLayout)
}

/**
 * Moves the view in 300 ms from one screen width off the left edge to its resting position. The
 * view is made visible first so that the slide can be seen.
 */
private fun slideInGuide(guideLayout: View?) {
    guideLayout?.let {
        it.visibility = View.VISIBLE
        showAnimator?.cancel()
        showAnimator = ObjectAnimator.ofFloat(
            it,
            "translationX",
            -it.context.resources.displayMetrics.widthPixels.toFloat(),
            0f
        ).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }
}

/**
 * Reverses slideInGuide. The listener sets the view to GONE when the animation ends; for Android
 * animators a cancel also ends the animation, so the view is still left gone if this slide is cut
 * short.
 */
private fun slideOutGuide(guideLayout: View?) {
    guideLayout?.let {
        hideAnimator?.cancel()
        hideAnimator = ObjectAnimator.ofFloat(
            it,
            "translationX",
            0f,
            -it.context.resources.displayMetrics.widthPixels.toFloat()
        ).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            start()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    it.visibility = View.GONE
                }
            })
        }
    }
}

/**
 * Update union entry view.
 */
fun updateUnionEntry(activity: LantaRenActivity, mBinding: LantaRenActivityBinding) {
    val manager = LantaRenManager.getInstance()
    // Outside an alliance room the join button is hidden and the top bar's right padding becomes
    // 15 dp; the joined case below does the same.
    if (!manager.isAllianceRoom) {
        mBinding.unionJoinTv.visibility = View.GONE
        mBinding.clTop.setPadding(
            mBinding.clTop.paddingLeft,
            mBinding.clTop.paddingTop,
            UiUtils.dpToPx(15),
            mBinding.clTop.paddingBottom
        )
        return
    }

    // A missing combineInfo or user_alliance_id counts as 0, meaning the user has not joined, so
    // the button is shown.
    val userAllianceId = manager.combineInfo?.user_alliance_id ?: 0L
    if (userAllianceId <= 0L) {
        mBinding.unionJoinTv.visibility = View.VISIBLE
        activity.updateJoinButton(mBinding)
        mBinding.unionJoinTv.setOnClickListener {
            // The click is reported with scene 3 only when no application is pending; the
            // confirmation opens either way, with sourceFrom 2.
            if (!(manager.combineInfo?.alliance_info?.join_applying ?: false)) {
                val json = JsonParams()
                json.put("scene", 3)
                AnalyticsReporter.reportClickWithExtra(activity, -777, 25, json.json.toString())
            }
            sendUnionJoinAction(activity, mBinding, 2)
        }
    } else {
        // User has joined. Hide entry button and expand ClTop.
        mBinding.unionJoinTv.visibility = View.GONE
        mBinding.clTop.setPadding(
            mBinding.clTop.paddingLeft,
            mBinding.clTop.paddingTop,
            UiUtils.dpToPx(15),
            mBinding.clTop.paddingBottom
        )
    }
}

/**
 * Action trigger (join or cancel)
 */
fun sendUnionJoinAction(
    activity: LantaRenActivity,
    mBinding: LantaRenActivityBinding,
    sourceFrom: Int
) {
    if (activity.isFinishing || activity.isDestroyed) return
    val allianceInfo = LantaRenManager.getInstance().combineInfo?.alliance_info
    val isApplying = allianceInfo?.join_applying
    val isAutoVerify = allianceInfo?.isAutoVerify() ?: false
    // scene: 3 - cancel the pending application
    // scene: 2 - join with auto verify
    // scene: 1 - regular join
    val scene = if (isApplying == true) 3 else if (isAutoVerify) 2 else 1
    UnionDialogs.showJoinConfirmDialog(scene, sourceFrom, {
            if (isApplying == true) {
                activity.cancelUnionApply(mBinding)
            } else {
                // here we need to apply join to union
                activity.applyUnionJoin(mBinding)
            }
    }
    )
}

/**
 * 处理申请提交
 */
private fun LantaRenActivity.applyUnionJoin(mBinding: LantaRenActivityBinding) {
    val allianceInfo = LantaRenManager.getInstance().combineInfo?.alliance_info
    // The alliance id comes from the cached combineInfo and is null when no alliance info is
    // loaded.
    val body = UnionApplyJoinBody(allianceInfo?.alliance_id)
    val model = LantaRenModel(this, this)
    model.applyJoinUnion(body, object : NetErrorSubscriber<UnionApplyJoinBean>() {
        override fun onError(e: ApiException?) {
            super.onError(e)
            UiUtils.showToast(
                e?.message
                    ?: getString(R.string.server_error)
            )
        }

        override fun onNext(data: UnionApplyJoinBean?) {
            // On any success reply, the guide is removed if it is still present, and pending guide
            // callbacks are cleared so that it cannot slide back in.
            val guideLayout = mBinding.unionJoinGuideFl.findViewById<ConstraintLayout>(R.id.unionGuideCl)
            guideLayout?.let {
                // Cancel any pending guide callbacks
                mainHandler.removeCallbacksAndMessages(null)
                hideGuideView(it)
            }

            // Status 0 means the application awaits review: a LantaRenUnionApplyAttachment is
            // sent, the applying flag is set and the button takes its cancel look. Status 1 means
            // the user has joined, so the alliance config is stored and the entry is re-evaluated.
            // Any other status only hides the guide.
            if (data?.join_status == 0) {
                // 审核中
                LantaRenManager.getInstance().sendMessage(LantaRenUnionApplyAttachment())
                UiUtils.showToast(getString(R.string.txt_success_send_apply))
                LantaRenManager.getInstance().setAllianceJoinApplying(true)
                refreshUnionState(mBinding)
            } else if (data?.join_status == 1) {
                // Success
                UiUtils.showToast(getString(R.string.toast_join_union_success))
                // sync data and update ui state.
                LantaRenManager.getInstance().updateAllianceConfig(data?.userAlliance)
                updateUnionEntry(this@applyUnionJoin, mBinding)
                UnionDialogs.closeUnionHome()
            }
        }
    })
}

/**
 * Cancel union apply.
 */
private fun LantaRenActivity.cancelUnionApply(mBinding: LantaRenActivityBinding) {
    val allianceInfo = LantaRenManager.getInstance().combineInfo?.alliance_info
    val body = UnionApplyJoinBody(allianceInfo?.alliance_id)
    val model = LantaRenModel(this, this)
    model.cancelUnionApply(body, object : NetErrorSubscriber<UnionCancelApplyBean>() {
        override fun onError(e: ApiException?) {
            super.onError(e)
            UiUtils.showToast(
                e?.message
                    ?: getString(R.string.server_error)
            )
        }

        override fun onNext(data: UnionCancelApplyBean?) {
            // TextUtils.equals treats a null status as unequal, so only an explicit CANCEL clears
            // the applying flag and restyles the button.
            if (TextUtils.equals("CANCEL", data?.apply_status)) {
                UiUtils.showToast(getString(R.string.txt_cancel_union_apply_success))
                LantaRenManager.getInstance().setAllianceJoinApplying(false)
                refreshUnionState(mBinding)
            }
        }
    })
}

// 刷新申请状态
private fun LantaRenActivity.refreshUnionState(mBinding: LantaRenActivityBinding) {
    updateJoinButton(mBinding)
}

private fun LantaRenActivity.updateJoinButton(mBinding: LantaRenActivityBinding) {
    val combineInfo = LantaRenManager.getInstance().combineInfo
    val allianceInfo = combineInfo?.alliance_info
    // 是否正在申请
    val isApplying = allianceInfo?.join_applying ?: false
    val joinTv = mBinding.unionJoinTv
    joinTv.setBackgroundResource(if (isApplying)R.drawable.bg_union_cancel_apply else R.drawable.bg_union_join)
    joinTv.text = getString(if (isApplying) R.string.txt_apply_cancel else R.string.txt_union_join)
    joinTv.setTextColor(ContextCompat.getColor(this, if (isApplying) cn.lannenia.im.R.color.white_60 else cn.lannenia.im.R.color.color_deaf74))

    // A view event with scene 3 is reported on every call that shows the join look, including
    // after an application has been cancelled.
    if (!isApplying) {
        val json = JsonParams()
        json.put("scene", 3)
        AnalyticsReporter.reportViewFull(
            this,
            -777,
            25,
            "",
            json.json.toString(),
            "",
            0
        )
    }
}

/**
 * Load union extra info
 */
fun LantaRenActivity.loadUnionExtraInfo() {
    // Runs only when isSameAlliance is true. A cached UnionDialogs.extraInfo is reused without the
    // auto task dialog, so that dialog appears only after a fresh fetch made while nothing was
    // cached.
    if (!LantaRenManager.getInstance().isSameAlliance) return
    UnionDialogs.extraInfo?.let { cached ->
        showUnionExtraInfo(cached, showAutoDialog = false)
        return
    }
    UnionApiClient().getExtraInfo(
        LantaRenManager.getInstance().allianceId2,
        "",
        object : HttpObserver<UnionExtraInfo>() {
            // A successful fetch caches the result and shows the auto task dialog through
            // showUnionExtraInfo; onError only defers to the base observer.
            override fun onNext(t: HttpResponse<UnionExtraInfo>) {
                super.onNext(t)
                showUnionExtraInfo(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
}

/**
 * 更新任务引导信息
 */
private fun LantaRenActivity.showUnionExtraInfo(info: UnionExtraInfo?, showAutoDialog: Boolean = true) {
    if (isFinishing || isDestroyed) {
        return
    }
    // A null info, or an activity that is finishing, leaves both the cache and the views
    // untouched.
    if (info != null) {
        // Exceptions from caching, the dialog or the view updates are caught and dropped, so they
        // do not reach the caller.
        try {
            UnionDialogs.extraInfo = info
            if (showAutoDialog) {
                UnionAutoTaskDialog.show(supportFragmentManager, info, LantaRenManager.getInstance().allianceId2, 1)
            }
            val taskTipArea = showTaskTipArea
            taskTipArea?.apply {
                findViewById<ImageView>(R.id.unionTaskTipImg)?.let {
                    // The tip image is shown only when isShowTaskTip() is true and its parent area
                    // is itself visible; the image resource is set in either case.
                    it.visibility = if (info.isShowTaskTip() && this.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                    it.setImageResource(info.getLantaRenTaskTipResInt())
                }
            }
        } catch (e: Exception) {
        }
    }
}
