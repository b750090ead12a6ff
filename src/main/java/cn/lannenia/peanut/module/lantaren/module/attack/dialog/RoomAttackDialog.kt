/*
 * Runs a room-attack panel as a bottom dialog: after the view is created it registers on the event
 * bus, observes the activity's attack queue, sets up the room list and asks the presenter for
 * attack info. Presenter callbacks store that info and refresh ticket counts, the rank icon and
 * the rooms, or open a result dialog. Attack and room clicks first make sure no pet choice is
 * pending, then check free attempts and tickets before calling the presenter or opening a gift
 * dialog. Bus events drive the countdown hint, queue clearing, refreshes and follow-up requests,
 * and registration is undone in onDestroyView.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import attach.ui.AttachRoomAdapter
import app.banner.function.bindRoomAttack
import app.banner.function.getAttackTagState
import app.banner.function.reset
import weldarel.AttackRoomPresenter
import app.lantaren.attack.RoomAttackListener
import app.attack.AttackQueueViewModel
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttachRoomBean
import cn.lannenia.peanut.module.lantaren.module.attack.bean.RoomAttachResultBean
import cn.lannenia.peanut.module.lantaren.module.attack.bean.RoomAttackInfoBean
import cn.lannenia.peanut.module.lantaren.module.attack.bean.RoomAttackQueueBean
import cn.lannenia.peanut.module.lantaren.module.attack.event.AttachCountDownFinishEvent
import cn.lannenia.peanut.module.lantaren.module.attack.event.AttachCountDownProgressEvent
import cn.lannenia.peanut.module.lantaren.module.attack.event.ChooseDefaultPetEvent
import cn.lannenia.peanut.module.lantaren.module.attack.event.ReadyAttachExpeditionEvent
import cn.lannenia.peanut.module.lantaren.module.attack.event.RefreshAttachHomeEvent
import cn.lannenia.peanut.module.lantaren.module.attack.event.ToggleAttachResultEvent
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.ui.binding.AttachRoomDialogBinding
import app.datetime.DateUtils
import eventbus.EventBusHelper as RxBus
import rxbus.RxProducer
import threading.ThreadMode2
import analytics2.AnalyticsReporter

class RoomAttackDialog : MVPBaseDialogFragment<AttackRoomPresenter, RoomAttackListener>(), RoomAttackListener {

    /**
     * Inflated lazily with the fragment's layoutInflater; onCreateView returns its root, so the
     * first access happens there.
     */
    private val binding: AttachRoomDialogBinding by lazy { AttachRoomDialogBinding.inflate(layoutInflater) }

    /**
     * Latest info from the presenter; while null, click handlers pass an empty rank name and treat
     * all counts as zero.
     */
    private var attackInfo: RoomAttackInfoBean? = null
    /**
     * 当前房间攻打队列
     */
    private var attackQueue: RoomAttackQueueBean? = null

    private val adapter: AttachRoomAdapter by lazy { AttachRoomAdapter() }

    override fun getPresenterClass(): Class<AttackRoomPresenter> {
        return AttackRoomPresenter::class.java
    }

    override fun getViewClass(): Class<RoomAttackListener> {
        return RoomAttackListener::class.java
    }

    /**
     * super runs first so these bottom, full-width, wrap-content values replace whatever the base
     * class set.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Registration happens before the info request, and is paired with the unregister in
     * onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 注册 RxBus 事件
        RxBus.register(this)

        initData()
        initView()
        // 请求获取房间攻打相关信息，用于展示后续的队列和房间
        presenter.getAttackRoomInfo()
        // 绑定点击事件
        bindClickListeners()
    }


    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() = with(binding) {
        /**
         * 攻打规则
         */
        gameRuleImage.setOnClickListener { showRuleDialog() }

        /**
         * 攻打按钮
         */
        buttonImage.setOnClickListener { attack() }

        rankTypeImage.setOnClickListener {
            AttackRankDialog.show(childFragmentManager, attackInfo?.rank_item?.rank_name ?: "")
        }

        seizeRecordImage.setOnClickListener {
            AttackRecordDialog.showDialog(childFragmentManager, attackInfo?.rank_item?.rank_name ?: "")
        }

        seasonRewardImage.setOnClickListener {
            AttachRewardListDialog.show(childFragmentManager)
        }

        fightPowerImage.setOnClickListener {
            MyFightingPowerDialog.show(childFragmentManager)
        }
    }

    /**
     * A null argument also replaces the stored info, so bindAttackInfo then shows zero counts and
     * the empty view.
     */
    override fun onAttackInfo(attackInfo: RoomAttackInfoBean?) {
        this.attackInfo = attackInfo
        bindAttackInfo()
    }

    override fun onAttackFinished() {
        binding.emptyView.visibility = View.VISIBLE
    }

    /**
     * A result with to_material opens the battle dialog; anything else, a null bean included, goes
     * to the plain result dialog.
     */
    override fun onAttackResult(bean: RoomAttachResultBean?) {
        if (bean?.to_material != null) {
            AttachEachOtherBattleDialog.show(childFragmentManager, bean)
        } else {
            RoomAttachResultDialog.show(childFragmentManager, bean)
        }
    }

    /**
     * Clearing material_list lets the next checkDefaultPet pass straight through instead of
     * reopening the pet chooser.
     */
    override fun onAttackError(message: String?) {
        UiUtils.showToast(this, getString(R.string.toast_your_choose, message))
        attackInfo?.material_list = null
    }

    /**
     * Unregistering before super keeps bus events from reaching a view that is being torn down.
     */
    override fun onDestroyView() {
        RxBus.unregister(this)
        reset()
        super.onDestroyView()
    }

    /*----------------------------------------------------------private---------------------------------------------------*/

    private fun initData() {
        // 绑定攻打队列
        activity?.let {
            // The view model is scoped to the activity, so the queue is shared with anything else
            // using the same activity; only the observer writes the fragment's attackQueue field.
            ViewModelProvider(it).get(AttackQueueViewModel::class.java).apply {
                this.attackQueueLiveData.observe(this@RoomAttackDialog) { bean ->
                    this@RoomAttackDialog.attackQueue = bean
                    bindRoomAttack(binding, bean)
                }
                // Binds the view model's current queue at once, without waiting for the LiveData
                // to emit.
                bindRoomAttack(binding, this.attackQueue)
            }
        }
    }

    private fun initView() = with(binding) {
        roomListView.addItemDecoration(UiUtils.createItemDecoration(roomListView.context, 4, false))
        // The pet icon and the room button both lead to the same check-then-open flow.
        adapter.addOnItemChildClickListener(R.id.attachPetIv) { quickAdapter, _, position ->
            onRoomItemChildClick(quickAdapter, position)
        }
        adapter.addOnItemChildClickListener(R.id.attachRoomBtnIv) { quickAdapter, _, position ->
            onRoomItemChildClick(quickAdapter, position)
        }
        roomListView.adapter = adapter
    }

    private fun bindAttackInfo() = with(binding) {
        captureTicketText.text = attackInfo?.common_ticket.formatCount()
        expeditionVoucherText.text = attackInfo?.expedition_ticket.formatCount()
        freeText.text = attackInfo?.free_count.formatCount()
        attackInfo?.rank_item?.rank_icon?.let {
            ImageLoader.getInstance().loadImage(context, rankTypeImage, it)
        }
        // The list is only resubmitted when rooms is non-empty, so on an empty result the old rows
        // stay behind the visible empty view.
        emptyView.visibility = if (attackInfo?.rooms.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (!attackInfo?.rooms.isNullOrEmpty()) {
            adapter.submitList(attackInfo?.rooms)
        }
    }

    /**
     * Example: null gives the zero string, 999 gives "999", and 1000 gives the nine-nine-nine-plus
     * string.
     */
    private fun Long?.formatCount(): String {
        return if (this == null) {
            return UiUtils.getString(R.string.txt_zero)
        } else if (this > 999) {
            return UiUtils.getString(R.string.txt_nine_nine_nine_plus)
        } else {
            return this.toString()
        }
    }

    /**
     * Returns true only when there are no materials to pick; otherwise it opens the chooser and
     * returns false to block the caller, and the pick comes back through onChooseDefaultPetEvent.
     */
    private fun checkDefaultPet(): Boolean {
        val materialList = attackInfo?.material_list
        return if (materialList.isNullOrEmpty()) {
            true
        } else {
            ChooseDefaultPetDialog.showDialog(childFragmentManager, attackInfo?.material_list)
            false
        }
    }

    private fun onRoomItemChildClick(quickAdapter: BaseQuickAdapter<AttachRoomBean, *>, position: Int) {
        if (checkDefaultPet()) {
            // With 2 expedition tickets the tapped room opens the expedition dialog; with 0 or
            // null info the gift dialog is shown instead.
            val expeditionCount = attackInfo?.expedition_ticket ?: 0L
            if (expeditionCount > 0L) {
                AttachExpeditionDialog.show(childFragmentManager, quickAdapter.getItem(position) as AttachRoomBean)
                return
            }
            // 没有远征券时引导送礼获取
            AttachSendGiftDialog.show(childFragmentManager, "from_expedition", attackInfo?.expedition_gifts)
        }
    }

    /**
     * Example: free count 0 and tickets 3 posts the attack; free 0 and tickets 0 opens the gift
     * dialog and returns before the click is reported.
     */
    private fun attack() {
        if (checkDefaultPet()) {
            val freeCount = attackInfo?.free_count ?: 0L
            if (freeCount <= 0L) {
                val ticketCount = attackInfo?.common_ticket ?: 0L
                if (ticketCount <= 0L) {
                    // 免费次数和攻占券都用完时引导送礼获取
                    AttachSendGiftDialog.show(childFragmentManager, "from_occupied", attackInfo?.common_gifts)
                    return
                }
            }
            presenter.postRoomAttack(LantaRenManager.getInstance().lantaRenId)
        }
        // Reached both after posting an attack and when the pet chooser blocked it.
        AnalyticsReporter.reportClickWithId(context, -7303L, 25)
    }

    private fun showRuleDialog() {
        CommAttachRuleDialog.showDialog(childFragmentManager, "game", attackInfo?.rule_text)
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onAttachCountDownProgressEvent(event: AttachCountDownProgressEvent?) {
        // A null event or progress shows "00:00".
        val timeStr = DateUtils.formatTime(event?.progress ?: 0L, "mm:ss")
        val attackQueueViewModel =
            activity?.let { ViewModelProvider(it).get(AttackQueueViewModel::class.java) }
        attackQueueViewModel ?: return
        // The hint is the third value of the tag state, a space, then the time in the highlight
        // colour.
        val tagBindingData = getAttackTagState(attackQueueViewModel.attackQueue)
        binding.hintText.text = SpannableStringUtils.Builder()
            .append("${tagBindingData.third} ")
            .append(timeStr).setForegroundColor(UiUtils.getColor(R.color.color_fee91f))
            .create()
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onAttachCountDownFinishEvent(event: AttachCountDownFinishEvent?) {
        val attackQueueViewModel =
            activity?.let { ViewModelProvider(it).get(AttackQueueViewModel::class.java) }
        // Without an activity no view model is fetched and nothing is cleared.
        attackQueueViewModel?.clearAttackQueue()
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onRefreshAttachHomeEvent(event: RefreshAttachHomeEvent?) {
        // Refetches the info, which arrives again through onAttackInfo.
        presenter.getAttackRoomInfo()
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onReadyAttachExpeditionEvent(event: ReadyAttachExpeditionEvent?) {
        // The id comes from the event and may be null, unlike attack(), which uses
        // LantaRenManager's id.
        presenter.postRoomAttack(event?.lantaRenId)
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onChooseDefaultPetEvent(event: ChooseDefaultPetEvent?) {
        // A null event or missing pet bean sends nothing.
        event?.petMaterialBean?.let {
            presenter.postChoosePetMaterial(it.type, it.desc)
        }
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onToggleAttachResultEvent(event: ToggleAttachResultEvent?) {
        // Reopens the result dialog for the bean carried by the event, which may be null.
        RoomAttachResultDialog.show(childFragmentManager, event?.roomAttachResultBean)
    }

}
