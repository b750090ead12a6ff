/*
 * Drives the seat area of a two-room PK screen. It inflates a SeatLayoutBinding, passes the
 * ordinary seats to a SeatViewHelper, and keeps a separate map of nine PK seats that a
 * RecyclerView shows through a DiscoPKSeatAdapter. Scores go from updateScores to
 * updateProgressBars, which turns them into ConstraintLayout weights. updatePkTimer shows a
 * surrender tip with an animation and starts a ten-second timer, and resetPkTips clears both.
 * bindSeats must run before any method that reads seatView, because the lateinit binding is
 * assigned only there; it also registers the broadcast receiver that refreshIcons unregisters.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.seat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.custom.roompk.ChatRoomPKSurrenderAgreeRejectAttachment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.pk.PKLevel
import cn.lannenia.peanut.bean.pk.PKSeat
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.pk.discopk.bean.PKProgress
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.adapter.DiscoPKSeatAdapter
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.adapter.PKSeatAdapter
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.SurrenderDialog

import com.chad.library.adapter.base.BaseQuickAdapter

import g20.defaultOptions
import g20.spaceDecoration

import ia.TimeFormatter

import `is`.SeatAction
import `is`.SeatAnimator

import jd.SeatLayoutBinding

import kx.SeatCallback
import kx.SeatViewHelper

import l8.FastClickChecker

import m2.LocalBroadcast

import my.SeatAssistDialog

import q9.ResourceUrls

import s6.ImageLoaderEngine

import wy.RoomNavigator

import ky.RoomSeatControl

/**
 * Description：厅励志PK（3D）麦位布局
 */
class Disco3DSeatLayoutImpl(
    private val activity: LantaRenActivity,
    private val info: LantaRenCombineInfo?,
    private val isDialogUse: Boolean = false
) :
    SeatCallback, BaseQuickAdapter.OnItemClickListener {

    //最上层布局
    private lateinit var seatView: SeatLayoutBinding

    //头像相关的类
    private var seatAdapter: PKSeatAdapter? = null
    /**
     * Receives the ordinary seats. release, refresh, getSeats, onSeatChanged, findSeatUser,
     * findSeatView and onPayload all forward to this helper.
     */
    private val seatHelper = SeatViewHelper(activity)

    //虚拟麦位与真实麦位映射关系
    private val pkSeats: MutableMap<Int, PKSeat> = DiscoSeatMap()

    //麦位相关授权操作回调
    private var seatAction: SeatAction? = null

    //麦位动画
    private var seatAnimator: SeatAnimator? = null

    /**
     * Holds at most one live timer. updatePkTimer cancels the old one before it replaces it, and
     * resetPkTips cancels it and sets it to null.
     */
    private var countDownTimer: CountDownTimer? = null

    //添加接收者
    private val seatReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Shows or hides the surrender button when the manager role changes. It touches seatView,
        // and this works because bindSeats registers the receiver only after the binding is
        // inflated.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "INTENT_FILTER_MANAGER_ADD" -> {
                    //添加管理员广播，显示认输按钮
                    seatView.pkSurrenderIv.apply {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.btn_touxiang)
                        setOnClickListener {
                            SurrenderDialog.show(activity.supportFragmentManager)
                        }
                    }
                }

                "INTENT_FILTER_MANAGER_REMOVE" -> {
                    //取消管理员广播，隐藏认输按钮
                    seatView.pkSurrenderIv.apply {
                        visibility = View.GONE
                        // Resource id 0 clears the drawable, so the hidden button keeps no image.
                        setImageResource(0)
                        setOnClickListener(null)
                    }
                }
            }
        }
    }

    /**
     * 更新进度条权重
     * @param redInfoPair 红色区域进度条信息
     * @param blueInfoPair 蓝色区域进度条信息
     */
    fun updateProgressBars(
        redInfoPair: Pair<View, Long>,
        blueInfoPair: Pair<View, Long>
    ) {
        //计算进度条权重，保证权重在最低(0.1f)和最高(0.9f)之间
        val redScore = redInfoPair.second
        val blueScore = blueInfoPair.second
        // Gives red's share of the bar, limited to the range 0.1 to 0.9. For example, 30 against
        // 10 gives 0.75, and 1 against 99 gives 0.01, which is raised to 0.1. Equal scores are
        // checked first, so 0 against 0 gives 0.5 instead of dividing zero by zero. A zero score
        // gives 0 or 1 and is then clamped, so neither bar ever disappears.
        var progress = when {
            redScore == blueScore -> 0.5f
            redScore == 0L -> 0f
            blueScore == 0L -> 1f
            else -> redScore.toFloat() / (redScore + blueScore)
        }.let { score ->
            when {
                score < 0.1f -> 0.1f
                score > 0.9f -> 0.9f
                else -> score
            }
        }
        //设置进度条红色区域权重
        (redInfoPair.first.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The red weight p and the blue weight 1 - p always add up to 1. Assigning
            // layoutParams back makes the view lay out again. The cast throws if the view's parent
            // is not a ConstraintLayout.
            horizontalWeight = progress
            redInfoPair.first.layoutParams = this
        }
        //设置进度条蓝色区域权重
        (blueInfoPair.first.layoutParams as ConstraintLayout.LayoutParams).apply {
            horizontalWeight = 1 - progress
            blueInfoPair.first.layoutParams = this
        }
    }

    /**
     * 申诉有效期
     */
    fun updatePkTimer(roomId: Long) {
        // Reads the manager's current combineInfo instead of the constructor's info, and shows
        // nothing if that is null.
        val info = LantaRenManager.getInstance().combineInfo ?: return
        //切换申诉按钮状态
        val isRedRoom = (info.voice_room?.voice_room_id ?: 0L) == roomId
        if (isRedRoom) {
            //我方申诉戳
            seatView.pkRedTipTv.apply {
                visibility = View.VISIBLE
                setBackgroundResource(R.drawable.room_tip_red)
                text = activity.getString(R.string.surrender_apply_tip)
            }
            //播放动效
            seatView.pkRedSvga.let {
                ImageLoader.getInstance().loadSvg(activity, it, ResourceUrls.getPkSvgUrl(), null, null)
            }
        } else {
            //对方申诉戳
            seatView.pkBlueTipTv.apply {
                visibility = View.VISIBLE
                setBackgroundResource(R.drawable.room_tip_blue)
                text = activity.getString(R.string.surrender_apply_tip_other)
            }
            //播放动效
            seatView.pkBlueSvga.let {
                ImageLoader.getInstance().loadSvg(activity, it, ResourceUrls.getPkSvgUrl(), null, null)
            }
        }
        countDownTimer?.cancel()
        // Runs for ten seconds with one-second ticks that do nothing. Only onFinish has any
        // effect.
        countDownTimer = object : CountDownTimer(10 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // When time runs out, both tips are cleared. Only the side that made the request
                // (this room) sends the attachment, with the fixed arguments shown.
                resetPkTips()
                if (isRedRoom) {
                    val attachment = ChatRoomPKSurrenderAgreeRejectAttachment(
                        roomId,
                        "",
                        2
                    )
                    LantaRenManager.getInstance().sendAttachment(attachment, false)
                }
            }
        }
        countDownTimer!!.start()
    }

    /**
     * 更新进入厅励志后的倒计时 累计当前的值
     */
    fun updateCountdownText(diff: Long) {
        // diff is in seconds and is turned into milliseconds for the formatter, so 65 becomes
        // 65000. Any exception is swallowed, including the one thrown when seatView has not been
        // inflated yet.
        try {
            seatView.pkTimeTv.text = activity.getString(
                R.string.txt_voice_room_pk_ing_time,
                TimeFormatter.formatDuration(diff * 1000)
            )
        } catch (e: Exception) {
        }
    }

    fun setPkSeats(seats: List<PKSeat>) {
        // Seats replace the placeholder with the same index. An index outside 0 to 8 adds a new
        // key instead. The adapter then gets a fresh copy of every value.
        for (seat in seats) {
            pkSeats[seat.index] = seat
        }
        seatAdapter?.setNewData(pkSeats.values.toMutableList())
    }

    /**
     * 根据麦位助手开关刷新按钮状态，关闭时停止动画
     */
    fun refreshSeatAssistState() {
        // Only the selected state follows the switch. Turning the switch on does not start the
        // animation here; turning it off stops and hides it.
        val isOn = RoomSeatControl.isSeatAssistOn()
        seatView.seatAssistBtn.isSelected = isOn
        if (!isOn) {
            seatView.seatAssistAnimView.stopAnimation()
            seatView.seatAssistAnimView.visibility = View.GONE
        }
    }

    /**
     * 根据展开状态更新布局，包括gridLayout和头像背景，麦位头像等
     */
    fun updateGridLayout(expand: Boolean) {
        // Uses five columns when expanded and one when collapsed. Nothing changes if the layout
        // manager is not a GridLayoutManager.
        seatView.pkSeatLayout.seatRv.layoutManager.let {
            if (it is GridLayoutManager) {
                if (expand) {
                    it.spanCount = 5
                } else {
                    it.spanCount = 1
                }
            }
        }
        seatView.pkSeatLayout.seatBgView.setBackgroundResource(
            if (expand) {
                R.drawable.shape_white_r8
            } else {
                R.drawable.shape_white70_r10
            }
        )
        seatView.pkSeatLayout.seatTagIv.apply {
            if (expand) {
                visibility = View.VISIBLE
                setImageResource(R.drawable.tag_dffj_disco)
            } else {
                visibility = View.GONE
                setImageResource(0)
            }
        }
    }

    fun updateVolumes(volumes: Map<Long, Int>) {
        // An empty map returns early, so every seat keeps its last volume instead of dropping to
        // 0.
        if (volumes.isEmpty()) {
            return
        }
        for (entry in pkSeats) {
            val seat = entry.value
            val volume = volumes[seat.uid]
            val lastVolume = seat.volume
            // A seat whose uid has no entry in the map is treated as silent (0).
            val latestVolume = volume ?: 0
            seat.volume = latestVolume
            // Redraws a seat only when it moves between silent and speaking. For example, 0 to 35
            // or 35 to 0 redraws the seat, but 35 to 60 does not. seat.index is used as the
            // adapter position.
            if (lastVolume != latestVolume && (lastVolume == 0 || latestVolume == 0)) {
                seatAdapter?.notifyItemChanged(seat.index, "volume")
            }
        }
    }

    fun updateScores(pKProgress: PKProgress?) {
        pKProgress ?: return
        // When this room is the red room, scores are shown as they arrive; otherwise they are
        // swapped. Either way, this room's score is always on the red bar and text.
        val isSameRoom = LantaRenManager.getInstance().roomId == pKProgress.red_roomid
        var redScore = 0L
        var blueScore = 0L
        if (isSameRoom) {
            redScore = pKProgress.red_score
            blueScore = pKProgress.blue_score
        } else {
            redScore = pKProgress.blue_score
            blueScore = pKProgress.red_score
        }

        val redInfoPair = Pair(seatView.pkRedProgressV, redScore)
        val blueInfoPair = Pair(seatView.pkBlueProgressV, blueScore)
        // Scores of zero or below are shown as the text "0". updateProgressBars still receives the
        // raw values.
        val redScoreStr = if (redScore > 0) {
            redScore.toString()
        } else {
            "0"
        }
        val blueScoreStr = if (blueScore > 0) {
            blueScore.toString()
        } else {
            "0"
        }
        val redString = activity.getString(R.string.text_pk_red_number, redScoreStr)
        val blueString = activity.getString(R.string.text_pk_blue_number, blueScoreStr)
        seatView.pkRedScoreTv.text = redString
        seatView.pkBlueScoreTv.text = blueString
        updateProgressBars(redInfoPair, blueInfoPair)
    }

    fun updateLevelIcons(show: Pair<Boolean, PKLevel>) {
        // Each call loads only one icon: the red one when first is true, the blue one otherwise.
        if (show.first) {
            ImageLoader.getInstance()
                .load(activity, seatView.pkRedLevelIv, show.second.icon, defaultOptions().apply {
                    scaleType(ImageView.ScaleType.FIT_CENTER)
                })
        } else {
            ImageLoader.getInstance()
                .load(activity, seatView.pkBlueLevelIv, show.second.icon, defaultOptions().apply {
                    scaleType(ImageView.ScaleType.FIT_CENTER)
                })
        }
    }

    override fun release() {
        seatHelper.release()
    }

    override fun isSeatMicOn(): Boolean = LantaRenManager.getInstance().isMicOn

    override fun refresh() {
        seatHelper.refresh()
    }

    override fun getSeats(): List<LantaRenSeat?> = seatHelper.getSeats()

    //麦位变化时，刷新麦位
    override fun onSeatChanged(latest: LantaRenSeat, notify: Boolean, current: LantaRenSeat?) {
        seatHelper.updateSeat(activity, latest)
    }

    //清理图片、注销广播并重置申诉提示
    override fun refreshIcons(visible: Boolean) {
        // Clears the cover and level images, resets the helper, stops listening for manager
        // broadcasts and clears any surrender tip and its timer.
        ImageLoader.getInstance().apply {
            clear(activity, seatView.pkOtherCoverIv)
            clear(activity, seatView.pkMyCoverIv)
            clear(activity, seatView.pkRedLevelIv)
            clear(activity, seatView.pkBlueLevelIv)
        }
        seatHelper.reset()
        LocalBroadcast.get(activity).unregister(seatReceiver)
        resetPkTips()
    }

    override fun onTimer(m: Long) {}

    //初始化麦位布局
    override fun bindSeats(container: ViewGroup, seats: List<LantaRenSeat?>?, seatAction: SeatAction) {
        // Kept so that updateSeatList can rebind with the same action later.
        this.seatAction = seatAction
        // The binding is created here. Every other method that touches seatView depends on this
        // call having run.
        seatView = SeatLayoutBinding.inflate(activity.layoutInflater)
        seatHelper.bindSeats(seats, seatView.root, seatAction, isDialogUse)  //绑定普通麦位
        //添加相关布局
        container.addView(seatView.root, ViewGroup.LayoutParams(-1, -2))
        //绑定一些数据
        bindSeatData()
        // The receiver is registered last, after the binding and seat data are ready for onReceive
        // to use.
        val intentFilter = IntentFilter().apply {
            addAction("INTENT_FILTER_MANAGER_ADD")
            addAction("INTENT_FILTER_MANAGER_REMOVE")
        }
        LocalBroadcast.get(activity).register(seatReceiver, intentFilter)
    }

    //麦位局部刷新
    override fun onPayload(pos: Int, payload: String) {
        // Any payload other than these two strings is ignored.
        if (payload == "REFRESH_VOLUME") {
            //刷新麦位音量
            seatHelper.refreshVolume(activity, pos)
        } else if (payload == "GIFT_TITLE") {
            //展示礼物称号
            seatHelper.showGiftTitle(activity, pos)
        }
    }

    override fun onExtra(obj: Any?) {
        getSeatAnimator()?.handleExtra(obj)
    }

    fun getSeatAnimator(): SeatAnimator? {
        // Created on first use and reused after that. It needs seatView.root, so it can only be
        // built after bindSeats.
        if (seatAnimator != null) {
            return seatAnimator
        }
        seatAnimator = SeatAnimator(activity, seatView.root, this)
        return seatAnimator
    }

    override fun onSeatEvent(info: LantaRenSeat?, sessionId: String) {
        super.onSeatEvent(info, sessionId)
    }

    //查找麦位用户
    override fun findSeatUser(index: Int): LantaRenUser? = seatHelper.getSeatUser(index)

    //绑定语音PK座位数据
    fun bindSeatData() {
        // Without combineInfo or matching info, this returns before the adapter is created. The
        // seatAdapter?. calls in setPkSeats and updateVolumes then do nothing.
        val info = LantaRenManager.getInstance().combineInfo ?: return
        val pkInfo = info.disco_matching_info ?: return
        // Falls back to 0 when there is no voice room. That 0 is then passed to the navigator when
        // the own cover is tapped.
        val roomId = info.voice_room?.voice_room_id ?: 0L
        //房间封面
        seatView.pkOtherCoverIv.apply {
            // post delays the image load and the click listener until the view's message queue
            // runs this block, after the current pass.
            post {
                // A null or empty cover shows the no-cover drawable and nothing is loaded.
                if (pkInfo.room_cover.isNullOrEmpty()) {
                    setImageResource(R.drawable.icon_voice_room_pk_no_cover)
                } else {
                    ImageLoader.getInstance().load(
                        activity,
                        this,
                        pkInfo.room_cover,
                        ImageLoaderEngine.Options(
                            R.drawable.icon_voice_room_pk_no_cover,
                            R.drawable.icon_voice_room_pk_no_cover
                        )
                    )
                }
                // Tapping the opponent's cover opens the opponent's room.
                setOnClickListener {
                    //跳转到聊天室
                    RoomNavigator.openRoom(
                        activity,
                        pkInfo.room_id,
                        pkInfo.room_name ?: "",
                        "room"
                    )
                }
            }
            //房间名景
            seatView.pkOtherNameTv.text = pkInfo.room_name
        }
        //房间封面
        seatView.pkMyCoverIv.apply {
            post {
                if (info.voice_room?.cover_img.isNullOrEmpty()) {
                    setImageResource(R.drawable.icon_voice_room_pk_no_cover)
                } else {
                    ImageLoader.getInstance().load(
                        activity,
                        this,
                        info.voice_room?.cover_img ?: "",
                        ImageLoaderEngine.Options(
                            R.drawable.icon_voice_room_pk_no_cover,
                            R.drawable.icon_voice_room_pk_no_cover
                        )
                    )
                }
                // Tapping this room's own cover opens this room.
                setOnClickListener {
                    //跳转到聊天室
                    RoomNavigator.openRoom(
                        activity,
                        roomId,
                        info.voice_room?.room_name ?: "",
                        "room"
                    )
                }
            }
        }

        seatView.seatMoreBtn.setOnClickListener { //弹出麦位弹窗
            val dialog = SeatAssistDialog()
            dialog.arguments = bundleOf("from" to 1)
            dialog.show(activity.supportFragmentManager, SeatAssistDialog::class.java.name)
        }
        // Only anchors and managers get the seat-assist action and the surrender button here.
        // Other users keep the layout's defaults unless a manager broadcast arrives later.
        if (info.isAnchor || info.isManager) {
            seatView.seatAssistBtn.setOnClickListener {
                //防止2秒内重复点击
                if (FastClickChecker.isClickAllowed(2000)) {
                    RoomSeatControl.onSeatAssist()
                }
            }
            //主播或管理员显示认输按钮
            seatView.pkSurrenderIv.apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.btn_touxiang)
                setOnClickListener {
                    SurrenderDialog.show(activity.supportFragmentManager)
                }
            }
        }
        //房间名景
        seatView.pkMyNameTv.text = info.voice_room?.room_name
        val rv: RecyclerView = seatView.pkSeatLayout.seatRv
        (rv.layoutManager as? LinearLayoutManager)?.h3(true)
        // A new decoration is added every time this method runs.
        rv.addItemDecoration(spaceDecoration(activity, 2))
        //配置默认布局
        val seats: MutableList<PKSeat> = pkSeats.values.toMutableList()
        val seatAdapter = DiscoPKSeatAdapter(seats)
        // Taps on PK seats come back to onItemClick on this object.
        seatAdapter.setOnItemClickListener(this)
        rv.setAdapter(seatAdapter)
        this.seatAdapter = seatAdapter
        //麦位动效
        seatView.apply {
            pkSeatMotion.apply {
                // An empty click listener still makes the MotionLayout clickable, so taps on it
                // are used up instead of reaching views behind it.
                setOnClickListener {
                }
                setTransitionListener(object : TransitionAdapter() {
                    // Records the last state a transition reached. The starting value is the
                    // collapsed start state.
                    var currentState: Int = R.id.pk_seat_start

                    override fun onTransitionStarted(
                        motionLayout: MotionLayout,
                        startId: Int,
                        endId: Int
                    ) {
                        // The grid collapses as soon as a transition leaves the end state, but
                        // expands only when one completes, so the five-column grid is shown only
                        // when the layout is fully expanded.
                        if (currentState == endId) {
                            updateGridLayout(false) //从展开状态离开时恢复收起布局
                        }
                    }

                    override fun onTransitionCompleted(motionLayout: MotionLayout, stateId: Int) {
                        currentState = stateId
                        // Any completed state other than the end state leaves the one-column
                        // layout set up by onTransitionStarted in place.
                        if (stateId == motionLayout.endState) {
                            updateGridLayout(true) //到达展开状态时切换为展开布局
                        }
                    }
                })
            }
        }
        //初始化倒计时显示
        updateCountdownText(0)
    }

    override fun findSeatView(index: Int): View? = seatHelper.getSeatView(index)

    //重置SVG资源
    fun resetPkTips() {
        // Cancelling here stops a pending onFinish from firing later, so clearing the tips early
        // also stops the attachment from being sent.
        countDownTimer?.cancel()
        countDownTimer = null
        seatView.pkRedTipTv.apply {
            visibility = View.GONE
            setBackgroundResource(0)
            text = ""
        }
        seatView.pkBlueTipTv.apply {
            visibility = View.GONE
            setBackgroundResource(0)
            text = ""
        }
        // Clears the animation views so the surrender effect stops along with the tip text.
        ImageLoader.getInstance().clear(activity, seatView.pkRedSvga)
        ImageLoader.getInstance().clear(activity, seatView.pkBlueSvga)
    }

    override fun updateSeatList(seats: List<LantaRenSeat?>?) {
        // Rebinds the ordinary seats with the stored seatAction, then lets the animator update
        // itself for the new seats.
        seatHelper.bindSeats(seats, seatView.root, seatAction, isDialogUse)
        getSeatAnimator()?.update()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // DiscoPKSeatAdapter is assigned to a PKSeatAdapter field, so its taps pass this check.
        // Any seat position opens the opponent's room.
        if (adapter is PKSeatAdapter) {
            val info = LantaRenManager.getInstance().combineInfo ?: return
            val pkInfo = info.disco_matching_info ?: return
            //跳转到聊天室
            RoomNavigator.openRoom(
                activity,
                pkInfo.room_id,
                pkInfo.room_name ?: "",
                "room"
            )
        }
    }

    //9个虚拟麦位，索引0-8
    private class DiscoSeatMap : HashMap<Int, PKSeat>() {
        init {
            // Fills keys 0 to 8 with empty seats, so the map always has nine entries before
            // setPkSeats is called.
            for (index in 0..8) {
                this[index] = PKSeat(index)
            }
        }
    }

}
