/*
 * Shows an alliance's supply station page: one goods item with its prices, a buy button, a bargain
 * button and a paged list of bargain records. When the view is created it reads the alliance,
 * session, page source and type from its arguments and asks the presenter for the station. Results
 * come back through the RoomEventListener callbacks: onUserJoined stores the station and starts
 * history loading, onUserLeft fills the record list page by page, and onMicChanged applies a
 * purchase result. A bargain is posted directly over HttpClient, merged into the station,
 * animated, and sent to the alliance team session as a BargainSuccessAttachment. Matching
 * attachments from other members arrive through onToggleBargainSuccessEvent. The station, the
 * bargain record and the last bargain result are shared mutable state, and every refresh method
 * reads them again when it redraws.
 */
package cn.lannenia.peanut.module.lantaren.mode.guardian.ui.fragment

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import animation.listener.AnimationListenerAdapter
import animation.listener.LoadCallbackAdapter
import animation.pag.AnimationType
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.custom.guardian.BargainSuccessAttachment
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.union.dialog.UnionBargainSuccessDialog
import cn.lannenia.peanut.module.union.dialog.UnionDialog
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.AllianceBargainResultBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.AllianceStationBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.AllianceStationBuyResultBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.BargainItemBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.BargainRecordBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.BargainUserInfoBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.event.ToggleBargainSuccessEvent
import cn.lannenia.peanut.module.lantaren.mode.guardian.ui.adapter.SupplyStationRecordItemAdapter
import cn.lannenia.peanut.util.UiUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.lannenia.base.fragment.MVPBaseFragment
import com.lannenia.base.mvp.model.BaseModel
import com.lannenia.work.bean.DialogTip
import app.ui.binding.SupplyStationBinding
import app.util.AppContextHolder
import app.util.JsonParams
import app.util.SystemUtils
import user.tags.Logger2
import events.SupplyStationEvent
import guardian.GuardianPresenter
import cn.ralvitor.image.ImageLoader
import media.glide.WeMediaLoader
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient
import app.anim.PagAssets
import app.common.util.AnimViewHelper
import app.room.events.RoomEventListener
import app.route.RouteScheme
import rxbus.RxProducer
import threading.ThreadMode2
import app.net.SignParams
import app.observer.NetErrorSubscriber
import java.util.ArrayList

/**
 * Desc：驻兽站（联盟版本）
 */
class AllianceSupplyStationFragment : MVPBaseFragment<GuardianPresenter, RoomEventListener>(), RoomEventListener {
    /**
     * Latest station snapshot, set in onUserJoined and then patched in place by bargain results,
     * broadcast attachments and buy results, so the matching views must be refreshed after each
     * patch.
     */
    private var station: AllianceStationBean? = null
    /**
     * Last history page received; its hint and diamond count are also overwritten by the user's
     * own bargains and by broadcasts.
     */
    private var bargainRecord: BargainRecordBean? = null
    /**
     * Most recent bargain outcome, read by the success dialog, the outgoing attachment and
     * addBargainItem for the price shown in the new record row.
     */
    private var bargainResult: AllianceBargainResultBean? = null
    private var recordAdapter: SupplyStationRecordItemAdapter? = null
    private var bargaining: Boolean = false
    /**
     * Starts at -1 until initData reads the arguments; it is sent as the alliance id in every
     * request and compared against incoming attachments.
     */
    private var unionId: Long? = -1L
    /**
     * Team session that sendBargainSuccessMessage notifies after each successful bargain.
     */
    private var sessionId: String? = ""
    private var pageSource: String? = ""
    /**
     * Checked against INVITE after a successful bargain and then cleared, so the invite toast
     * appears at most once per page.
     */
    private var type: String? = ""
    /**
     * Null before onCreateView; view access goes through binding?.let or binding?., so a callback
     * that arrives without a binding changes no views.
     */
    private var binding: SupplyStationBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Paired with the unregister in onDestroyView, so this registration lasts only while the
        // view exists.
        Logger2.impl.register(this)
        binding = SupplyStationBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData sends the station request, initView prepares the status bar spacer and record
        // list, and bindClicks wires the buttons.
        initData()
        initView()
        bindClicks()
    }

    override fun onDestroyView() {
        Logger2.impl.unregister(this)
        // Both animation views are paused while the view is torn down; exceptions are caught so
        // super.onDestroyView is still reached.
        try {
            AnimViewHelper.pause(binding?.supplyGuidePag)
        } catch (e: Throwable) {
        }
        try {
            AnimViewHelper.pause(binding?.supplyBargainSuccessPag)
        } catch (e: Throwable) {
        }
        super.onDestroyView()
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        // The page-end report carries the same page_source extra as the page-start report in
        // initData.
        val jsonParams = JsonParams()
        jsonParams.put("page_source", pageSource)
        val extra = jsonParams.json.toString()
        AnalyticsReporter.reportFragmentPageEndWithExtra(this, -8925, 30, "", extra)
    }

    private fun initData() {
        // Without arguments the defaults stay in place and the station is still requested.
        arguments?.let { bundle ->
            unionId = bundle.getLong("union_id")
            sessionId = bundle.getString("session_id")
            pageSource = bundle.getString("page_source")
            type = bundle.getString("type")
        }
        // The answer arrives later through onUserJoined.
        presenter.getGuardianBeastStation(unionId)
        val jsonParams = JsonParams()
        jsonParams.put("page_source", pageSource)
        val extra = jsonParams.json.toString()
        AnalyticsReporter.reportFragmentPageStartFull(this, -8925, 30, "", extra, 0)
    }

    private fun initView() {
        binding?.let {
            val layoutParams = it.statusBarView.layoutParams
            // Sizes the spacer view to the system status bar height so the content starts below
            // it.
            layoutParams?.height = SystemUtils.getStatusBarHeight(context)
            if (null == recordAdapter) {
                // The adapter starts empty; rows arrive from onUserLeft pages and from
                // addBargainItem.
                recordAdapter = SupplyStationRecordItemAdapter(ArrayList())
                it.supplyRecordList.addItemDecoration(UiUtils.createItemDecoration(it.supplyRecordList.context, 10))
                it.supplyRecordList.adapter = recordAdapter
            }
            // Pull-to-refresh is off; only load-more paging is used, and each load-more asks
            // loadHistory for the next page.
            it.supplyRecordRefreshLayout.setPullRefreshEnable(false)
            it.supplyRecordRefreshLayout.setOnLoadMoreListener { loadHistory() }
        }
    }

    private fun bindClicks() {
        binding?.let {
            it.backImage.setOnClickListener { finishActivity(it) }
            it.supplyPayNowImage.setOnClickListener { view -> handleBuyClick(view) }
            it.supplyBargainImage.setOnClickListener { view -> handleBargainClick(view) }
            it.supplyRuleImage.setOnClickListener { openRule(it) }
        }
    }

    fun finishActivity(view: View) {
        activity?.finish()
    }

    fun handleBuyClick(view: View) {
        buyGoods()
    }

    fun handleBargainClick(view: View) {
        requestBargain()
    }

    fun openRule(view: View) {
        // Opens the station's rule_url through the app's route scheme; before the station loads,
        // this passes null.
        RouteScheme.navigate(station?.rule_url, null)
    }

    private fun loadBargainHandGuide() {
        // The hand guide plays only for a loaded station whose checkBargainCount returns true;
        // otherwise the else branch hides and pauses it.
        if (null != station && station?.checkBargainCount() == true) {
            binding?.supplyGuidePag?.let { animCtn ->
                WeMediaLoader
                    .withFragment(this)
                    .apply {
                        setUrl(PagAssets.BARGAIN_HAND_GUIDE_PAG)
                        priority = 1
                        // When the guide finishes playing, the container is hidden and paused so
                        // it does not remain on screen.
                        loadListener = object : AnimationListenerAdapter(0) {
                            override fun onComplete(animationType: AnimationType) {
                                super.onComplete(animationType)
                                animCtn.visibility = View.GONE
                                try {
                                    AnimViewHelper.pause(animCtn)
                                } catch (e: Throwable) {
                                }
                            }
                        }
                        progressListener = object : LoadCallbackAdapter(0) {
                            override fun onLoadFailed(errMsg: String) {
                                animCtn.visibility = View.GONE
                                // A failed guide load also clears the bargaining flag and hides
                                // the view.
                                bargaining = false
                                try {
                                    AnimViewHelper.pause(animCtn)
                                } catch (e: Throwable) {
                                }
                            }

                            override fun onResourceReady(resource: Any) {
                                // The container is shown only once the resource is ready, so
                                // nothing blank appears while it loads.
                                animCtn.visibility = View.VISIBLE
                            }
                        }
                        loadPagImage(animCtn)
                    }
            }
        } else {
            binding?.supplyGuidePag?.let { animCtn ->
                animCtn.visibility = View.GONE
                try {
                    animCtn.pause()
                } catch (e: Throwable) {
                }
            }
        }
    }

    private fun requestBargain() {
        // Taps are ignored while bargaining is set; it is cleared when the success animation
        // completes or fails to load, when the hand guide fails to load, and when the request fails.
        if (bargaining) {
            return
        }
        bargaining = true
        // Signed request parameters are built from the application context and passed with the
        // JSON body.
        val params = SignParams.ParamsBuilder().build2(AppContextHolder.getContext())
        val requestParams = JsonParams()
        requestParams.put("alliance_id", unionId)
        requestParams.put("goods_id", station?.goods?.goods_id)
        // The response parses as AllianceBargainResultBean, with DialogTip as the parameter type;
        // DialogTip is the type showBargainTipDialog checks for in ApiException.data.
        val storkGenericType = GenericType(AllianceBargainResultBean::class.java).apply {
            parameterType = DialogTip::class.java
        }
        // The subscription is tied to this fragment through BaseModel.subscribe.
        BaseModel.subscribe(this,
            HttpClient.getInstance().post("api/auth/alliance/guardian/beast/station/bargain", requestParams.json.toString(), params, storkGenericType),
            object : NetErrorSubscriber<AllianceBargainResultBean?>(0) {
                override fun onNext(bean: AllianceBargainResultBean?) {
                    // On success, bargaining stays set until the success animation completes or
                    // fails to load.
                    onBargainResult(bean)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    bargaining = false
                    // The flag is cleared before the error is routed, so the user can tap again
                    // after a dialog or toast.
                    handleError(e)
                }
            })
    }

    private fun handleError(e: ApiException?) {
        // Routes by server code: 10001 shows the message and reloads the station, 6600 starts the
        // diamond top-up flow, and 9507 shows a server-supplied dialog. Any other code, including
        // a null exception, shows the message as a toast.
        when (e?.code) {
            10001 -> showErrorAndReload(e?.message)
            6600 -> showDiamondNotEnough()
            9507 -> e?.let { showBargainTipDialog(it) }
            else -> {
                UiUtils.showToast(this@AllianceSupplyStationFragment, e?.message)
            }
        }
    }

    private fun showBargainTipDialog(e: ApiException) {
        val data = e.data
        // Only a DialogTip payload gets the dialog; any other data falls back to a plain toast of
        // the error message.
        if (data is DialogTip) {
            try {
                val tip = data
                val title = tip.title
                val content = tip.content
                // get(1) needs at least two buttons; a shorter list throws, and the catch below
                // shows the error message instead of the dialog.
                val buyText = tip.buttons?.get(1)?.content ?: ""
                UnionDialog.show(title, content, buyText, false, object : UnionDialog.OnButtonClickListener {
                    override fun onConfirm() {
                        // The confirm action navigates to the second button's scheme. Schemes
                        // starting with the union beast prefix are also reported as a click before
                        // navigation.
                        val buyScheme = tip.buttons?.get(1)?.scheme
                        if (buyScheme?.startsWith("wlpeanut://union/beast") == true) {
                            AnalyticsReporter.reportClick(mContext, -813, 30)
                        }
                        RouteScheme.navigate(buyScheme, null)
                    }

                    override fun onCancelClick() {
                    }
                }, childFragmentManager)
            } catch (ex: Exception) {
                UiUtils.showToast(this@AllianceSupplyStationFragment, e.message)
            }
        } else {
            UiUtils.showToast(this, e.message)
        }
    }

    private fun onBargainResult(result: AllianceBargainResultBean?) {
        // The result is stored and merged first, so the button refresh, the animation callbacks
        // and the outgoing attachment all read the new values. The record row and success dialog
        // wait until loadBargainSuccessPag's animation ends or fails.
        bargainResult = result
        mergeBargainResult()
        refreshBargainButton()
        loadBargainSuccessPag()
        sendBargainSuccessMessage()
        // Posts SupplyStationEvent on the same Logger2 bus after the station has been updated.
        Logger2.impl.post(SupplyStationEvent(0))
        showInviteSuccessToast()
    }

    private fun showInviteSuccessToast() {
        // Example: with type INVITE and a non-blank toast text, the first bargain shows the toast
        // and clears type, and a second bargain shows nothing.
        if ("INVITE" == type && !station?.bargain_invite_success_toast.isNullOrBlank()) {
            kotlin.run It@{ UiUtils.showToast(this, station?.bargain_invite_success_toast) }
            type = ""
        }
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onToggleBargainSuccessEvent(event: ToggleBargainSuccessEvent?) {
        // Any exception while applying a broadcast is caught and the event is dropped.
        try {
            // A null event or attachment ends handling here.
            val attachment: BargainSuccessAttachment = event?.attachment ?: return
            var sameUnion = attachment.alliance_id == unionId
            var sameGoods = attachment.goods_id == station?.goods?.goods_id
            // Missing prices count as 0. Example: with the station at 100, a broadcast price of 80
            // is applied and one of 120 is ignored.
            val currentPrice = attachment.real_price ?: 0L
            val stationPrice = station?.goods?.real_price ?: 0L
            // Only apply bargains for this alliance's goods that do not raise the shown price
            if (sameUnion && sameGoods && currentPrice <= stationPrice) {
                applyBargainAttachment(attachment)
                refreshAndAddBargainItem(attachment.bargain_user_name)
                refreshBuyAndBargainViews()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Copies a broadcast from another member onto the station and record. Unlike
     * mergeBargainResult, it does not touch can_bargain or bargain_btn_img. Everything happens
     * inside station?.apply, so nothing changes while the station is null, and bargainResult is
     * created when missing so the broadcast's bargain price can be stored.
     */
    private fun applyBargainAttachment(attachment: BargainSuccessAttachment) {
        station?.apply {
            goods?.real_price = attachment.real_price
            buy_tip_text = attachment.buy_tip_text
            buy_btn_img = attachment.buy_btn_img
            bargain_hint_state = attachment.bargain_hint_state
            bargain_hint_tip = attachment.bargain_hint_tip
            bargainRecord?.apply {
                bargain_diamond_count = attachment.bargain_diamond_count
                bargain_user_hint = attachment.bargain_user_hint
            }
            if (bargainResult == null) {
                bargainResult = AllianceBargainResultBean()
            }
            bargainResult?.bargain_price = attachment.bargain_price
        }
    }


    /**
     * Shared by the user's own bargain, after its animation, and by broadcasts. It refreshes the
     * buy image, price and record hint, then puts a row for the named bargainer at the top.
     */
    private fun refreshAndAddBargainItem(bargainUserName: String?) {
        refreshBuyButton()
        refreshPriceViews()
        refreshRecordHint()
        addBargainItem(bargainUserName)
    }

    private fun addBargainItem(nickName: String?) {
        // The new row takes its amount from bargainResult, a fixed just-bargained label, the
        // record's icon, and user info holding only the nickname.
        val item = BargainItemBean(
            bargainResult?.bargain_price,
            null,
            UiUtils.getResString(R.string.txt_just_bargained),
            bargainRecord?.icon,
            null,
            BargainUserInfoBean(null, nickName, null)
        )
        // New rows go to index 0 and the list scrolls to the top so the newest bargain is visible.
        recordAdapter?.addData(0, item)
        binding?.let {
            it.supplyRecordList.scrollToPosition(0)
            val count = recordAdapter?.data?.size ?: 0
            // With six or fewer rows load-more is turned off; larger counts leave the current
            // setting as it is.
            if (count <= 6) {
                it.supplyRecordRefreshLayout.setLoadMoreEnable(false)
            }
            // A first bargain on an empty station swaps the empty group for the list.
            if (it.supplyEmptyGroup.visibility == View.VISIBLE) {
                it.supplyEmptyGroup.visibility = View.GONE
            }
            if (it.supplyRecordRefreshLayout.visibility != View.VISIBLE) {
                it.supplyRecordRefreshLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Animation completion and load failure end the same way: the view is hidden, bargaining is
     * cleared, the success dialog opens and the user's own row is added. So the dialog appears
     * even when the animation cannot load.
     */
    private fun loadBargainSuccessPag() {
        binding?.supplyBargainSuccessPag?.let { animContainer ->
            WeMediaLoader
                .withFragment(this)
                .apply {
                    setUrl(PagAssets.BARGAIN_SUCCESS_PAG)
                    priority = 1
                    loadListener = object : AnimationListenerAdapter(0) {
                        override fun onComplete(animationType: AnimationType) {
                            super.onComplete(animationType)
                            animContainer.visibility = View.GONE
                            bargaining = false
                            showBargainSuccessDialog()
                            refreshAndAddBargainItem(AccountManager.getNickName())
                        }
                    }
                    progressListener = object : LoadCallbackAdapter(0) {
                        override fun onLoadFailed(errMsg: String) {
                            animContainer.visibility = View.GONE
                            bargaining = false
                            showBargainSuccessDialog()
                            refreshAndAddBargainItem(AccountManager.getNickName())
                        }

                        override fun onResourceReady(resource: Any) {
                            animContainer.visibility = View.VISIBLE
                        }
                    }
                    loadPagImage(animContainer)
                }
        }
    }

    private fun showBargainSuccessDialog() {
        // The dialog is fed the stored bargainResult, which mergeBargainResult has already applied
        // to the station.
        UnionBargainSuccessDialog.show(childFragmentManager, bargainResult)
    }

    private fun sendBargainSuccessMessage() {
        // Fields come from bargainResult, not from the station. The current user's nickname
        // travels with it, and receivers pass it to refreshAndAddBargainItem in
        // onToggleBargainSuccessEvent.
        val attachment = BargainSuccessAttachment().apply {
            alliance_id = unionId
            goods_id = station?.goods?.goods_id
            real_price = bargainResult?.real_price
            bargain_price = bargainResult?.bargain_price
            bargain_hint_state = bargainResult?.bargain_hint_state
            bargain_user_hint = bargainResult?.bargain_user_hint
            bargain_diamond_count = bargainResult?.bargain_diamond_count
            bargain_user_name = AccountManager.getNickName()
            buy_tip_text = bargainResult?.buy_tip_text
            buy_btn_img = bargainResult?.buy_btn_img
            bargain_hint_tip = bargainResult?.bargain_hint_tip
            bargain_btn_img = bargainResult?.bargain_btn_img
        }
        // Sent as a Team session notification to the session id from the arguments.
        MessageHelper.sendCustomNotification2(sessionId, SessionTypeEnum.Team, attachment)
    }

    private fun buyGoods() {
        // Without buy_tip_text the purchase is posted at once; with it, a confirm dialog shows the
        // tip content with its highlighted parts and posts only on confirm. The result arrives in
        // onMicChanged.
        val buyTipText = station?.buy_tip_text
        if (null == buyTipText) {
            presenter.postGuardianBeastStationBuy(unionId, station?.goods?.goods_id)
            return
        }
        try {
            UnionDialog.show(UiUtils.getResString(R.string.hint), buyTipText.content
                ?: "", UiUtils.getResString(R.string.txt_confirm), false, object : UnionDialog.OnButtonClickListener {
                override fun onConfirm() {
                    presenter.postGuardianBeastStationBuy(unionId, station?.goods?.goods_id)
                }

                override fun onCancelClick() {
                }

            }, childFragmentManager, buyTipText.hl_texts?.let { ArrayList(it) })
        } catch (e: Exception) {
        }
    }

    private fun loadHistory() {
        // The paging cursor is the id of the adapter's last row, or -1 when the list is empty or
        // the adapter is missing. Example: the first load sends -1, and the next load sends the
        // last loaded row's id.
        presenter.getGuardianBeastStationHistory(unionId, station?.goods?.goods_id, recordAdapter?.data?.let {
            it.lastOrNull()
        }?.id ?: -1L)
    }

    private fun refreshStationViews() {
        // Redraws the goods block and then decides whether the bargain hand guide plays.
        bindGoodsInfo()
        loadBargainHandGuide()
    }

    private fun bindGoodsInfo() {
        binding?.let {
            cn.ralvitor.image.ImageManager.getLoader().loadBasic(context, it.supplyBgImage, station?.bg_url)
            val tipText = station?.tip_text
            // Tip text is rendered with its hl_texts parts highlighted in the given color.
            it.supplyTalkHintText.text = CommonUtils2.applyHighlightSpans(
                context,
                tipText?.content,
                tipText?.hl_texts, R.color.color_783210, null
            )
            val goods = station?.goods
            cn.ralvitor.image.ImageManager.getLoader().loadInto(context, it.supplyShopImage, goods?.goods_icon, UiUtils.defaultImageOptions())
            it.supplyShopNameText.text = goods?.goods_name
            it.supplyShopDescText.apply {
                text = goods?.expired_desc
                // Expiry and quantity texts are hidden when blank, so empty rows take no space.
                visibility = if (!goods?.expired_desc.isNullOrBlank()) View.VISIBLE else View.GONE
            }
            it.supplyShopCountText.apply {
                text = goods?.quantity_desc
                visibility = if (!goods?.quantity_desc.isNullOrBlank()) View.VISIBLE else View.GONE
            }
            cn.ralvitor.image.ImageManager.getLoader().loadInto(context, it.supplyOriginalPriceImage, goods?.pay_type_icon, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.CENTER_CROP))
            cn.ralvitor.image.ImageManager.getLoader().loadInto(context, it.supplyNowPriceImage, goods?.pay_type_icon, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.CENTER_CROP))
            it.supplyOriginalPriceText.text = goods?.original_price.toString()
            // Price and both button images are drawn through the same refresh methods that bargain
            // and buy updates use.
            refreshBuyAndBargainViews()
        }
    }

    private fun refreshBuyAndBargainViews() {
        refreshBuyButton()
        refreshPriceViews()
        refreshBargainButton()
    }

    private fun refreshBuyButton() {
        binding?.let {
            if (it.supplyPayNowImage != null) {
                // The view's tag holds the last loaded URL. When it equals the current buy_btn_img
                // the reload is skipped, so repeated refreshes do not reload the same image.
                if (it.supplyPayNowImage.tag != null && it.supplyPayNowImage.tag == station?.buy_btn_img) {
                    return
                }
                // The URL is resized to width 258 before loading, and the unresized URL is kept as
                // the tag for the next comparison.
                cn.ralvitor.image.ImageManager.getLoader().loadBasic(it.supplyPayNowImage.context, it.supplyPayNowImage, UiUtils.resizeImageUrl(station?.buy_btn_img, 258))
                it.supplyPayNowImage.tag = station?.buy_btn_img
            }
        }
    }

    private fun refreshPriceViews() {
        binding?.let {
            it.supplyNowPriceText.text = station?.goods?.real_price.toString()
            it.supplyBargainHintText.text = station?.bargain_hint_tip
            // The hint row is shown only when the station's isVisibleBargainHint returns true.
            it.supplyBargainHintText.visibility = if (station?.isVisibleBargainHint() == true) View.VISIBLE else View.GONE
        }
    }

    private fun refreshBargainButton() {
        binding?.let {
            if (null != it.supplyBargainImage) {
                (it.supplyBargainImage.tag != null && it.supplyBargainImage.tag == station?.bargain_btn_img).let { bo ->
                    if (!bo) {
                        cn.ralvitor.image.ImageManager.getLoader().loadBasic(it.supplyBargainImage.context, it.supplyBargainImage, UiUtils.resizeImageUrl(station?.bargain_btn_img, 106))
                        it.supplyBargainImage.tag = station?.bargain_btn_img
                    }
                }
            }
        }
    }

    private fun refreshRecordHint() {
        binding?.let {
            it.bargainHintText.text = bargainRecord?.bargain_user_hint
            // Shows the record's bargain hint and diamond count; the count is converted with
            // toString.
            it.supplyHagglePriceText.text = bargainRecord?.bargain_diamond_count.toString()
        }
    }

    private fun showDiamondNotEnough() {
        UiUtils.showToastRes(this, R.string.diamond_not_enough_tip)
        // After the toast, the recharge dialog opens on the activity's fragment manager with the
        // alliance supply source tag.
        activity?.supportFragmentManager?.let { RechargeDialog.showDialog(it, bundleOf(Pair("source", "alliance_supply_charge"))) }
    }

    override fun onTextReceived(errorCode: String?, messageText: String?) {
        // messageText is parsed as an integer code: 10001 toasts errorCode and reloads the
        // station, and 6600 starts the top-up flow. Non-numeric or other codes are ignored.
        when (messageText?.toIntOrNull()) {
            10001 -> showErrorAndReload(errorCode)
            6600 -> showDiamondNotEnough()
            else -> {}
        }
    }

    override fun onNotificationShown(errorCode: String?, data: String?) {
        // Only code 10001 in data closes the activity; other values do nothing.
        when (data?.toIntOrNull()) {
            10001 -> {
                activity?.finish()
            }
            else -> {
            }
        }
    }

    override fun onUserJoined(data: Any?) {
        // The station must be assigned before loadHistory, because the history request reads its
        // goods_id. The presenter hands over the station itself, not a Result.
        station = data as AllianceStationBean?
        loadHistory()
        refreshStationViews()
    }

    override fun onUserLeft(data: Any) {
        // A history page arrives wrapped in a Result; a failure only shows an error toast and
        // leaves the list unchanged.
        val resultObj = data as Result<*>
        if (resultObj.isFailure) {
            UiUtils.showErrorToast(resultObj.exceptionOrNull())
            return
        }
        bargainRecord = resultObj.getOrNull() as BargainRecordBean?
        binding?.let {
            // The icon and hint are set only while the hint text is still empty, so later pages do
            // not overwrite values already changed by bargains.
            if (it.bargainHintText.text.isNullOrEmpty()) {
                cn.ralvitor.image.ImageManager.getLoader().loadBasic(context, it.supplyHaggleIcon, UiUtils.resizeImageUrl(bargainRecord?.icon, 15))
                refreshRecordHint()
            }
        }
        // Example: an empty page with an empty list shows the empty group and stops; an empty page
        // after rows were loaded keeps the list and only disables load-more.
        val isHistoryEmpty = bargainRecord?.bargain_list?.isNullOrEmpty() == true
        val isItemListEmpty = recordAdapter?.data?.isNullOrEmpty() == true
        if (isHistoryEmpty && isItemListEmpty) {
            binding?.let {
                it.supplyEmptyGroup.visibility = View.VISIBLE
                it.supplyRecordRefreshLayout.visibility = View.GONE
            }
            return
        }
        binding?.let {
            if (it.supplyEmptyGroup.visibility == View.VISIBLE) {
                it.supplyEmptyGroup.visibility = View.GONE

            }
            if (it.supplyRecordRefreshLayout.visibility != View.VISIBLE) {
                it.supplyRecordRefreshLayout.visibility = View.VISIBLE
            }
        }
        // The first page replaces the adapter data, and later pages are appended after the rows
        // already shown.
        if (isItemListEmpty) {
            recordAdapter?.setNewData(bargainRecord?.bargain_list)
        } else {
            bargainRecord?.bargain_list?.let { recordAdapter?.addData(it) }
        }
        binding?.let {
            // Load-more stays enabled until a page comes back empty, which also ends the loading
            // indicator.
            it.supplyRecordRefreshLayout.setLoadMoreEnable(isHistoryEmpty.not())
            if (isHistoryEmpty) {
                it.supplyRecordRefreshLayout.finishLoadMore()
            }
        }
    }

    override fun onMicChanged(data: Any) {
        // A purchase result arrives as a Result; on failure only an error toast is shown.
        val resultObj = data as Result<*>
        if (resultObj.isFailure) {
            UiUtils.showErrorToast(resultObj.exceptionOrNull())
            return
        }
        UiUtils.showToastRes(this, R.string.txt_buy_success)
        val buyResultBean = resultObj.getOrNull() as AllianceStationBuyResultBean?
        station?.apply {
            buy_btn_img = buyResultBean?.buy_btn_img
            buy_tip_text = buyResultBean?.buy_tip_text
        }
        refreshBuyButton()
    }

    override fun getPresenterClass(): Class<GuardianPresenter> {
        return GuardianPresenter::class.java
    }

    override fun getViewClass(): Class<RoomEventListener> {
        return RoomEventListener::class.java
    }

    /**
     * These listener callbacks do nothing on this page.
     */
    override fun onGiftReceived(data: Any) {

    }

    override fun onSeatChanged(data: Any) {

    }

    override fun onGameStarted(data: Any) {

    }

    override fun onRoomClosed(data: Any) {

    }

    /**
     * Every field is copied even when null, so a result without bargain_hint_tip clears the
     * station's hint. The record fields change only while a history page has been received.
     */
    private fun mergeBargainResult() {
        station?.apply {
            can_bargain = bargainResult?.can_bargain
            goods?.real_price = bargainResult?.real_price
            bargain_hint_tip = bargainResult?.bargain_hint_tip
            bargain_hint_state = bargainResult?.bargain_hint_state
            buy_tip_text = bargainResult?.buy_tip_text
            buy_btn_img = bargainResult?.buy_btn_img
            bargain_btn_img = bargainResult?.bargain_btn_img
            bargainRecord?.apply {
                bargain_user_hint = bargainResult?.bargain_user_hint
                bargain_diamond_count = bargainResult?.bargain_diamond_count
            }
        }
    }

    /**
     * After the message, the station is requested again, and its answer returns through
     * onUserJoined, which reloads history and redraws the page.
     */
    private fun showErrorAndReload(errorMessage: String?) {
        UiUtils.showToast(this@AllianceSupplyStationFragment, errorMessage)
        presenter.getGuardianBeastStation(unionId)
    }

}
