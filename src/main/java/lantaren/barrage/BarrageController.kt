/*
 * Drives the barrage game controls in the voice room: a push button that opens BarragePushDialog,
 * a horizontal strip of gifts to send, and an instruction button. refreshBarrage checks whether
 * the current user started the queue and adds the push button if so. It then calls
 * loadBarrageConfig, whose BarrageConfigObserver stores the config and instruction on
 * LantaRenManager and builds the gift strip and button. Taps on the strip reach onItemClick and
 * onItemLongClick, which call sendGift, and a successful send may pick an instruction from the
 * stored config. clearBarrage removes the views and cancels pending config requests.
 */
package lantaren.barrage

import app.chat.safe.AccountManager
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.RxFlatMapHelper
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BarrageConfig
import cn.lannenia.peanut.bean.GameGiftCell
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.game.sud.barrage.BarragePushDialog
import cn.lannenia.peanut.module.lantaren.module.gift.adapter.BarrageGiftAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.work.bean.GiftBean
import databinding.BarrageButtonBinding
import app.ui.binding.LantaRenActivityBinding
import net.gardanex.ApiException
import app.gift2.GiftManager
import app.gift4.GiftSendManager
import app.net.HttpObserver
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.rx.RxSchedulers
import app.gift3.LantaRenSignal
import lantaren.game.sud.SudGameHelper
import app.dialog.support.ApiServiceFactory
import app.dialog.support.RequestParamUtil
import app.dialog.support.SeatActionCallback
import toast.ToastUtils
import app.util.ClickThrottle

/**
 * 弹幕玩法按钮 + 弹幕推送弹窗入口 + 礼物栏
 */
class BarrageController(
    val activity: LantaRenActivity,
    val binding: LantaRenActivityBinding,
) : BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    private val viewModel: PushApi = ApiServiceFactory.createApi(PushApi::class.java, "create(...)")
    /**
     * Holds the config requests started by loadBarrageConfig; clearBarrage calls clear on it,
     * which disposes them but leaves the container usable for later loads.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    private val giftSender = GiftSendManager()

    // ─── 工具 ───

    private fun toGiftBeans(guardGiftList: List<GameGiftCell>): List<GiftBean> {
        // The result keeps the order of guardGiftList and drops cells whose gift_id has no cached
        // entry, e.g. cells with ids 3 and 9 where only 9 is cached give one bean; a missing cache
        // or gift collection gives an empty list.
        val result = ArrayList<GiftBean>()
        val giftBean = GiftManager.getCachedBean() ?: return result
        val giftList = giftBean.gifts ?: return result
        for (guardGiftBean in guardGiftList) {
            val giftBean = giftList[guardGiftBean.gift_id]
            if (giftBean != null) {
                result.add(giftBean)
            }
        }
        return result
    }

    // ─── 拉取配置 ───

    /** 拉取弹幕玩法配置。hideButton 为 true 时不展示礼物栏和按钮。 */
    fun loadBarrageConfig(hideButton: Boolean) {
        // Falls back to NORMAL when there is no combined room info or voice room.
        val gameType = LantaRenManager.getInstance().combineInfo?.voice_room?.game_type ?: "NORMAL"
        val paramsBuilder = SignParams.ParamsBuilder()
        paramsBuilder.params.put("game_type", gameType)
        val params = RequestParamUtil.buildParams(
            paramsBuilder.params, "live_record_id",
            LantaRenManager.getInstance().getSessionDuration(), paramsBuilder
        )
        compositeDisposable.add(
            RxFlatMapHelper.flatMapUnwrap(viewModel.getBarrageConfig(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(BarrageConfigObserver(hideButton, this))
        )
    }

    /** 当前用户是排队发起者时添加弹幕按钮，并拉取配置 */
    fun refreshBarrage() {
        val sudBean = SudGameHelper.getQueueStartBean()
        val myUid = AccountManager.getCurrentUid()
        // Requiring a non-null uid means an absent queue bean, or one without a uid, never counts
        // as owner.
        val isOwner = sudBean?.uid != null && sudBean.uid == myUid
        if (isOwner) addBarrageButton()
        // The owner passes true as hideButton, so the owner gets the push button but not the gift
        // strip or instruction button; everyone else gets those from the config instead.
        loadBarrageConfig(isOwner)
    }

    /** 清空弹幕按钮和礼物栏 */
    fun clearBarrage() {
        val btn = binding.rootLayout.findViewById<View>(R.id.sud_barrage_button)
        if (btn != null) {
            binding.rootLayout.removeView(btn)
        }
        binding.danmuGameGiftList.removeAllViews()
        binding.danmuGameGiftView.setVisibility(View.GONE)
        // Cancels an in-flight config request, so its observer cannot refill the gift strip that
        // was just cleared.
        compositeDisposable.clear()
    }

    // ─── 点击事件 ───

    fun onPushButtonClick(view: View?) {
        // Drops taps that ClickThrottle reports as repeats, so a quick double tap opens one
        // dialog.
        if (ClickThrottle.isRepeatClick()) return
        // Any exception from show is swallowed, and the dialog simply does not appear.
        try {
            BarragePushDialog().show(
                activity.supportFragmentManager, BarragePushDialog::class.java.name
            )
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun sendGift(giftBean: GiftBean, count: Int) {
        // Gifts go to the single targetUid of the current queue bean; without a bean or a target
        // nothing is sent.
        val sudBean = SudGameHelper.getQueueStartBean() ?: return
        val gridNo = sudBean.targetUid ?: return
        val roomId = LantaRenManager.getInstance().getChatRoomId()
        giftSender.sendGiftWithType(
            activity, activity, roomId,
            LantaRenManager.getInstance().getSessionDuration(),
            "VOICE_ROOM", "VOICE_ROOM", giftBean.id, listOf(gridNo), count,
            object : NetErrorSubscriber<WalletBean>() {
                override fun onNext(walletBean: WalletBean?) {
                    LantaRenSignal.sendRoomSignal(roomId, "VOICE_ROOM")
                    val vrm = LantaRenManager.getInstance()
                    val barrageConfig = vrm.barrageConfig
                    // Runs only when the config enables gift_dispatch and no instruction is chosen
                    // yet, so the first successful send can pick one and later sends leave it
                    // alone.
                    if (barrageConfig != null
                        && barrageConfig.gift_dispatch
                        && vrm.barrageInstruct == null
                    ) {
                        // 红蓝双方出兵指令相同时，直接使用蓝方指令并显示出兵按钮
                        val blueInstructs = barrageConfig.blue_instructs
                        val blueCommand = blueInstructs?.fire_commond
                        val redInstructs = barrageConfig.red_instructs
                        val redCommand = redInstructs?.fire_commond
                        // Kotlin == also treats two nulls as equal, so this branch also runs when
                        // neither side has a fire_commond and stores blue_instructs as it is; when
                        // the commands differ nothing is chosen here.
                        if (blueCommand == redCommand) {
                            vrm.barrageInstruct = barrageConfig.blue_instructs
                            showBarrageButton()
                        }
                    }
                    // Runs after every successful send, whether or not an instruction was picked;
                    // a null wallet passes null dynamic data.
                    vrm.sendRoomData(
                        if (walletBean != null) walletBean.getVoice_room_dynamic_data() else null,
                        roomId,
                        mapOf("war" to 1)
                    )
                }

                override fun onError(e: ApiException) {
                    // Code 6600 gets the diamond_not_enough_tip toast and a recharge dialog
                    // instead of the generic error handling.
                    if (e.code == 6600) {
                        ToastUtils.showAppResToast(R.string.diamond_not_enough_tip)
                        RechargeDialog.showDialog(
                            activity.supportFragmentManager,
                            bundleOf("source" to "home_barrage_game_charge")
                        )
                        return
                    }
                    UiUtils.handleError(e)
                }
            })
    }

    // ─── UI ───

    /** 添加弹幕按钮到 rootLayout */
    fun addBarrageButton() {
        // Without the flipper there is no anchor for the constraints below, so nothing is added.
        val viewFlipper = binding.rootLayout.getViewById(R.id.viewFlipperLayout) ?: return
        val buttonLayout = BarrageButtonBinding.inflate(activity.getLayoutInflater())

        // The button is 18dp tall and starts 15dp after the flipper's end edge. It is tied to the
        // flipper's top and bottom, so it sits vertically centred beside it.
        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dp(18))
        params.startToEnd = R.id.viewFlipperLayout
        params.topToTop = R.id.viewFlipperLayout
        params.bottomToBottom = R.id.viewFlipperLayout
        params.marginStart = UiUtils.dp(15)

        // Inserting right after the flipper keeps the button next to it in child drawing order.
        val index = binding.rootLayout.indexOfChild(viewFlipper)
        binding.rootLayout.addView(buttonLayout.rootLayout, index + 1, params)

        buttonLayout.rootLayout.setOnClickListener { view -> onPushButtonClick(view) }
        // Unless the intent carries from_mini as true, the new button clicks itself and opens the
        // push dialog straight away.
        if (!activity.getIntent().getBooleanExtra("from_mini", false)) {
            buttonLayout.rootLayout.performClick()
        }
    }

    private fun showBarrageButton() {
        binding.barrageButton.setVisibility(View.VISIBLE)
        binding.barrageButton.setImageResource(R.drawable.btn_chubing)
        // Clicks go to the activity as the listener, not to this controller.
        binding.barrageButton.setOnClickListener(activity)
    }

    @Suppress("unchecked_cast")
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter is BarrageGiftAdapter) {
            // The safe cast checks only that the item is a Pair, since type arguments are erased;
            // anything else is ignored. A tap sends exactly one gift.
            val item = (adapter.getItem(position) as? Pair<GameGiftCell, GiftBean>) ?: return
            sendGift(item.second, 1)
        }
    }

    @Suppress("unchecked_cast")
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        if (adapter is BarrageGiftAdapter) {
            val item = (adapter.getItem(position) as? Pair<GameGiftCell, GiftBean>) ?: return true
            // Only cells with support_batch open the count picker. The view stays selected until
            // onConfirm, and each onSelect sends that many of the gift.
            if (item.first.support_batch) {
                view.isSelected = true
                AddSingClickListener.attach(
                    activity, view, object : SeatActionCallback {
                        override fun onSelect(number: Int) {
                            sendGift(item.second, number)
                        }

                        override fun onCancel() {}

                        override fun onConfirm() {
                            view.setSelected(false)
                        }
                    }
                )
            }
        }
        // Returns true on every path, so the long press is reported as handled even when nothing
        // happens.
        return true
    }

    // ─── Observer ───

    private class BarrageConfigObserver(
        private val hideButton: Boolean,
        private val controller: BarrageController,
    ) : HttpObserver<BarrageConfig>() {

        override fun onNext(t : HttpResponse<BarrageConfig>) {
            super.onNext(t)
            val data = t.data ?: return
            val vrm = LantaRenManager.getInstance()
            // Written to the shared manager so sendGift can later read gift_dispatch and the camp
            // instructions; this replaces any instruction picked earlier by a send.
            vrm.barrageConfig = data
            vrm.barrageInstruct = data.campBarrageInstruct()

            // The panel becomes visible before gifts are resolved, so if none are found in the
            // gift cache it shows with its old contents unchanged.
            if (!hideButton && !data.barrage_gift_list.isNullOrEmpty()) {
                controller.binding.danmuGameGiftView.setVisibility(View.VISIBLE)
                // The !! holds because isNullOrEmpty was just checked to be false.
                val guardList = data.barrage_gift_list!!
                val gifts = controller.toGiftBeans(guardList)
                if (!gifts.isNullOrEmpty()) {
                    val recyclerView = RecyclerView(controller.activity)
                    recyclerView.setLayoutManager(
                        LinearLayoutManager(controller.activity, RecyclerView.HORIZONTAL, false)
                    )
                    val padding = UiUtils.dp(15)
                    recyclerView.setPadding(padding, 0, padding, 0)
                    recyclerView.setClipToPadding(false)
                    recyclerView.setClipChildren(false)
                    recyclerView.addItemDecoration(
                        UiUtils.createItemDecoration(controller.activity, 8, false, false)
                    )

                    // Each resolved gift is paired with the first cell carrying its id, e.g. two
                    // cells with id 5 give two beans that both pair with the first cell's
                    // settings.
                    val pairList = ArrayList<Pair<GameGiftCell, GiftBean>>()
                    for (bean in gifts) {
                        val first = guardList.firstOrNull { bean.id == it.gift_id }
                        if (first != null) {
                            pairList.add(Pair(first, bean))
                        }
                    }

                    val adapter = BarrageGiftAdapter(pairList)
                    adapter.setOnItemClickListener(controller)
                    adapter.setOnItemLongClickListener(controller)
                    recyclerView.setAdapter(adapter)
                    // Removing old views first keeps repeated config loads from stacking several
                    // strips.
                    controller.binding.danmuGameGiftList.removeAllViews()
                    controller.binding.danmuGameGiftList.addView(recyclerView)
                }
            }

            // barrageInstruct was just overwritten with campBarrageInstruct, so whether the button
            // shows depends on this config alone.
            if (!hideButton && vrm.barrageInstruct != null) {
                controller.showBarrageButton()
            }
        }

        /**
         * Lets the base observer react first, then reports the failure through
         * UiUtils.handleNetError; the stored config stays as it was.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            UiUtils.handleNetError(e)
        }
    }
}
