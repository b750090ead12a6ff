/*
 * Builds and drives the seven-seat CP PK room layout. onBind inflates the root view, wraps seat 0
 * in a host holder and seats 1 to 6 in default holders, then binds seat data through
 * CommonSeatProvider. Stage updates arrive in onCpPkInfo, which drops stale versions, moves seats
 * 1 to 6 between anchor views with ConstraintSet maps, switches between the match panel and the PK
 * panel, and resets the seat-0 user's step and finish buttons. seatByUid and orderedHolders come
 * from CPSeatViewModel, and seatByUid is handed to both panels, while sortSeatsByRank reorders
 * orderedHolders and reapplies constraints after a short delay. A confession strip shows two users
 * over a preloaded background and counts down to its expiry, after which it clears itself; onBind
 * must run before anything that touches views, because the binding and holders are created there.
 */
package cn.lannenia.peanut.module.lantaren.cp

import analytics2.AnalyticsReporter
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import app.config5.AppGlobalCDNConfigManager as AppGlobalCdnConfigManager
import app.util.AppContextHolder
import baseutils.ParamMap
import app.util.SystemUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.utils.loadSequential
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenSeatAdapter
import cn.lannenia.peanut.module.lantaren.adapter.provider.SeatBaseViewHolder
import cn.lannenia.peanut.util.ChannelUtils
import cn.lannenia.peanut.util.ResString
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import com.bumptech.glide.Priority
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.lannenia.work.bean.CPPKInfo
import com.lannenia.work.bean.ConfessionSeatInfo
import com.lannenia.work.video.VideoGiftView
import app.ui.binding.CpPart2Binding
import app.ui.binding.CpPart3Binding
import app.ui.binding.CpSeatDefaultBinding
import app.ui.binding.LayoutDefaultCpBinding
import callback.ImageLoadCallback
import app.chat.safe.KeyValueManager
import app.route.RouteScheme
import app.route.RouteUtil
import lantaren.interact.SeatActionListener
import seatcommand.sendSeatRoomIdCommand
import lantaren.seat.EmptyLantaRenSeatListener
import seatlayout.SeatEventListener
import app.seat.CommonSeatProvider
import toast.ToastUtils
import app.anim.ImageUrls
import weburl.WebUrlConfig
import kotlin.math.min

/**
 * Takes the activity it was built with and obtains CPSeatViewModel from it, so the uid map and the
 * ranked holder list live in the activity-scoped view model rather than in this object.
 */
class SeatLayout(private val activity: FragmentActivity) : EmptyLantaRenSeatListener(),
    SeatEventListener, View.OnClickListener {

    companion object {
        const val MODE_0 = 0
        const val MODE_1 = 1
        const val MODE_2 = 2

        const val LAYOUT_SLOT_0 = 0
        const val LAYOUT_SLOT_1 = 1
        const val LAYOUT_SLOT_2 = 2
        const val LAYOUT_SLOT_3 = 3
        const val LAYOUT_SLOT_4 = 4
        const val LAYOUT_SLOT_5 = 5
        const val LAYOUT_SLOT_6 = 6
    }

    /**
     * Set in onBind; seat taps reach it after the room-id command has been sent.
     */
    private var seatAction: SeatActionListener? = null

    /**
     * Assigned in onBind; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: LayoutDefaultCpBinding

    //当前cp信息
    private var pkInfo: CPPKInfo? = null

    //组队、匹配界面
    private var matchPanel: CPMatchPanel? = null

    //pk、结果界面
    private var pkPanel: CPPart3? = null

    /**
     * Last confession info that was bound; the avatar clicks read its users, and the countdown
     * timer empties this same object when it expires.
     */
    private var confessionInfo: ConfessionSeatInfo? = null

    /**
     * Holds at most one running timer, because startCountDown and bindConfessionInfo cancel the
     * previous one first.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Filled by addSeatView in index order 0 to 6, so a holder's position equals its seat index;
     * position 0 is the host holder, which fillDefaultOrder never places in orderedHolders.
     */
    private val seatHolders = arrayListOf<SeatBaseViewHolder>()

    /**
     * 当前麦位数据
     */
    private var seats = arrayListOf<LantaRenSeat?>()


    //当前阶段状态
    private var stage: String = "PREPARE"

    //组队准备阶段
    private val prepareLayouts = arrayListOf<Map<Int, Pair<Int, Int>>>()

    //正常阶段
    private val normalLayouts = arrayListOf<Map<Int, Pair<Int, Int>>>()


    //pk阶段
    private val pkLayouts = arrayListOf<Map<Int, Pair<Int, Int>>>()

    /**
     * Receives this layout as its callback target; cpControl and requestConfessionSeatInfo are
     * issued through it, and it is cleared in release.
     */
    private val presenter = CPPresenter(this)

    /**
     * Scoped to the activity, so the uid map and ranked holder list below are taken from it once,
     * at construction.
     */
    private var viewModel = ViewModelProvider(activity).get<CPSeatViewModel>()

    /**
     * 麦位uid 和麦位的对照数据
     * key: uid , value: LantaRenSeat
     */
    private var seatByUid = viewModel.getSeats()

    /**
     * 按排名排列的麦位ViewHolder
     */
    private var orderedHolders = viewModel.getSeatViewHolders()

    /**
     * Builds anchor maps for ConstraintSet.connect. Each map sends a seat's START, TOP and END to
     * one holder view, with START and END on the same holder edge, so the seat is pinned on that
     * edge and aligned with the holder's top. prepareLayouts entries 0 to 2 use the start edges of
     * group holders 1, 2 and 3, and entries 3 to 5 use the end edges of holders 3, 2 and 1.
     */
    init {
        prepareLayouts.run {
            add(ArrayMap<Int, Pair<Int, Int>>().apply {
                put(ConstraintSet.START, Pair(R.id.seat_group1_holder, ConstraintSet.START))
                put(ConstraintSet.TOP, Pair(R.id.seat_group1_holder, ConstraintSet.TOP))
                put(ConstraintSet.END, Pair(R.id.seat_group1_holder, ConstraintSet.START))
            })
            add(ArrayMap<Int, Pair<Int, Int>>().apply {
                put(ConstraintSet.START, Pair(R.id.seat_group2_holder, ConstraintSet.START))
                put(ConstraintSet.TOP, Pair(R.id.seat_group2_holder, ConstraintSet.TOP))
                put(ConstraintSet.END, Pair(R.id.seat_group2_holder, ConstraintSet.START))
            })
            add(ArrayMap<Int, Pair<Int, Int>>().apply {
                put(ConstraintSet.START, Pair(R.id.seat_group3_holder, ConstraintSet.START))
                put(ConstraintSet.TOP, Pair(R.id.seat_group3_holder, ConstraintSet.TOP))
                put(ConstraintSet.END, Pair(R.id.seat_group3_holder, ConstraintSet.START))
            })

            add(ArrayMap<Int, Pair<Int, Int>>().apply {
                put(ConstraintSet.END, Pair(R.id.seat_group3_holder, ConstraintSet.END))
                put(ConstraintSet.TOP, Pair(R.id.seat_group3_holder, ConstraintSet.TOP))
                put(ConstraintSet.START, Pair(R.id.seat_group3_holder, ConstraintSet.END))
            })
            add(ArrayMap<Int, Pair<Int, Int>>().apply {
                put(ConstraintSet.END, Pair(R.id.seat_group2_holder, ConstraintSet.END))
                put(ConstraintSet.TOP, Pair(R.id.seat_group2_holder, ConstraintSet.TOP))
                put(ConstraintSet.START, Pair(R.id.seat_group2_holder, ConstraintSet.END))
            })
            add(ArrayMap<Int, Pair<Int, Int>>().apply {
                put(ConstraintSet.END, Pair(R.id.seat_group1_holder, ConstraintSet.END))
                put(ConstraintSet.TOP, Pair(R.id.seat_group1_holder, ConstraintSet.TOP))
                put(ConstraintSet.START, Pair(R.id.seat_group1_holder, ConstraintSet.END))
            })
        }

        // Reuses the prepare maps in rank order: ranks 0 and 1 go to group 2's start and end,
        // ranks 2 and 3 to group 1, and ranks 4 and 5 to group 3. With fillDefaultOrder's order 2,
        // 5, 1, 6, 3, 4, seat 2 gets prepareLayouts[1] and seat 5 gets prepareLayouts[4]. These
        // are the same anchors applyPrepareConstraints gives them, so the default order keeps
        // every seat where the prepare stage put it.
        normalLayouts.run {
            this.add(prepareLayouts[1])
            this.add(prepareLayouts[4])

            this.add(prepareLayouts[0])
            this.add(prepareLayouts[5])

            this.add(prepareLayouts[2])

            this.add(prepareLayouts[3])
        }
        // PK and OVER positions pair ranks on the part3 holders: ranks 0 and 1 on group 1's start
        // and end edges, ranks 2 and 3 on group 2, and ranks 4 and 5 on group 3.
        pkLayouts.run {
            add(ArrayMap<Int, Pair<Int, Int>>().apply {
                put(ConstraintSet.START, Pair(R.id.part3_seat_group1_holder, ConstraintSet.START))
                put(ConstraintSet.TOP, Pair(R.id.part3_seat_group1_holder, ConstraintSet.TOP))
                put(ConstraintSet.END, Pair(R.id.part3_seat_group1_holder, ConstraintSet.START))
            })
            add(ArrayMap<Int, Pair<Int, Int>>().apply {
                put(ConstraintSet.END, Pair(R.id.part3_seat_group1_holder, ConstraintSet.END))
                put(ConstraintSet.TOP, Pair(R.id.part3_seat_group1_holder, ConstraintSet.TOP))
                put(ConstraintSet.START, Pair(R.id.part3_seat_group1_holder, ConstraintSet.END))
            })
            add(ArrayMap<Int, Pair<Int, Int>>().apply {
                put(ConstraintSet.START, Pair(R.id.part3_seat_group2_holder, ConstraintSet.START))
                put(ConstraintSet.TOP, Pair(R.id.part3_seat_group2_holder, ConstraintSet.TOP))
                put(ConstraintSet.END, Pair(R.id.part3_seat_group2_holder, ConstraintSet.START))
            })
            add(ArrayMap<Int, Pair<Int, Int>>().apply {
                put(ConstraintSet.END, Pair(R.id.part3_seat_group2_holder, ConstraintSet.END))
                put(ConstraintSet.TOP, Pair(R.id.part3_seat_group2_holder, ConstraintSet.TOP))
                put(ConstraintSet.START, Pair(R.id.part3_seat_group2_holder, ConstraintSet.END))
            })
            add(ArrayMap<Int, Pair<Int, Int>>().apply {
                put(ConstraintSet.START, Pair(R.id.part3_seat_group3_holder, ConstraintSet.START))
                put(ConstraintSet.TOP, Pair(R.id.part3_seat_group3_holder, ConstraintSet.TOP))
                put(ConstraintSet.END, Pair(R.id.part3_seat_group3_holder, ConstraintSet.START))
            })
            add(ArrayMap<Int, Pair<Int, Int>>().apply {
                put(ConstraintSet.END, Pair(R.id.part3_seat_group3_holder, ConstraintSet.END))
                put(ConstraintSet.TOP, Pair(R.id.part3_seat_group3_holder, ConstraintSet.TOP))
                put(ConstraintSet.START, Pair(R.id.part3_seat_group3_holder, ConstraintSet.END))
            })
        }
    }


    /**
     * regardUidZero: 为true时uid为0也按uid查找麦位，否则按seat index定位
     */
    fun sortSeatsByRank(finalSeatItems: List<RankItem>?, regardUidZero: Boolean = false) {
        // A null or empty ranking restores the default order and applies it at once; otherwise
        // each item is turned into a swap, in list order.
        if (!finalSeatItems.isNullOrEmpty()) {
            var willRefresh = false
            // Each item names the holder that belongs at position orderIndex. Example: with
            // orderedHolders at s2, s5, s1, s6, s3, s4, a first item resolving to seat 1 finds s1
            // at position 2 and swaps. The list becomes s1, s5, s2, s6, s3, s4, so seat 1 takes
            // normalLayouts[0].
            finalSeatItems.forEachIndexed { orderIndex, rankItem ->
                val seatIndex = if (rankItem.uid != null &&
                    (regardUidZero || (rankItem.uid ?: 0L) > 0L)
                ) {
                    (seatByUid[rankItem.uid]?.index ?: return@forEachIndexed)
                } else {
                    // Reached when uid is null, or when it is zero or negative and regardUidZero
                    // is false; a missing index becomes -1 and the item is skipped below. A usable
                    // uid that has no seat in seatByUid skips the item instead of falling back to
                    // the index.
                    rankItem.index ?: -1
                }
                // Negative indices and indices past the last holder skip the item.
                val seatViewHolder = if (seatIndex >= 0) seatHolders.getOrElse(seatIndex) {
                    return@forEachIndexed
                } else {
                    return@forEachIndexed
                }
                // Holders absent from orderedHolders, such as the host holder after
                // fillDefaultOrder, are skipped.
                val orderHolderIndex = orderedHolders.indexOf(seatViewHolder).takeIf { it != -1 }
                    ?: return@forEachIndexed
                // Swapping the two positions, rather than inserting, keeps each holder in the list
                // exactly once.
                if (orderHolderIndex != orderIndex) {
                    willRefresh = true
                    val orderedHolder = orderedHolders[orderIndex]
                    orderedHolders[orderIndex] = seatViewHolder
                    orderedHolders[orderHolderIndex] = orderedHolder
                }
            }
            // Coalesces bursts of rankings into one constraint pass: a pending refresh is dropped
            // and rescheduled 300 ms later.
            if (willRefresh) {
                handler.removeCallbacks(refreshRunnable)
                handler.postDelayed(refreshRunnable, 300)
            }
        } else {
            fillDefaultOrder()
            applySeatConstraints()
        }
    }

    /**
     * Reports a click with position_type 1 when the confession seat has no users, or when no
     * confession info is bound, and 0 otherwise.
     */
    private fun trackSeatPosition() {
        val positionType = if (confessionInfo?.leftUser == null && confessionInfo?.rightUser == null) {
            1
        } else {
            0
        }
        val params = ParamMap()
        params.put("position_type", positionType)
        AnalyticsReporter.reportClickWithExtra(
            activity,
            -8028,
            25,
            params.json.toString()
        )
    }

    /**
     * Reports a view of the confession strip, using the emptiness that bindConfessionInfo computed
     * for the same position_type rule.
     */
    private fun trackConfessionPosition(isEmpty: Boolean) {
        val positionType = if (isEmpty) 1 else 0
        val params = ParamMap()
        params.put("position_type", positionType)
        AnalyticsReporter.reportViewWithExtra(
            activity,
            -8028,
            25,
            params.json.toString()
        )
    }

    /**
     * 排名项，优先按uid定位麦位，否则按麦位index
     */
    data class RankItem(val uid: Long?, val index: Int?)

    /**
     * Kept as one shared instance so removeCallbacks in sortSeatsByRank can cancel a pending pass.
     */
    private val refreshRunnable = Runnable {
        applySeatConstraints()
    }

    /**
     * Bound to the main looper, so the delayed constraint pass runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Passes each holder together with its position, which equals the seat index.
     */
    override fun rebindSeats() {
        for (i in seatHolders.indices) {
            val seatViewHolder = seatHolders[i]
            CommonSeatProvider.updateHeartBeatMvp(i, seatViewHolder)
        }
    }

    /**
     * Starts from the root's current constraints and reconnects only the START, TOP and END of the
     * ranked seats, so other views keep their constraints. The stage picks pkLayouts for PK and
     * OVER and normalLayouts for every other stage. Position i in orderedHolders uses map i, so
     * the list must not hold more than the six maps each layout list has.
     */
    private fun applySeatConstraints() {
        val constraintSet = ConstraintSet().apply {
            //从当前布局中获取约束
            clone(mBinding.rootLayout)
            orderedHolders.forEachIndexed { index, seatViewHolder ->
                //ViewHolder的容器View
                val seat = seatViewHolder.itemView
                val id = seat.id
                val map =
                    if (stage == "PK" || stage == "OVER") pkLayouts[index] else normalLayouts[index]
                map.forEach { pair ->
                    val positionRule = pair.key
                    val anchor = pair.value
                    connect(id, positionRule, anchor.first, anchor.second)
                }
            }
        }
        // Writing the set back to the root layout is what moves the seats.
        constraintSet.applyTo(mBinding.rootLayout)
    }

    /**
     * Needs all seven holders from onBind. The default order 2, 5, 1, 6, 3, 4 leaves out host seat
     * 0 and matches the prepare positions under normalLayouts.
     */
    private fun fillDefaultOrder() {
        // 按默认顺序排列
        orderedHolders.clear()
        orderedHolders.add(seatHolders[2])
        orderedHolders.add(seatHolders[5])
        orderedHolders.add(seatHolders[1])
        orderedHolders.add(seatHolders[6])
        orderedHolders.add(seatHolders[3])
        orderedHolders.add(seatHolders[4])
    }

    /**
     * Re-enables the host buttons that onHostControlClick disabled, whether the request succeeded
     * or failed.
     */
    override fun onCpResult(it: Result<CPPKInfo>) {
        mBinding.hostStepControlView.isEnabled = true
        mBinding.hostControlFinishView.isEnabled = true
        if (it.isSuccess) {
            it.onSuccess { info ->
                onCpPkInfo(info)
            }
        } else {
            UiUtils.showError(it.exceptionOrNull())
        }
    }

    /**
     * Empty or null tips keep the previously stored text, so the tips dialog shows the last
     * non-empty message received.
     */
    override fun onConfessionSeat(it: ConfessionSeatInfo?, tips: String?) {
        if (!tips.isNullOrEmpty()) {
            confessionTips = tips
        }
        bindConfessionInfo(it)
    }

    /**
     * Applies a server CP state only if its version strictly increases. With a cached ver_code of
     * 5, an update carrying 5 or 4 is ignored; with nothing cached, any ver_code above 0 is
     * accepted.
     */
    override fun onCpPkInfo(info: CPPKInfo) {
        //过滤掉旧的数据
        if (info.ver_code > (pkInfo?.ver_code ?: 0L)) {
            // Computed against the local stage before it is overwritten; it is true only for the
            // MATCH-to-PK and PK-to-OVER transitions, which show the progress result dialog at the
            // end.
            var isPkResultNotice: Boolean? = null
            if ((info.stage == "PK" && stage == "MATCH") ||
                (info.stage == "OVER" && stage == "PK")
            ) {
                isPkResultNotice = true
            }
            // A new round that starts after OVER or REWARD shows a next-round toast to every user
            // not on seat 0, including users without a seat. The check reads the previously cached
            // pkInfo, so it must run before pkInfo is replaced.
            if ((info.stage == "PREPARE" && (pkInfo?.stage == "OVER" || pkInfo?.stage == "REWARD"))) {
                val mySeat = LantaRenManager.getInstance().mySeat
                if (mySeat == null || mySeat.index != 0) {
                    val tipsView = TextView(activity)
                    tipsView.setText(R.string.cp_pk_next)
                    tipsView.setTextColor(Color.WHITE)
                    tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    val padding = UiUtils.dp2px(15)
                    tipsView.setPadding(padding, padding, padding, padding)
                    tipsView.setBackgroundResource(R.drawable.shape_6648f2_r24)
                    ToastUtils.showViewToast(
                        activity, tipsView, Gravity.TOP, 0,
                        UiUtils.dp2px(60), 0
                    )
                }
            }
            // Stage, cache and view model are updated before the layout work, so
            // applySeatConstraints and updateHostControls read the new stage.
            stage = info.stage
            //缓存
            this.pkInfo = info
            viewModel.updateCpInfo(info)
            when (info.stage) {
                "PREPARE" -> {
                    // PREPARE positions seats by seat index and drops both panels, so a later
                    // MATCH or PK stage builds fresh ones and resets the seat order.
                    applyPrepareConstraints()
                    matchPanel?.release(false)
                    matchPanel = null
                    pkPanel?.release()
                    pkPanel = null
                    mBinding.cpTitleIv.visibility = View.VISIBLE
                    // The bias is set on the existing params object and is skipped when the params
                    // are not ConstraintLayout params.
                    val layoutParams =
                        mBinding.cpTitleIv.layoutParams as? ConstraintLayout.LayoutParams
                    layoutParams?.apply {
                        verticalBias = 0.55f
                    }
                    mBinding.cpProcessTv.visibility = View.VISIBLE
                    mBinding.cpProcessTv.setText(R.string.cp_pk_process_init)
                }
                "MATCH" -> {
                    // The default order is restored only on entering MATCH, when no panel exists
                    // yet; later MATCH updates keep any ranking order.
                    if (matchPanel == null) {
                        fillDefaultOrder()
                        applySeatConstraints()
                    }
                    pkPanel?.release()
                    pkPanel = null
                    mBinding.cpTitleIv.visibility = View.GONE
                    mBinding.cpProcessTv.visibility = View.GONE
                    // The panel is reused across MATCH updates; it is bound to the same root
                    // layout and shares seatByUid.
                    matchPanel = (matchPanel ?: CPMatchPanel(
                        activity, this,
                        seatByUid, CpPart2Binding.bind(mBinding.rootLayout)
                    )).apply {
                        bindMatch(info.match)
                    }

                    mBinding.cpProcessTv.setText(R.string.cp_pk_process_team)
                }
                "PK", "OVER" -> {
                    mBinding.cpTitleIv.visibility = View.VISIBLE
                    mBinding.cpProcessTv.visibility = View.VISIBLE
                    val layoutParams =
                        mBinding.cpTitleIv.layoutParams as? ConstraintLayout.LayoutParams
                    layoutParams?.apply {
                        verticalBias = 0.6f
                    }
                    // Entering PK or OVER from another stage resets to the default order under
                    // pkLayouts. The panel is kept between PK and OVER, so a ranked order survives
                    // that step.
                    if (pkPanel == null) {
                        fillDefaultOrder()
                        applySeatConstraints()
                    }
                    matchPanel?.release(false)
                    matchPanel = null
                    pkPanel = pkPanel ?: CPPart3(
                        activity, this,
                        seatByUid, CpPart3Binding.bind(mBinding.rootLayout)
                    )
                    // PK binds the pk data. OVER binds the over data, shows the result and, when
                    // the result carries a confession seat id, requests that seat's info.
                    if (info.stage == "PK") {
                        pkPanel?.bindPk(info.pk, false)
                        mBinding.cpProcessTv.setText(R.string.cp_pk_process_pk)
                    } else if (info.stage == "OVER") {
                        //结果阶段
                        pkPanel?.bindPk(info.over, true)
                        pkPanel?.showOverResult()
                        mBinding.cpProcessTv.setText(R.string.cp_pk_process_result)
                        //请求表白位信息
                        info.over?.confessionSeatId?.let {
                            presenter.requestConfessionSeatInfo(it)
                        }
                    }
                }
                "REWARD" -> {
                    // REWARD leaves panels and constraints as they were and shows the relation
                    // dialog only when reward data is present.
                    info.reward?.let { reward ->
                        CPAnnounceRelationDialog.show(activity, reward)
                    }
                }
            }
            // Runs for every accepted version, including unknown stages, for which the host step
            // button is hidden.
            updateHostControls()
            if (isPkResultNotice == true) {
                CPProgressResultDialog.show(activity)
            }

        }
    }

    /**
     * Maps seat i, for i from 1 to 6, to prepareLayouts[i - 1]. Seats 1, 2 and 3 go to the start
     * edges of groups 1, 2 and 3, and seats 4, 5 and 6 go to the end edges of groups 3, 2 and 1.
     * Seat 0 keeps its constraints, and indices without a map are skipped.
     */
    private fun applyPrepareConstraints() {
        val prepareSet = ConstraintSet()
        prepareSet.clone(mBinding.rootLayout)
        seatHolders.forEachIndexed { index, seatViewHolder ->
            if (index == 0) {
                return@forEachIndexed
            }
            val anchorMap = prepareLayouts.getOrNull(index - 1) ?: return@forEachIndexed
            val viewId = seatViewHolder.itemView.id
            anchorMap.forEach { (position, anchor) ->
                prepareSet.connect(viewId, position, anchor.first, anchor.second)
            }
        }
        prepareSet.applyTo(mBinding.rootLayout)
    }

    /**
     * Replaced only by non-empty tips from onConfessionSeat.
     */
    private var confessionTips: String? = ""
    /**
     * Each display of the tips also reports a seat click, so callers do not report it separately.
     */
    private fun showConfessionTips() {
        CPConfessionTipsDialog.show(
            activity.supportFragmentManager,
            confessionTips
        )
        //埋点
        trackSeatPosition()
    }

    /**
     * Shows the guide once per stored flag; the flag is written before the dialog opens.
     */
    private fun showRoomGuide() {
        if (!KeyValueManager.isCpRoomGuide()) {
            KeyValueManager.setCpRoomGuide()
            CPRoomGuideDialog.show(activity.supportFragmentManager)
        }
    }

    /**
     * Cancels any countdown and hides the strip first, so null info leaves it hidden and nothing
     * else happens. With info present, the strip reappears only after the background image has
     * loaded, and both users being null counts as empty and selects defaultBgImg instead of bgImg.
     */
    private fun bindConfessionInfo(info: ConfessionSeatInfo?) {
        countDownTimer?.cancel()
        confessionInfo = info
        val layout = mBinding.confessionLayout.root
        layout.visibility = View.GONE
        if (info != null) {
            val leftUser = info.leftUser
            val rightUser = info.rightUser
            val expireTime = info.expireTimeMs ?: 0L
            val emptyState = (leftUser == null && rightUser == null)
            trackConfessionPosition(emptyState)
            val img = if (emptyState) {
                info.defaultBgImg
            } else {
                info.bgImg
            }
            // The callback checks that the activity is still alive before touching views, because
            // it can arrive after the screen has gone. It reads the info captured here rather than
            // the confessionInfo field.
            ImageLoader.getInstance().preload2(activity, img, UiUtils.getImageOptions(), object : ImageLoadCallback() {
                override fun onLoadReady(drawable: Drawable?) {
                    if (!SystemUtils.isContextAlive(activity)) return
                    val cm = mBinding.confessionLayout
                    cm.root.visibility = View.VISIBLE
                    cm.bgImage.setImageDrawable(drawable)
                    // An avatar that is missing clears the view's pending image load before the
                    // empty-user icon is set.
                    if (info.leftUser?.avatar.isNullOrEmpty()) {
                        ImageLoader.getInstance().clearView(activity, cm.leftAvatarIv)
                        cm.leftAvatarIv.setImageResource(R.drawable.icon_conf_user_empty)
                    } else {
                        ImageLoader.getInstance().loadSequential(
                            activity, cm.leftAvatarIv, UiUtils.formatImageUrl(info.leftUser?.avatar),
                            priority = Priority.HIGH
                        )
                    }
                    if (info.rightUser?.avatar.isNullOrEmpty()) {
                        ImageLoader.getInstance().clearView(activity, cm.rightAvatarIv)
                        cm.rightAvatarIv.setImageResource(R.drawable.icon_conf_user_empty)
                    } else {
                        ImageLoader.getInstance().loadSequential(
                            activity, cm.rightAvatarIv, UiUtils.formatImageUrl(info.rightUser?.avatar),
                            priority = Priority.HIGH
                        )
                    }
                    // Names are written only when at least one user is present; in the empty state
                    // the whole name group is hidden.
                    cm.infoGroup.visibility = if (emptyState) View.GONE else View.VISIBLE
                    if (!emptyState) {
                        cm.leftNickText.text = info.leftUser?.nickName
                        cm.rightNickText.text = info.rightUser?.nickName
                    }
                    // The score text is formatted with an empty string when score is null, and the
                    // line is shown only when the score has non-blank text.
                    cm.scoreText.text = ResString(R.string.txt_cp_value)(info.score ?: "")
                    cm.scoreText.visibility = if (info.score?.isNotBlank() == true) View.VISIBLE else View.GONE
                    // The condition reduces to expireTime above 0 with the current time still
                    // before it. For example, an expiry 30000 ms from now starts a 30000 ms
                    // countdown, while an expiry of 0 or one already past starts none.
                    val curTimestamp = UiUtils.currentTimeMillis()
                    if ((expireTime == 0L || curTimestamp - expireTime < 0) && expireTime > 0) {
                        startCountDown(expireTime - curTimestamp)
                    }
                }
            })
            // Loaded independently of the background, so either callback may run first.
            if (!info.nickNameBgImg.isNullOrEmpty()) {
                ImageLoader.getInstance().preload2(activity, info.nickNameBgImg, UiUtils.getImageOptions(), object : ImageLoadCallback() {
                    override fun onLoadReady(drawable: Drawable?) {
                        if (!SystemUtils.isContextAlive(activity)) return
                        mBinding.confessionLayout.nickBgView.background = drawable
                    }
                })
            }
        }
    }

    /**
     * Stops the countdown, clears the presenter, releases both panels, resets the shared view
     * model and frees the background video player.
     */
    @SuppressLint("UnsafeOptInUsageError")
    override fun release(forcedByIM: Boolean) {
        countDownTimer?.cancel()
        presenter.clear()
        matchPanel?.release(false)
        pkPanel?.release()
        viewModel.reset()
        mBinding.backgroundView.release()
    }

    /**
     * Only the two confession avatars use this listener. An avatar whose user is missing or has
     * uid 0 shows the confession tips instead of a profile.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.leftAvatarIv -> {
                val seatUserId = confessionInfo?.leftUser?.uid ?: 0L
                if (seatUserId == 0L) {
                    showConfessionTips()
                    return
                }
                //埋点
                trackSeatPosition()
                openUserProfile(seatUserId)
            }
            R.id.rightAvatarIv -> {
                val seatUserId = confessionInfo?.rightUser?.uid ?: 0L
                if (seatUserId == 0L) {
                    showConfessionTips()
                    return
                }
                //埋点
                trackSeatPosition()
                openUserProfile(seatUserId)
            }
        }
    }


    /**
     * Rebinds the panels from the cached pkInfo after seat changes, passing true as the third
     * bindPk argument; only the PK panel call that matches the current stage runs.
     */
    private fun updatePkViews() {
        matchPanel?.bindMatch(pkInfo?.match)
        if (stage == "PK") {
            pkPanel?.bindPk(pkInfo?.pk, false, true)
        } else if (stage == "OVER") {
            pkPanel?.bindPk(pkInfo?.over, true, true)
        }
    }

    /**
     * Delegates to setSeats, so a null or empty list changes nothing.
     */
    override fun onSeatListChanged(list: List<LantaRenSeat?>?) {
        setSeats(list)
    }

    /**
     * Negative indices return null; any other index is read from seatHolders directly.
     */
    override fun findItemView(index: Int): View? {
        return if (index < 0) {
            null
        } else {
            seatHolders[index].itemView
        }
    }

    /**
     * Acts only when the index fits both lists and the payload is one of the two known strings.
     * REFRESH_VOLUME updates the voice wave and uses LantaRenSeat(0) for an empty slot. ALL_INFO
     * rebinds the whole seat, and LantaRenSeat(si) makes the placeholder land on the right holder.
     */
    override fun onSeatPayload(si: Int, payload: String) {
        if (si < this.seats.size && si < this.seatHolders.size) {
            if (payload == "REFRESH_VOLUME") {
                CommonSeatProvider.updateSeatWaveSvga(
                    activity,
                    this.seatHolders[si], this.seats[si] ?: LantaRenSeat(0)
                )
            } else if (payload == "ALL_INFO") {
                bindSeat(this.seats[si] ?: LantaRenSeat(si))
            }
        }
    }

    /**
     * A null or empty list is ignored and the previous seats are kept. Otherwise the list replaces
     * seats, every slot is bound (a null entry as LantaRenSeat(index), an empty seat), and
     * seatByUid is rebuilt from the users whose uid is not 0.
     */
    fun setSeats(list: List<LantaRenSeat?>?) {
        if (!list.isNullOrEmpty()) {
            seats.clear()
            if (list.isNotEmpty()) {
                seats.addAll(list)
            }
            // Cleared in place rather than reassigned, because the match and PK panels hold this
            // same map.
            seatByUid.clear()
            list.forEachIndexed { index, item ->
                val lantaRenSeat = item ?: LantaRenSeat(index)
                bindSeat(lantaRenSeat)
                val user = lantaRenSeat.user
                if (user != null && user.uid != 0L) {
                    seatByUid[user.uid] = lantaRenSeat
                }
            }
            // Host controls and panels are refreshed once, after all seats are bound.
            updateHostControls()
            updatePkViews()
        }
    }

    fun openUserProfile(userId: Long? = 0L) {
        RouteUtil.openUserProfileById(userId)
    }

    /**
     * Refreshes only the countdown of each slot that has data; null slots use LantaRenSeat(0).
     */
    override fun bindSeatsToHolders() {
        this.seatHolders.forEachIndexed { index, viewHolder ->
            if (this.seats.size > index) {
                CommonSeatProvider.updateCountDown(
                    this.seats[index] ?: LantaRenSeat(0),
                    viewHolder
                )
            }
        }
    }

    /**
     * Places both host buttons at a vertical bias of 0.78 in PREPARE and MATCH and 0.58 in any
     * other stage. Assigning layoutParams back makes each view lay out again.
     */
    private fun updatePkViewsBias() {
        val biasY = when (stage) {
            "PREPARE", "MATCH" -> {
                0.78f
            }
            else -> {
                0.58f
            }
        }
        val stepParams = mBinding.hostStepControlView.layoutParams as ConstraintLayout.LayoutParams
        stepParams.verticalBias = biasY
        mBinding.hostStepControlView.layoutParams = stepParams
        val finishParams = mBinding.hostControlFinishView.layoutParams as ConstraintLayout.LayoutParams
        finishParams.verticalBias = biasY
        mBinding.hostControlFinishView.layoutParams = finishParams
    }

    /**
     * The buttons appear only for the user on seat 0. PREPARE shows the step button with
     * team-start text; MATCH shows the step button and finish; PK shows finish only; OVER and
     * REWARD show the step button with next-round text and the second background. Any other stage,
     * or any other user, hides both.
     */
    private fun updateHostControls() {
        //只有房主显示控制按钮以及结束按钮
        val mySeat = LantaRenManager.getInstance().mySeat
        if (mySeat != null && mySeat.index == 0) {
            var enabledStepControl = true
            var enabledFinish = false
            var tipsResId = 0
            var bgId = R.drawable.cp_pk_step1
            when (stage) {
                "PREPARE" -> {
                    tipsResId = R.string.cp_pk_team_start
                }
                "MATCH" -> {
                    tipsResId = R.string.cp_pk_pk_start
                    enabledFinish = true
                }
                "PK" -> {
                    enabledFinish = true
                    enabledStepControl = false
                }
                "OVER" -> {
                    tipsResId = R.string.cp_pk_start_next
                    bgId = R.drawable.cp_pk_step2
                }
                "REWARD" -> {
                    tipsResId = R.string.cp_pk_start_next
                    bgId = R.drawable.cp_pk_step2
                }
                else -> {
                    enabledStepControl = false
                }
            }
            updatePkViewsBias()
            mBinding.hostStepControlView.visibility = if (enabledStepControl) View.VISIBLE else View.GONE
            mBinding.hostStepControlView.setBackgroundResource(bgId)
            mBinding.hostStepControlView.text =
                if (tipsResId > 0) activity.getString(tipsResId) else ""
            mBinding.hostControlFinishView.visibility = if (enabledFinish) View.VISIBLE else View.GONE
            return
        }
        mBinding.hostStepControlView.visibility = View.GONE
        mBinding.hostControlFinishView.visibility = View.GONE
    }

    /**
     * Rebuilds the whole layout; the holders are cleared first so a second bind does not leave
     * stale holders at indices 0 to 6.
     */
    override fun onBind(
        parent: ViewGroup,
        list: List<LantaRenSeat?>?,
        seatAction: SeatActionListener
    ) {
        super.onBind(parent, list, seatAction)
        //重新绑定时先清空seatHolders
        seatHolders.clear()
        this.seatAction = seatAction
        this.seats.clear()
        if (!list.isNullOrEmpty()) {
            this.seats.addAll(list)
        }
        val originV = LayoutDefaultCpBinding.inflate(activity.layoutInflater)
        // Width is the screen width capped at 500 dp, and height is 0.93333334 of it. On a 1080 px
        // screen at density 3 the cap is 1500 px, so the view is 1080 by 1008 px.
        val screenWidth = min(activity.resources.displayMetrics.widthPixels, UiUtils.dp2px(500))
        parent.addView(
            originV.rootLayout, FrameLayout.LayoutParams(
                screenWidth, (screenWidth * 0.93333334f).toInt(),
                Gravity.CENTER
            )
        )
        // mBinding must be set before setSeats, which calls updateHostControls and reads it.
        this.mBinding = originV
        // Seat 0 comes from its own include and seats 1 to 6 from the default seat binding on the
        // same root. Adding them in order 0 to 6 keeps each holder's position equal to its seat
        // index.
        val seatViews = CpSeatDefaultBinding.bind(originV.rootLayout)
        addSeatView(0, originV.seat0View.root)
        addSeatView(1, seatViews.seat1.root)
        addSeatView(2, seatViews.seat2.root)
        addSeatView(3, seatViews.seat3.root)
        addSeatView(4, seatViews.seat4.root)
        addSeatView(5, seatViews.seat5.root)
        addSeatView(6, seatViews.seat6.root)

        // Binds from the manager's current list, which replaces seats when that list is non-empty;
        // if it is empty, the passed list stays but is not bound to the holders here.
        setSeats(LantaRenManager.getInstance().seatList)
        //玩法说明
        originV.cpTitleIv.setOnClickListener(DebouncedClickListener {
            RouteScheme.navigate(WebUrlConfig.Urls.CP_PK, null)
        })
        //stop
        originV.hostControlFinishView.setOnClickListener(DebouncedClickListener { onStopPkClick() })
        //host control
        originV.hostStepControlView.setOnClickListener(
            DebouncedClickListener {
                onHostControlClick(originV)
            }
        )
        setupVideoGift()
        mBinding.confessionLayout.root.setOnClickListener(
            DebouncedClickListener { onConfessionTipsClick() }
        )
        // Avatar taps go to onClick without the debounce wrapper that the strip itself uses.
        mBinding.confessionLayout.leftAvatarIv.setOnClickListener(this)
        mBinding.confessionLayout.rightAvatarIv.setOnClickListener(this)

        //引导弹窗
        showRoomGuide()
    }

    /**
     * Uses the NE player when CDN config allows the app's channel and ExoPlayer otherwise, then
     * initialises, prepares and autoplays the background video; release frees it.
     */
    private fun setupVideoGift() {
        val umengChannel = ChannelUtils.getUmengChannel(AppContextHolder.getContext())
        val playerType = if (AppGlobalCdnConfigManager.isNePlayerChannelAllowed(umengChannel)) {
            VideoGiftView.PlayerType.NE_PLAYER
        } else {
            VideoGiftView.PlayerType.EXO_PLAYER
        }
        mBinding.backgroundView.initPlayer(
            activity,
            activity, PlayerActionCallback(), VideoMonitor(),
            AlphaVideoViewType.GL_TEXTURE_VIEW,
            playerType = playerType
        )
        mBinding.backgroundView.prepare()
        mBinding.backgroundView.play(
            ImageUrls.Images.cppkBgVideo,
            autoPlay = true
        )
    }

    private fun onConfessionTipsClick() {
        showConfessionTips()
    }

    /**
     * In MATCH the tap only opens the start-PK dialog and sends nothing. In other stages it sends
     * a control code, 0 in PREPARE and 4 otherwise, and disables both host buttons until
     * onCpResult re-enables them.
     */
    private fun onHostControlClick(originV: LayoutDefaultCpBinding) {
        if ("MATCH" == stage) {
            //pk dialog
            AnalyticsReporter.reportClick(activity, -3204, 25)
            CPStartPKDialog.show(activity.supportFragmentManager, pkInfo?.pk_times)
            return
        }
        var control = 4
        if ("PREPARE" == stage) {
            AnalyticsReporter.reportClick(activity, -3203, 25)
            control = 0
        } else if ("MATCH" == stage) {
            control = 2
        } else if ("OVER" == stage) {
            AnalyticsReporter.reportClick(activity, -3206, 25)
        }
        originV.hostStepControlView.isEnabled = false
        originV.hostControlFinishView.isEnabled = false
        presenter.cpControl(CPModel.CPControl(control))
    }

    /**
     * Taps beyond the seat list are ignored; an empty slot is passed as LantaRenSeat(seatIndex).
     * The room-id command is sent before the listener is called.
     */
    private fun onSeatItemClick(seatIndex: Int, itemView: View) {
        if (seats.isNotEmpty() && seats.size > seatIndex) {
            val seat = seats[seatIndex] ?: LantaRenSeat(seatIndex)
            itemView.context.sendSeatRoomIdCommand(seat)
            seatAction?.onSeatClick(seat, seatIndex)
        }
    }

    /**
     * The stop dialog receives the current stage.
     */
    private fun onStopPkClick() {
        CPStopPKDialog.show(activity.supportFragmentManager, stage)
    }

    /**
     * Must be called with indices 0 to 6 in order, because the holder is appended and its position
     * later serves as the seat index. A tap on the seat and a tap on its preview chat text, when
     * that view exists, share one debounced action.
     */
    private fun addSeatView(index: Int, seat: View) {
        if (index == 0) {
            seatHolders.add(CPHostSeatViewHolder(seat))
        } else {
            seatHolders.add(CPDefaultSeatViewHolder(seat))
        }
        val clickAction = {
            onSeatItemClick(index, seat)
        }
        seat.setOnClickListener(
            DebouncedClickListener {
                clickAction()
            }
        )
        seat.findViewById<TextView>(R.id.lantaRenSeatPreviewChatTxt)
            ?.setOnClickListener(DebouncedClickListener {
                clickAction()
            })
    }

    /**
     * Returns the live list, not a copy.
     */
    override fun getSeats(): List<LantaRenSeat?>? {
        return seats
    }

    /**
     * Null seats are passed on as they are.
     */
    override fun refreshAllSeatStates() {
        this.seatHolders.forEachIndexed { index, viewHolder ->
            if (index < this.seats.size) {
                CommonSeatProvider.updateCrushCallingIcon(this.seats[index], viewHolder)
            }
        }
    }

    /**
     * Seats whose index has no holder are ignored.
     */
    fun bindSeat(seat: LantaRenSeat) {
        if (seat.index < this.seatHolders.size) {
            bindSeatHolder(seat, this.seatHolders[seat.index])
        }
    }

    /**
     * Writes the seat into its slot when the index is in range, then lets byLogicId choose between
     * a light status refresh and a full rebind. A seated user with a non-zero uid is then mapped
     * in seatByUid, and host controls and panels are refreshed.
     */
    override fun onSeatUpdated(seat: LantaRenSeat, added: Boolean, newSeat: LantaRenSeat?) {
        //刷新麦位信息
        if (seat.index < seats.size) {
            seats[seat.index] = seat
        }
        val refreshScope =
            LantaRenSeatAdapter.byLogicId(seat, newSeat, added)
        if ("REFRESH_SEAT_STATUS" == refreshScope) {
            refreshSeatHolder(seat)
        } else {
            bindSeat(seat)
        }
        seat.user?.let { user ->
            if (user.uid != 0L) {
                seatByUid[user.uid] = seat
            }
        }
        //host
        updateHostControls()
        updatePkViews()
    }

    /**
     * Tags the view with the seat and binds it through CommonSeatProvider. The holder must carry a
     * seatCallback, because a null one throws NullPointerException at the non-null assertion.
     */
    fun bindSeatHolder(
        seat: LantaRenSeat,
        viewBinder: SeatBaseViewHolder
    ) {
        viewBinder.itemView.tag = seat
        val seatCallback = viewBinder.seatCallback
        CommonSeatProvider.bindSeat(
            activity,
            viewBinder,
            seat,
            seat.index,
            seatCallback!!
        )
    }

    /**
     * The lighter path for REFRESH_SEAT_STATUS updates only the heart data; out-of-range indices
     * are ignored.
     */
    private fun refreshSeatHolder(seat: LantaRenSeat) {
        val holder = seatHolders.getOrNull(seat.index) ?: return
        holder.itemView.tag = seat
        CommonSeatProvider.updateSeatHeartFromList(
            activity,
            holder,
            seat
        )
    }

    fun getActivity(): FragmentActivity = activity


    /**
     * Replaces any running timer, so only one countdown drives the text.
     */
    private fun startCountDown(interval: Long) {
        countDownTimer?.cancel()
        countDownTimer = SeatCountDownTimer(this, interval).apply {
            start()
        }
    }


    /**
     * 表白位倒计时，结束后清空表白位信息
     */
    private class SeatCountDownTimer(val seatLayout: SeatLayout, millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000) {

        /**
         * Does nothing if the activity is finishing. Otherwise it empties the users, expiry and
         * score on the shared confessionInfo and rebinds it, which selects the default background
         * and starts no new countdown because the expiry is 0, then hides the name group.
         */
        override fun onFinish() {
            if (seatLayout.activity.isFinishing) return
            seatLayout.confessionInfo?.leftUser = null
            seatLayout.confessionInfo?.rightUser = null
            seatLayout.confessionInfo?.expireTimeMs = 0
            seatLayout.confessionInfo?.score = ""
            seatLayout.bindConfessionInfo(seatLayout.confessionInfo)
            seatLayout.mBinding.confessionLayout.infoGroup.visibility = View.GONE
        }

        /**
         * Shows the whole seconds left, rounded down, so 29500 ms prints 29s; ticks arrive every
         * 1000 ms.
         */
        @SuppressLint("SetTextI18n")
        override fun onTick(leftTimeInMilliseconds: Long) {
            seatLayout.mBinding.confessionLayout.countdownText.text = "${(leftTimeInMilliseconds / 1000)}s"
        }

    }

}
