/*
 * Builds and refreshes a seat grid: one centre area and four side columns, all found by ID in a
 * container, each holding seat views inflated once and reused. bindSeats must run first, since it
 * fills the seat list and the holder array that every other method reads. It maps each seat index
 * through handleBossSeatIndex, places views by index and binds them through CommonSeatProvider.
 * After updateSeat or refreshAllSeats, a posted task ranks occupied seats by heart value per sex,
 * matches them against the hat threshold list and rebinds every avatar with its hat or dress SVGA.
 */
package lorsalor

import android.content.Context
import android.os.Handler
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import app.anim.SvgaAssets
import app.seat.CommonSeatProvider
import app.lantaren.game.HeartInfoRepo
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.bean.room.blind.BlindHeardHatResultBean
import cn.lannenia.peanut.bean.room.blind.LocalOperatorHeartBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.mode.blind.func.LorsaLorViewHolder
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.opensource.svgaplayer.SVGAImageView
import lantaren.helper.bindSeatClickListeners
import lantaren.interact.SeatActionListener
import lantaren.performance.loadLantaRenSvga

class LorsaLorDelegate(internal val context: Context) {

    /**
     * Keyed by the mapped seat index and never cleared, so later bindSeats calls reuse the views.
     * The refresh loops pair the holder at position i, in ascending key order, with seats[i].
     */
    private val seatHolders = SparseArray<LorsaLorViewHolder>()
    private val seats = ArrayList<LantaRenSeat>()
    /**
     * Shared across hat refreshes; a field is only changed by the threshold loop, so values from
     * an earlier run persist.
     */
    private val hatResult = BlindHeardHatResultBean()

    fun getContext(): Context = context

    fun getSeats(): List<LantaRenSeat> = seats

    /**
     * Returns null for a negative index, a mapped index past the list end, or an empty slot.
     */
    fun getSeatUser(index: Int): LantaRenUser? {
        if (index < 0) return null
        val realIndex = LantaRenHelper.handleBossSeatIndex(seats, index)
        return if (seats.size > realIndex) seats[realIndex]?.user else null
    }

    /**
     * valueAt reads by position in ascending key order, not by key.
     */
    fun getSeatItemView(index: Int): View? {
        if (index < 0) return null
        val realIndex = LantaRenHelper.handleBossSeatIndex(seats, index)
        return if (seatHolders.size() > realIndex) {
            seatHolders.valueAt(realIndex).itemView
        } else null
    }

    fun bindSeats(
        newSeats: List<LantaRenSeat>?,
        container: ViewGroup,
        listener: SeatActionListener?,
        isEdit: Boolean = false
    ) {
        val blindMcView = container.findViewById<ViewGroup>(R.id.blind_mc_view)
        val blindLeftTopSeatLl = container.findViewById<ViewGroup>(R.id.blind_left_top_seat_ll)
        val blindLeftBottomSeatLl =
            container.findViewById<ViewGroup>(R.id.blind_left_bottom_seat_ll)
        val blindRightTopSeatLl = container.findViewById<ViewGroup>(R.id.blind_right_top_seat_ll)
        val blindRightBottomSeatLl =
            container.findViewById<ViewGroup>(R.id.blind_right_bottom_seat_ll)
        val ruleImageView = container.findViewById<SVGAImageView>(R.id.blind_rule_iv)
        // All six IDs must exist in the container's layout, or binding fails here before any view
        // is touched.
        if (blindMcView == null || blindLeftTopSeatLl == null || blindLeftBottomSeatLl == null || blindRightTopSeatLl == null || blindRightBottomSeatLl == null || ruleImageView == null) {
            throw NullPointerException("检查布局ID是否一致")
        }
        val bossEnabled = LantaRenManager.instance.isBossSeatEnabled()
        // Seat index 10000 is the boss seat; with it the centre area is widened
        val hasBossSeat = newSeats?.any { seat -> seat != null && seat.index == 10000 }
        val newLayoutParams = blindMcView.layoutParams as ConstraintLayout.LayoutParams
        // With a boss seat the centre takes 42% of the constraint width, otherwise 22%; a null
        // seat list counts as no boss seat.
        newLayoutParams.matchConstraintPercentWidth =
            if (bossEnabled && hasBossSeat == true) 0.42f else 0.22f
        blindMcView.layoutParams = newLayoutParams
        ImageLoader.getInstance().loadLantaRenSvga(
            ruleImageView.context,
            ruleImageView,
            SvgaAssets.BLIND_RULE_SVGA,
            null,
            null
        )
        // Holders are reused, so their views must leave the old parents first; adding a view that
        // still has a parent throws.
        removeAllSeatViews(
            blindMcView,
            blindLeftTopSeatLl,
            blindLeftBottomSeatLl,
            blindRightTopSeatLl,
            blindRightBottomSeatLl
        )
        // A null or empty list leaves no seats, and the method returns after the inflate loop.
        seats.clear()
        if (newSeats != null && newSeats.isNotEmpty()) {
            seats.addAll(newSeats)
        }
        for (seat in seats) {
            // A null entry is treated as seat 0, so it gets the host layout.
            val requestSeat = seat ?: LantaRenSeat(0)
            val realIndex = LantaRenHelper.handleBossSeatIndex(seats, requestSeat.index)
            // Inflates only for keys with no holder yet. Index 0 and 10000 use the host layout and
            // the rest use the side seat layout. With no parent given, the layout params are set
            // below.
            if (seatHolders.indexOfKey(realIndex) < 0) {
                val view = LayoutInflater.from(context).inflate(
                    if (requestSeat.index == 0 || requestSeat.index == 10000)
                        R.layout.item_voice_room_blind_seat_mc
                    else
                        R.layout.item_voice_room_blind_seat,
                    null
                )
                seatHolders.append(realIndex, LorsaLorViewHolder(view))
            }
        }
        if (seats.size == 0) return
        for (i in 0 until seats.size) {
            val seat = seats[i]
            // A null seat falls back to index 0 and goes to the centre area.
            val index = seat?.index ?: 0
            val realIndex = LantaRenHelper.handleBossSeatIndex(seats, index)
            val lorsaLorAdapter = seat ?: LantaRenSeat(0)
            if (seatHolders.indexOfKey(realIndex) >= 0) {
                val holder = seatHolders.get(realIndex)
                val itemView = holder.itemView
                // Match-parent width, wrap-content height and weight 1, so the two seats in a
                // column share its space equally.
                val layoutParams = LinearLayout.LayoutParams(-1, -2, 1.0F)
                layoutParams.weight = 1f
                itemView.layoutParams = layoutParams
                // Host and boss seats go to the centre, seats 1..8 to the four side columns
                if (index == 0 || index == 10000) {
                    if (index == 10000) {
                        // A 30 dp gap is placed in the centre before the boss seat's view.
                        val space = Space(context)
                        space.minimumWidth = UiUtils.dpToPx(30)
                        blindMcView.addView(space)
                    }
                    blindMcView.addView(itemView)
                } else if (1 <= index && index < 3) {
                    blindLeftTopSeatLl.addView(itemView)
                } else if (3 <= index && index < 5) {
                    blindLeftBottomSeatLl.addView(itemView)
                } else if (5 <= index && index < 7) {
                    blindRightTopSeatLl.addView(itemView)
                } else if (7 <= index && index < 9) {
                    blindRightBottomSeatLl.addView(itemView)
                }
                val seatCallback = seatHolders[realIndex].seatCallback
                // Only this call passes isEdit; updateSeat relies on the provider's default.
                CommonSeatProvider.bindSeat(context, holder, lorsaLorAdapter, realIndex, seatCallback, isEdit)
                bindSeatClickListeners(itemView, listener, realIndex, seats)
            }
        }
    }

    private fun removeAllSeatViews(
        blindMcView: ViewGroup,
        blindLeftTopSeatLl: ViewGroup,
        blindLeftBottomSeatLl: ViewGroup,
        blindRightTopSeatLl: ViewGroup,
        blindRightBottomSeatLl: ViewGroup
    ) {
        blindMcView.removeAllViews()
        blindLeftTopSeatLl.removeAllViews()
        blindLeftBottomSeatLl.removeAllViews()
        blindRightTopSeatLl.removeAllViews()
        blindRightBottomSeatLl.removeAllViews()
    }

    /**
     * Hands every holder to releaseSeatViews; no seat data is read.
     */
    fun bindSeatViews() {
        for (i in 0 until seatHolders.size()) {
            val holder = seatHolders.valueAt(i)
            CommonSeatProvider.releaseSeatViews(context, holder)
        }
    }

    /**
     * A holder with no matching list entry is refreshed as index 0, then the hat ranking is
     * posted.
     */
    fun refreshAllSeats() {
        for (i in 0 until seatHolders.size()) {
            val seat = if (seats.size > i) seats[i] else null
            val index = seat?.index ?: 0
            val holder = seatHolders.valueAt(i)
            CommonSeatProvider.updateHeartBeatState(index, holder)
        }
        postHatRefresh()
    }

    /**
     * Does nothing for a negative index, an index past the list end, or a key with no holder; a
     * null slot is sent as an empty seat with the mapped index.
     */
    fun refreshSeatAt(context: Context, seatIndex: Int) {
        if (seatIndex < 0) return
        val realIndex = LantaRenHelper.handleBossSeatIndex(seats, seatIndex)
        if (seats.size > realIndex && seatHolders.indexOfKey(realIndex) >= 0) {
            val holder = seatHolders.get(realIndex)
            val seat = seats[realIndex]
            CommonSeatProvider.updateSeatWaveSvga(
                context,
                holder,
                seat ?: LantaRenSeat(realIndex)
            )
        }
    }

    fun refreshSeatBadges() {
        for (i in 0 until seatHolders.size()) {
            val seat = if (seats.size > i) seats[i] else null
            val holder = seatHolders.valueAt(i)
            CommonSeatProvider.updateCrushCallingIcon(seat, holder)
        }
    }

    fun refreshSeatStates() {
        for (i in 0 until seatHolders.size()) {
            val seat = if (seats.size > i) seats[i] else null
            val holder = seatHolders.valueAt(i)
            CommonSeatProvider.updateCountDown(seat, holder)
        }
    }

    /**
     * The seat is stored at its mapped index only if the list is long enough. Otherwise it is
     * dropped, yet the hat refresh is still posted.
     */
    fun updateSeat(context: Context, seat: LantaRenSeat) {
        val realIndex = LantaRenHelper.handleBossSeatIndex(seats, seat.index)
        if (seats.size > realIndex) {
            seats[realIndex] = seat
            if (seatHolders.indexOfKey(realIndex) >= 0) {
                val holder = seatHolders.get(realIndex)
                val seatCallback = seatHolders[realIndex].seatCallback
                CommonSeatProvider.bindSeat(context, holder, seat, realIndex, seatCallback)
            }
        }
        postHatRefresh()
    }

    private fun postHatRefresh() {
        // The no-argument Handler binds to the calling thread's looper, so callers must be on a
        // looper thread. The ranking runs after the current message.
        Handler().post { updateHatRanking() }
    }

    /**
     * Order matters: heart values are collected, winners set into hatResult, then avatars read
     * hatResult.
     */
    private fun updateHatRanking() {
        val sexHeartBeans = ArrayList<LocalOperatorHeartBean>()
        collectSeatHeartValues(sexHeartBeans)
        computeHatWinners(sexHeartBeans)
        updateSeatAvatars()
    }

    private fun collectSeatHeartValues(out: ArrayList<LocalOperatorHeartBean>) {
        for ((index, seat) in seats.withIndex()) {
            val hasUser = (seat != null && seat.user != null)
            // Skips empty seats and index 0 or below, so the host never competes; the boss seat
            // does.
            if (!hasUser || seat!!.index <= 0) continue
            val realIndex = LantaRenHelper.handleBossSeatIndex(seats, seat.index)
            out.add(
                LocalOperatorHeartBean(
                    seat.user?.sex ?: 0,
                    realIndex,
                    HeartInfoRepo.getRateInfo(realIndex)?.rateLong ?: 0L
                )
            )
        }
    }

    // Sex 1 fills the man's hat result and sex 0 the woman's, each from the highest heart value
    private fun computeHatWinners(sexHeartBeans: ArrayList<LocalOperatorHeartBean>) {
        // Groups entries by sex. Only keys 1 and 0 are read below, so other sex values never win.
        val map = LinkedHashMap<Int?, ArrayList<LocalOperatorHeartBean>>()
        for (item in sexHeartBeans) {
            val items = map[item.sex] ?: ArrayList<LocalOperatorHeartBean>().also { list ->
                map[item.sex] = list
            }
            items.add(item)
        }
        // Null when no seat of that sex is occupied. On a tie, maxByOrNull keeps the first entry,
        // the lower seat in list order.
        val maxMan = map[1]?.maxByOrNull { o -> o.rateValue }
        val maxWoman = map[0]?.maxByOrNull { o -> o.rateValue }
        // With a null list, hatResult keeps the previous run's values.
        val hatTypeList = LantaRenManager.instance.getHatTypeList()
        if (hatTypeList != null) {
            // The seat index is cleared by the first entry if unmet and set by any entry whose
            // threshold is met; the hat avatar keeps the last entry whose heart threshold was met.
            for ((i, it) in hatTypeList.withIndex()) {
                val hatTypeBean = it
                // With thresholds 100 then 500 and a man's best of 300 at seat 2, entry 0 sets
                // seat 2 and its hat. Entry 1 only rewrites the value 300, so the first hat stays.
                // A best of 50 sets seat -1 at entry 0.
                if ((maxMan?.rateValue ?: 0L) >= hatTypeBean.heart) {
                    hatResult.manSeatIndex = maxMan?.seatIndex ?: 0
                    hatResult.manHeardHatAvatar = hatTypeBean.male_hat_svag
                    hatResult.manHeartValue = maxMan?.rateValue ?: 0L
                } else {
                    hatResult.manHeartValue = maxMan?.rateValue ?: 0L
                    if (i == 0) hatResult.manSeatIndex = -1
                }
                if ((maxWoman?.rateValue ?: 0L) >= hatTypeBean.heart) {
                    hatResult.womanSeatIndex = maxWoman?.seatIndex ?: 0
                    hatResult.womanHeardHatAvatar = hatTypeBean.female_hat_svag
                    hatResult.womanHeartValue = maxWoman?.rateValue ?: 0L
                } else {
                    hatResult.womanHeartValue = maxWoman?.rateValue ?: 0L
                    if (i == 0) hatResult.womanSeatIndex = -1
                }
            }
        }
    }

    private fun updateSeatAvatars() {
        // Values are reset to empty at each iteration, so a failed lookup binds empty values
        var svgaUrl: String? = ""
        var userAvatar: String? = ""
        for (i in 0 until seatHolders.size()) {
            svgaUrl = ""
            userAvatar = ""
            try {
                when (i) {
                    // Compares holder position i with the winning seat index. The man's branch is
                    // checked first, and -1 matches no position.
                    hatResult.manSeatIndex -> {
                        // An out-of-range index throws here and is swallowed by the catch below,
                        // so that holder gets empty values.
                        userAvatar = seats[hatResult.manSeatIndex]?.user?.avatar
                        svgaUrl =
                            if (hatResult.manHeartValue > 0) hatResult.manHeardHatAvatar else ""
                    }
                    hatResult.womanSeatIndex -> {
                        userAvatar = seats[hatResult.womanSeatIndex]?.user?.avatar
                        svgaUrl =
                            if (hatResult.womanHeartValue > 0) hatResult.womanHeardHatAvatar else ""
                    }
                    else -> {
                        // Seats that are not winners show their own avatar and dress SVGA.
                        userAvatar = seats[i]?.user?.avatar
                        svgaUrl = seats[i]?.user?.avatar_dress
                    }
                }
            } catch (ignored: Exception) {
            }
            val holder = seatHolders.valueAt(i)
            // Null values from the lookups are bound as empty strings.
            CommonSeatProvider.bindAvatars(holder, userAvatar ?: "", svgaUrl ?: "")
        }
    }
}
