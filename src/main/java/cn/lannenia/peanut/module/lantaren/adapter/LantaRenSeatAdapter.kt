/*
 * Seat grid adapter on MultipleItemRvAdapter, which routes each seat to a registered item provider
 * by its view type. Construction registers three providers: a default one whose callback forwards
 * to bindListener, a five-mode one and a SeatItemProvider. getViewType returns VIEW_TYPE_EMPTY for
 * every seat. Recycled holders have their seat views released through CommonSeatProvider. The
 * companion holds payload strings, view-type codes and comparison helpers that choose between a
 * status-only refresh and a full rebind.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.view.ViewGroup
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.seat.CommonSeatProvider
import app.seat.DefaultSeatProvider
import app.seat.FiveModeSeatProvider
import seat.SeatItemProvider

open class LantaRenSeatAdapter @JvmOverloads constructor(
    data: MutableList<LantaRenSeat>? = null
) : MultipleItemRvAdapter<LantaRenSeat, DefaultViewHolder>(data) {

    /**
     * Read through the callback given to DefaultSeatProvider; while it is null, that callback does
     * nothing.
     */
    var bindListener: ((holder: DefaultViewHolder, position: Int) -> Unit)? = null

    init {
        // finishInitialize sets up mProviderDelegate and calls registerItemProvider, so the
        // providers exist before any bind. Because this runs in init, a subclass override of
        // registerItemProvider runs before the subclass's own property initializers.
        finishInitialize()
    }

    /**
     * Every seat, including null, maps to VIEW_TYPE_EMPTY whatever its content.
     */
    public override fun getViewType(seat: LantaRenSeat?): Int = VIEW_TYPE_EMPTY

    public override fun createBaseViewHolder(group: ViewGroup?, layoutId: Int): DefaultViewHolder {
        // The cast relies on the base adapter creating DefaultViewHolder instances.
        return super.createBaseViewHolder(group, layoutId) as DefaultViewHolder
    }

    override fun onViewRecycled(holder: DefaultViewHolder) {
        super.onViewRecycled(holder)
        // Seat views are released after the base recycling step has run.
        CommonSeatProvider.releaseSeatViews(mContext, holder)
    }

    override fun registerItemProvider() {
        // The callback reads bindListener at call time through this reference, so a listener set
        // after registration is still invoked.
        val adapter = this
        mProviderDelegate.registerProvider(DefaultSeatProvider { holder, position ->
            adapter.bindListener?.invoke(holder, position)
        })
        mProviderDelegate.registerProvider(FiveModeSeatProvider())
        mProviderDelegate.registerProvider(SeatItemProvider(0))
    }

    companion object {
        const val PAYLOAD_REFRESH_HEART_RATE = "REFRESH_HEART_RATE"
        const val PAYLOAD_REFRESH_HEART_RATE_NINE = "REFRESH_HEART_RATE_NINE"
        const val PAYLOAD_REFRESH_HEART_RATE_NINE_DEFAULT = "REFRESH_HEART_RATE_NINE_DEFAULT"
        const val PAYLOAD_REFRESH_CRUSH_CALLING = "REFRESH_CRUSH_CALLING"
        const val PAYLOAD_REFRESH_COUNTDOWN = "REFRESH_COUNTDOWN"
        const val PAYLOAD_REFRESH_VOLUME = "REFRESH_VOLUME"
        const val PAYLOAD_REFRESH_SEAT_STATUS = "REFRESH_SEAT_STATUS"
        const val PAYLOAD_ALL_INFO = "ALL_INFO"
        const val PAYLOAD_GIFT_TITLE = "GIFT_TITLE"
        const val PAYLOAD_SINGER = "SINGER"
        const val PAYLOAD_KTV_SINGER_STATUS = "KTV_SINGER_STATUS"
        const val PAYLOAD_LIMIT_RELATION_LINE = "LIMIT_RELATION_LINE"

        const val VIEW_TYPE_EMPTY = 0
        const val VIEW_TYPE_NORMAL = 1
        const val VIEW_TYPE_FIVE_MODE = 2
        const val VIEW_TYPE_INVITE = 3
        const val VIEW_TYPE_GAME = 4
        /**
         * Statuses in this set count as interchangeable for a status-only refresh in diffPayload.
         */
        private val TRACKED_STATUSES = setOf(2, 5, 6, 7)

        /**
         * Compares the singer flag, reason, mic name, KTV state and limit icon, then the users.
         * Seat status is not compared, which lets diffPayload detect a change in status alone.
         */
        fun isSameSeatInfo(seat: LantaRenSeat, other: LantaRenSeat): Boolean {
            if (seat.isSinger == other.isSinger && seat.reason == other.reason &&
                seat.mic_name == other.mic_name && seat.ktvState == other.ktvState &&
                seat.limitMikeIcon == other.limitMikeIcon
            ) {
                return isSameUser(seat.user, other.user)
            }
            return false
        }

        /**
         * If either user is null the result is false, so two empty seats never match. The same
         * instance matches at once; otherwise each listed field must be equal, and the checks stop
         * at the first mismatch.
         */
        fun isSameUser(user: LantaRenUser?, other: LantaRenUser?): Boolean {
            if (user != null && other != null) {
                if (user === other) {
                    return true
                }
                if (user.uid != other.uid) {
                    return false
                }
                if (user.isPlayingGame != other.isPlayingGame) {
                    return false
                }
                if (user.nick != other.nick) {
                    return false
                }
                if (user.avatar != other.avatar) {
                    return false
                }
                if (user.avatar_dress != other.avatar_dress) {
                    return false
                }
                if (user.sex != other.sex) {
                    return false
                }
                if (user.mike_halo != other.mike_halo) {
                    return false
                }
                if (user.family_tag_icon != other.family_tag_icon) {
                    return false
                }
                if (user.contract_icon != other.contract_icon) {
                    return false
                }
                if (user.limit_icon != other.limit_icon) {
                    return false
                }
                if (user.contract_hide != other.contract_hide) {
                    return false
                }
                if (user.limit_hide != other.limit_hide) {
                    return false
                }
                if (user.contract_uids != other.contract_uids) {
                    return false
                }
                if (user.limit_uids != other.limit_uids) {
                    return false
                }
                if (user.colorful_list != other.colorful_list) {
                    return false
                }
                if (user.type != other.type) {
                    return false
                }
                if (user.ani != other.ani) {
                    return false
                }
                return true
            }
            return false
        }

        /**
         * Picks the refresh payload: only the seat status is refreshed when the same user
         * switches between tracked statuses and nothing else on the seat changed.
         */
        fun diffPayload(seat: LantaRenSeat, other: LantaRenSeat?, forceAll: Boolean): String {
            // forceAll, or a missing previous seat, always gives PAYLOAD_ALL_INFO.
            if (!forceAll && other != null) {
                // Requires a non-null uid on the new seat that equals the old seat's uid.
                val sameUid = seat.user?.uid != null && seat.user?.uid == other.user?.uid
                // For example, a status change from 2 to 5 qualifies. A change from 2 to 3 does
                // not, because 3 is not tracked, and 2 to 2 does not, because nothing changed.
                val isStatusSwitch = seat.status != other.status &&
                    TRACKED_STATUSES.contains(seat.status) &&
                    TRACKED_STATUSES.contains(other.status)
                val isSameInfo = isSameSeatInfo(seat, other)
                // All three conditions must hold; any other difference falls through to a full
                // rebind.
                if (sameUid && isStatusSwitch && isSameInfo) {
                    return PAYLOAD_REFRESH_SEAT_STATUS
                }
            }
            return PAYLOAD_ALL_INFO
        }
    }
}
