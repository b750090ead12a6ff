/*
 * Drives a room's server-fetched dynamic features. loadDynamic fetches the dynamic, publishes it
 * through the activity-scoped DynamicViewModel and passes its parts to the seat layout, custom
 * messages, the market entry, a coupon view and a rare banner, which are added to and removed from
 * the root ConstraintLayout at run time. dynamicObserver rebuilds the coupon view and banner
 * balance whenever the LiveData value is set. The helper classes in this package call back in
 * through the public members. release undoes the added views, the pending tip hide and the
 * observer on teardown.
 */
package app.lantaren.dynamic

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import app.lantaren.game.BottomBarHelper
import coupon.LantaRenCallback
import app.ui.binding.LantaRenActivityBinding
import app.util.SystemUtils
import app.gift4.GiftSendManager
import app.seltedex.SelteDexHolder
import app.view.click2.MarketChannelEntryHelper
import net.gardanex.ApiException
import app.observer.NetErrorSubscriber
import rare.RareBalanceBean
import rare.RareCountdownBean
import lantaren.seat.EmptyLantaRenSeatListener
import core.suppliers.RareNordaNixManager
import app.touch3.EdgeDragTouchListener
import cn.lannenia.im.bean.room.LantaRenVideoCardBean
import cn.lannenia.im.custom.command.LantaRenMagnateComingAttachment
import cn.lannenia.im.custom.command.LantaRenWelcomeAniAttachment
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.room.MagnateConfigBean
import cn.lannenia.peanut.bean.room.LantaRenDynamic
import cn.lannenia.peanut.bean.room.WelcomeAniInfoBean
import cn.lannenia.peanut.bean.room.coupon.DiscountBalance
import cn.lannenia.peanut.bean.room.coupon.DiscountReceive
import cn.lannenia.peanut.module.lantaren.DefaultSeatLayout
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.module.lantaren.dynamic.coupon.CouponRuleDialog
import cn.lannenia.peanut.module.lantaren.dynamic.coupon.CouponView
import cn.lannenia.peanut.module.lantaren.dynamic.rare.RareBannerView
import cn.lannenia.peanut.module.lantaren.module.world.bean.WorldHeadDisplayTimerBean
import cn.lannenia.peanut.module.lantaren.module.world.bean.WorldHeadSkinInfoBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.lannenia.work.bean.CPPKInfo
import com.lannenia.work.bean.ConfessionSeatInfo
import kotlin.jvm.internal.Ref

class DynamicFunction(
    val activity: LantaRenActivity,
    private val model: LantaRenModel,
    val binding: LantaRenActivityBinding,
    private val combineInfo: LantaRenCombineInfo? = null
) {

    /**
     * Runs on every value set, null included; null clears the coupon view and removes the banner's
     * balance item.
     */
    private val dynamicObserver = object : Observer<LantaRenDynamic?> {
        override fun onChanged(dynamic: LantaRenDynamic?) {
            // 优惠券
            updateCouponView(dynamic?.discount_receives)
            updateRareBannerBalance(dynamic?.discount_balances)
        }
    }

    /**
     * Scoped to the activity, so every DynamicFunction built on the same activity shares one
     * LiveData; the observer is detached again in release.
     */
    val viewModel = ViewModelProvider(activity).get(DynamicViewModel::class.java).apply {
        dynamicLiveData.observe(activity, dynamicObserver)
    }

    private val taskQueue = GiftSendManager()
    /**
     * One shared instance, so removeCallbacks in release can cancel a hide posted by
     * CouponGiveCallback.
     */
    val hideGiftTipTask = GiftTipHideTask(this)

    /**
     * Delivered only when the current seat layout implements EmptyLantaRenSeatListener; otherwise
     * the info is dropped.
     */
    fun sendCpPk(info: CPPKInfo?) {
        info?.let {
            val layout = activity.seatView
            if (layout is EmptyLantaRenSeatListener) {
                layout.onCpPkInfo(it)
            }
        }
    }

    fun sendConfessionSeat(info: ConfessionSeatInfo?, tip: String? = null) {
        info?.let {
            val layout = activity.seatView
            if (layout is EmptyLantaRenSeatListener) {
                layout.onConfessionSeat(it, tip)
            }
        }
    }

    /**
     * The card is applied only while the activity is alive and shows a DefaultSeatLayout.
     */
    fun showVideoCard(bean: LantaRenVideoCardBean?) {
        if (!SystemUtils.isContextAlive(activity)) return
        val layout = activity.seatView
        if (layout is DefaultSeatLayout) {
            activity.applyVideoCard(bean)
        }
    }

    /**
     * Hiding removes the banner found by id. Showing always builds a new view, so callers check
     * for an existing banner first. The "RARE" feature switch blocks only showing.
     */
    fun setRareBannerVisible(visible: Boolean) {
        if (!visible) {
            binding.rootLayout.findViewById<RareBannerView>(R.id.rare_banner_view)?.let {
                binding.rootLayout.removeView(it)
            }
            return
        }
        // When forbidden, no view is added, so callers that look the banner up again afterwards
        // find null.
        if (LantaRenManager.getInstance().isForbidden("RARE")) return
        val rareBannerView = RareBannerView(activity).apply {
            id = R.id.rare_banner_view
            setOnRareViewListener(RareBannerCallback(this, this@DynamicFunction))
        }
        // 约束布局
        val layoutParams = ConstraintLayout.LayoutParams(
            UiUtils.dp2px(45),
            UiUtils.dp2px(60)
        ).apply {
            bottomToTop = R.id.icon_disco_interaction_iv
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            marginEnd = UiUtils.dp2px(15)
            bottomMargin = UiUtils.dp2px(15)
        }
        // indexOfChild gives -1 when the group is not a child. Only an index above 0 places the
        // banner just after that group in drawing order; otherwise it is appended last.
        val lastIndex = binding.rootLayout.indexOfChild(binding.groupRightBottomView)
        if (lastIndex > 0) {
            binding.rootLayout.addView(rareBannerView, lastIndex + 1, layoutParams)
        } else {
            binding.rootLayout.addView(rareBannerView, layoutParams)
        }
        // The drag limits depend on the bottom bar's top, so the touch listener is rebuilt with
        // that top and the status bar height each time the banner's bounds move.
        rareBannerView.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom){
                BottomBarHelper.findBottomBar(binding)?.let { bottomBar ->
                    rareBannerView.setOnTouchListener(EdgeDragTouchListener(bottomBar.top,false,0,SystemUtils.getStatusBarHeight(view.context)))
                }
            }
        }
    }

    /**
     * The order matters. The pending hide is cancelled before teardown, and the value is set to
     * null while the observer is still attached, so an active observer gets a last null pass that
     * clears the coupon view and balance item.
     */
    fun release() {
        SelteDexHolder.selteDex = null
        MarketChannelEntryHelper.dismiss(binding.marketChannelEnterFl)
        setGiftTipVisible(false)
        setRareBannerVisible(false)
        binding.rootLayout.removeCallbacks(hideGiftTipTask)
        viewModel.dynamicLiveData.value = null
        viewModel.dynamicLiveData.removeObserver(dynamicObserver)
    }

    /**
     * The room id is captured before the request. Activity-level work in the reply runs only if
     * the user is still in that room, but the LiveData value and views are updated either way.
     */
    fun loadDynamic() {
        // 获取动态
        val roomId = LantaRenManager.getInstance().lantaRenId
        val roomSessionId = LantaRenManager.getInstance().sessionDuration
        // Captured before the fetch so handleInteractPlay sees the room the activity showed when
        // loading began.
        val oldRoomId = activity.roomId
        activity.auditionGuideManager.onRoomChanged(roomId)
        model.fetchDynamic(roomId, roomSessionId, object : NetErrorSubscriber<LantaRenDynamic?>(0) {
            override fun onNext(dynamic: LantaRenDynamic?) {
                SelteDexHolder.selteDex = dynamic?.selteDex
                // Setting the value already runs dynamicObserver. The explicit calls below repeat
                // the same updates, and updateCouponView removes the previous item first, so only
                // one coupon view stays.
                viewModel.dynamicLiveData.value = dynamic
                if (LantaRenManager.getInstance().lantaRenId == roomId) {
                    activity.auditionGuideManager.scheduleCheck(roomId, dynamic?.voiceGuide?.guideDailyTime)
                }
                dynamic?.let {
                    if (LantaRenManager.getInstance().lantaRenId == roomId) {
                        activity.handleInteractPlay(it.interactPlay, it.videoCard, oldRoomId)
                    }
                    // 优惠券
                    updateCouponView(it.discount_receives)
                    updateRareBannerBalance(it.discount_balances)
                    sendCpPk(it.cp_pk)
                    sendConfessionSeat(it.confSeat, it.cpPKConfessionTip)
                    sendMagnateComing(it.magnateConfig)
                    sendWelcomeAni(it.welcomeAniInfo)

                    // Only an explicit true sends the local ACTION_SONG_TASK broadcast; null or
                    // false sends nothing.
                    if (it.reward == true) {
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("ACTION_SONG_TASK"))
                    }

                    MarketChannelEntryHelper.entryBean = it.market_channel_entry
                    MarketChannelEntryHelper.updateEntryView(binding.marketChannelEnterFl, activity.layoutInflater)
                }
                if (LantaRenManager.getInstance().lantaRenId == roomId) {
                    activity.dismissLoading()
                }
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                if (LantaRenManager.getInstance().lantaRenId == roomId) {
                    activity.dismissLoading()
                }
            }
        })
    }

    /**
     * Both getters read the last published dynamic and return null before a load or after release.
     */
    fun getWorldHeadSkins(): ArrayList<WorldHeadSkinInfoBean>? {
        return viewModel.dynamicLiveData.value?.world_head_line_skins
    }

    fun getWorldMessageDurations(): ArrayList<WorldHeadDisplayTimerBean>? {
        return viewModel.dynamicLiveData.value?.world_message_duration_list
    }

    /**
     * Copies the magnate config into a custom message signed with the user's own nickname; a null
     * config sends nothing.
     */
    fun sendMagnateComing(bean: MagnateConfigBean?) {
        bean?.let {
            val magnateAtt = LantaRenMagnateComingAttachment().apply {
                publicScreenMsg = it.publicScreenMsg
                mikeMsg = it.mikeMsg
                mikeDurationSeconds = it.mikeDurationSeconds
                mikeAniUrl = it.mikeAniUrl
                nickName = AccountManager.getNickName()
            }
            LantaRenManager.getInstance().sendCustomMessage(magnateAtt, true, true)
        }
    }

    /**
     * 更新稀有横幅倒计时
     */
    fun refreshRareBannerCountdown() {
        // The countdown is endTime minus now in milliseconds. For example, end 1_000_000 and now
        // 940_000 give 60_000, which is added to the banner. Zero or less removes the countdown
        // item.
        var rareBannerView = binding.rootLayout.findViewById<RareBannerView>(R.id.rare_banner_view)
        //倒计时过期或没有，移除
        val endTime = RareNordaNixManager.getEndTime()
        val countdownTime = endTime - System.currentTimeMillis()
        if (countdownTime > 0) {
            if (rareBannerView == null) {
                // If showing is forbidden, the second lookup stays null and the method returns
                // without adding an item.
                setRareBannerVisible(true)
                rareBannerView = binding.rootLayout.findViewById(R.id.rare_banner_view)
                if (rareBannerView == null) {
                    return
                }
            }
            rareBannerView.addItem(RareCountdownBean(countdownTime))
        } else {
            // A zero-valued bean is passed only as the key for removal; nothing happens when there
            // is no banner.
            rareBannerView?.removeItem(RareCountdownBean(0))
        }
    }

    fun sendWelcomeAni(bean: WelcomeAniInfoBean?) {
        if (bean == null || bean.mikeAniUrl.isNullOrEmpty()) return
        LantaRenWelcomeAniAttachment().apply {
            publicScreenMsg = bean.publicScreenMsg
            mikeMsg = bean.mikeMsg
            mikeDurationSeconds = bean.mikeDurationSeconds
            mikeAniUrl = bean.mikeAniUrl
            type = bean.type
            nickName = AccountManager.getNickName()
        }.also {
            LantaRenManager.getInstance().sendCustomMessage(it, isEnqueue = true, isSendMyself = true)
        }
    }

    /**
     * Reports whether a banner existed and removes it in every case, so a second call returns
     * false.
     */
    fun hasRareBanner(): Boolean {
        val view = binding.rootLayout.findViewById<View>(R.id.rare_banner_view)
        setRareBannerVisible(false)
        return view != null
    }

    /**
     * Refetches the whole dynamic but only pushes the CP PK and confession seat parts; the
     * LiveData value is left unchanged.
     */
    fun refreshCpPk() {
        val manager = LantaRenManager.getInstance()
        model.fetchDynamic(manager.lantaRenId, manager.sessionDuration, object : NetErrorSubscriber<LantaRenDynamic?>(0) {
            override fun onNext(dynamic: LantaRenDynamic?) {
                dynamic?.let {
                    sendCpPk(it.cp_pk)
                    sendConfessionSeat(it.confSeat, it.cpPKConfessionTip)
                }
            }

            override fun onError(e: ApiException) {
                super.onError(e)
            }
        })
    }

    /**
     * Removes the view from its actual parent, which may be a nested group rather than rootLayout.
     */
    private fun removeCouponItem() {
        binding.rootLayout.findViewById<View>(R.id.coupon_item)?.apply {
            (parent as? ViewGroup)?.removeView(this)
        }
    }

    fun removeCouponOwnView() {
        binding.rootLayout.findViewById<View>(R.id.coupon_own_view)?.apply {
            (parent as? ViewGroup)?.removeView(this)
        }
    }

    /**
     * Always removes the previous coupon item first, so at most one is shown. It is skipped when
     * the "RARE" switch is forbidden or the list is null or empty. Only the first receive is
     * bound.
     */
    fun updateCouponView(list: List<DiscountReceive>?) {
        removeCouponItem()
        if (LantaRenManager.getInstance().isForbidden("RARE")) return
        if (list.isNullOrEmpty()) return
        val couponView = CouponView(activity)
        // 约束布局
        val layoutParams = ConstraintLayout.LayoutParams(
            0,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Width 0 with start and end constraints stretches the view from the parent's start to
            // the end of voice_room_message_ll, above cl_bottom.
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = R.id.voice_room_message_ll
            BottomBarHelper.findBottomBar(binding)
            bottomToTop = R.id.cl_bottom
            bottomMargin = UiUtils.dp2px(15)
        }
        binding.rootLayout.addView(
            couponView, layoutParams
        )
        couponView.bindCoupon(list[0], object : LantaRenCallback {
            override fun onConfirm() {
                AnalyticsReporter.reportClick(activity, -7602, 25)
                // CouponGiveCallback gets this view so it can remove exactly it when the give
                // succeeds.
                model.fetchDiscountBalances(CouponGiveCallback(this@DynamicFunction, couponView))
            }

            override fun onCancel() {
                AnalyticsReporter.reportClick(activity, -7603, 25)
                CouponRuleDialog().show(activity.supportFragmentManager, CouponRuleDialog::class.java.name)
            }
        })
        AnalyticsReporter.reportView(activity, -7602, 25)
    }

    /**
     * RareBannerLookup writes the current banner into rareRef, so rerunning it after creating the
     * banner refreshes the same reference. For example, 3 balances add RareBalanceBean(3). An
     * empty or null list removes the balance item, even when the "RARE" switch is forbidden.
     */
    fun updateRareBannerBalance(list: List<DiscountBalance>?) {
        val rareRef = Ref.ObjectRef<RareBannerView>()
        val runnable = RareBannerLookup(rareRef, this)
        runnable.run()
        if (list.isNullOrEmpty()) {
            rareRef.element?.removeItem(RareBalanceBean(0))
        } else {
            if (LantaRenManager.getInstance().isForbidden("RARE")) return
            if (rareRef.element == null) {
                setRareBannerVisible(true)
                runnable.run()
            }
            rareRef.element?.addItem(RareBalanceBean(list.size))
        }
    }

    /**
     * Hiding also clears the image with resource 0 before setting GONE; nothing happens if the
     * icon is not in the layout.
     */
    fun setGiftTipVisible(visible: Boolean) {
        binding.rootLayout.findViewById<ImageView>(R.id.gift_tip_icon)?.let {
            it.setImageResource(if (visible) {
                R.drawable.icon_ckbb_coupon
            } else 0)
            it.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

}
