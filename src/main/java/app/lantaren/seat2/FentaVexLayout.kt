/*
 * Builds and drives a union-mode room seat area: a lazily inflated binding holds the seats, a
 * reward box with progress and countdown, a pet progress bar with animation, and a flipping feed.
 * Seat callbacks from SeatEventListener are passed to FentaVexDelegate, and queued seat data goes
 * to a lazily created FaceUser. bindSeatViews must run first, because it stores seatAction, adds
 * the root to its parent, binds the box from LantaRenManager's unionBox and calls refreshPetQueue.
 * bindUnionBox fans out to bindBoxClick, updateBoxHint, updateProgress and startCountdown, and the
 * running countdown calls back into updateBoxHint when it ends. clear2 tears down the shared
 * faceUser, petAnimator, countDownTimer and flipper state.
 */
package app.lantaren.seat2

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.module.union.bean.GuardianBeastBean
import cn.lannenia.peanut.module.union.bean.UnionBoxBean
import cn.lannenia.peanut.module.union.bean.UnionBoxBody
import cn.lannenia.peanut.module.union.bean.UnionBoxContentBean
import cn.lannenia.peanut.module.union.bean.UnionPetQueueBean
import cn.lannenia.peanut.module.union.dialog.UnionDialog
import cn.lannenia.peanut.module.union.dialog.UnionPetCommDialog
import cn.lannenia.peanut.module.lantaren.FaceUser
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import lantaren.interact.SeatActionListener
import app.util.ParamMap
import app.pet3.PetPagAnimator
import app.route.RouteScheme
import analytics2.AnalyticsReporter
import app.common.util.AnimViewHelper
import app.chat.safe.AccountManager
import app.anim.Images
import app.anim.PagUrls
import app.datetime.DateUtils
import app.ui.binding.LayoutSeatUnionModeBinding
import app.ui.binding.SeatUnionFlipperItemBinding
import media.glide.WeMediaLoader
import app.observer.NetErrorSubscriber
import net.gardanex.ApiException
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import unnamed.UnionBoxDialog

/**
 * 工会模式布局 - 座位+箱子+飘屏+宠物
 */
class FentaVexLayout(
    private val activity: LantaRenActivity,
    private val baseInfo: VRBaseInfo?
) : SeatEventListener {

    /**
     * Top margins in dp, turned into pixels by UiUtils.dp2px in applyTopMargin and bindSeatViews.
     */
    companion object {
        const val TOP_MARGIN_ON = 38
        const val TOP_MARGIN_OFF = 0

        /**
         * Status 1 is the only claimable state: it sends the reward request with a
         * UnionBoxCallback bound to this layout. Every other status shows an info dialog whose
         * text is filled with need_diamond, need_user_count and need_time.
         */
        private fun onUnionBoxClick(box: UnionBoxBean, layout: FentaVexLayout, view: View) {
            // 点击事件
            if (box.status == 1) {
                // 领取:箱子状态1可以领取
                LantaRenModel(layout.activity, layout.activity).fetchUnionBoxReward(UnionBoxBody(box.box_id), UnionBoxCallback(layout))
            } else {
                // Shows the dialog with the i_know button text and the activity's fragment
                // manager.
                UnionDialog.show(
                    layout.activity.getString(R.string.txt_union_box_title),
                    layout.activity.getString(R.string.txt_union_box_content, box.need_diamond, box.need_user_count, box.need_time),
                    layout.activity.getString(R.string.i_know),
                    true,
                    null,
                    layout.activity.supportFragmentManager
                )
            }
        }

        /**
         * Puts the current uid into a ParamMap, serialises it to JSON as the report's extra, then
         * routes to the beast's scheme. A null item passes a null scheme to RouteScheme.
         */
        private fun reportPetClick(layout: FentaVexLayout, item: GuardianBeastBean?, it: View) {
            val map = ParamMap()
            map.put("uid", AccountManager.getUid())
            val extra = map.toJsonString()
            AnalyticsReporter.reportClickWithExtra(
                layout.binding.unionRoomPetFl.context,
                -811,
                25,
                extra
            )
            RouteScheme.navigate(item?.scheme, null)
        }

        /**
         * Schemes containing "toast" are routed straight away with no dialog. Otherwise the dialog
         * is built from high_tip, with each missing title, content or button text replaced by an
         * empty string.
         */
        private fun showPetTip(item: GuardianBeastBean?, layout: FentaVexLayout, it: View) {
            if (item?.scheme?.contains("toast") == true) {
                RouteScheme.navigate(item.scheme, null)
            } else {
                val tip = item?.high_tip
                UnionPetCommDialog.show(
                    tip?.title.orEmpty(),
                    tip?.content.orEmpty(),
                    tip?.btn_text.orEmpty(),
                    layout.activity.supportFragmentManager
                )
            }
        }

        /**
         * Receives the result of the reward request started in onUnionBoxClick and holds the
         * layout to reach its activity.
         */
        class UnionBoxCallback(private val layout: FentaVexLayout) :
            NetErrorSubscriber<UnionBoxContentBean>() {

            /**
             * A null result does nothing. A non-null one opens the reward dialog and then
             * broadcasts a room tip naming the claimer and the box.
             */
            override fun onNext(box: UnionBoxContentBean?) {
                box?.let {
                    // 弹窗
                    UnionBoxDialog.show(it, layout.activity.supportFragmentManager)
                    // 发送房间提示消息
                    val tip = layout.activity.getString(
                        R.string.txt_union_box_tip,
                        AccountManager.getNickName(),
                        box.name
                    )
                    // Both the nickname and the box name are highlighted in the same colour,
                    // matching the two values formatted into the tip string above.
                    val list = ArrayList<HighLightBean>()
                    list.add(HighLightBean().also { bean ->
                        bean.text = AccountManager.getNickName()
                        bean.color = "#FFD47B"
                    })
                    list.add(HighLightBean().also { bean ->
                        bean.text = box.name
                        bean.color = "#FFD47B"
                    })
                    LantaRenManager.getInstance().sendMessage(
                        ChatRoomMultiTipAttachment(tip, list),
                        type = "COMMON_TEXT_UNION_BOX_REWARD"
                    )
                }
            }

            /**
             * Calls the base handling first, then toasts the exception message, falling back to
             * the server_error string when the exception or its message is null.
             */
            override fun onError(e: ApiException?) {
                super.onError(e)
                UiUtils.showToast(e?.message ?: layout.activity.getString(R.string.server_error))
            }
        }

        /**
         * Ticks once per second. The box bean is captured when the timer is created, so the label
         * it picks reflects the status at that moment.
         */
        class UnionBoxCountDown(millisInFuture: Long, private val layout: FentaVexLayout, private val box: UnionBoxBean) :
            CountDownTimer(millisInFuture, 1000L) {

            /**
             * Status 1 uses the reward-time label and any other status the cooling label, each
             * filled with the remaining time from DateUtils.formatRemaining.
             */
            override fun onTick(millisUntilFinished: Long) {
                layout.binding.unionBoxTime .text = layout.activity.getString(
                    when (box.status) {
                        1 -> R.string.tx_union_box_time
                        else -> R.string.tx_union_box_cooling_time
                    },
                    DateUtils.formatRemaining(millisUntilFinished)
                )
            }

            /**
             * Hides the label when time runs out. For status 0 the end time has now passed, so
             * updateBoxHint shows the hint unless the user count is already met.
             */
            override fun onFinish() {
                layout.binding.unionBoxTime.visibility = View.GONE
                if (box.status == 0) {
                    layout.updateBoxHint(box)
                }
            }
        }

        /**
         * Inflates with no parent, so the root has no layout params until bindSeatViews adds it.
         */
        private fun inflateBinding(layout: FentaVexLayout): LayoutSeatUnionModeBinding {
            return LayoutSeatUnionModeBinding.inflate(layout.activity.layoutInflater)
        }
    }

    // ViewBinding
    internal val binding: LayoutSeatUnionModeBinding by lazy { inflateBinding(this) }

    // FaceUser，首次使用时创建
    private var faceUser: FaceUser? = null
    /**
     * Creates the FaceUser on first call and caches it in faceUser, so later calls reuse the same
     * instance.
     */
    private fun getFaceUser(): FaceUser {
        return faceUser ?: FaceUser(activity, binding.root, this).also { faceUser = it }
    }

    // 座位管理器委托 - 用于座位逻辑处理
    private val seatHelper = FentaVexDelegate(activity)

    // 工会宠物动画
    private var petAnimator: PetPagAnimator? = null

    /**
     * 绑定箱子点击事件
     */
    internal fun bindBoxClick(box: UnionBoxBean) {
        // The listener captures this box bean, and each bindUnionBox replaces it, so a click acts
        // on the most recently bound state.
        binding.unionBoxCl.setOnClickListener {
            onUnionBoxClick(box, this, it)
        }
    }

    override fun onSeatsCleared() {
        seatHelper.updateAllSeats()
    }

    override fun onSeatDataChanged(seat: Any?) {
        getFaceUser().enqueue(seat)
    }

    /**
     * Each payload string maps to a different delegate refresh, and unknown payloads are ignored.
     */
    override fun onSeatStateUpdated(index: Int, payload: String) {
        when (payload) {
            "REFRESH_VOLUME" -> seatHelper.refreshSeatAt(activity, index)
            "GIFT_TITLE" -> seatHelper.bindSeatAt(activity, index)
            "ALL_INFO" -> seatHelper.refreshSeat(activity, index)
        }
    }

    override fun getSeatList(): List<LantaRenSeat> {
        return seatHelper.seats
    }

    /**
     * The pet animator is nulled after release so updatePetQueue builds a new one. Errors from the
     * PAG play or pause call are swallowed, and the progress animation is hidden whether or not
     * isResume is set.
     */
    override fun clear2(isResume: Boolean) {
        getFaceUser().release()
        binding.unionTipViewFlipper.stopFlipping()
        petAnimator?.release()
        petAnimator = null
        seatHelper.refreshAll()
        countDownTimer?.cancel()
        try {
            if (isResume) {
                AnimViewHelper.play(binding.progressPag)
            } else {
                AnimViewHelper.pause(binding.progressPag)
            }
        } catch (_: Throwable) {
        }
        binding.progressPag.visibility = View.GONE
    }

    override fun getSeatView(index: Int): View? {
        return seatHelper.getItemViewAt(index)
    }

    override fun getSeatUser(index: Int): LantaRenUser? {
        return seatHelper.getUserAt(index)
    }

    override fun onSeatEffectEnded() {
        seatHelper.refreshSeatStates()
    }

    /**
     * True only for the "FIVE_SEAT" seat type, and false when baseInfo is null.
     */
    override fun isStageCenterVisible(): Boolean {
        return baseInfo?.seat_type == "FIVE_SEAT"
    }

    override fun onStageCenterReset() {
        // 空实现
    }

    override fun showStageCenterSeatEffectOnMic(seatIndex: Int, shouldPlay: Boolean) {
        // 空实现
    }

    override fun onSeatListRefreshed() {
        seatHelper.rebindSeats()
    }

    override fun clearStageCenterSeatEffect(isTemp: Boolean) {
        // 空实现
    }

    /**
     * Long values are narrowed to Int for the progress bar. For example, diamond 300 and
     * need_diamond 500 show 300/500 and hide the finish animation. If both are null, 0 >= 0 counts
     * as finished and the animation is shown.
     */
    internal fun updateProgress(box: UnionBoxBean) {
        val current = (box.diamond ?: 0L).toInt()
        val total = (box.need_diamond ?: 0L).toInt()
        binding.progressbar.max = total
        binding.progressbar.progress = current
        // 是否达成
        val finish = current >= total
        binding.progressbarLl.visibility = View.VISIBLE
        if (finish) {
            binding.progressPag.visibility = View.VISIBLE
            // Pauses the view before the new PAG URL is loaded into it.
            binding.progressPag.pause()
            WeMediaLoader.withView(binding.progressPag)
                .setUrl(PagUrls.unionProgress)
                .loadPagImage(binding.progressPag)
        } else {
            binding.progressPag.visibility = View.GONE
        }
    }

    private var countDownTimer: CountDownTimer? = null

    /**
     * Status 1 counts down to reward_end_time and any other status to end_time, both measured from
     * now. For example, status 0 with end_time 90,000 ms ahead runs a 90-second timer. The
     * previous timer is cancelled first so that only one updates the label.
     */
    internal fun startCountdown(box: UnionBoxBean) {
        val end = (box.end_time ?: 0L) - System.currentTimeMillis()
        val re = (box.reward_end_time ?: 0L) - System.currentTimeMillis()
        val finish = if (box.status == 1) {
            re
        } else {
            end
        }
        countDownTimer?.cancel()
        // A remaining time of zero or less hides the label and starts no timer.
        if (finish > 0) {
            binding.unionBoxTime.visibility = View.VISIBLE
            // Placeholder text shown until the timer's first tick.
            binding.unionBoxTime.text = activity.getString(R.string.txt_init_time)
            countDownTimer = UnionBoxCountDown(
                finish,
                this,
                box
            )
            countDownTimer?.start()
        } else {
            binding.unionBoxTime.visibility = View.GONE
        }
    }

    /**
     * Status 1 shows the completed image and hides the hint and progress. Any other status shows
     * the normal box with its hint and progress. The countdown is started in both cases.
     */
    fun bindUnionBox(unionBoxBean: UnionBoxBean) {
        bindBoxClick(unionBoxBean)
        if (unionBoxBean.status == 1) {
            // 完成
            binding.unionBoxHintTv.visibility = View.GONE
            binding.progressbarLl.visibility = View.GONE
            binding.progressPag.visibility = View.GONE
            binding.unionCompleteIv.visibility = View.VISIBLE
            // 箱子完成图
            binding.unionChestPag.loadMedia(PagUrls.unionBoxComplete, 0, false, false, null)
        } else {
            // 剩余数量 + 进度 + 时间
            binding.unionCompleteIv.visibility = View.GONE
            binding.unionChestPag.loadMedia(Images.unionBox, 0, false, false, null)
            updateBoxHint(unionBoxBean)
            updateProgress(unionBoxBean)
        }
        startCountdown(unionBoxBean)
    }

    /**
     * The hint is shown only while user_count is below need_user_count and less than one second
     * remains before end_time, which includes a time already past. For example, 3 of 5 users with
     * end_time passed shows it, while 5 minutes left hides it. Null counts give 0 >= 0, which
     * hides it.
     */
    internal fun updateBoxHint(item: UnionBoxBean) {
        val current = item.user_count ?: 0
        val total = item.need_user_count ?: 0
        val finish = current >= total
        val time = (item.end_time ?: 0L) - System.currentTimeMillis()
        binding.unionBoxHintTv.text = activity.getString(R.string.txt_union_chest_hint, item.need_user_count)
        binding.unionBoxHintTv.visibility = if (finish) View.GONE else {
            if (time >= 1000) View.GONE else View.VISIBLE
        }
    }

    /**
     * Rebuilds the flipper from scratch with one inflated item per string. Flipping starts only
     * with more than one child, and a null or empty list hides the flipper.
     */
    fun showHighFeed(list: ArrayList<String>?) {
        if (binding.unionTipViewFlipper.isFlipping) {
            binding.unionTipViewFlipper.stopFlipping()
        }
        if (binding.unionTipViewFlipper.childCount != 0) {
            binding.unionTipViewFlipper.removeAllViews()
        }
        if (list != null && list.isNotEmpty()) {
            for (feed in list) {
                val unionBinding = SeatUnionFlipperItemBinding.inflate(activity.layoutInflater)
                unionBinding.petTipText.text = feed
                binding.unionTipViewFlipper.addView(unionBinding.root)
            }
            if (binding.unionTipViewFlipper.childCount > 1) {
                binding.unionTipViewFlipper.startFlipping()
            }
            binding.unionTipViewFlipper.visibility = View.VISIBLE
        } else {
            binding.unionTipViewFlipper.removeAllViews()
            binding.unionTipViewFlipper.visibility = View.GONE
        }
    }

    /**
     * 应用顶部间距
     */
    fun applyTopMargin(showNotice: Boolean) {
        // Takes effect only once the root has MarginLayoutParams, which bindSeatViews supplies.
        // Before that the freshly inflated root has no params and nothing changes. Reassigning the
        // params makes the new margin apply.
        val targetDp = if (showNotice) TOP_MARGIN_ON else TOP_MARGIN_OFF
        val targetPx = UiUtils.dp2px(targetDp)
        val lp = binding.root.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.topMargin = targetPx
            binding.root.layoutParams = lp
        }
    }

    /**
     * A null item hides the pet area. An animator is created or reused only when ani_urls is
     * non-empty, and otherwise any existing one is released.
     */
    fun updatePetQueue(item: UnionPetQueueBean?) {
        binding.unionRoomPetParentCl.visibility = if (item != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (item?.ani_urls?.isNotEmpty() == true) {
            if (petAnimator == null) {
                petAnimator = PetPagAnimator()
            }
            petAnimator?.showPetView(
                LayoutInflater.from(binding.unionRoomPetParentCl.context),
                binding.unionRoomPetFl,
                item.ani_urls,
                item.level_icon,
                UiUtils.dp2px(12)
            )
            binding.unionRoomPetNameTxt.text = item.name
            //分段权重
            val totalProgress: Int = item.total_progress ?: 1
            var progress: Int = item.current_progress ?: 0
            var ratio = if (totalProgress > 0) (progress.toFloat() / totalProgress.toFloat()).coerceAtMost(1f) else 0f
            if (ratio < 0.12f) {
                ratio = 0.12f
            }
            (binding.unionPetLeftProgressView.layoutParams as? LinearLayout.LayoutParams)?.let {
                it.weight = ratio
                binding.unionPetLeftProgressView.layoutParams = it
            }
            (binding.unionPetRightProgressView.layoutParams as? LinearLayout.LayoutParams)?.let {
                it.weight = 1 - ratio
                binding.unionPetRightProgressView.layoutParams = it
            }
        } else {
            petAnimator?.release()
            petAnimator = null
        }
    }

    /**
     * 获取宠物信息
     */
    fun refreshPetQueue() {
        val guardianBeast = LantaRenManager.getInstance().getGuardianBeast()
        // With no beast, the pet area is hidden and its animator freed. The flipper is stopped but
        // its visibility is left unchanged.
        if (guardianBeast == null) {
            binding.unionTipViewFlipper.stopFlipping()
            binding.unionRoomPetParentCl.visibility = View.GONE
            petAnimator?.release()
            petAnimator = null
            return
        }
        updatePetQueue(
            UnionPetQueueBean(
                guardianBeast.name,
                guardianBeast.level_icon,
                guardianBeast.ani_urls,
                guardianBeast.current_progress,
                guardianBeast.total_progress
            )
        )
        // Both listeners capture this beast snapshot and are reassigned on every refresh.
        binding.unionRoomPetFl.setOnClickListener {
            reportPetClick(this, guardianBeast, it)
        }
        binding.unionTipViewFlipper.setOnClickListener {
            showPetTip(guardianBeast, this, it)
        }
        showHighFeed(guardianBeast.high_feed_desc)
    }

    /**
     * seatAction is stored before binding because updateSeatList reuses it later. The root is
     * added full width with wrap height and a zero top margin, and the box is bound only if the
     * manager already has one.
     */
    override fun bindSeatViews(parent: ViewGroup, seats: List<LantaRenSeat>?, seatAction: SeatActionListener) {
        this.seatAction = seatAction
        // 设置座位
        seatHelper.bindSeats(seats, binding.root, seatAction)
        binding.root.let { root ->
            parent.addView(root, ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = UiUtils.dp2px(TOP_MARGIN_OFF)
            })
        }
        // 初始化宠物和箱子
        LantaRenManager.getInstance().unionBox?.let {
            bindUnionBox(it)
        }
        refreshPetQueue()
    }

    /**
     * Passes only the new seat to the delegate.
     */
    override fun updateSeat(seat: LantaRenSeat, announce: Boolean, oldSeat: LantaRenSeat?) {
        seatHelper.updateSeat(activity, seat)
    }

    /**
     * Rebinds with the stored seatAction, which is null until bindSeatViews has run, and then
     * enables the FaceUser.
     */
    override fun updateSeatList(seats: List<LantaRenSeat>?) {
        seatHelper.bindSeats(seats, binding.root, seatAction)
        getFaceUser().enable()
    }

    /** 座位事件监听器 */
    var seatAction: SeatActionListener? = null
}
