/*
 * Lays out the seats for sing mode in a live room, splitting them between a seat adapter for the
 * ordinary seats and a center slot for the seat with index 10000. A cached seat list is shared by
 * both parts. It is replaced whole by bindSeatViews and updateSeatList, and single entries are
 * replaced by updateSeat. Each center refresh decides a mode again: REAL_SEAT binds the cached
 * center seat through BossSeatController, and LEGACY_PICKER shows the stored pick user through
 * BossSeatRenderer. bindSeatViews attaches the root view and clear2 detaches it and drops all
 * cached state.
 */
package app.lantaren.singseat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.binding.LayoutSeatSingCenterBinding
import app.ui.binding.SeatSingModeBinding
import app.lantaren.seat3.GameSeatHost
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.view.AvatarView
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.sing.SingPickUserBean
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.sweet.R
import com.airbnb.lottie.LottieAnimationView
import com.opensource.svgaplayer.SVGAImageView
import lantaren.interact.SeatActionListener

/**
 * K歌模式麦位布局实现
 *
 * 中心点有两种模式：
 * - REAL_SEAT：开启中心麦位且存在 index=10000 的麦位时，按真实麦位渲染
 * - LEGACY_PICKER：其余情况，旧布局占位接歌
 */
class SingSeatLayoutImpl(
    val activity: LantaRenActivity,
    val roomInfo: VRBaseInfo?
) : GameSeatHost {

    /**
     * Inflated lazily on first access, and the same root view is reused by every bind and update
     * until clear2 removes it from its parent.
     */
    private val binding: SeatSingModeBinding by lazy { SeatSingModeBinding.inflate(activity.layoutInflater) }
    /**
     * Every call that binds the adapter passes its list through filterSeats, so the adapter never
     * holds the index-10000 seat.
     */
    private val seatAdapter = PkSeatAdapter(activity)
    /** 当前接歌用户 */
    private var pickUser: SingPickUserBean? = null
    /**
     * Replaced together with pickUser on each updateCenterBossSeat call, possibly with null. It is
     * only read by the LEGACY_PICKER branch of refreshCenterSeat.
     */
    private var pickCallback: (() -> Unit)? = null

    // 麦位操作回调
    var seatAction: SeatActionListener? = null

    // 麦位数据缓存
    private val seats = mutableListOf<LantaRenSeat?>()

    /**
     * A null roomInfo, or any seat_type other than "FIVE_SEAT", gives false.
     */
    override val isStageCenterVisible: Boolean
        get() = roomInfo?.seat_type == "FIVE_SEAT"

    fun updateCenterBossSeat(
        user: SingPickUserBean?,
        pickCallback: (() -> Unit)? = null
    ) {
        // These are stored before the refresh so that the LEGACY_PICKER branch draws the new
        // values. In REAL_SEAT mode they are kept but not shown.
        pickUser = user
        this.pickCallback = pickCallback
        refreshCenterSeat()
    }

    /** 判断是否处于 REAL_SEAT 模式（真实麦位渲染中心点） */
    private val isRealSeat: Boolean
        get() = seatMode() == "REAL_SEAT"

    /** 获取 center 里 bossSeatContainer 中的中心麦位视图 */
    private fun findBossSeatView(): View? =
        findCenterSeatBinding()?.bossSeatContainer?.findViewById<View>(R.id.bossSeatView)

    /** 查找中心真实麦位（index=10000） */
    fun findBossSeat(): LantaRenSeat? = seats.find { it?.index == 10000 }

    /** 中心麦位容器的可见性：无麦位时隐藏 */
    fun bossSeatVisibility(seat: LantaRenSeat?): Int = if (seat == null) View.GONE else View.VISIBLE

    /**
     * 仅在 REAL_SEAT 模式下有效。
     * - 有中心麦位 → 显示容器并按 action 刷新
     * - 无中心麦位 → 隐藏容器
     */
    private fun notifyBossSeat(action: String) {
        // The method returns with nothing changed if the mode is not REAL_SEAT or if the center
        // binding or view is missing. REAL_SEAT already requires the cached seat 10000, so the
        // container ends up visible here.
        if (!isRealSeat) return
        val centerBinding = findCenterSeatBinding() ?: return
        val bossSeatView = findBossSeatView() ?: return
        val bossSeat = findBossSeat()
        centerBinding.bossSeatContainer.visibility = if (bossSeat == null) View.GONE else View.VISIBLE
        if (bossSeat != null && centerBinding.bossSeatContainer.visibility == View.VISIBLE) {
            // A new controller is built over the same view on every call, and no controller
            // instance is kept between calls.
            BossSeatController(activity, bossSeatView).apply {
                bindPayload(bossSeat, action)
            }
        }
    }

    /**
     * Index 10000 reaches the center view only in REAL_SEAT mode. In any other mode it goes to the
     * adapter, which holds no such seat.
     */
    override fun getSeatView(index: Int): View? = when {
        index == 10000 && isRealSeat -> {
            findBossSeatView()
        }
        else -> {
            seatAdapter.getItemViewAt(index)
        }
    }

    override fun onSeatActionChanged(index: Int, payload: String) {
        // The center index is routed before the payload switch, so every payload for it, including
        // unknown ones, goes to notifyBossSeat.
        if (index == 10000) {
            notifyBossSeat(payload)
            return
        }
        when (payload) {
            "SINGER" -> {
                seatAdapter.refreshSeat(index)
            }
            "ALL_INFO" -> {
                // If the cache has no seat with this index, a fresh seat is made for it. For
                // example, index 3 missing from the cache gives LantaRenSeat(3).
                seatAdapter.updateSeat(activity, seats.find { it?.index == index } ?: LantaRenSeat(index))
            }
            "REFRESH_VOLUME" -> {
                seatAdapter.bindSeatAt(activity, index)
            }
            else -> {}
        }
    }

    /**
     * In LEGACY_PICKER mode, index 10000 falls through to the adapter lookup.
     */
    override fun getSeatUser(index: Int): LantaRenUser? {
        if (index == 10000 && isRealSeat) {
            return findBossSeat()?.user
        }
        return seatAdapter.getUserAt(index)
    }

    override fun updateSeatList(seatList: List<LantaRenSeat?>?) {
        // A null or empty list leaves the cache empty. Unlike the adapter's list, the cache keeps
        // the center seat.
        seats.clear()
        seatList?.let { if (it.isNotEmpty()) seats.addAll(it) }
        seatAdapter.bindSeats(filterSeats(seatList), getRootBinding().root, seatAction)
        // This runs after the cache is filled because seatMode reads the center seat from the
        // cache.
        refreshCenterSeat()
    }

    /**
     * Each lifecycle hook refreshes the adapter seats, then passes a fixed action to the center
     * seat, which acts on it only in REAL_SEAT mode.
     */
    override fun onSeatsCleared() {
        seatAdapter.rebindAllSeats()
        notifyBossSeat("REFRESH_HEART_RATE_NINE_DEFAULT")
    }

    override fun onSeatListRefreshed() {
        seatAdapter.bindSeatVoices()
        notifyBossSeat("REFRESH_COUNTDOWN")
    }

    override fun onSeatEffectEnded() {
        seatAdapter.bindSeatHearts()
        notifyBossSeat("REFRESH_CRUSH_CALLING")
    }

    override fun onStageCenterReset() {
    }

    /**
     * The root is added to the parent with MATCH_PARENT (-1) width and WRAP_CONTENT (-2) height.
     * The center seat is first drawn by a later updateSeatList, updateSeat or updateCenterBossSeat
     * call.
     */
    override fun bindSeatViews(parent: ViewGroup, seats: List<LantaRenSeat?>?, seatAction: SeatActionListener) {
        this.seatAction = seatAction
        this.seats.clear()
        seats?.let { if (it.isNotEmpty()) this.seats.addAll(it) }
        seatAdapter.bindSeats(filterSeats(seats), getRootBinding().root, seatAction)
        parent.addView(getRootBinding().root, ViewGroup.LayoutParams(-1, -2))
    }

    override fun updateSeat(seat: LantaRenSeat, redPacketEnabled: Boolean, gameStateSeat: LantaRenSeat?) {
        // replaceSeat only overwrites a seat already cached under that index. A seat that is not
        // in the cache is not added, so it cannot switch the mode.
        replaceSeat(seat)
        if (seat.index == 10000) {
            refreshCenterSeat()
            return
        }
        seatAdapter.updateSeat(activity, seat)
        refreshCenterSeat()
    }

    override fun onSeatDataChanged(data: Any?) {
    }

    override fun resetSeats() {
    }

    override fun getSeatList(): List<LantaRenSeat?> {
        // This returns the live cache itself, so later clears and replacements show through to the
        // caller.
        return seats
    }

    override val cardContainer: ViewGroup?
        get() = getRootBinding().centerRoleView

    override fun showStageCenterSeatEffectOnMic(action: Int, playSound: Boolean) {}

    override fun clearStageCenterSeatEffect(playSound: Boolean) {}

    fun getRootBinding() = binding

    /**
     * A new binding is made over the found view on each call. The result is null when the
     * container lacks sing_center_view.
     */
    fun findCenterSeatBinding(): LayoutSeatSingCenterBinding? {
        val container = cardContainer ?: return null
        val centerView = container.findViewById<View?>(R.id.sing_center_view) ?: return null
        return LayoutSeatSingCenterBinding.bind(centerView)
    }

    /**
     * Both the controller and the renderer are reset whatever the mode is. Nothing happens if the
     * center view is absent.
     */
    fun releaseSeatViews() {
        val bossSeatView = findBossSeatView() ?: return
        val controller = BossSeatController(activity, bossSeatView)
        controller.reset()

        val renderer = BossSeatRenderer(activity, bossSeatView)
        renderer.hideDecorations()
    }

    /** 刷新中心麦位 */
    fun refreshCenterSeat() {
        val centerBinding = findCenterSeatBinding() ?: return
        val bossSeatView = findBossSeatView() ?: return

        // The mode is worked out again on each call from the manager flag and the current cache.
        when (seatMode()) {
            "REAL_SEAT" -> {
                val bossSeat = findBossSeat()
                centerBinding.bossSeatContainer.visibility = if (bossSeat == null) View.GONE else View.VISIBLE
                if (bossSeat != null && centerBinding.bossSeatContainer.visibility == View.VISIBLE) {
                    BossSeatController(activity, bossSeatView).apply {
                        bindSeat(bossSeat, seatAction)
                    }
                }
            }
            "LEGACY_PICKER" -> {
                // The container is shown even when pickUser is null.
                centerBinding.bossSeatContainer.visibility = View.VISIBLE
                BossSeatRenderer(activity, bossSeatView).apply {
                    bind(
                        user = pickUser,
                        pickCallback = pickCallback
                    )
                }
            }
        }
    }

    /** 根据房间配置和中心麦位推导 K歌麦位模式 */
    private fun seatMode(): String = when {
        // Both conditions must hold. For example, if the flag is enabled but the cache has no
        // index 10000, the mode is LEGACY_PICKER.
        LantaRenManager.getInstance().isBossSeatEnabled() && findBossSeat() != null -> "REAL_SEAT"
        else -> "LEGACY_PICKER"
    }

    /**
     * Images and animations are released while the root is still attached. After that, the root is
     * detached and the cached state is cleared.
     */
    override fun clear2(stayArea: Boolean) {
        seatAdapter.removeAllHolders()
        releaseSeatViews()
        getRootBinding().root.clearViews()
        (getRootBinding().root.parent as? ViewGroup)?.removeView(getRootBinding().root)
        seatAction = null
        seats.clear()
        pickUser = null
        pickCallback = null
    }

    /** 座位数据变化 → 替换缓存列表中的同 index 座位 */
    private fun replaceSeat(seat: LantaRenSeat) {
        // Only the first seat with a matching index is replaced, and any later duplicates stay as
        // they were.
        val idx = seats.indexOfFirst { s -> s?.index == seat.index }
        if (idx != -1) seats[idx] = seat
    }

    /**
     * 过滤掉中心真实麦位（index=10000）。
     */
    private fun filterSeats(list: List<LantaRenSeat?>?): List<LantaRenSeat?>? =
        list?.filter { it?.index != 10000 }

    /** 递归释放视图中的动画与图片 */
    private fun View.clearViews() {
        // Each view is cleared according to its own type before its children are walked, so the
        // walk goes depth-first over the whole subtree.
        when (this) {
            is SVGAImageView -> { A(true); f() }
            is LottieAnimationView -> { q(); clearAnimation(); setImageDrawable(null) }
            is AvatarView -> setAvatarLayers("", "")
            is ImageView -> { ImageLoader.getInstance().clear(activity, this); setImageDrawable(null) }
        }
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).clearViews()
    }
}
