/*
 * Hosts a graffiti gift screen inside a parent dialog, where the user picks a gift, draws copies
 * of it on a canvas and sends the drawing to the selected room seats. On view creation it loads
 * the graffiti's child gifts and per-gift progress, then fills the gift list and auto-selects the
 * first entry. Selecting a gift sets the brush image and price on the draw view and shows
 * skin-level progress. Each drawing change recomputes the cost. Sending turns the strokes into
 * per-gift counts, posts them, and then pushes the result into the room and updates the diamond
 * balance.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import app.chat.safe.AccountManager
import app.ui.binding.GraffitiGiftDialogBinding
import cn.ralvitor.image.ImageLoader as ImageLoaderProvider
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.message.friend.FriendApi
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.gift.adapter.GraffitiAdapter
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.BaseFragment
import com.lannenia.work.bean.GiftBean
import com.lannenia.work.bean.GraffitiGiftBean
import com.lannenia.work.view.drawgift.view.DrawGiftView
import app.dialog.support.DefaultConfirmDialogCallback
import net.gardanex.ApiException
import app.gift2.GiftManager
import app.gift4.GiftSendManager
import cn.ralvitor.image.ImageLoader
import app.json.JsonUtils
import app.observer.NetErrorSubscriber
import app.gift3.LantaRenSignal
import roomsignal.sendInteractPlay

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Observer

class GraffitiGiftFragment : BaseFragment() {

    companion object {
        const val TAG = "GraffitiGiftDialog"
    }

    private lateinit var mBinding: GraffitiGiftDialogBinding
    private var selectedGift: GiftBean? = null
    private var graffitiGifts: ArrayList<GraffitiGiftBean>? = null
    private var selectedUrl: String = ""


    /**
     * Keeps the diamond text in step with the account balance; it is added in onViewCreated and
     * removed in onDestroyView, so it never fires against a destroyed binding.
     */
    private val observer = Observer { _, _ ->
        val textStr = AccountManager.getDiamond().toString()
        mBinding.diamondCountText.text = textStr
    }

    private val giftSender = GiftSendManager()

    /**
     * The isAdded guard is needed because parentFragmentManager throws once the fragment is
     * detached. Removing this fragment and showing the "GraffitiMCDialog" fragment happen in one
     * transaction, and the show step is skipped if that fragment is absent.
     * commitAllowingStateLoss avoids a crash when this runs after state is saved.
     */
    fun backToMcDialog() {
        if (!isAdded) {
            return
        }
        val mcFragment =
            parentFragmentManager.findFragmentByTag("GraffitiMCDialog")
        parentFragmentManager.beginTransaction().remove(this).apply {
            mcFragment?.let {
                show(it)
            }
        }.commitAllowingStateLoss()
    }

    /**
     * Returns true only when a confirm dialog was shown, meaning something is drawn, so the caller
     * must not navigate back itself. Navigation then happens only if the user confirms.
     */
    fun showBackConfirm(): Boolean {
        val data = mBinding.drawGiftView.allDrawGiftArray
        if (!data.isNullOrEmpty()) {
            CommonDialog(requireContext()).apply {
                titleStyle.text = getString(R.string.hint)
                messageStyle.text = getString(R.string.graffiti_back_tip)
                positiveText = getString(R.string.back_confirm)
                listener = object : DefaultConfirmDialogCallback() {
                    override fun onConfirmClick() {
                        backToMcDialog()
                    }
                }
            }.show()
            return true
        }

        return false
    }

    /**
     * Runs only for a gift of type "GRAFFITI" that has a graffities list. A missing "id" argument
     * becomes 0, which then goes to GiftManager.getGiftById.
     */
    private fun loadGraffitiGifts() {
        val id = arguments?.getLong("id") ?: 0L
        val gift = GiftManager.getGiftById(id)
        if (gift != null && TextUtils.equals(gift.type, "GRAFFITI")) {
            val graffities = gift.graffities
            if (graffities != null) {
                val giftList = ArrayList<GiftBean>()
                // Child ids that GiftManager cannot resolve are silently dropped from the
                // displayed list, but the full id list is still sent to the server.
                for (tid in graffities) {
                    val giftBean = GiftManager.getGiftById(tid)
                    if (giftBean != null) {
                        giftList.add(giftBean)
                    }

                }

                FriendApi.getGraffitiGifts(
                    MainApplication.getAppContext(),
                    this,
                    graffities,
                    object : NetErrorSubscriber<ArrayList<GraffitiGiftBean>>() {
                        override fun onNext(list: ArrayList<GraffitiGiftBean>) {
                            // graffitiGifts must be assigned before setupAdapter, because both the
                            // adapter and updateSkinInfo read it during the first auto-selection.
                            graffitiGifts = list
                            setupAdapter(giftList)
                        }

                        override fun onError(e: ApiException) {
                            UiUtils.showToast(this@GraffitiGiftFragment, e.message)
                            // On failure the list is built empty, so no gift is selected and the
                            // canvas gets no brush image.
                            setupAdapter(ArrayList())
                        }

                    })
            }

        }
    }

    private fun dismissDialog() {
        (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * Colours the first occurrence of the cost digits inside the formatted string. For example, a
     * cost of 80 colours the "80" wherever R.string.cost_holder places it.
     */
    private fun setCostText(cost: Int) {
        val costStr = cost.toString()
        val textStr = getString(R.string.cost_holder, costStr)
        val ss = SpannableString(textStr)
        val start = textStr.indexOf(costStr)
        ss.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFB400")),
            start,
            start + costStr.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mBinding.costText.text = ss
    }


    private fun bindListeners() {

        // Undo and clear start disabled and become enabled through onDrawGift. After an undo, both
        // are re-enabled only if strokes remain.
        mBinding.revertIcon.apply {
            isEnabled = false
            setOnClickListener {
                mBinding.drawGiftView.revoke()
                val data = mBinding.drawGiftView.allDrawGiftArray
                isEnabled = !data.isNullOrEmpty()

                mBinding.deleteIcon.isEnabled = !data.isNullOrEmpty()
                refreshCost()
            }
        }

        mBinding.deleteIcon.apply {
            isEnabled = false
            setOnClickListener {
                mBinding.drawGiftView.clear()
                isEnabled = false
                mBinding.revertIcon.isEnabled = false

                refreshCost()
            }
        }

        with(mBinding.drawGiftView) {
            setDrawMax(70)
            setPlaceHolderImg(R.drawable.img_yindao_tuya)
            setOnDrawGiftListener(object : DrawGiftView.OnDrawGiftListener {
                override fun onDrawGift(drawGiftView: DrawGiftView, giftId: Long) {
                    mBinding.revertIcon.isEnabled = true
                    mBinding.deleteIcon.isEnabled = true
                    refreshCost()
                }
            })
        }

    }

    /**
     * A missing "auction_scene" argument counts as false, giving the non-auction source names
     * below.
     */
    private fun isAuctionScene(): Boolean {
        return arguments?.getBoolean("auction_scene") == true
    }

    /**
     * Collapses drawn items into one entry per gift id with a count, keeping the order in which
     * each id first appears. For example, ids [3, 3, 7] give [(3, 2), (7, 1)].
     */
    private fun buildGraffitiGifts(): ArrayList<GraffitiGiftBean> {
        val result = ArrayList<GraffitiGiftBean>()
        val map = LinkedHashMap<Long, GraffitiGiftBean>()
        mBinding.drawGiftView.allDrawGiftArray.forEach {
            val id = it.getgiftId()
            if (map.containsKey(id)) {
                val bean = map[id]
                bean?.gift_id = id
                val num = bean?.gift_num ?: 0
                bean?.gift_num = num + 1
                map[id] = bean as GraffitiGiftBean
            } else {
                map[id] = GraffitiGiftBean().apply {
                    gift_id = id
                    gift_num = 1
                }
            }
        }
        val entrys = map.entries
        for (entry in entrys) {
            result.add(entry.value)
        }
        return result
    }

    private fun getSendSourceName(): String {
        return if (isAuctionScene()) {
            "auction_room_graffiti_send"
        } else {
            "home_graffiti_charge"
        }
    }

    private fun getChargeSource(): String {
        return if (isAuctionScene()) {
            "auction_room_graffiti_charge"
        } else {
            "home_graffiti_charge_btn"
        }
    }

    /**
     * The shown cost is the drawn total times the number of selected seats. For example, four
     * strokes at 10 each with two seats selected gives 40 × 2 = 80.
     */
    private fun refreshCost() {
        val oneCost = calcTotalPrice()
        setCostText(oneCost * mBinding.seatsView.selectUsers.size)
    }


    /**
     * selectedUrl is cleared before updateSkinInfo, so a skin URL from the previously selected
     * gift cannot carry over. If no skin level is reached, the gift's own icon is used.
     */
    private fun selectGift(adapter: GraffitiAdapter, giftBean: GiftBean) {
        selectedUrl = ""
        adapter.selectedGiftId = giftBean.id
        selectedGift = giftBean
        adapter.notifyDataSetChanged()
        updateSkinInfo()
        val url = if (selectedUrl.isEmpty()) giftBean.icon else selectedUrl
        val size = UiUtils.dp2px(34)
        // GIF URLs load as a Drawable and all others as a Bitmap, both at 34dp square. The gift id
        // and price go to the draw view with the image, so later strokes carry that price. Load
        // failures leave the previous brush in place.
        if (url!!.endsWith(".gif")) {
            ImageLoader.loadGif(
                mContext,
                url,
                size,
                size,
                object : ImageLoader.ImageCallback<Drawable> {
                    override fun onSuccess(target: Drawable?, transitionAnim: View?) {
                        target?.let {
                            mBinding.drawGiftView.setGiftDrawable(giftBean.id, it, giftBean.price)
                        }
                    }

                    override fun onFail() {

                    }

                })
        } else {
            ImageLoader.loadBitmap(
                requireContext(),
                url,
                size,
                size,
                object : ImageLoader.ImageCallback<Bitmap> {

                    override fun onSuccess(target: Bitmap?, transitionAnim: View?) {
                        target?.let {
                            mBinding.drawGiftView.setGiftBitmap(giftBean.id, it, giftBean.price)

                        }


                    }

                    override fun onFail() {
                        //no-op
                    }

                })
        }

    }

    private fun sendGraffiti() {
        val id = arguments?.getLong("id") ?: 0L
        val vm = LantaRenManager.getInstance()
        val roomId = vm.chatRoomId
        val seat = mBinding.seatsView.selectUsers
        // Height divided by width is formatted to two decimals with Locale.US, so the decimal
        // separator is a dot and toFloat can parse it. For example, 600/400 gives "1.50", which
        // becomes 1.5.
        val graffitiArray = mBinding.drawGiftView.toTransFormModels()
        val hStr = mBinding.drawGiftView.measuredHeight.toFloat()
        val wStr = mBinding.drawGiftView.measuredWidth.toFloat()
        val df = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
        val ratio = df.format(hStr / wStr).toFloat()
        // The price sent is the sum of the drawn items. It is not the seat-multiplied figure shown
        // in the cost text.
        giftSender.sendGiftSimple(
            MainApplication.getAppContext(),
            this,
            roomId,
            LantaRenManager.getInstance().getSessionDuration(),
            "VOICE_ROOM",
            "VOICE_ROOM",
            id,
            seat,
            calcTotalPrice(),
            buildGraffitiGifts(),
            object : NetErrorSubscriber<WalletBean>() {
                override fun onNext(diamondCountBean: WalletBean) {
                    LantaRenSignal.sendRoomSignal(roomId, "VOICE_ROOM")
                    // Only when tip_info is present are the stroke models (as JSON), the ratio and
                    // the non-empty graffitiGifts progress attached to it before the room data is
                    // sent.
                    diamondCountBean.voice_room_dynamic_data?.tip_info?.let {
                        with(it) {
                            this.setGraffitiInfos(JsonUtils.toJson(graffitiArray))
                            this.setGraffitiRatio(ratio)
                            this@GraffitiGiftFragment.graffitiGifts?.let { model ->
                                if (model.isNotEmpty()) {
                                    this.setGrfInfo(this@GraffitiGiftFragment.graffitiGifts)
                                }
                            }


                        }
                    }
                    with(LantaRenManager.getInstance()) {
                        sendRoomData(
                            diamondCountBean.voice_room_dynamic_data,
                            chatRoomId,
                        )
                    }
                    sendInteractPlay(diamondCountBean, roomId)
                    // The balance is updated only if the response carries a diamond value. The
                    // parent dialog is dismissed after every successful send.
                    diamondCountBean.diamond?.let { diamond ->
                        AccountManager.setDiamond(diamond)
                    }
                    dismissDialog()
                }

                override fun onError(e: ApiException) {
                    // Code 6600 is handled as insufficient diamonds: a toast is shown, then the
                    // recharge dialog opens with the send source name. Every other error goes to
                    // the generic API error display.
                    if (e.code == 6600) {
                        UiUtils.showResToast(this@GraffitiGiftFragment, R.string.diamond_not_enough_tip)
                        activity?.apply {
                            supportFragmentManager?.apply {
                                RechargeDialog.showDialog(this, bundleOf(Pair(
                                    "source",
                                    getSendSourceName()
                                )))

                            }
                        }
                    } else {
                        UiUtils.showApiError(e)
                    }

                }

            })
    }

    /**
     * Tapping an item re-runs selectGift. The first item is selected automatically so the canvas
     * has a brush as soon as data arrives.
     */
    private fun setupAdapter(giftList: ArrayList<GiftBean>) {
        val adapter = GraffitiAdapter(graffitiGifts)
        adapter.setNewData(giftList)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener

            selectGift(adapter, item)
        }
        mBinding.giftList.adapter = adapter
        mBinding.giftList.addItemDecoration(UiUtils.createSpaceDecoration(requireContext(), 10))
        if (giftList.isNotEmpty()) {
            selectGift(adapter, giftList[0])
        }
    }

    /**
     * Finds the progress entry for the selected gift and walks its skin levels in order. A level
     * is checked only while every earlier level is reached. For example, amounts [5, 20] with 8
     * sent: level 0 is reached, so selectedUrl becomes its URL. Level 1 is not reached, so needNum
     * is 20, progress shows 8/20 and skinIcon is level 1's URL.
     */
    private fun updateSkinInfo() {
        if (graffitiGifts.isNullOrEmpty()) {
            return
        }
        var isFullLevel = false
        var needNum = 0
        var hasNum = 0
        var skinIcon = ""
        graffitiGifts?.forEachIndexed { _, giftBean ->
            if (giftBean.gift_id == selectedGift?.id) {
                if (selectedGift?.skin_list.isNullOrEmpty()) {
                    // A gift with no skins leaves isFullLevel false and skinIcon empty, so the
                    // skin layout is hidden below.
                    return@forEachIndexed
                }
                hasNum = giftBean.gift_num
                selectedGift?.skin_list?.forEachIndexed { index, skin ->
                    // Higher levels are only checked while the previous level is reached
                    if (index > 0 && !isFullLevel) {
                        return@forEachIndexed
                    }
                    if (giftBean.gift_num >= skin.amount) {
                        selectedUrl =
                            if (skin.animation_url.isNullOrEmpty()) skin.static_url else skin.animation_url
                        isFullLevel = true
                    } else {
                        needNum = skin.amount
                        isFullLevel = false
                    }
                    skinIcon =
                        if (skin.animation_url.isNullOrEmpty()) skin.static_url else skin.animation_url
                }
            }

        }
        // Hidden when nothing was reached and no skin was checked. When every level is reached,
        // only the full-level background shows, with the last level's icon.
        if (!isFullLevel && skinIcon.isNullOrEmpty()) {
            mBinding.skinInfoLayout.visibility = View.INVISIBLE
            return
        }
        if (isFullLevel) {
            mBinding.skinInfoLayout.visibility = View.VISIBLE
            mBinding.skinInfoGroup.visibility = View.GONE
            mBinding.skinInfoLayout.setBackgroundResource(R.drawable.bg_graffiti_gift_full_level)
        } else {
            mBinding.skinInfoLayout.visibility = View.VISIBLE
            mBinding.skinInfoGroup.visibility = View.VISIBLE
            mBinding.skinInfoLayout.setBackgroundResource(R.drawable.bg_graffiti_gift_skin_info)
            mBinding.skinInfoNumHintText.text =
                getString(R.string.txt_send_gift_full_num_hint, needNum)
            mBinding.skinNumText.text = getString(R.string.txt_progress, hasNum, needNum)
            mBinding.progressBar.max = needNum
            mBinding.progressBar.progress = hasNum
        }
        ImageLoaderProvider.getLoader().displayImage(mContext, mBinding.skinIcon, skinIcon)
    }

    /**
     * Sums giftPrice over every drawn item. An empty canvas gives 0.
     */
    private fun calcTotalPrice(): Int {
        var price = 0
        mBinding.drawGiftView.allDrawGiftArray.forEach {
            price += it.giftPrice
        }

        return price
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned here and used by every other method, so none of them may run
        // before onCreateView.
        mBinding = GraffitiGiftDialogBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AccountManager.removeObserver(observer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text is set directly as well, because the observer reacts only to later changes.
        AccountManager.addObserver(observer)
        mBinding.diamondCountText.text = AccountManager.getDiamond().toString()
        mBinding.backIcon.setOnClickListener {
            if (!showBackConfirm()) {
                backToMcDialog()
            }
        }
        // Closing dismisses the whole parent dialog, which is confirmed first when there is a
        // drawing.
        mBinding.closeIcon.setOnClickListener {
            val data = mBinding.drawGiftView.getAllDrawGiftArray()
            if (!data.isNullOrEmpty()) {
                val dialog = CommonDialog(requireContext())
                dialog.titleStyle.text = getString(R.string.hint)
                dialog.messageStyle.text = getString(R.string.graffiti_close_tip)

                dialog.positiveText = getString(R.string.close_confirm)
                dialog.listener = object : DefaultConfirmDialogCallback() {
                    override fun onConfirmClick() {
                        dismissDialog()
                    }

                }
                dialog.show()
            } else {
                dismissDialog()
            }
        }
        mBinding.chargeText.setOnClickListener {
            RechargeDialog.showDialog(
                requireActivity().supportFragmentManager,
                bundleOf(
                    Pair("source", getChargeSource()), Pair(
                        "recharge_page_from",
                        "graffiti_gift_dialog"
                    )
                )
            )
        }
        // Seats come from the "object" argument as a JSON list of LantaRenSeat. Their selection
        // drives both the cost multiplier and the send recipients.
        arguments?.apply {
            val seatsStr = getString("object", "")
            val seats =
                JsonUtils.fromJsonParameterized(seatsStr,
                    ArrayList::class.java,
                    LantaRenSeat::class.java) as ArrayList<LantaRenSeat>
            mBinding.seatsView.run {
                setActivated(true)
                setHeaderVisibility(true, false)
                setInvertSelection(false)
                setSeats(seats, true, true)
            }
        }

        // Send does nothing on an empty canvas.
        mBinding.sendText.setOnClickListener {
            val data = mBinding.drawGiftView.allDrawGiftArray
            if (!data.isNullOrEmpty()) {
                sendGraffiti()
            }
        }
        // Loading is asynchronous, so the listeners and the zero cost are in place before any gift
        // is selected.
        loadGraffitiGifts()
        bindListeners()
        setCostText(0)
    }


}
