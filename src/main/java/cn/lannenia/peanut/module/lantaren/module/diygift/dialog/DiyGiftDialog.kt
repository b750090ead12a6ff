/*
 * Lets the user build a custom gift box and send it to someone on a mic seat. The dialog loads box
 * types and the user's backpack through the presenter, and the reply arrives in showDiyGift. The
 * user picks a receiver seat and a box, then taps backpack gifts into seven fixed slots in
 * includeGifts. Slots and backpack rows share GiftBean instances, so counts move between the two
 * lists as gifts are added or returned. The send button turns the filled slots into
 * DiyGiftItemBean entries and passes them to GiftSendManager together with the selected box id and
 * type.
 */
package cn.lannenia.peanut.module.lantaren.module.diygift.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import net.gardanex.ApiException
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.DiyBoxBeanBody
import cn.lannenia.peanut.bean.DiyGiftInfoBean
import cn.lannenia.peanut.bean.DiyGiftItemBean
import cn.lannenia.peanut.bean.GiftBox
import cn.lannenia.peanut.bean.GiftCell
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.diygift.adapter.DiyGiftBoxAdapter
import cn.lannenia.peanut.module.lantaren.module.diygift.adapter.DiyGiftPackageAdapter
import cn.lannenia.peanut.module.lantaren.module.diygift.adapter.DiyGiftSeatAdapter
import cn.lannenia.peanut.module.lantaren.module.diygift.adapter.DiyIncludeGiftAdapter
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import com.lannenia.work.bean.GiftBean
import app.ui.binding.DialogDiyGiftBinding
import app.util.ParamMap
import app.diygift.DiyGiftPresenter
import gift.diy.view.DiyGiftContract
import app.gift2.GiftManager
import filter.ContributionFilter
import app.gift4.GiftSendManager
import app.gift3.LantaRenSignal
import app.gift3.sendGiftResult
import app.observer.NetErrorSubscriber
import unnamed.FragmentFinder

/**
 * 自定义礼物列表弹窗
 *
 * @property roomId Long
 * @property liveRecordId Long
 * @property roomType String
 * @property giftId Long
 * @property receiverUid Long
 * @property boxType String
 * @property includeGifts ArrayList<GiftBean?>
 * @property packageAdapter DiyGiftPackageAdapter?
 * @property binding DialogDiyGiftBinding
 * @property includeGiftAdapter DiyIncludeGiftAdapter?
 * @property giftSender GiftSendManager
 * @property totalPrice Int
 */
class DiyGiftDialog : MVPBaseDialogFragment<DiyGiftPresenter, DiyGiftContract>(), DiyGiftContract,
    View.OnClickListener {

    override fun getLayout(): Int {
        return 0
    }

    /**
     * The layout comes from this lazy binding, and getView returns its root, so binding must not
     * be used before getView runs.
     */
    private val binding: DialogDiyGiftBinding by lazy { DialogDiyGiftBinding.inflate(layoutInflater) }

    /**
     * 礼物发送管理类
     */
    private val giftSender = GiftSendManager()

    /**
     * 自定义礼物id
     */
    private var giftId = 0L

    /**
     * 房间id
     */
    private var roomId = 0L

    /**
     * 接收者id
     */
    private var receiverUid = 0L

    /**
     * 主播场id
     */
    private var liveRecordId = 0L

    /**
     * Fixed room type, used both for the info request and when sending.
     */
    private val roomType = "VOICE_ROOM"

    /**
     * 自定义礼物盒子类型
     */
    private var boxType = ""

    /**
     * 自定义礼物总价
     */
    private var totalPrice = 0

    /**
     * 包含的礼物
     */
    private var includeGifts = arrayListOf<GiftBean?>()

    /**
     * 包含的礼物adapter
     */
    private var includeGiftAdapter: DiyIncludeGiftAdapter? = null

    /**
     * 礼物包adapter
     */
    private var packageAdapter: DiyGiftPackageAdapter? = null

    override fun getPresenterClass(): Class<DiyGiftPresenter> {
        return DiyGiftPresenter::class.java
    }

    override fun getViewClass(): Class<DiyGiftContract> {
        return DiyGiftContract::class.java
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives 0 for either id, and show also stores 0 for null ids.
        roomId = arguments?.getLong("room_id") ?: 0L
        liveRecordId = arguments?.getLong("live_record_id") ?: 0L
        initView()
        // Starts the info request. The seven slots are added on the next line, before any slot
        // index is touched locally.
        initData()
        initIncludeSlots()
        AnalyticsReporter.reportViewWithId(context, -625L, 25)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.run {
            // Anchors the window at the bottom and makes it fill the screen, so taps outside the
            // panel land on the root view.
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // The reply is delivered to showDiyGift, or to showTip when it fails.
        presenter.getDiyGiftInfo(roomType, AccountManager.getUid(), roomId)
    }

    /**
     * 初始化view
     */
    private fun initView() {
        binding.includeValueTv.text = getString(R.string.text_diy_gift_total_value, 0)
        binding.diyGiftSendIv.setOnClickListener(this)
        binding.root.setOnClickListener(this)
        // onClick has no branch for this id, so its clicks do nothing. Making the panel clickable
        // keeps taps inside it from reaching the root, which dismisses the dialog.
        binding.diyGiftCl.setOnClickListener(this)
        showSeats()
    }

    /**
     * 展示麦位上的所有人
     */
    fun showSeats() {
        //获取麦位列表
        val seatList =
            LantaRenManager.getInstance().seatList?.filter { it.user != null && it.isOn && it.user?.uid != AccountManager.getUid() }
                ?: emptyList()

        binding.csAllSeats.isVisible = true
        if (seatList.isEmpty()) {
            //麦上无人时
            binding.seatGroup.isVisible = false
            binding.emptySeatTv.isVisible = true
        } else {
            //麦上有人时
            binding.seatGroup.isVisible = true
            binding.emptySeatTv.isVisible = false
            seatList.forEach {
                // Clears earlier selections, so no seat starts highlighted and receiverUid stays 0
                // until a tap. The send button refuses to send while it is 0.
                it.isSelect = false
            }
            val seatAdapter = DiyGiftSeatAdapter(seatList, true)
            binding.rvSeatUsers.adapter = seatAdapter
            seatAdapter.setOnItemClickListener { adapter, _, position ->
                adapter?.run {
                    (getItem(position) as? LantaRenSeat)?.run {
                        // A seat whose user has no uid sets the receiver back to 0, which blocks
                        // sending.
                        receiverUid = user?.uid ?: 0L
                    }
                    data.forEachIndexed { index, item ->
                        if (item is LantaRenSeat) {
                            // Only one seat can be selected at a time: the tapped index is marked
                            // and every other seat is cleared.
                            item.isSelect = index == position
                        }
                    }
                    notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * 展示礼物盒子列表
     */
    fun showGiftBoxes(boxes: MutableList<GiftBox>?) {
        // With no boxes there is nothing to send, so the dialog closes. showDiyGift still goes on
        // to set up the slots and the backpack.
        if (boxes.isNullOrEmpty()) {
            UiUtils.showToastRes(this, R.string.server_error)
            dismiss()
        } else {
            //默认选中第一个
            val firstBox = boxes[0]
            // The first box is preselected so giftId and boxType are valid even if the user never
            // taps a box.
            firstBox.isSelect = true
            giftId = firstBox.gift_id
            boxType = firstBox.type ?: ""
            val giftBoxAdapter = DiyGiftBoxAdapter(boxes)
            binding.diyGiftBoxRv.adapter = giftBoxAdapter
            giftBoxAdapter.setOnItemClickListener { adapter, _, position ->
                adapter?.run {
                    val item = getItem(position)
                    if (item is GiftBox) {
                        giftId = item.gift_id
                        boxType = item.type ?: ""
                    }
                    data.forEachIndexed { index, element ->
                        if (element is GiftBox) {
                            // Single selection, as with the seats. giftId and boxType always
                            // follow the last tapped box.
                            element.isSelect = index == position
                        }
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 初始化自定义礼物盒子的礼物列表
     */
    fun initIncludeSlots() {
        (0 until 7).forEach { _ ->
            includeGifts.add(null)
        }
    }

    /**
     * 展示自定义礼物包含的礼物
     */
    fun showIncludeGifts() {
        // The adapter wraps the includeGifts list, so later changes to that list are shown after
        // setNewData or a notify call.
        includeGiftAdapter = DiyIncludeGiftAdapter(includeGifts)
        binding.includeGiftRv.addItemDecoration(
            UiUtils.createSpaceDecoration(
                requireContext(),
                5
            )
        )
        binding.includeGiftRv.adapter = includeGiftAdapter
        includeGiftAdapter?.setOnItemClickListener { adapter, _, position ->
            adapter?.run {
                val item = getItem(position)
                // A tapped empty slot has a null item, so nothing is returned to the backpack, but
                // the slot is still cleared and the price recomputed.
                if (item is GiftBean) {
                    // Returns the tapped gift to the backpack: a gift with the same id gains one
                    // in giftNum, otherwise it is inserted at the front. Matching is by
                    // backPackId, and only the first matching entry gains one.
                    if (packageAdapter?.data != null) {
                        var isEdit = false
                        packageAdapter?.data?.forEachIndexed { _, giftBean ->
                            if (!isEdit && item.backPackId == giftBean.backPackId) {
                                // The slot item can be the very object still listed in the
                                // backpack. A gift with giftNum 2 tapped twice fills two slots
                                // with one object and is removed after the second tap; returning
                                // the first re-inserts it with 1, returning the second finds that
                                // same object and raises it to 2.
                                giftBean.giftNum = giftBean.giftNum.plus(1)
                                isEdit = true
                            }
                        }
                        if (!isEdit) {
                            // If the backpack list is not loaded, the gift only leaves the slot
                            // and goes nowhere.
                            packageAdapter?.data?.add(0, item)
                        }
                    }
                    packageAdapter?.notifyDataSetChanged()
                }
                includeGifts[position] = null
                setNewData(includeGifts)
                // Reset before summing, because updateTotalPrice adds onto totalPrice.
                totalPrice = 0
                updateTotalPrice()
            }
        }
    }

    /**
     * 展示已有的礼物背包
     */
    fun showPackageGifts(giftBags: List<GiftCell>?) {
        if (giftBags.isNullOrEmpty()) {
            binding.myPackageGiftRv.isVisible = false
            binding.nullHintIv.isVisible = true
            binding.nullHintTv.isVisible = true
        } else {
            binding.myPackageGiftRv.isVisible = true
            binding.nullHintIv.isVisible = false
            binding.nullHintTv.isVisible = false
            // When no gift list is cached, neither populatePackage nor its failure toast runs, and
            // the visible list stays empty.
            val giftListBean = GiftManager.getCachedBean()
            giftListBean?.run {
                populatePackage(giftBags, gifts)
            }
        }
    }

    /**
     * 填充背包
     */
    fun populatePackage(
        giftBags: List<GiftCell>?,
        gifts: Map<Long, GiftBean>?
    ) {
        if (!giftBags.isNullOrEmpty() && gifts != null) {
            val packageGiftList = arrayListOf<GiftBean?>()
            // A backpack cell whose id is 0 or missing from the cached map is skipped silently.
            giftBags.forEach { temp ->
                if (temp.id != 0L && gifts.containsKey(temp.id)) {
                    //对象深拷贝
                    val copyGift = CommonUtils2.parcelDeepCopy<GiftBean>(gifts[temp.id], ContributionFilter())
                    copyGift?.run {
                        backPackId = temp.back_pack_id
                        giftNum = temp.gift_num
                        numShow = temp.num_show
                        packageGiftList.add(this)
                    }
                }
            }
            packageAdapter = DiyGiftPackageAdapter(packageGiftList)
            binding.myPackageGiftRv.addItemDecoration(UiUtils.createSpaceDecoration(requireContext(), 13))
            binding.myPackageGiftRv.adapter = packageAdapter

            packageAdapter?.setOnItemClickListener { adapter, _, position ->
                adapter?.run {
                    (getItem(position)as? GiftBean)?.run {
                        // The count changes only when a slot accepted the gift. When all seven
                        // slots are full, the backpack stays unchanged.
                        if (addIncludeGift(this)) {
                            totalPrice = 0
                            updateTotalPrice()
                            // A gift with giftNum 3 drops to 2 and stays listed. One with giftNum
                            // 1 is removed from the list but keeps giftNum 1, so returning it
                            // later restores a count of 1.
                            if (giftNum > 1) {
                                giftNum--
                            } else {
                                data.removeAt(position)
                            }
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        } else {
            // Reached when the backpack cells are empty or the map is null.
            context?.getString(R.string.gift_load_fail_text)?.let { showToast(it) }
        }
    }

    /**
     * 添加包含的礼物
     */
    fun addIncludeGift(gift: GiftBean): Boolean {
        // Fills the lowest empty slot. With slots 0 and 1 taken and 2 empty, the gift goes to slot
        // 2.
        when {
            includeGifts[0] == null -> {
                includeGifts[0] = gift
            }
            includeGifts[1] == null -> {
                includeGifts[1] = gift
            }
            includeGifts[2] == null -> {
                includeGifts[2] = gift
            }
            includeGifts[3] == null -> {
                includeGifts[3] = gift
            }
            includeGifts[4] == null -> {
                includeGifts[4] = gift
            }
            includeGifts[5] == null -> {
                includeGifts[5] = gift
            }
            includeGifts[6] == null -> {
                includeGifts[6] = gift
            }
            else -> {
                // All seven slots are taken, so the gift is refused and the caller leaves the
                // backpack unchanged.
                UiUtils.showToast(this, getString(R.string.text_include_gift_max))
                return false
            }
        }

        // The slot holds the caller's object, not a copy, which is why later giftNum changes in
        // the backpack also show up here.
        includeGiftAdapter?.setNewData(includeGifts)
        return true
    }

    override fun showDiyGift(info: DiyGiftInfoBean?) {
        // A null reply leaves the dialog open with the seats loaded but no boxes or gifts shown.
        info?.run {
            showGiftBoxes(gift_boxs)
            // Must run before the backpack is filled, because backpack taps call addIncludeGift,
            // which refreshes this adapter.
            showIncludeGifts()
            showPackageGifts(gifts)
        }
    }

    override fun showTip(message: String?) {
        UiUtils.showToast(this, message ?: getString(R.string.server_error))
        dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //礼物发送按钮
            R.id.diy_gift_send_iv -> {
                // A receiver has to be picked first, since receiverUid stays 0 until a seat is
                // tapped.
                if (receiverUid <= 0L) {
                    UiUtils.showToast(this, getString(R.string.text_send_gift_hint))
                    return
                } else if (isIncludeFull()) {
                    UiUtils.showToast(this, getString(R.string.text_diy_gift_null))
                    return
                }
                val gifts = arrayListOf<DiyGiftItemBean>()
                // Empty slots are skipped, and each filled slot adds one entry with its backpack
                // id and gift id, in slot order. A gift placed in two slots yields two identical
                // entries.
                includeGifts.forEach { item ->
                    item?.run {
                        gifts.add(DiyGiftItemBean(backPackId, id))
                    }
                }
                sendGift(gifts)
            }

            // 根布局
            R.id.root_cl -> {
                dismiss()
            }
        }

    }

    /**
     * 是否未选择任何礼物
     */
    fun isIncludeFull(): Boolean {
        // True only when all seven slots are null. One filled slot makes it false.
        return includeGifts[0] == null &&
                includeGifts[1] == null &&
                includeGifts[2] == null &&
                includeGifts[3] == null &&
                includeGifts[4] == null &&
                includeGifts[5] == null &&
                includeGifts[6] == null
    }

    /**
     * 发送礼物
     */
    fun sendGift(list: ArrayList<DiyGiftItemBean>) {
        // Sends one box of the selected type to the chosen seat, using the selected box's giftId.
        // The slot contents go in DiyBoxBeanBody together with boxType.
        giftSender.sendGiftWithExtras(
            context, this, roomId, roomType, "VOICE_ROOM",
            giftId, 0L, 1, receiverUid,
            0L, liveRecordId, null, null, "",
            DiyBoxBeanBody(list, boxType),
            null, 0, null, 0, "", null, null,
            object : NetErrorSubscriber<WalletBean>() {
                override fun onNext(bean: WalletBean?) {
                    // A null wallet reply leaves the dialog open and sends no room signal.
                    bean?.run {
                        // The room signal, the report and the result are sent only on success, and
                        // then the dialog closes.
                        LantaRenSignal.sendRoomSignal(roomId, roomType)
                        AnalyticsReporter.reportClickWithExtra(
                            context,
                            -626,
                            25,
                            ParamMap().apply {
                                put("type", boxType)
                            }.json.toString()
                        )
                        sendGiftResult(LantaRenManager.getInstance().chatRoomId, this)
                        dismiss()
                    }
                }

                override fun onError(e: ApiException) {
                    // The dialog stays open after an error, with slots and backpack unchanged, so
                    // the user can try again.
                    UiUtils.showToast(
                        this@DiyGiftDialog,
                        e.message ?: getString(R.string.server_error)
                    )
                }
            }
        )
    }

    /**
     * 更新礼物的总价值
     */
    fun updateTotalPrice() {
        // After initIncludeSlots the size is always 7, so the else branch runs only when this is
        // called before the slots exist.
        if (includeGifts.size > 0) {
            includeGifts.forEach {
                it?.run {
                    // Adds each filled slot's price to totalPrice. Prices 10 and 20 give 30 if
                    // totalPrice started at 0, but 60 if it still held an earlier 30.
                    totalPrice += this.price
                }
            }
            binding.includeValueTv.text =
                getString(R.string.text_diy_gift_total_value, totalPrice)
        } else {
            binding.includeValueTv.text = getString(R.string.text_diy_gift_total_value, 0)
        }
    }

    companion object {
        /**
         * Closes any DiyGiftDialog already showing before opening a new one, so at most one is
         * visible from this call.
         */
        fun show(roomId: Long?, liveRecordId: Long?, fragmentManager: FragmentManager) {
            // 刪除正在show的alert dialog
            val f: DialogFragment? =
                FragmentFinder.findFragment(fragmentManager, "mFragmentManager", DiyGiftDialog::class.java) as? DiyGiftDialog
            // Dismissing with state loss allowed does not throw if the fragment manager has
            // already saved its state.
            f?.dismissAllowingStateLoss()

            // 新的Dialog
            val dialog = DiyGiftDialog()
            dialog.apply {
                try {
                    arguments = Bundle().apply {
                        // Null ids are stored as 0, which onViewCreated reads back unchanged.
                        putLong("room_id", roomId ?: 0L)
                        putLong("live_record_id", liveRecordId ?: 0L)
                    }
                    dialog.show(fragmentManager, DiyGiftDialog::class.java.name)
                } catch (e: Exception) {
                    // If show throws, the error is only printed and no dialog appears.
                    e.printStackTrace()
                }
            }
        }
    }

}
