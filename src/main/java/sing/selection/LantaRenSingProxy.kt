/*
 * Positions the room screen's sing-mode widgets and fills the center singer card from the song in
 * `combineInfo`. Layout methods clone `binding.rootLayout` into a `ConstraintSet`, clear the sides
 * they move, reconnect them and apply the result. Binding methods handle the two seat layouts,
 * `SingSeatLayoutImpl` and `SingConcertSeatLayout`, reusing a `sing_center_view` already in the
 * layout's `cardContainer` or inflating one. Two fields carry state between calls: `singBinding`
 * for the inflated sing-list stub and `currentSingerSeat`, which `updateSingerOnSeat` writes and
 * the card binders read for the seat badge. Several steps are posted to the view queue so they
 * measure or constrain views after the pending layout pass.
 */
package sing.selection

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.sing.SingPickUserBean
import cn.lannenia.peanut.dialog.SingOnLineListDialog
import cn.lannenia.peanut.dialog.LantaRenSeatMenuDialog
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.SeatViewListener
import cn.lannenia.peanut.module.lantaren.sing.SingDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import cn.lannenia.sweet.R
import app.ui.binding.LayoutSeatSingCenterBinding
import app.ui.binding.SeatSingConcertBinding
import app.ui.binding.SingListCenterStubBinding
import app.ui.binding.LantaRenActivityBinding
import app.lantaren.singseat.SingConcertSeatLayout
import app.lantaren.singseat.SingSeatLayoutImpl
import app.h5game.H5GameMode
import app.route.RouteUtil
import app.sing.presenter.SingPickPresenter3
import app.view.click.setDebouncedClickListener
import app.lantaren.banner.MultipleStyleBannerTopHelper
import gift.holder.SingNamingSuccessHelper
import kotlin.jvm.internal.Ref

/**
 * Holds the activity, its root binding and the room info. `combineInfo` may be null, and most
 * methods return early when it or its `song` is null.
 */
class LantaRenSingProxy(
    private val activity: FragmentActivity,
    private val binding: LantaRenActivityBinding,
    private val combineInfo: LantaRenCombineInfo?
) {
    /**
     * Stays null until `updateSingList` binds the inflated stub. After that it is reused so the
     * stub is bound only once, and `clearSingCenterView` reads it.
     */
    private var singBinding: SingListCenterStubBinding? = null
    /**
     * The entry of `LantaRenManager.instance.seatList` whose user matches the current singer, or
     * null when there is none; only `updateSingerOnSeat` assigns it.
     */
    private var currentSingerSeat: LantaRenSeat? = null

    /**
     * Moves `addTimerInPKModeIv` depending on whether the gift flipper is visible. Its END always
     * sits 9dp before the flipper container's START.
     */
    fun adjustGiftLayout() {
        // Read at call time; INVISIBLE and GONE both count as hidden.
        val flipperVisible = binding.giftExhibitionViewFlipper.visibility == View.VISIBLE
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rootLayout)

        // Timer view
        constraintSet.clear(R.id.addTimerInPKModeIv, ConstraintSet.TOP)
        // All four sides are cleared because the hidden branch sets no BOTTOM; without this, a
        // BOTTOM left from an earlier visible-flipper call would stay in effect.
        constraintSet.clear(R.id.addTimerInPKModeIv, ConstraintSet.BOTTOM)
        constraintSet.clear(R.id.addTimerInPKModeIv, ConstraintSet.START)
        constraintSet.clear(R.id.addTimerInPKModeIv, ConstraintSet.END)

        // Tying both TOP and BOTTOM to the container centers the timer vertically on it; otherwise
        // only TOP is set, 3dp under `cl_top`.
        if (flipperVisible) {
            // TOP of Timer ← TOP of Flipper Container
            constraintSet.connect(
                R.id.addTimerInPKModeIv, ConstraintSet.TOP,
                R.id.gift_exhibition_flipper_container, ConstraintSet.TOP,
                0
            )

            // BOTTOM of Timer ← BOTTOM of Flipper Container
            constraintSet.connect(
                R.id.addTimerInPKModeIv, ConstraintSet.BOTTOM,
                R.id.gift_exhibition_flipper_container, ConstraintSet.BOTTOM,
                0
            )
        } else {
            // TOP of Timer ← BOTTOM of cl_top
            constraintSet.connect(
                R.id.addTimerInPKModeIv, ConstraintSet.TOP,
                R.id.cl_top, ConstraintSet.BOTTOM,
                UiUtils.dp2px(3)
            )
        }

        // END of Timer ← START of Flipper Container
        constraintSet.connect(
            R.id.addTimerInPKModeIv, ConstraintSet.END,
            R.id.gift_exhibition_flipper_container, ConstraintSet.START,
            UiUtils.dp2px(9)
        )

        // None of the clears or connects affect the views until this call.
        constraintSet.applyTo(binding.rootLayout)
    }

    /**
     * Shows the seat marker for `item`. A null seat hides both views and drops the image. Index 0
     * shows `icon_seat_mc` with no number, and any other index shows its number as text: index 3
     * shows "3" and hides the image.
     */
    fun bindSeatIndex(item: LantaRenSeat?,
                      posTv: TextView,
                      bgIv: ImageView) {
        if (item == null) {
            bgIv.isVisible = false
            // Resource id 0 removes the drawable, so a hidden image view keeps no bitmap.
            bgIv.setImageResource(0)
            posTv.isVisible = false
            return
        }
        if (item.index == 0) {
            posTv.isVisible = false
            bgIv.isVisible = true
            bgIv.setImageResource(R.drawable.icon_seat_mc)
        } else {
            posTv.text = item.index.toString()
            posTv.isVisible = true
            bgIv.isVisible = false
            bgIv.setImageResource(0)
        }
    }

    /**
     * Concert-layout version of the center singer card. It acts only on `SingConcertSeatLayout`
     * with a song; when `song.status` is not 1 it empties the whole card container.
     */
    fun bindPkSingerLayout(seatLayout: SeatViewListener) {
        if (seatLayout !is SingConcertSeatLayout) return
        val cardContainer = seatLayout.binding.cardContainer ?: return
        val song = combineInfo?.song ?: return
        val singSingControl = song.status == 1
        if (singSingControl) {
            // Looking up by id keeps one card per container across repeated calls. The inflated
            // card is added only when none was found.
            var singCenterView = cardContainer.findViewById<View>(R.id.sing_center_view)
            var singCenterBinding: SeatSingConcertBinding = if (singCenterView != null) {
                SeatSingConcertBinding.bind(singCenterView)
            } else {
                SeatSingConcertBinding.inflate(activity.layoutInflater)
            }
            if (singCenterView == null) {
                cardContainer.addView(singCenterBinding.root)
            }
            // The picker slot is refreshed before the singer part, whatever the singer state is.
            updateSeatPicker(seatLayout, song.picker)

            // The singer box appears when a singer exists or when the local user's seat has index
            // 0. In the second case, with no singer, the nick falls back to the
            // `center_seat_title_singer` string and the avatar gets null layers plus
            // `icon_singing_new`.
            if (song.singer != null || LantaRenManager.instance.mySeat?.index == 0) {
                singCenterBinding.singerContainer.isVisible = true
                singCenterBinding.singerAvatar.setAvatarLayers(
                    song.singer?.avatar,
                    song.singer?.avatarDress,
                    R.drawable.icon_singing_new
                )
                singCenterBinding.singerNickTv.text = if (song.singer?.nick.isNullOrEmpty()) {
                    activity.getString(R.string.center_seat_title_singer)
                } else {
                    song.singer?.nick
                }
                // Uses `currentSingerSeat` as `updateSingerOnSeat` last left it; if that runs
                // later, it rebinds this badge itself.
                bindSeatIndex(currentSingerSeat, singCenterBinding.singerPosTv, singCenterBinding.singerHostIv)

                // Listeners are replaced on each call and capture this call's `song.singer`.
                // Avatar and badge both open the menu as the singer slot (`false`).
                singCenterBinding.singerAvatar.setOnClickListener(DebouncedClickListener {
                    showSeatActionMenu(song.singer, false)
                })

                singCenterBinding.singerPosView.setOnClickListener(DebouncedClickListener {
                    showSeatActionMenu(song.singer, false)
                })
            } else {
                singCenterBinding.singerContainer.isVisible = false
            }
        } else {
            cardContainer.removeAllViews()
        }
    }

    /**
     * Places the sing-list stub under `seat_area_fl` and 10dp from the parent's end. BOTTOM is
     * cleared so the anchor set by `postPkMiniLayout` does not survive.
     */
    fun resetSingListLayout() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rootLayout)
        constraintSet.clear(R.id.view_stub_sing_list, ConstraintSet.TOP)
        constraintSet.clear(R.id.view_stub_sing_list, ConstraintSet.BOTTOM)
        constraintSet.clear(R.id.view_stub_sing_list, ConstraintSet.END)
        constraintSet.connect(R.id.view_stub_sing_list, ConstraintSet.TOP, R.id.seat_area_fl, ConstraintSet.BOTTOM, 0)
        constraintSet.connect(R.id.view_stub_sing_list, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, UiUtils.dp2px(10))
        constraintSet.applyTo(binding.rootLayout)
    }

    /**
     * For `SingSeatLayoutImpl` it sets vertical biases inside an existing center card (button 0.8,
     * center seat 0.2) and returns quietly if no card has been added yet. For the concert layout,
     * or while a concert is showing, it moves the sing list above the message area.
     */
    fun adjustCenterBias(seatLayout: SeatViewListener) {
        // 调整中心麦和按钮的位置
        if (seatLayout is SingSeatLayoutImpl) {
            val cardContainer = seatLayout.cardContainer ?: return
            val singCenterView = cardContainer.findViewById<View>(R.id.sing_center_view) ?: return
            // `bind` wraps the view already in the hierarchy; nothing new is inflated.
            val singCenterBinding = LayoutSeatSingCenterBinding.bind(singCenterView)

            val constraintSet = ConstraintSet()
            constraintSet.clone(singCenterBinding.root)
            constraintSet.setVerticalBias(R.id.singButtonView, 0.8f)
            constraintSet.setVerticalBias(R.id.centerSeatView, 0.2f)
            constraintSet.applyTo(singCenterBinding.root)
        } else if (seatLayout is SingConcertSeatLayout) {
            postPkMiniLayout()
        } else if (LantaRenManager.instance.isConcertShowing()) {
            postPkMiniLayout()
        }
    }

    /**
     * Places `pkView` just below the center card's sing button. For the concert layout it only
     * moves the sing list above the PK view; `pkView` is not touched in that branch.
     */
    fun applySingPosition(pkView: View, seatLayout: SeatViewListener) {
        if (seatLayout is SingSeatLayoutImpl) {
            val cardContainer = seatLayout.cardContainer ?: return
            val singCenterView = cardContainer.findViewById<View>(R.id.sing_center_view) ?: return
            val singCenterBinding = LayoutSeatSingCenterBinding.bind(singCenterView)
            // Deferred so the card and its button have been laid out before the listener and the
            // bias change are installed.
            cardContainer.post {
                // The listener is registered before the bias change below so it catches the layout
                // pass that `applyTo` triggers. It removes itself, so it runs once per call.
                singCenterBinding.singButtonBinding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        val screenPos = IntArray(2)
                        v.getLocationInWindow(screenPos)
                        (pkView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                            // Window y of the button plus its height becomes the margin: a button
                            // at window y 600 with height 120 gives a topMargin of 720.
                            it.topMargin = screenPos[1] + v.measuredHeight
                            pkView.layoutParams = it
                        }
                        v.removeOnLayoutChangeListener(this)
                    }
                })

                val constraintSet = ConstraintSet()
                constraintSet.clone(singCenterBinding.root)
                // Moving the center seat to the top (bias 0) and the button to 0.66 changes the
                // button's bounds, which fires the listener above.
                constraintSet.setVerticalBias(R.id.centerSeatView, 0.0f)
                constraintSet.setVerticalBias(R.id.singButtonView, 0.66f)
                constraintSet.applyTo(singCenterBinding.root)
            }
        } else if (seatLayout is SingConcertSeatLayout) {
            postPkMiniLayout(hasShowPK = true)
        }
    }

    /**
     * Re-runs the sender-info and gift-timer placement. Banner placement runs only in sing rooms,
     * and steps that need `LantaRenActivity` are skipped for any other activity.
     */
    fun refreshLayout() {
        adjustSenderInfoLayout()
        adjustGiftLayout()
        if (LantaRenManager.instance.isSingRoom()) {
            // 调整横幅位置
            MultipleStyleBannerTopHelper.adjustBannerLayout(binding) {
                (activity as? LantaRenActivity)?.updateBannerAnchor(R.id.style_banner)
            }
            (activity as? LantaRenActivity)?.h5BannerController?.adjustLayout()
        }
    }

    /**
     * Default-layout version of the center singer card, followed by an update of the sing-list
     * entry for any layout. Unlike the concert version, when `song.status` is 1 the singer box is
     * shown even without a singer.
     */
    fun refreshSeatSinger(seatLayout: SeatViewListener) {
        if (seatLayout is SingSeatLayoutImpl) {
            val cardContainer = seatLayout.cardContainer
            if (cardContainer != null) {
                // A missing song returns from the whole method, so `updateSingList` below is
                // skipped as well.
                val song = combineInfo?.song ?: return

                val singSingControl = song.status == 1
                if (singSingControl) {
                    var singCenterView = cardContainer.findViewById<View>(R.id.sing_center_view)
                    var singCenterBinding = if (singCenterView != null) {
                        LayoutSeatSingCenterBinding.bind(singCenterView)
                    } else {
                        LayoutSeatSingCenterBinding.inflate(activity.layoutInflater)
                    }
                    if (singCenterView == null) {
                        cardContainer.addView(singCenterBinding.root)
                        // The sing button listener is attached only when the card is created.
                        // After `removeAllViews` the next refresh inflates a new card and attaches
                        // it again.
                        singCenterBinding.singButtonBinding.root.setDebouncedClickListener(1000) {
                            SingDialog().show(activity.supportFragmentManager, SingDialog::class.java.name)
                        }
                    }
                    updateSeatPicker(seatLayout, song.picker)

                    singCenterBinding.singerContainer.isVisible = true
                    singCenterBinding.singerAvatar.setAvatarLayers(
                        song.singer?.avatar,
                        song.singer?.avatarDress,
                        R.drawable.icon_singing_new
                    )
                    singCenterBinding.singerNickText.text = if (song.singer?.nick.isNullOrEmpty()) {
                        activity.getString(R.string.center_seat_title_singer)
                    } else {
                        song.singer?.nick
                    }
                    bindSeatIndex(currentSingerSeat, singCenterBinding.singerPosTv, singCenterBinding.singerHostIv)
                    singCenterBinding.singerAvatar.setOnClickListener(DebouncedClickListener {
                        showSeatActionMenu(song.singer, false)
                    })
                    singCenterBinding.singerPosView.setOnClickListener(DebouncedClickListener {
                        showSeatActionMenu(song.singer, false)
                    })
                } else {
                    // Removes the center card and anything else in the container.
                    cardContainer.removeAllViews()
                }
            }
        } else if (seatLayout is SingConcertSeatLayout) {
            bindPkSingerLayout(seatLayout)
        }
        // `H5GameMode.isModeSet()` is passed as `hasShowPK`, so when it is true `updateSingList`
        // hides the list.
        updateSingList(seatLayout, H5GameMode.isModeSet())
    }

    /**
     * The placement still runs later on the root's queue, not during this call.
     */
    fun requestPkMiniLayout(hasShowPK: Boolean) {
        postPkMiniLayout(hasShowPK)
    }

    /**
     * Stacks the announcements 8dp under `cl_top`, pinned 13dp from the parent's end, with the red
     * packet 10dp below them at the same end inset. It undoes the side-by-side row made by
     * `applyAnnouncementLayout` and has no room-type check.
     */
    fun resetAnnouncementLayout() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rootLayout)
        constraintSet.clear(R.id.tv_announcements, ConstraintSet.END)
        constraintSet.clear(R.id.tv_announcements, ConstraintSet.START)
        constraintSet.clear(R.id.tv_announcements, ConstraintSet.TOP)
        constraintSet.connect(R.id.tv_announcements, ConstraintSet.TOP, R.id.cl_top, ConstraintSet.BOTTOM, UiUtils.dp2px(8))
        constraintSet.connect(R.id.tv_announcements, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, UiUtils.dp2px(13))
        // adjust red packet pos
        constraintSet.clear(R.id.red_packet_cl, ConstraintSet.BOTTOM)
        constraintSet.clear(R.id.red_packet_cl, ConstraintSet.TOP)
        constraintSet.clear(R.id.red_packet_cl, ConstraintSet.START)
        constraintSet.clear(R.id.red_packet_cl, ConstraintSet.END)
        constraintSet.connect(R.id.red_packet_cl, ConstraintSet.TOP, R.id.tv_announcements, ConstraintSet.BOTTOM, UiUtils.dp2px(10))
        constraintSet.connect(R.id.red_packet_cl, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, UiUtils.dp2px(13))
        constraintSet.applyTo(binding.rootLayout)
    }

    /**
     * Forwards the picker, which may be null, to the center boss slot of either layout. Taps open
     * the menu as the boss slot (`true`); other layout types are ignored.
     */
    fun updateSeatPicker(seatLayout: SeatViewListener,
                         picker: SingPickUserBean?) {
        if (seatLayout is SingSeatLayoutImpl) {
            seatLayout.updateCenterBossSeat(picker) {
                showSeatActionMenu(picker, true)
            }
        } else if (seatLayout is SingConcertSeatLayout) {
            seatLayout.setPickedUser(picker) {
                showSeatActionMenu(picker, true)
            }
        }
    }

    /**
     * Only in alliance rooms. It lines up `viewFlipperLayout`, the announcements and the red
     * packet in one row 4dp under `cl_top`, with 6dp gaps between them.
     */
    fun applyAnnouncementLayout() {
        if (!LantaRenManager.instance.isAllianceRoom()) return
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rootLayout)
        constraintSet.clear(R.id.tv_announcements, ConstraintSet.END)
        constraintSet.clear(R.id.tv_announcements, ConstraintSet.START)
        constraintSet.clear(R.id.tv_announcements, ConstraintSet.TOP)
        constraintSet.connect(R.id.tv_announcements, ConstraintSet.START, R.id.viewFlipperLayout, ConstraintSet.END, UiUtils.dp2px(6))
        constraintSet.connect(R.id.tv_announcements, ConstraintSet.TOP, R.id.cl_top, ConstraintSet.BOTTOM, UiUtils.dp2px(4))
        // When `viewFlipperLayout` is GONE, the announcements' start margin becomes 10dp instead
        // of 6dp.
        constraintSet.setGoneMargin(R.id.tv_announcements, ConstraintSet.START, UiUtils.dp2px(10))
        // adjust red packet pos
        constraintSet.clear(R.id.red_packet_cl, ConstraintSet.BOTTOM)
        constraintSet.clear(R.id.red_packet_cl, ConstraintSet.TOP)
        constraintSet.clear(R.id.red_packet_cl, ConstraintSet.START)
        constraintSet.clear(R.id.red_packet_cl, ConstraintSet.END)
        constraintSet.connect(R.id.red_packet_cl, ConstraintSet.START, R.id.tv_announcements, ConstraintSet.END, UiUtils.dp2px(6))
        constraintSet.connect(R.id.red_packet_cl, ConstraintSet.TOP, R.id.cl_top, ConstraintSet.BOTTOM, UiUtils.dp2px(4))
        constraintSet.applyTo(binding.rootLayout)
    }

    /**
     * Puts `model_content_cl` under the sender info view when that is visible, and otherwise 40dp
     * under `cl_top`. In the visible branch the cloned set is never applied; the position goes
     * through layout params instead.
     */
    fun adjustSenderInfoLayout() {
        val senderInfoView = activity.findViewById<View>(R.id.sender_info_view)
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rootLayout)
        constraintSet.clear(R.id.model_content_cl, ConstraintSet.TOP)
        if (senderInfoView != null && senderInfoView.visibility == View.VISIBLE) {
            // Posted so the window location and height are read after the sender view has been
            // laid out.
            senderInfoView.post {
                val screenPos = IntArray(2)
                senderInfoView.getLocationInWindow(screenPos)
                val top = screenPos[1] + senderInfoView.height

                val folderPos = IntArray(2)
                binding.rootLayout.getLocationInWindow(folderPos)
                // Converts to root-relative coordinates plus a 10dp gap. A sender view at window y
                // 300 with height 80, under a root at window y 50, gives 330 plus `dp2px(10)`.
                val relativeTop = top - folderPos[1] + UiUtils.dp2px(10)

                val layoutParams = binding.modelContentCl.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.apply {
                    topMargin = relativeTop
                    // Constrains the top to the parent, so `relativeTop` is measured from the
                    // root's top edge.
                    topToTop = ConstraintSet.PARENT_ID
                    binding.modelContentCl.layoutParams = this
                }
            }
        } else {
            constraintSet.connect(R.id.model_content_cl, ConstraintSet.TOP, R.id.cl_top, ConstraintSet.BOTTOM, UiUtils.dp2px(40))
            constraintSet.applyTo(binding.rootLayout)
        }
    }

    /**
     * Keeps the `isSinger` flag and the "SINGER" tag on the seat the current singer occupies. It
     * acts only for room type "SING" with sing mode available. When the singer's seat changes, it
     * rebinds the index badge in whichever center card exists.
     */
    fun updateSingerOnSeat(seatLayout: SeatViewListener) {
        if (combineInfo?.voice_room?.voice_room_type != "SING") return
        if (!SingNamingSuccessHelper.isSingModeAvailable()) return

        val song = combineInfo?.song ?: return
        val singSingControl = song.status == 1

        // A mutable holder so the `clearSeat` lambda and the code below share one flag.
        var needRefreshGame = Ref.BooleanRef()

        // 清空麦位
        val clearSeat = {
            currentSingerSeat?.let {
                it.isSinger = false
                needRefreshGame.element = true
                seatLayout.refreshSeatTag(it.index, "SINGER")
            }
            currentSingerSeat = null
        }

        // A `song.status` other than 1, a null singer or a singer on no seat all clear the mark. A
        // null `seatList` leaves everything as it was.
        if (!singSingControl || song.singer == null) {
            clearSeat()
        } else {
            // 更新麦位
            val seatList = LantaRenManager.instance.seatList
            if (seatList != null) {
                // Takes the first seat whose user uid equals the singer's uid and sets its flag on
                // every call, even when it is unchanged.
                val newSingerSeat = seatList.find { it.user?.uid == song.singer?.uid }?.apply {
                    isSinger = true
                }

                if (newSingerSeat != null) {
                    seatLayout.refreshSeatTag(newSingerSeat.index, "SINGER")
                    // The old seat is unflagged and retagged before the reference moves, so two
                    // seats never keep the flag at once.
                    if (newSingerSeat != currentSingerSeat) {
                        currentSingerSeat?.let {
                            it.isSinger = false
                            seatLayout.refreshSeatTag(it.index, "SINGER")
                        }
                        currentSingerSeat = newSingerSeat
                        needRefreshGame.element = true
                    }
                } else {
                    clearSeat()
                }
            }
        }

        // Returns without rebinding when the layout has no center card yet; the card binders pick
        // up `currentSingerSeat` when they build it.
        if (needRefreshGame.element) {
            if (seatLayout is SingSeatLayoutImpl) {
                val cardContainer = seatLayout.cardContainer ?: return
                val singCenterView = cardContainer.findViewById<View>(R.id.sing_center_view) ?: return
                val singCenterBinding = LayoutSeatSingCenterBinding.bind(singCenterView)
                bindSeatIndex(currentSingerSeat, singCenterBinding.singerPosTv, singCenterBinding.singerHostIv)
            } else if (seatLayout is SingConcertSeatLayout) {
                val cardContainer = seatLayout.binding.cardContainer ?: return
                val singCenterView = cardContainer.findViewById<View>(R.id.sing_center_view) ?: return
                val singCenterBinding = SeatSingConcertBinding.bind(singCenterView)
                bindSeatIndex(currentSingerSeat, singCenterBinding.singerPosTv, singCenterBinding.singerHostIv)
            }
        }
    }

    /**
     * The floating sing-list entry shows only when sing mode is available and `hasShowPK` is
     * false. `SingSeatLayoutImpl` always hides it because its center card carries its own sing
     * button. Its position depends on whether a concert is showing.
     */
    fun updateSingList(seatLayout: SeatViewListener, hasShowPK: Boolean = false) {
        if (SingNamingSuccessHelper.isSingModeAvailable() && !hasShowPK) {
            if (seatLayout is SingSeatLayoutImpl) {
                binding.viewStubSingList.visibility = View.GONE
                return
            }
            if (singBinding != null) {
                binding.viewStubSingList.visibility = View.VISIBLE
                if (LantaRenManager.instance.isConcertShowing()) {
                    postPkMiniLayout(LantaRenManager.instance.hasMatchingInfo())
                } else {
                    resetSingListLayout()
                }
            } else {
                // Setting the stub VISIBLE inflates it the first time, and this listener captures
                // the inflated root.
                binding.viewStubSingList.setOnInflateListener { stub, inflated ->
                    singBinding = SingListCenterStubBinding.bind(inflated)
                }
                binding.viewStubSingList.visibility = View.VISIBLE
                // Fallback when the listener did not run: it binds the view found under
                // `view_stub_sing_list` in the root.
                if (singBinding == null) {
                    singBinding = SingListCenterStubBinding.bind(binding.rootLayout.findViewById<View>(R.id.view_stub_sing_list))
                }
                // The click handler is attached only on this first-binding path, with a 1000 ms
                // debounce.
                singBinding?.root?.setDebouncedClickListener(1000) {
                    SingDialog().show(activity.supportFragmentManager, SingDialog::class.java.name)
                }
                if (LantaRenManager.instance.isConcertShowing()) {
                    postPkMiniLayout(LantaRenManager.instance.hasMatchingInfo())
                } else {
                    resetSingListLayout()
                }
            }
        } else {
            binding.viewStubSingList.visibility = View.GONE
        }
    }

    /**
     * Anchors the sing-list stub's bottom either to `pk_mini_view` with a `dp2px(-4)` margin or
     * 6dp above `voice_room_message_ll`. In both cases its end aligns with the message area's end.
     * It runs on the root's queue, so `pk_mini_view` is looked up after pending changes.
     */
    fun postPkMiniLayout(hasShowPK: Boolean = false) {
        binding.rootLayout.post {
            val pkView = binding.rootLayout.findViewById<View>(R.id.pk_mini_view)
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.rootLayout)
            // TOP is cleared so the anchor from `resetSingListLayout` does not pull against the
            // new BOTTOM.
            constraintSet.clear(R.id.view_stub_sing_list, ConstraintSet.TOP)
            constraintSet.clear(R.id.view_stub_sing_list, ConstraintSet.BOTTOM)
            constraintSet.clear(R.id.view_stub_sing_list, ConstraintSet.END)
            // When `hasShowPK` is true but no `pk_mini_view` exists, the message-area placement is
            // used.
            if (hasShowPK && pkView != null) {
                constraintSet.connect(R.id.view_stub_sing_list, ConstraintSet.BOTTOM, R.id.pk_mini_view, ConstraintSet.TOP, UiUtils.dp2px(-4))
                constraintSet.connect(R.id.view_stub_sing_list, ConstraintSet.END, R.id.voice_room_message_ll, ConstraintSet.END, 0)
            } else {
                constraintSet.connect(R.id.view_stub_sing_list, ConstraintSet.BOTTOM, R.id.voice_room_message_ll, ConstraintSet.TOP, UiUtils.dp2px(6))
                constraintSet.connect(R.id.view_stub_sing_list, ConstraintSet.END, R.id.voice_room_message_ll, ConstraintSet.END, 0)
            }
            constraintSet.applyTo(binding.rootLayout)
        }
    }

    /**
     * Opens a seat menu for a center slot, or the user's profile directly. A null user becomes uid
     * 0. The menu shows only when the song `isCustom()` and the local user sits on index 0; in
     * every other case the profile route opens, even for uid 0.
     */
    fun showSeatActionMenu(user: BaseUser?, isCenterBossSeat: Boolean) {
        val uid = user?.uid ?: 0L
        val isOpenPickerSeat = combineInfo?.song?.isCustom() == true
        val needShowMenu = isOpenPickerSeat && LantaRenManager.instance.mySeat?.index == 0
        if (needShowMenu) {
            val menuDialog = LantaRenSeatMenuDialog()
            val title = if (isCenterBossSeat) R.string.center_seat_title_boss else R.string.center_seat_title_singer
            menuDialog.setMessage(activity.getString(title))

            // An empty slot offers an invite, which opens the online list with `"picker"` set to
            // whether this is the boss slot.
            if (uid == 0L) {
                menuDialog.addDefaultItem(activity.getString(R.string.invite_up_center_seat), DebouncedClickListener {
                    (SingOnLineListDialog().also { dialog ->
                        dialog.arguments = bundleOf("picker" to isCenterBossSeat)
                    }).show(activity.supportFragmentManager, SingOnLineListDialog::class.java.name)
                })
            } else {
                val removeMenu = if (isCenterBossSeat) {
                    R.string.remove_center_seat_boss
                } else {
                    R.string.remove_center_seat_singer
                }
                // An occupied slot offers removal and profile. Removal calls the boss-slot or
                // singer-slot control on a new presenter, with 0 and the current room id.
                menuDialog.addDefaultItem(activity.getString(removeMenu), DebouncedClickListener {
                    val roomId = LantaRenManager.instance.getLantaRenId()
                    val presenter = SingPickPresenter3(null)
                    if (isCenterBossSeat) {
                        presenter.hostSeatPickerControl(uid, 0, roomId)
                    } else {
                        presenter.hostSeatSingerControl(uid, 0, roomId)
                    }
                })

                menuDialog.addDefaultItem(activity.getString(R.string.center_seat_profile), DebouncedClickListener {
                    RouteUtil.openUserProfileById(uid)
                })
            }

            // The confirm button only dismisses the menu.
            menuDialog.setConfirm(activity.getString(R.string.cancel),
                View.OnClickListener { menuDialog.dismiss() }
            )
            menuDialog.show(activity.supportFragmentManager, menuDialog.tag)
        } else {
            RouteUtil.openUserProfileById(uid)
        }
    }

    /**
     * Releases the images held by the sing-list entry and the center card. The views stay in
     * place: it clears the stub background, cancels the icon load, and releases the avatar before
     * the layout-specific cleanup, which runs only when a center card exists.
     */
    fun clearSingCenterView(seatLayout: SeatViewListener) {
        singBinding?.let { binding ->
            binding.stubLayout.setBackgroundResource(0)
            ImageLoader.getInstance().clear(activity, binding.singIcon)
        }
        if (seatLayout is SingSeatLayoutImpl) {
            val cardContainer = seatLayout.cardContainer
            val singCenterView = cardContainer?.findViewById<View>(R.id.sing_center_view)
            if (singCenterView != null) {
                val singCenterBinding = LayoutSeatSingCenterBinding.bind(singCenterView)
                singCenterBinding.singerAvatar.release(true)
                seatLayout.releaseSeatViews()
            }
        } else if (seatLayout is SingConcertSeatLayout) {
            val cardContainer = seatLayout.binding.cardContainer
            val singCenterView = cardContainer?.findViewById<View>(R.id.sing_center_view)
            if (singCenterView != null) {
                val singCenterBinding = SeatSingConcertBinding.bind(singCenterView)
                singCenterBinding.singerAvatar.release(true)
                seatLayout.refreshPickerOverlays()
            }
        }
    }
}
