/*
 * A bottom-anchored dialog fragment that shows one alliance's guardian-beast panel: alliance
 * details, a horizontal member list, the beast's level, progress bar and PAG animations, and an
 * action button for joining, cancelling an application or visiting the beast. When the view is
 * created it reads the alliance and call ids from its arguments, loads the background, wires the
 * click handlers and asks the presenter for data. Presenter callbacks then drive the UI. petInfo
 * is the shared state: bindPetInfo stores it, both refreshActionButton and onActionClicked switch
 * on its operateType, and the join and cancel callbacks rewrite that field locally before
 * redrawing. The idle loop and the touch animation share commPetPag, beastPlayer and the animating
 * flag, and onDestroyView releases them.
 */
package cn.lannenia.peanut.module.union.dialog

import analytics2.AnalyticsReporter
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.NinePatchDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.util.AnimViewHelper
import app.view.click.setClickListener
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.im.custom.command.LantaRenUnionApplyAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.union.adapter.UnionUserListAdapter
import cn.lannenia.peanut.module.union.bean.AllianceMember
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBean
import cn.lannenia.peanut.module.union.bean.UnionCancelApplyBean
import cn.lannenia.peanut.module.union.bean.LantaRenUnionPetInfo
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ScreenUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.ui.binding.LantaRenUnionPetBinding
import cn.ralvitor.image.ImageLoader
import ninepatch.NinePatchHelper
import pag.PagLoader
import app.pet3.PetPagAnimator
import app.route.RouteScheme
import union.UnionDialogs
import union.presenter.UnionPetPresenter2
import unionview.UnionPetView2
import app.anim.ImageUrls
import app.util.ActivityStack
import app.util.JsonParams

/**
 * 语音房联盟守护兽弹窗
 */
class LantaRenUnionPetDialog : MVPBaseDialogFragment<UnionPetPresenter2, UnionPetView2>(), UnionPetView2 {

    // --- 状态标识 ---
    private var allianceId: Long = 0
    /**
     * Only used to pass on to UnionPetFeedDialog in openUnionFeed. It stays 0 when the caller
     * omits it.
     */
    private var callId: Long = 0
    /**
     * Created on the first bindMembers call. Later loads reuse it through setNewData, so the
     * layout manager and item decoration are added only once.
     */
    private var memberAdapter: UnionUserListAdapter? = null

    companion object {
        const val TAG = "LantaRenUnionPetDialog"
        const val KEY_ALLIANCE_ID = "key_alliance_id"
        const val KEY_CALL_ID = "key_call_id"

        /**
         * Dismisses any instance already registered under TAG before showing a new one with fresh
         * arguments. Any exception during lookup or show is swallowed and yields null, so callers
         * must handle a null result.
         */
        fun show(fm: FragmentManager, allianceId: Long, callId: Long = 0): LantaRenUnionPetDialog? {
            return try {
                val existing = fm.findFragmentByTag(TAG) as? LantaRenUnionPetDialog
                // The state-loss variant avoids the exception that a plain dismiss can raise after
                // the host has saved its state.
                existing?.dismissAllowingStateLoss()
                LantaRenUnionPetDialog().apply {
                    arguments = Bundle().apply {
                        putLong(KEY_ALLIANCE_ID, allianceId)
                        putLong(KEY_CALL_ID, callId)
                    }
                }.also { it.show(fm, TAG) }
            } catch (e: Exception) {
                null
            }
        }
    }

    // ========== 初始化与事件控制 ==========

    private val binding by lazy { inflateBinding() }

    override fun getPresenterClass(): Class<UnionPetPresenter2> = UnionPetPresenter2::class.java
    override fun getViewClass(): Class<UnionPetView2> = UnionPetView2::class.java
    
    /**
     * Inflated lazily on first access to binding. That first access is onCreateView, which returns
     * the root, so every later binding access in this class works on that view tree.
     */
    private fun inflateBinding(): LantaRenUnionPetBinding = LantaRenUnionPetBinding.inflate(layoutInflater)

    private fun bindClickListeners() {
        binding.backImg.setClickListener {
            dismissAllowingStateLoss()
        }
        binding.explainImg.setClickListener {
            // petInfo is null until the first load succeeds, so a tap before then passes a null
            // URL to navigate.
            RouteScheme.navigate(petInfo?.allianceExplainUrl, null)
        }
        binding.feedConfirmImg.setClickListener {
            openUnionFeed()
        }
        binding.commPetPag.setClickListener {
            onPetTouched()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { ctx -> AnalyticsReporter.reportView(ctx, -7103, 25) }
        // Arguments must be read before loadDialogInfo, because the request uses allianceId.
        readArguments()
        loadBackground()
        bindClickListeners()
        loadDialogInfo()
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // Full width, bottom gravity, and 78% of the screen height; for example, a 2000 px tall
        // screen gives 1560 px.
        params.height = (ScreenUtil.getScreenHeight(context) * 0.78).toInt()
        params.gravity = android.view.Gravity.BOTTOM
    }

    private fun readArguments() {
        // A missing key gives getLong's default of 0, and null arguments fall back to 0 as well.
        allianceId = arguments?.getLong(KEY_ALLIANCE_ID) ?: 0L
        callId = arguments?.getLong(KEY_CALL_ID) ?: 0L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /** 释放动画资源 */
    override fun onDestroyView() {
        // Clearing animating and nulling beastPlayer lets a rebuilt view start from a fresh state;
        // playAnimationUrls will then create a new player. Any Throwable from releasing the PAG
        // views is ignored so teardown always finishes.
        super.onDestroyView()
        animating = false
        beastPlayer?.release()
        beastPlayer = null

        try {
            AnimViewHelper.release(binding.petBasePag)
            AnimViewHelper.release(binding.commPetPag)
        } catch (_: Throwable) {}
    }

    private fun loadBackground() {
        cn.ralvitor.image.ImageLoader.get().loadInto(context, binding.bgImg, ImageUrls.lantaRenUnionPetDialogBg, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.CENTER_CROP))
    }

    private fun loadDialogInfo() {
        // No local state changes here; the answer arrives through onPetInfoLoaded or
        // onPetDialogError.
        presenter.getDialogInfo(allianceId)
    }

    // ========== 视图回调 ==========

    override fun onPetInfoLoaded(data: LantaRenUnionPetInfo) {
        bindPetInfo(data)
    }

    override fun onCancelApplyResult(bean: UnionCancelApplyBean) {
        // Only the "CANCEL" status is acted on; any other status is ignored without feedback.
        // operateType 1 switches the button back to the apply state without reloading from the
        // server.
        if ("CANCEL" == bean.apply_status) {
            UiUtils.showToastRes(this, R.string.txt_cancel_union_apply_success)
            petInfo?.operateType = 1
            refreshActionButton()
            LantaRenManager.getInstance().setAllianceJoinApplying(false)
            refreshLantaRen()
        }
    }

    override fun onJoinResult(bean: UnionApplyJoinBean) {
        // A status of 0 means the application is pending: the button becomes cancel (type 4) and
        // an apply attachment is sent. A status of 1 means the user joined directly: the button
        // becomes the go-to-beast state (type 2) with the returned scheme, the alliance config is
        // updated and the union home is closed. Other values do nothing.
        val joinStatus = bean.join_status
        if (joinStatus == 0) {
            UiUtils.showToastRes(this, R.string.txt_success_send_apply)
            petInfo?.operateType = 4
            refreshActionButton()
            LantaRenManager.getInstance().sendAttachment(LantaRenUnionApplyAttachment())
            LantaRenManager.getInstance().setAllianceJoinApplying(true)
            refreshLantaRen()
        } else if (joinStatus == 1) {
            UiUtils.showToastRes(this, R.string.toast_join_union_success)
            petInfo?.operateType = 2
            petInfo?.myGuardianBeastScheme = bean.myGuardianBeastScheme
            refreshActionButton()
            LantaRenManager.getInstance().updateAllianceConfig(bean.userAlliance)
            UnionDialogs.closeUnionHome()
            refreshLantaRen()
        }
    }

    override fun onPetDialogError(msg: String?) {
        // A failure to load the panel dismisses the dialog. onDataError and onJoinError below only
        // show a toast and keep it open.
        UiUtils.showToast(this, msg ?: getString(R.string.server_error))
        dismissAllowingStateLoss()
    }

    override fun onDataError(msg: String?) {
        UiUtils.showToast(this, msg ?: getString(R.string.server_error))
    }

    override fun onJoinError(msg: String?) {
        UiUtils.showToast(this, msg ?: getString(R.string.server_error))
    }

    /**
     * Null until the first successful load. The join and cancel callbacks mutate it in place and
     * do not refetch it.
     */
    private var petInfo: LantaRenUnionPetInfo? = null

    // ========== 数据绑定 ==========

    private fun bindPetInfo(info: LantaRenUnionPetInfo) {
        // Assigned first because refreshActionButton and the click handlers read petInfo rather
        // than the info parameter.
        petInfo = info
        showFlagImage(info.allianceFlagUrl)
        bindAllianceInfo(info)
        bindMembers(info.allianceMembers)
        bindGuardianBeast(info)
        refreshActionButton()
    }

    // ==================== 公会信息区 ====================
    private fun bindAllianceInfo(info: LantaRenUnionPetInfo) {
        // A null allianceInfo skips this whole section, including the nine-patch background, even
        // though that URL sits on info itself.
        val allianceInfo = info.allianceInfo ?: return
        // 整块 9-Patch 背景
        info.allianceBgUrl?.takeIf { UiUtils.isValidUrl(it) }?.let { loadNinePatchBackground(it) }
        // 头像
        allianceInfo.avatar?.takeIf { UiUtils.isValidUrl(it) }?.let {
            cn.ralvitor.image.ImageLoader.get().loadInto(context, binding.unionCoverImg, it, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.CENTER_CROP))
        }
        // 名称 / 标签 / ID
        binding.unionNameTv.text = allianceInfo.name ?: ""
        allianceInfo.level_icon?.takeIf { UiUtils.isValidUrl(it) }?.let {
            cn.ralvitor.image.ImageLoader.get().loadInto(context, binding.unionTagImg, it, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        }
        // A null alliance_flag is formatted as an empty string.
        binding.unionNumberTv.text = getString(R.string.txt_union_id, allianceInfo.alliance_flag ?: "")
        
        // 人数 / 排名
        val members = allianceInfo.member_cnt ?: 0
        val maxMembers = allianceInfo.max_member_cnt ?: 0
        // Null counts show as 0; for example, 12 of 50 members is passed to txt_progress as (12,
        // 50).
        binding.unionUserNumberTv.text = String.format(UiUtils.getResString(R.string.txt_progress), members, maxMembers)
        // Shown as "--" when the server sends no rank.
        binding.unionRankNumberTv.text = allianceInfo.alliance_rank ?: "--"
    }

    // ==================== 成员列表 ====================
    private fun bindMembers(members: ArrayList<AllianceMember>?) {
        // Copies the list so the adapter does not hold the same ArrayList instance as petInfo. A
        // null list stays null.
        val mems = members?.let { ArrayList(it) }
        val adapter = memberAdapter
        if (adapter == null) {
            // Without a context the layout manager and spacing decoration are not set, but the
            // adapter is still created and attached below.
            context?.let { ctx ->
                binding.unionMemberRv.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
                val margin = 6
                binding.unionMemberRv.addItemDecoration(UiUtils.createSpaceDecoration(ctx, margin, false))
            }
            memberAdapter = UnionUserListAdapter(mems)
            binding.unionMemberRv.adapter = memberAdapter
            // Delegates to onMemberItemClick, which ignores the tapped position.
            memberAdapter?.setOnItemClickListener { adapter, view, position -> onMemberItemClick(adapter, view, position) }
        } else {
            adapter.setNewData(mems)
        }
    }

    // ==================== 守护兽信息区 ====================
    private fun bindGuardianBeast(info: LantaRenUnionPetInfo) {
        // With no beast, the name is empty, both levels show 0, progress is 0 of 1 and the
        // animation view is hidden.
        val beast = info.allianceInfo?.guardian_beast

        // 守护兽背景
        info.guardianBeastBgUrl?.takeIf { UiUtils.isValidUrl(it) }?.let {
            cn.ralvitor.image.ImageLoader.get().loadInto(context, binding.petContentImg, it, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        }
        // 名称
        binding.petNameTv.text = beast?.name ?: ""

        // 等级图标
        beast?.let {
            it.level_icon?.takeIf { url -> UiUtils.isValidUrl(url) }?.let { url ->
                cn.ralvitor.image.ImageLoader.get().loadInto(context, binding.unionPetTagImg, url, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
            }
        }

        // 守护兽阶段小徽章
        beast?.let {
            it.stageLevelIcon?.takeIf { url -> UiUtils.isValidUrl(url) }?.let { url ->
                cn.ralvitor.image.ImageLoader.get().loadInto(context, binding.petStageLevelImg, url, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
            }
        }

        // 等级文字
        val currentLevel = beast?.currentLevel ?: 0
        val nextLevel = beast?.nextLevel ?: 0
        binding.startLevelTv.text = getString(R.string.txt_level_display, currentLevel)
        binding.endtLevelTv.text = getString(R.string.txt_level_display, nextLevel)

        // 进度条
        val currentProgress = beast?.current_progress ?: 0
        // Defaults to 1 so a missing beast gives 0/1, and resizeProgressBar then shows its minimum
        // width.
        val totalProgress = beast?.total_progress ?: 1
        updateProgress(currentProgress, totalProgress)

        // 提示文案
        val remain = totalProgress - currentProgress
        // Example: 300 of 1000 shows 700; when current exceeds total, as in 1200 of 1000, the
        // negative remainder is shown as "0".
        val remainStr = if (remain >= 0) remain.toString() else "0"
        binding.unionPetTipTv.text = getString(R.string.txt_need_experience_format, remainStr)

        // 底座 PAG
        bindBasePag(info.guardianBeastBasePag)
        // 循环动画序列
        playAnimationUrls(beast?.ani_urls)
    }

    /**
     * Shared by playAnimationUrls and playSequence, which reuse one instance. It is null after a
     * release.
     */
    private var beastPlayer: PetPagAnimator? = null

    private fun bindBasePag(url: String?) {
        // An empty or null URL hides the base view and skips loading.
        if (url.isNullOrEmpty()) {
            binding.petBasePag.visibility = View.GONE
            return
        }
        binding.petBasePag.visibility = View.VISIBLE
        PagLoader.with(binding.petBasePag).apply {
            path(url)
            // The touch animation in onPetTouched uses repeatCount 1 for its single play.
            repeatCount = 0
            useCache = true
        }.into(binding.petBasePag)
    }

    private fun playAnimationUrls(urls: ArrayList<String>?) {
        // No idle URLs hides the view and releases the player, so a later non-empty list builds a
        // new one.
        if (urls.isNullOrEmpty()) {
            binding.commPetPag.visibility = View.GONE
            beastPlayer?.release()
            beastPlayer = null
            return
        }

        binding.commPetPag.visibility = View.VISIBLE

        if (beastPlayer == null) {
            beastPlayer = PetPagAnimator()
        }

        // Pages are set before binding the view, the same order playSequence uses.
        beastPlayer?.apply {
            setPages(urls)
            bindImage(binding.commPetPag)
        }
    }
    // ==================== 操作区 ====================

    /** 触摸动画是否正在播放 */
    private var animating = false

    /**
     * 根据操作类型刷新底部按钮
     */
    private fun refreshActionButton() {
        val info = petInfo ?: return
        // A null operateType is treated as 0 and falls into the else branch.
        val opType = info.operateType ?: 0

        // Resets visibility, background, text colour and layer on every call, so a grey filter
        // left from an earlier unmet condition does not carry into another state.
        binding.joinStatusTv.visibility = View.VISIBLE
        binding.joinStatusTv.setBackgroundResource(R.drawable.img_union_voice_room_un_join)
        binding.joinStatusTv.setTextColor(UiUtils.getResColor(R.color.color_ffd19c))
        binding.joinStatusTv.setLayerType(View.LAYER_TYPE_NONE, null)

        when (opType) {
            // Type 1 shows the apply button. It is greyed out when canJoinAlliance() is false, but
            // it stays clickable, and onActionClicked then shows joinConditionTip.
            1 -> {
                val isLevelSatisfied = info.canJoinAlliance()
                binding.joinStatusTv.alpha = 1.0f

                if (isLevelSatisfied) {
                    binding.joinStatusTv.setLayerType(View.LAYER_TYPE_NONE, null)
                } else {
                    // 不满足条件时置灰
                    val paint = Paint().apply {
                        // Saturation 0 turns the colour matrix into greyscale. It is applied
                        // through the paint of a hardware layer, so the whole button, text
                        // included, is desaturated.
                        colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
                    }
                    binding.joinStatusTv.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
                }

                binding.joinStatusTv.layoutParams.width = binding.joinStatusTv.resources.getDimensionPixelSize(R.dimen.dimen_99_dp)
                binding.joinStatusTv.setBackgroundResource(R.drawable.img_union_voice_room_un_join_short)
                binding.joinStatusTv.text = getString(R.string.txt_apply_join)
            }
            // Type 4 means an application is pending; the button offers cancellation at the same
            // 99dp width as type 1.
            4 -> {
                binding.joinStatusTv.alpha = 1f
                binding.joinStatusTv.layoutParams.width = binding.joinStatusTv.resources.getDimensionPixelSize(R.dimen.dimen_99_dp)
                binding.joinStatusTv.setBackgroundResource(R.drawable.img_union_voice_room_applying)
                binding.joinStatusTv.text = getString(R.string.txt_apply_cancel)
            }
            // Types 2 and 3 render identically, as a wider 117dp go-to-beast button.
            2 -> {
                binding.joinStatusTv.alpha = 1f
                binding.joinStatusTv.layoutParams.width = binding.joinStatusTv.resources.getDimensionPixelSize(R.dimen.dimen_117_dp)
                binding.joinStatusTv.setBackgroundResource(R.drawable.img_union_voice_room_un_join)
                binding.joinStatusTv.text = getString(R.string.txt_to_my_union_guardian_beast)
            }
            3 -> {
                binding.joinStatusTv.alpha = 1f
                binding.joinStatusTv.layoutParams.width = binding.joinStatusTv.resources.getDimensionPixelSize(R.dimen.dimen_117_dp)
                binding.joinStatusTv.setBackgroundResource(R.drawable.img_union_voice_room_un_join)
                binding.joinStatusTv.text = getString(R.string.txt_to_my_union_guardian_beast)
            }
            else -> {
                // For any other type, the go-to-beast button appears only when a scheme exists;
                // otherwise it is hidden.
                val hasBeastScheme = !petInfo?.myGuardianBeastScheme.isNullOrEmpty()
                if (hasBeastScheme) {
                    binding.joinStatusTv.alpha = 1f
                    binding.joinStatusTv.layoutParams.width = binding.joinStatusTv.resources.getDimensionPixelSize(R.dimen.dimen_117_dp)
                    binding.joinStatusTv.setBackgroundResource(R.drawable.img_union_voice_room_un_join)
                    binding.joinStatusTv.text = getString(R.string.txt_to_my_union_guardian_beast)
                    binding.joinStatusTv.visibility = View.VISIBLE
                } else {
                    binding.joinStatusTv.visibility = View.GONE
                }
            }
        }

        // Re-registered on every refresh. The handler reads petInfo at click time, so it follows
        // the latest operateType.
        binding.joinStatusTv.setClickListener { onActionClicked() }
    }

    private fun onActionClicked() {
        val info = petInfo ?: return
        val opType = info.operateType ?: 0

        when (opType) {
            1 -> {
                // A non-empty condition tip blocks the application with a toast, whatever
                // canJoinAlliance returns.
                val joinCondition = info.joinConditionTip
                if (!joinCondition.isNullOrEmpty()) {
                    UiUtils.showToast(this, joinCondition)
                    return
                }
                // Auto-verify picks the first dialog argument 2, otherwise 1. Both confirmations
                // end in the same presenter call, applyJoinUnion.
                if (info.isAutoVerify()) {
                    UnionDialogs.showJoinConfirmDialog(
                        2,
                        4,
                        { applyJoinWithVerify() }
                    )
                } else {
                    UnionDialogs.showJoinConfirmDialog(
                        1,
                        4,
                        { applyJoinDirectly() }
                    )
                }
            }
            // Cancelling a pending application also goes through the confirm dialog, with first
            // argument 3, before applyCancel runs.
            4 -> {
                UnionDialogs.showJoinConfirmDialog(
                    3,
                    4,
                    { applyCancel() }
                )
            }
            2,
            3 -> {
                // Navigates to the user's own beast and reports the click with button_type 1.
                RouteScheme.navigate(info.myGuardianBeastScheme, null)
                context?.let {
                    AnalyticsReporter.reportClickWithExtra(it, -7105, 30, JsonParams().apply {
                        put("button_type", 1)
                    }.json.toString())
                }
            }
            else -> {
                // Same action as types 2 and 3, but only when a scheme exists, matching the else
                // branch of refreshActionButton.
                if (!info.myGuardianBeastScheme.isNullOrEmpty()) {
                    RouteScheme.navigate(info.myGuardianBeastScheme, null)
                    context?.let {
                        AnalyticsReporter.reportClickWithExtra(it, -7105, 30, JsonParams().apply {
                            put("button_type", 1)
                        }.json.toString())
                    }
                }
            }
        }
    }

    /** 点击守护兽时播放触摸动画 */
    private fun onPetTouched() {
        // Taps are ignored while a touch animation is running or when the beast has no touch URL.
        if (animating) {
            return
        }
        val touchUrl = petInfo?.allianceInfo?.guardian_beast?.touchAniUrl
        if (touchUrl.isNullOrEmpty()) {
            return
        }

        animating = true

        // The idle URLs are captured now, so the sequence resumed after the touch animation is the
        // one current at tap time.
        val currentAniUrls = petInfo?.allianceInfo?.guardian_beast?.ani_urls
        val petPag = binding.commPetPag
        val lifeCycle = viewLifecycleOwner.lifecycle

        // 先暂停循环动画，再播放一次触摸动画
        petPag.pauseWithCallback(true) { result ->
            if (result != RendaLorImageView.PauseResult.CANCELLED && lifeCycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // Runs only when the pause was not cancelled and the view lifecycle is at least
                // STARTED. The touch animation plays once, and its completion clears animating and
                // restarts the idle sequence.
                PagLoader.with(petPag).apply {
                    path(touchUrl)
                    repeatCount = 1
                    useCache = true
                    animationListener {
                        onComplete = {
                            animating = false
                            onAnimationCompleted(petPag, currentAniUrls, lifeCycle)
                        }
                    }
                }.into(petPag)
            } else {
                // A cancelled pause, or a view below STARTED, clears the flag so later taps are
                // accepted again.
                animating = false
            }
        }
    }

    /** 动画播放完毕后重新调起待机序列 */
    private fun onAnimationCompleted(
        petPag: RendaLorImageView,
        animationsUrl: ArrayList<String>?,
        lifeCycle: Lifecycle
    ) {
        // Posting defers the restart to a later message, after the PAG completion callback has
        // returned.
        petPag.post {
            playSequence(animationsUrl, lifeCycle, petPag)
        }
    }

    private fun playSequence(urls: ArrayList<String>?, lifeCycle: Lifecycle, petPag: RendaLorImageView) {
        // Skips when there is nothing to play or the view lifecycle has dropped below STARTED, for
        // example after the dialog was backgrounded during the touch animation.
        if (urls.isNullOrEmpty() || !lifeCycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        // Reuses or creates the player and stores it in beastPlayer, so onDestroyView can release
        // it.
        val sequencer = beastPlayer ?: PetPagAnimator()
        beastPlayer = sequencer
        sequencer.setPages(urls)

        sequencer.bindImage(petPag)
    }

    /** 等布局完成后再按比例设置进度条宽度 */
    private fun updateProgress(current: Int, total: Int) {
        // Posting waits until the track view has been laid out and has a measured width.
        binding.progressTotalView.post {
            resizeProgressBar(total, current)
        }
    }

    /**
     * Example: a track 600 px wide with 250 of 1000 gives a ratio of 0.25 and a fill of 150 px. A
     * current value of 0 gives 0 px, which is raised to 1. An unmeasured width or a non-positive
     * total leaves the previous width in place.
     */
    private fun resizeProgressBar(total: Int, current: Int) {
        val totalWidth = binding.progressTotalView.width
        // 尚未完成布局时不处理
        if (totalWidth <= 0 || total <= 0) return

        val ratio = current.toFloat() / total.toFloat()
        val filledWidth = (ratio * totalWidth).toInt()

        val currentLayoutParams = binding.currentProgressView.layoutParams as ConstraintLayout.LayoutParams
        // 宽度至少为 1
        currentLayoutParams.width = if (filledWidth < 1) 1 else filledWidth
        binding.currentProgressView.layoutParams = currentLayoutParams
    }

    // ==================== 辅助方法 ====================
    /** 联盟旗帜图 */
    private fun showFlagImage(url: String?) {
        val hasUrl = !url.isNullOrEmpty()
        if (hasUrl) {
            binding.unionFlagImg.visibility = View.VISIBLE
            // The !! relies on the isNullOrEmpty check above.
            cn.ralvitor.image.ImageLoader.get().loadInto(context, binding.unionFlagImg, url!!, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        } else {
            binding.unionFlagImg.visibility = View.GONE
        }
    }

    private fun loadNinePatchBackground(url: String) {
        app.animation4.ImageLoader.loadBitmapDefault(context, url, object : app.animation4.ImageLoader.ImageCallback<Bitmap> {
            override fun onSuccess(bitmap: Bitmap?, view: View?) {
                // Skips a null or recycled bitmap, and a fragment that is no longer attached,
                // since the callback can arrive after dismissal.
                if (bitmap == null || bitmap.isRecycled || !isAdded) return
                try {
                    // Parses the bitmap's nine-patch chunk and builds a NinePatchDrawable from the
                    // chunk bytes and padding. Any parse error is printed and the previous
                    // background is kept.
                    val helper = NinePatchHelper.create(bitmap)
                    val chunk = helper.parseChunk(bitmap)
                    val ninePatchDrawable = NinePatchDrawable(
                        resources,
                        helper.createBitmap(resources, bitmap, chunk),
                        chunk.toBytes(),
                        chunk.padding,
                        url
                    )
                    binding.unionContentView.background = ninePatchDrawable
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A load failure leaves the default background.
            override fun onFail() {}
        })
    }

    /** 关闭当前弹窗并打开喂养弹窗 */
    private fun openUnionFeed() {
        // The manager is captured before dismissing, so the feed dialog is shown on the same
        // FragmentManager after this one goes away.
        val manager = parentFragmentManager
        dismissAllowingStateLoss()
        UnionPetFeedDialog.show(manager, callId)
        // The click report carries alliance_id and location_type 1. It passes activity, which can
        // be null once the fragment is detached.
        val ext = JsonParams().apply {
            put("alliance_id", allianceId)
            put("location_type", 1)
        }.json.toString()
        AnalyticsReporter.reportClickWithExtra(activity, -7101, 25, ext)
    }

    private fun onMemberItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        adapter ?: return
        // The route opens only for users with a non-empty memberType. The tapped item and position
        // are not used, and the URL carries only allianceId.
        val type = petInfo?.memberType
        if (type.isNullOrEmpty()) return
        RouteScheme.navigate("wlpeanut://union/user/manager?union_id=$allianceId", null)
    }

    private fun applyCancel() {
        // The result comes back through onCancelApplyResult or onDataError.
        presenter.cancelApplyUnion(allianceId)
    }

    private fun applyJoinWithVerify() {
        // Same request as applyJoinDirectly. The two differ only in which confirm dialog led here,
        // and the result arrives in onJoinResult.
        presenter.applyJoinUnion(allianceId)
    }

    private fun applyJoinDirectly() {
        presenter.applyJoinUnion(allianceId)
    }

    /** 通知语音房页面刷新 */
    private fun refreshLantaRen() {
        // This does nothing when no LantaRenActivity is in the activity stack.
        val activity = ActivityStack.getInstance().getActivity(LantaRenActivity::class.java)
        (activity as? LantaRenActivity)?.refreshUnionInfo()
    }

}
