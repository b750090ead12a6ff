/*
 * Runs the pet home screen's feeding flow and its adoption-task panel for one fragment, reading
 * and changing the PetV2HomeBean it is given. Feeding moves through feedPet, which may first show
 * a once-a-day limit hint, then feedPetByType, which posts the request through the presenter.
 * handleFeedResult stores the result and the pet's pre-feed status, and starts a chain of wake-up,
 * ready, pet-action, looping and end animations that ends in notifyFeedFinished. The success and
 * level-up dialogs read the stored feedResult, so they show nothing until handleFeedResult has
 * run. The task panel is inflated by handlePetV2TaskList into taskBinding and taskAdapter, which
 * refreshAdoptProgress, updateTaskItem and bindShowItem later update in place until resetState
 * drops them.
 */
package cn.lannenia.peanut.module.petv2.helper

import analytics2.AnalyticsReporter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.util.AnimViewHelper
import animation.listener.AnimationListenerBuilder
import animation.listener.LoadCallback
import animation.listener.LoadCallbackAdapter
import bus.AppBus as AppEventBus
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.bean.HighLightTextBean
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.pet.dialog.PetUpGradeDialog
import cn.lannenia.peanut.module.petv2.adapter.PetV2TaskListAdapter
import cn.lannenia.peanut.module.petv2.bean.PetFeedResultBean
import cn.lannenia.peanut.module.petv2.bean.PetSynthesisInfo
import cn.lannenia.peanut.module.petv2.bean.PetV2FeedBody
import cn.lannenia.peanut.module.petv2.bean.PetV2HomeBean
import cn.lannenia.peanut.module.petv2.bean.PetV2HomeBody
import cn.lannenia.peanut.module.petv2.bean.PopupInfoBean
import cn.lannenia.peanut.module.petv2.bean.ShowItem
import cn.lannenia.peanut.module.petv2.bean.UserTaskInfo
import cn.lannenia.peanut.module.petv2.dialog.PetV2FeedDialog
import cn.lannenia.peanut.module.petv2.dialog.PetV2FeedMaxHintDialog
import cn.lannenia.peanut.module.petv2.dialog.PetV2FeedMeatSuccessDialog
import cn.lannenia.peanut.module.petv2.dialog.PetV2FeedWaterSuccessDialog
import cn.lannenia.peanut.module.petv2.dialog.PetV2GetAwardDialog
import cn.lannenia.peanut.module.petv2.dialog.PetV2GetConfirmDialog
import cn.lannenia.peanut.module.petv2.dialog.PetV2GetSuccessDialog
import cn.lannenia.peanut.module.petv2.dialog.PetV2TaskDescDialog
import cn.lannenia.peanut.module.petv2.ui.PetHomeV2Fragment
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.CommonPetView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.datetime.DateUtils
import app.util.AppContextHolder
import app.util.ClickThrottle
import app.util.Logger2
import app.util.ParamMap
import app.util.ResultCallback
import app.util.SpUtils
import app.pet6.PetSelection
import app.frequency.rule.DistributeType
import app.frequency.rule.PopupConfigManager
import cn.ralvitor.image.ImageLoader as ImageConfig
import media.glide.WeMediaLoader
import navigator.ActivityNavigator
import animation.pag.AnimationType
import pet.PetV2Presenter
import pet4.PetV2Manager
import popup.DialogFragmentPopup
import lifecycle.popup.PopupBuilder
import app.anim.PagAssets.PagUrls
import app.route.RouteScheme
import app.ui.binding.PetHomeBinding
import app.ui.binding.PetTaskV2Binding

/**
 * Listens for child clicks in the task list adapter it creates. It shares mPetV2HomeBean with the
 * fragment and writes the pet status and limit message back into it after each feed.
 */
class PetV2ModelHelper(
    private val mFragment: PetHomeV2Fragment,
    val mContext: Context,
    val mBinding: PetHomeBinding,
    val mPresenter: PetV2Presenter,
    private val mPetV2HomeBean: PetV2HomeBean
) : BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Stays null until handlePetV2TaskList inflates the panel. While it is null,
     * refreshAdoptProgress only updates the adopt icon and bindShowItem does nothing.
     */
    private var taskBinding: PetTaskV2Binding? = null
    /**
     * Kept so updateTaskItem can replace one task row without rebuilding the whole panel.
     */
    private var taskAdapter: PetV2TaskListAdapter? = null

    // 喂食流程状态
    private var petStatus: Int = 0
    /**
     * Set by startFeedAnimation and cleared only by notifyFeedFinished or resetState, so it spans
     * the whole animation chain.
     */
    private var isFeeding = false
    /**
     * The latest feed response. The success dialogs, the level-up dialog and the PetSelection
     * event all read it.
     */
    private var feedResult: PetFeedResultBean? = null

    /**
     * Sends the task button's btnStatus as button_type, so the report tells a description-popup
     * click apart from a navigation click.
     */
    private fun trackButtonType(type: Int) {
        val paramMap = ParamMap().apply {
            put("button_type", type)
        }
        AnalyticsReporter.reportClickWithExtra(mContext, -101, 36, paramMap.json.toString())
    }

    /**
     * Returns every piece of feed state to its initial value and pauses all three animation
     * layers. Until handlePetV2TaskList inflates the panel again, the panel-dependent updates skip
     * their view work.
     */
    fun resetState() {
        petStatus = 0
        isFeeding = false
        feedResult = null
        taskAdapter = null
        taskBinding = null
        AnimViewHelper.pauseAll(mBinding.petFeedIngView, mBinding.petFeedView, mBinding.petFeedPotView)
    }

    fun feedPet(feedType: String) {
        // Throttled so a quick double tap cannot open two dialogs or post two feed requests.
        if (ClickThrottle.isRepeatClick()) return

        val petHomeInfo = mPetV2HomeBean.petHomeInfo
        // 有达到经验上限提示 需要再弹窗确定
        petHomeInfo?.petFeedInfo?.experienceLimitMessage?.let {
            // A non-empty limit message means the next feed may give no experience. If the stored
            // hint timestamp is positive and falls today, the hint is skipped; otherwise the user
            // must confirm it first.
            if (it.isNotEmpty()) {
                val hintTime = SpUtils.getLong("KEY_PET_FEED_MAX_HINT")
                if (hintTime > 0 && DateUtils.isToday(hintTime)) {
                    feedPetByType(feedType)
                } else {
                    showMaxHintDialog(feedType)
                }
                // Returns here so that feedPetByType runs only once, either directly or from the
                // hint dialog's confirm.
                return
            }
        }

        // Reached when there is no home info, no feed info, or a null or empty limit message.
        feedPetByType(feedType)
    }

    /**
     * MEAT opens a count picker and posts later. WATER posts at once with a count of 1. Any other
     * string does nothing.
     */
    private fun feedPetByType(feedType: String) {
        if ("MEAT" == feedType) {
            showFeedMeatDialog()
        } else if ("WATER" == feedType) {
            trackFeedEvent("WATER")
            mPresenter.postPetFeed(PetV2FeedBody(1, "WATER"))
        }
    }

    /**
     * Derives the adoption progress from needFragmentCnt and the given count. For example, with 10
     * needed and 4 held, remainCnt is 6 and the bars get weights 0.4 and 0.6. With 12 held,
     * remainCnt is -2, the task counts as finished and the weight 1.2 is clamped to 1. With no
     * task info, maxCnt is 0, so it also counts as finished with a full bar.
     */
    fun refreshAdoptProgress(fragmentCnt: Int) {
        val userPetTaskInfo = mPetV2HomeBean.userPetTaskInfo
        val maxCnt = userPetTaskInfo?.needFragmentCnt ?: 0
        val remainCnt = maxCnt - fragmentCnt
        val isFinished = remainCnt <= 0

        taskBinding?.let { binding ->
            val weight = (if (maxCnt > 0) {
                fragmentCnt.toFloat() / maxCnt
            } else {
                1f
            }).coerceIn(0f, 1f)

            (binding.currentProgressView.layoutParams as? LinearLayout.LayoutParams)?.apply {
                this.weight = weight
                // The params are assigned back to the view so the new weight is applied in the
                // next layout pass.
                binding.currentProgressView.layoutParams = this
            }

            (binding.remainProgressView.layoutParams as? LinearLayout.LayoutParams)?.apply {
                this.weight = 1 - weight
                binding.remainProgressView.layoutParams = this
            }

            if (isFinished) {
                binding.petTaskProgressHintTv.text = mContext.getString(R.string.txt_fast_get_pet)
            } else {
                val progress = HighLightTextBean().apply {
                    // Only the remaining-count digits are drawn in the highlight colour; the rest
                    // of the text uses color_666666.
                    text = mContext.getString(R.string.txt_pet_task_progress_hint, remainCnt)
                    hl_color = "#FF5A2A"
                    hl_parts = listOf(remainCnt.toString())
                }
                binding.petTaskProgressHintTv.text = CommonUtils2.highlightText(mContext, progress, R.color.color_666666)
            }

            binding.petTaskBottomHintTv.visibility = if (isFinished) View.GONE else View.VISIBLE
        }

        // Runs even when taskBinding is null, so the adopt icon is shown and its click behaviour
        // updated on every call. The listener captures isFinished as it stood at this call.
        mBinding.petAdoptIcon.run {
            visibility = View.VISIBLE
            setImageResource(
                if (isFinished) cn.lannenia.peanut.R.drawable.icon_combine_pet_btn else cn.lannenia.peanut.R.drawable.icon_get_pet_btn
            )
            setOnClickListener {
                // The click can arrive after the fragment has detached, and childFragmentManager
                // is not usable then.
                if (!mFragment.isAdded) return@setOnClickListener
                val paramMap = ParamMap()
                if (!isFinished) {
                    paramMap.put("button", "adopt")
                    UiUtils.showToast(mContext.getString(R.string.txt_get_pet_fragment_no_hint))
                } else {
                    paramMap.put("button", "synthetic")
                    // Synthesis is posted only after the user confirms the rules dialog.
                    // Cancelling the dialog posts nothing.
                    PetV2GetConfirmDialog.show(
                        userPetTaskInfo?.ruleDesc,
                        userPetTaskInfo?.ruleUrl,
                        object : PetV2GetConfirmDialog.ConfirmListener {
                            override fun onConfirm() {
                                mPresenter.postPetSynthesis()
                            }
                        },
                        mFragment.childFragmentManager
                    )
                }
                // Reported for both branches, with button set to adopt or synthetic.
                AnalyticsReporter.reportClickWithExtra(mContext, -131, 36, paramMap.json.toString())
            }
        }
    }

    /**
     * Rebuilds the panel from scratch. removeAllViews prevents a second call from stacking a
     * duplicate panel.
     */
    fun handlePetV2TaskList() {
        val userPetTaskInfo = mPetV2HomeBean.userPetTaskInfo
        mBinding.petV2TaskLayout.removeAllViews()

        // With no task info, both the panel and the adopt icon are hidden and taskBinding keeps
        // its previous value.
        if (userPetTaskInfo == null) {
            mBinding.petV2TaskLayout.visibility = View.GONE
            mBinding.petAdoptIcon.visibility = View.GONE
            return
        }

        mBinding.petV2TaskLayout.visibility = View.VISIBLE
        // Assigned before refreshAdoptProgress so that call can fill in this panel's progress bars
        // and hint text.
        taskBinding = PetTaskV2Binding.inflate(LayoutInflater.from(mContext))
        taskBinding?.let { taskView ->
            refreshAdoptProgress(userPetTaskInfo.userFragmentCnt)
            taskView.petTaskHintTv.text = userPetTaskInfo.taskTitle
            taskView.petTaskRv.apply {
                addItemDecoration(UiUtils.createDividerDecoration(this@PetV2ModelHelper.mContext, 10, R.color.trans))
                // Turns off vertical scrolling so the list does not scroll on its own inside the
                // page.
                layoutManager = object : LinearLayoutManager(this@PetV2ModelHelper.mContext, LinearLayoutManager.VERTICAL, false) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                // Given a mutable copy of the task list so updateTaskItem can replace rows through
                // setData. When userTaskInfos is null, the adapter receives null.
                taskAdapter = PetV2TaskListAdapter(userPetTaskInfo.userTaskInfos?.toMutableList())
                adapter = taskAdapter
                taskAdapter?.setOnItemChildClickListener(this@PetV2ModelHelper)
            }

            taskView.petVipTv.text = userPetTaskInfo.btnTitle
            taskView.petVipTv.setOnClickListener {
                trackButtonType(userPetTaskInfo.btnStatus)
                // A btnStatus of 2 opens the task description popup instead of following
                // btnScheme.
                if (userPetTaskInfo.btnStatus == 2) {
                    showTaskDescDialog(userPetTaskInfo.popupInfo)
                    return@setOnClickListener
                }
                RouteScheme.navigate(userPetTaskInfo.btnScheme, null)
            }

            mBinding.petV2TaskLayout.addView(taskView.rootLayout)
        }
    }

    /**
     * petStatus holds the status from before the feed, recorded by handleFeedResult. Statuses 1, 3
     * and 4 first play the wake-up action, which then continues to the ready animation.
     */
    fun startFeedAnimation(feedType: String) {
        isFeeding = true
        if (petStatus == 1 || petStatus == 3 || petStatus == 4) {
            // 疲软时唤醒宠物动画
            playWeakUpAnimation(feedType)
        } else {
            // 播放喂食动画
            playFeedReadyAnimation(feedType)
        }
    }

    /**
     * Shares the result with PetV2Manager and keeps it locally for the dialogs and the event.
     */
    fun handleFeedResult(petFeedResultBean: PetFeedResultBean, feedType: String) {
        PetV2Manager.getInstance(MainApplication.getAppContext()).feedResult = petFeedResultBean
        this.feedResult = petFeedResultBean
        // 记录喂食前的宠物状态
        petStatus = mPetV2HomeBean.pet?.petStatus ?: 0
        // 更新宠物状态
        petFeedResultBean.pet?.petStatus?.let {
            // Written into the shared bean and the manager only when the result carries a status.
            // Otherwise the old status stays.
            mPetV2HomeBean.pet?.petStatus = it
            PetV2Manager.getInstance(mContext).updatePetStatus(it)
        }
        // Copied on every result so the next feedPet sees the new limit message. A null message
        // here removes the hint.
        mPetV2HomeBean.petHomeInfo?.petFeedInfo?.experienceLimitMessage = petFeedResultBean.experienceLimitMessage

        // Feed types other than MEAT and WATER store the result but start no animation, and
        // isFeeding stays unchanged.
        if ("MEAT" == feedType) {
            startFeedAnimation(feedType)
            return
        }

        if ("WATER" == feedType) {
            startFeedAnimation(feedType)
        }
    }

    /**
     * 隐藏喂食动画视图
     */
    fun hideFeedAnimationView() {
        // Stops the looping feeding layer. It is called once the pet's PET_FEED action reports, at
        // the moment the end animation starts.
        mBinding.petFeedIngView.apply {
            AnimViewHelper.pause(this)
            visibility = View.GONE
        }
    }

    /**
     * 检查是否正在喂养
     */
    fun isFeeding(): Boolean {
        return isFeeding
    }

    /**
     * 上报喂食事件
     */
    fun trackFeedEvent(feedType: String) {
        // Sends the pet status as it is when the feed is requested, before any result changes it.
        val paramMap = ReportParams.createParams("feed_type", feedType).apply {
            put("pet_status", mPetV2HomeBean.pet?.petStatus)
        }
        AnalyticsReporter.reportClickWithExtra(mContext, -98, 36, paramMap.json.toString())
    }

    /**
     * 预加载喂食动画资源
     */
    fun preloadAnimations() {
        // Starts loading all six ready, feeding and end animations for both feed types, using a
        // context loader that has no target view.
        WeMediaLoader.withContext(mContext).apply {
            setUrl(PagUrls.WATER_FEED_READY_PAG)
            start()
        }

        WeMediaLoader.withContext(mContext).apply {
            setUrl(PagUrls.WATER_FEEDING_PAG)
            start()
        }

        WeMediaLoader.withContext(mContext).apply {
            setUrl(PagUrls.WATER_FEED_END_PAG)
            start()
        }

        WeMediaLoader.withContext(mContext).apply {
            setUrl(PagUrls.MEAT_FEED_READY_PAG)
            start()
        }

        WeMediaLoader.withContext(mContext).apply {
            setUrl(PagUrls.MEAT_FEEDING_PAG)
            start()
        }

        WeMediaLoader.withContext(mContext).apply {
            setUrl(PagUrls.MEAT_FEED_END_PAG)
            start()
        }
    }

    /**
     * 播放对应阶段的宠物动画
     */
    private fun playStageAnimation(feedType: String) {
        // Plays the pet's PET_FEED action for its current stage, using an empty stageType when it
        // is null. A successful start loops the feeding layer. The PET_FEED action event swaps
        // that loop for the end animation. An error with the PET_FEED key ends feeding straight
        // away, so isFeeding does not stay stuck.
        mBinding.petPreviewView.run {
            playAction(mPetV2HomeBean.pet?.stageType ?: "", "PET_FEED", object : CommonPetView.PetCallback {
                override fun onStart(isSuccess: Boolean) {
                }

                override fun onAction(actionKey: String) {
                    if (actionKey == "PET_FEED") {
                        showPetFeedEndAnimation(feedType)
                        // 隐藏掉喂食动画层
                        hideFeedAnimationView()
                    }
                }

                override fun onResult(isSuccess: Boolean, actionKey: String) {
                    if (isSuccess && actionKey == "PET_FEED") {
                        // 播放喂食进行中动画
                        showPetFeedIngAnimation(feedType)
                    }
                }

                override fun onError(error: String) {
                    if (error == "PET_FEED") {
                        notifyFeedFinished(feedType)
                    }
                }

                override fun onError() {

                }

                override fun onSuccess() {

                }
            })
        }
    }

    fun showFeedMeatDialog() {
        if (!mFragment.isAdded) return
        // The request is posted only after a count is chosen, and the event is tracked before the
        // post. Dismissing the picker posts nothing.
        PetV2FeedDialog.show(
            object : PetV2FeedDialog.FeedCallback {
                override fun onCountSelected(count: Int) {
                    trackFeedEvent("MEAT")
                    mPresenter.postPetFeed(PetV2FeedBody(count, "MEAT"))
                }
            },
            mFragment.childFragmentManager
        )
    }

    /**
     * 播放喂食结束动画
     */
    fun showPetFeedEndAnimation(feedType: String) {
        // Plays the end animation once. Whether it completes or fails to load, the view is hidden
        // and notifyFeedFinished runs, so feeding always ends on this path.
        val animationView = mBinding.petFeedView
        val pagId = if ("WATER" == feedType) {
            PagUrls.WATER_FEED_END_PAG
        } else {
            PagUrls.MEAT_FEED_END_PAG
        }

        animationView.visibility = View.VISIBLE
        WeMediaLoader.withView(animationView).apply {
            // A count of 1 means the onComplete listener fires after a single play, which then
            // finishes feeding.
            repeatCount = 1
            setUrl(pagId)
            loadCallback = object : LoadCallbackAdapter(0) {
                override fun onLoadFailed(errorMsg: String) {
                    animationView.visibility = View.GONE
                    notifyFeedFinished(feedType)
                }
            }
            animationListener {
                bindFeedEndAnimationListener(animationView, feedType, this)
            }
            loadPagImage(animationView)
        }
    }

    /**
     * 绑定喂食动画结束监听器
     *
     * @param container 目标动画容器
     * @param feedType 喂食类型（用于完成回调）
     * @param builder 动画监听配置构建器
     */
    private fun bindFeedEndAnimationListener(
        container: RendaLorImageView,
        feedType: String,
        builder: AnimationListenerBuilder
    ) {
        builder.onComplete = { animationType: AnimationType ->
            onFeedEndAnimationFinished(container, feedType, animationType)
        }
    }

    /**
     * 喂食动画结束回调
     *
     * @param container 目标动画容器
     * @param feedType 喂食类型
     * @param animationType 动画类型
     */
    private fun onFeedEndAnimationFinished(
        container: RendaLorImageView,
        feedType: String,
        animationType: AnimationType
    ) {
        // Hidden with GONE and then feeding ends, matching the load-failure branch above.
        container.visibility = View.GONE
        notifyFeedFinished(feedType)
    }

    /**
     * 循环播放喂食进行中动画
     */
    fun showPetFeedIngAnimation(feedType: String) {
        // A repeatCount of -1 makes this layer loop until hideFeedAnimationView stops it.
        val animationView = mBinding.petFeedIngView
        val pagId = if ("WATER" == feedType) {
            PagUrls.WATER_FEEDING_PAG
        } else {
            PagUrls.MEAT_FEEDING_PAG
        }

        animationView.visibility = View.VISIBLE
        WeMediaLoader.withView(animationView).apply {
            repeatCount = -1
            setUrl(pagId)
            loadCallback = object : LoadCallbackAdapter(0) {
                override fun onLoadFailed(errorMsg: String) {
                    // A load failure only hides this layer. Ending the feed is left to the end
                    // animation or to the pet action's error.
                    animationView.visibility = View.GONE
                }
            }
            animationListener {
                bindFeedIngAnimationListener(animationView, this)
            }
            loadPagImage(animationView)
        }
    }

    /**
     * 绑定喂食动画进行时的监听器
     *
     * @param container 目标动画容器
     * @param builder 动画监听配置构建器
     */
    private fun bindFeedIngAnimationListener(container: RendaLorImageView, builder: AnimationListenerBuilder) {
        builder.onComplete = { animationType: AnimationType ->
            onFeedIngAnimationFinished(container, animationType)
        }
    }

    /**
     * 喂食动画进行时结束回调
     *
     * @param container 目标动画容器
     * @param animationType 动画类型
     */
    private fun onFeedIngAnimationFinished(container: RendaLorImageView, animationType: AnimationType) {
        // Hides the feeding layer if the loop ever completes on its own.
        container.visibility = View.GONE
    }

    /**
     * Shows the limit message, or an empty string if it was cleared. Confirming continues the same
     * feed type; cancelling leaves no request posted.
     */
    fun showMaxHintDialog(feedType: String) {
        if (!mFragment.isAdded) return
        val upperLimit = mPetV2HomeBean.petHomeInfo?.petFeedInfo?.experienceLimitMessage ?: ""
        PetV2FeedMaxHintDialog.show(upperLimit, object : PetV2FeedMaxHintDialog.ConfirmListener {
            override fun onConfirm() {
                feedPetByType(feedType)
            }
        }, mFragment.childFragmentManager)
    }

    /**
     * 播放喂食动画的开始部分
     */
    fun playFeedReadyAnimation(feedType: String) {
        // The pot layer becomes visible only once its resource is ready, and the pet's PET_FEED
        // action starts at the same moment. If the resource fails to load, feeding ends without
        // the pet animation.
        val animationView = mBinding.petFeedPotView
        val pagId = if ("WATER" == feedType) {
            PagUrls.WATER_FEED_READY_PAG
        } else {
            PagUrls.MEAT_FEED_READY_PAG
        }

        WeMediaLoader.withView(animationView).apply {
            repeatCount = 1
            setUrl(pagId)
            loadCallback = object : LoadCallback {
                override fun onResourceReady(resource: Any) {
                    animationView.visibility = View.VISIBLE
                    // 播放宠物动画
                    playStageAnimation(feedType)
                }

                override fun onLoadFailed(errorMsg: String) {
                    // Hidden with INVISIBLE here, as on completion below, so the pot layer keeps
                    // its space in the layout.
                    animationView.visibility = View.INVISIBLE
                    notifyFeedFinished(feedType)
                }

                // The pot view is shown and the pet's PET_FEED action starts from onResourceReady,
                // not from this callback, which does nothing.
                override fun onLoadCleared() {
                }
            }
            animationListener { bindHideAnimationListener(animationView, this) }
            loadPagImage(animationView)
        }
    }

    /**
     * 绑定隐藏动画监听器
     *
     * @param container 目标动画容器
     * @param builder 动画监听配置构建器
     */
    private fun bindHideAnimationListener(container: RendaLorImageView, builder: AnimationListenerBuilder) {
        // Hides the pot layer after its single play, while the pet action and the later layers
        // continue.
        builder.onComplete = { animationType: AnimationType ->
            setViewInvisible(container, animationType)
        }
    }

    /**
     * 动画完成后设置容器隐藏
     *
     * @param container 目标动画容器
     * @param animationType 动画类型
     */
    private fun setViewInvisible(container: RendaLorImageView, animationType: AnimationType) {
        container.visibility = View.INVISIBLE
    }

    /**
     * 显示喂食成功弹窗
     *
     * @param feedType 喂食类型
     */
    fun showFeedSuccessDialog(feedType: String) {
        // Returns without showing anything if the fragment is detached, has no activity, or
        // handleFeedResult has not stored a result yet.
        if (!mFragment.isAdded) return
        val activity = mFragment.activity ?: return
        val bean = feedResult ?: return

        if ("MEAT" == feedType) {
            // Queued through the popup manager at the OTHER priority rather than shown directly.
            // The lambda builds the dialog only when the popup is actually shown.
            val popup = DialogFragmentPopup(
                "pet_feed_meat",
                activity,
                activity.supportFragmentManager,
                { buildMeatFeedDialog(bean) }
            )
            PopupBuilder(popup).apply {
                priority = PopupConfigManager.getConfig(DistributeType.OTHER).priority
                onShow = { logMeatDialogShown() }
                // The level-up dialog is opened on dismiss, so it follows the success dialog
                // instead of overlapping it.
                onDismiss = { logMeatDialogDismissed() }
                show()
            }
        } else if ("WATER" == feedType) {
            val popup = DialogFragmentPopup(
                "pet_feed_water",
                activity,
                activity.supportFragmentManager,
                { buildWaterFeedDialog(bean) }
            )
            PopupBuilder(popup).apply {
                priority = PopupConfigManager.getConfig(DistributeType.OTHER).priority
                onShow = { logWaterDialogShown() }
                onDismiss = { logWaterDialogDismissed() }
                show()
            }
        }
    }

    /**
     * 构建喂食肉类成功弹窗
     */
    private fun buildMeatFeedDialog(bean: PetFeedResultBean): DialogFragment {
        // Uses the argument keys the success dialog reads. Added experience is stored under
        // "level", with 0 when it is null. Only the meat dialog receives the rewards list.
        return PetV2FeedMeatSuccessDialog().apply {
            arguments = Bundle().apply {
                putParcelable("object", bean.pet?.level)
                putLong("level", bean.addedExperience ?: 0L)
                putString("upper_limit", bean.experienceLimitMessage)
                putParcelableArrayList("list", bean.rewards)
            }
        }
    }

    /**
     * 记录肉类喂食弹窗显示
     */
    private fun logMeatDialogShown() {
        Logger2.logVerbose("common_popup_tag", "PetV2FeedMeatSuccessDialog show...")
    }

    /**
     * 记录肉类喂食弹窗关闭并显示升级弹窗
     */
    private fun logMeatDialogDismissed() {
        Logger2.logVerbose("common_popup_tag", "PetV2FeedMeatSuccessDialog dismiss...")
        showLevelUpDialog()
    }

    /**
     * 构建喂食水成功弹窗
     */
    private fun buildWaterFeedDialog(bean: PetFeedResultBean): DialogFragment {
        // Uses the same keys as the meat dialog but passes no rewards.
        return PetV2FeedWaterSuccessDialog().apply {
            arguments = Bundle().apply {
                putParcelable("object", bean.pet?.level)
                putLong("level", bean.addedExperience ?: 0L)
                putString("upper_limit", bean.experienceLimitMessage)
            }
        }
    }

    /**
     * 记录水喂食弹窗显示
     */
    private fun logWaterDialogShown() {
        Logger2.logVerbose("common_popup_tag", "PetV2FeedWaterSuccessDialog show...")
    }

    /**
     * 记录水喂食弹窗关闭并显示升级弹窗
     */
    private fun logWaterDialogDismissed() {
        Logger2.logVerbose("common_popup_tag", "PetV2FeedWaterSuccessDialog dismiss...")
        showLevelUpDialog()
    }

    fun showGetAwardDialog(type: Int) {
        if (!mFragment.isAdded) return
        // Passes the type through unchanged; the dialog decides what to show for it.
        PetV2GetAwardDialog.show(type, mFragment.childFragmentManager)
    }

    /**
     * Reports onFail when the fragment is detached or claimAniUrl is null or empty. Otherwise it
     * reports 1 when the popup is shown and 2 when it is dismissed. If the activity is null, no
     * popup is queued and the callback receives no call.
     */
    fun showSynthesisResult(bean: PetSynthesisInfo, callback: ResultCallback<Int>) {
        if (!mFragment.isAdded) {
            callback.onFail()
            return
        }
        val imageUrl = bean.claimAniUrl
        if (imageUrl.isNullOrEmpty()) {
            callback.onFail()
            return
        }

        val activity = mFragment.activity
        if (activity != null) {
            val popup = DialogFragmentPopup(
                "pet_get_success",
                activity,
                activity.supportFragmentManager,
                { buildGetSuccessDialog(bean) }
            )
            PopupBuilder(popup).apply {
                priority = PopupConfigManager.getConfig(DistributeType.OTHER).priority
                onShow = { logGetSuccessDialogShown(callback) }
                onDismiss = { logGetSuccessDialogDismissed(callback) }
                show()
            }
        }
    }

    /**
     * 构建宠物获得成功弹窗
     */
    private fun buildGetSuccessDialog(petInfo: PetSynthesisInfo): DialogFragment {
        return PetV2GetSuccessDialog().apply {
            arguments = Bundle().apply {
                // Only the animation URL is passed. showSynthesisResult has already checked that
                // it is not empty.
                putString("image_url", petInfo.claimAniUrl)
            }
        }
    }

    /**
     * 记录宠物获得成功弹窗显示
     */
    private fun logGetSuccessDialogShown(callback: ResultCallback<Int>) {
        Logger2.logVerbose("common_popup_tag", "PetV2GetSuccessDialog show...")
        callback.onSuccess(1)
    }

    /**
     * 记录宠物获得成功弹窗关闭
     */
    private fun logGetSuccessDialogDismissed(callback: ResultCallback<Int>) {
        Logger2.logVerbose("common_popup_tag", "PetV2GetSuccessDialog dismiss...")
        callback.onSuccess(2)
    }

    /**
     * Reacts only to the claim button on a UserTaskInfo row, and only after the repeat-click
     * throttle. claimStatus 0 opens taskScheme if there is one, 1 posts a claim with taskType (or
     * "" when null), and every other value is ignored.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (ClickThrottle.isRepeatClick()) return
        val taskInfo = adapter?.getItem(position)
        if (taskInfo is UserTaskInfo && view?.id == R.id.petTaskGetTv) {
            when (taskInfo.claimStatus) {
                0 -> {
                    if (taskInfo.taskScheme.isNullOrEmpty()) return
                    RouteScheme.navigate(taskInfo.taskScheme, null)
                }

                1 -> {
                    mPresenter.postPetTaskClaim(PetV2HomeBody(taskInfo.taskType ?: ""))
                }

                else -> {

                }
            }
        }
    }

    fun showTaskDescDialog(popupInfo: PopupInfoBean?) {
        if (!mFragment.isAdded) return
        PetV2TaskDescDialog.show(popupInfo, mFragment.childFragmentManager)
    }

    /**
     * Opens the upgrade dialog only when the stored feed result has a levelUpCommand; otherwise it
     * returns without showing anything.
     */
    fun showLevelUpDialog() {
        if (!mFragment.isAdded) return
        val bean = feedResult ?: return
        val activity = mFragment.activity ?: return
        val levelUpCommand = bean.levelUpCommand ?: return
        ActivityNavigator.showDialog(
            activity,
            PetUpGradeDialog::class.java,
            bundleOf("object" to levelUpCommand)
        )
    }

    fun playWeakUpAnimation(feedType: String) {
        // Each lookup goes straight to the ready animation when the pet, its stage list, the stage
        // matching the current stageType, its actions, or a PET_WEAK_UP URL is missing.
        val pet = mPetV2HomeBean.pet ?: return playFeedReadyAnimation(feedType)
        val stage = pet.stage ?: return playFeedReadyAnimation(feedType)
        val stageInfo = stage.firstOrNull {
            it.stageType == (pet.stageType ?: "")
        } ?: return playFeedReadyAnimation(feedType)
        val petAction = stageInfo.petActionInfos ?: return playFeedReadyAnimation(feedType)
        val actionInfo = petAction.firstOrNull {
            it.actionKey == "PET_WEAK_UP"
        } ?: return playFeedReadyAnimation(feedType)
        if (actionInfo.actionUrl.isNullOrEmpty()) return playFeedReadyAnimation(feedType)
        mBinding.petPreviewView.run {
            // On success, the manager state is set to -1 and the ready animation follows. On
            // error, feeding ends with no feed animation.
            loadPet(actionInfo.actionUrl, 1, object : CommonPetView.PetCallback {
                override fun onStart(isSuccess: Boolean) {

                }

                override fun onError() {
                    notifyFeedFinished(feedType)
                }

                override fun onSuccess() {
                    // 唤醒动画播放完成，开始喂食动画
                    PetV2Manager.getInstance(AppContextHolder.getContext()).state = -1
                    playFeedReadyAnimation(feedType)
                }
            })
        }

    }

    /**
     * Refreshes the fragment progress even when taskInfo is null, and only then touches the list.
     */
    fun updateTaskItem(
        count: Int,
        taskInfo: UserTaskInfo?
    ) {
        // 刷新碎片数量
        refreshAdoptProgress(count)

        // 刷新任务列表
        val adapter = taskAdapter
        taskInfo ?: return
        if (adapter != null && !adapter.data.isEmpty()) {
            var index = -1
            // The loop runs through the whole list, so when two rows share a taskType, the later
            // one is replaced. For example, rows of types A, B, A with taskInfo of type A give
            // index 2.
            adapter.data.forEachIndexed { position, item ->
                if ((item as? UserTaskInfo)?.taskType == taskInfo.taskType) {
                    index = position
                }
            }

            // A taskType not found in the list leaves every row unchanged.
            if (index != -1) {
                adapter.setData(index, taskInfo)
            }
        }
    }

    fun bindShowItem(showItem: ShowItem) {
        taskBinding?.let { binding ->
            when (showItem.synthesis) {
                1 -> {
                    binding.petTaskTriangleIv.isVisible = true
                    binding.petTaskModelLayout.isVisible = true
                    binding.petAdoptLayout.isVisible = true
                }

                else -> {
                    binding.petTaskTriangleIv.isVisible = false
                    binding.petTaskModelLayout.isVisible = false
                    binding.petAdoptLayout.isVisible = false
                }
            }

            // 任务标题图片
            if (!showItem.title.isNullOrEmpty()) {
                // Cleared before loading so the previous title image does not stay visible while
                // the new one loads.
                binding.petTaskTitleIv.setImageResource(0)
                ImageLoader.getInstance()
                    .loadInto(
                        mContext,
                        binding.petTaskTitleIv,
                        showItem.title,
                        ImageConfig.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
                    )
            } else {
                // Cancels any pending load first so it cannot overwrite the default title drawable
                // set next.
                ImageLoader.getInstance().clearView(mContext, binding.petTaskTitleIv)
                binding.petTaskTitleIv.setImageResource(R.drawable.icon_pet_task_title)
            }

            // 获取宠物面板标题
            if (!showItem.sonTitle.isNullOrEmpty()) {
                binding.petElseTitleTv.text = showItem.sonTitle
            } else {
                binding.petElseTitleTv.text = mContext.getString(R.string.txt_pet_task_title2)
            }

            // 获取宠物面板描述
            if (!showItem.vipDesc.isNullOrEmpty()) {
                binding.petElseHintTv.text = showItem.vipDesc
            } else {
                binding.petElseHintTv.text = mContext.getString(R.string.txt_pet_vip_hint)
            }
        }
    }

    /**
     * 宠物页收到喂食结束：弹出喂食成功的弹窗（关闭后接升级弹窗）
     */
    fun dispatchNotifyFeedFinished(feedType: String) = showFeedSuccessDialog(feedType)

    /**
     * 喂食动画完成，通知喂食结束
     */
    fun notifyFeedFinished(feedType: String) {
        // Ends the feeding state and posts PetSelection with the result's pet and the feed type.
        // No event is sent when there is no result or it has no pet. The success dialog is opened
        // separately through dispatchNotifyFeedFinished.
        isFeeding = false
        feedResult?.pet?.let {
            AppEventBus.post(PetSelection(it, feedType))
        }
    }
}
