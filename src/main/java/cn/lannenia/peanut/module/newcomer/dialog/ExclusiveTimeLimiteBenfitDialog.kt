/*
 * Shows a centered limited-time gift offer and asks its presenter for gift info as soon as the
 * view exists, then fills the views in onGiftInfoLoaded. The gift picture and name are looked up
 * by gift id in GiftManager's cached gifts, while the reward text and icon come from the loaded
 * bean itself. Tapping give opens GiftSendDialog over the current room's occupied seats with that
 * gift preselected, and then closes this dialog. Close only dismisses. giftId stays 0 until a
 * successful load, so a tap before then preselects 0.
 */
package cn.lannenia.peanut.module.newcomer.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import app.ui.binding.TimeLimitGiftDialogBinding

import analytics2.AnalyticsReporter

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.module.newcomer.bean.PribeRexGuideBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog
import cn.lannenia.peanut.util.ToastUtils

import lifecycle.LifecycleProvider

import com.lannenia.base.fragment.MVPBaseDialogFragment

import app.chat.safe.AccountManager

import app.gift2.GiftManager

import app.profile.GiftHelper

import priberex.PribeRexPresenter

import contract.PribeRexView

/**
 * 专享限时福利弹窗
 */
class ExclusiveTimeLimiteBenfitDialog : MVPBaseDialogFragment<PribeRexPresenter, PribeRexView>(), PribeRexView {

    private val binding: TimeLimitGiftDialogBinding by lazy {
        TimeLimitGiftDialogBinding.inflate(layoutInflater)
    }
    /**
     * Only a successful onGiftInfoLoaded sets this. A failed load, or a bean without gift_id,
     * leaves it 0, and sendGift passes it on as the default selection.
     */
    private var giftId = 0L
    companion object {
        /**
         * Uses the class name as the fragment tag.
         */
        fun show15(manager: FragmentManager) {
            ExclusiveTimeLimiteBenfitDialog().show(manager, ExclusiveTimeLimiteBenfitDialog::class.java.name)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter's answer is handled in onGiftInfoLoaded.
        presenter.fetchAutoRoom(2)
        initView()
        bindClickListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            gravity = Gravity.CENTER
            // The card is 75% of the screen width, so 1080 px gives 810 px.
            width = (resources.displayMetrics.widthPixels * 0.75).toInt()
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    private fun initView() {
        AnalyticsReporter.reportViewWithId(requireContext(),-4030L,25)
    }

    private fun bindClickListeners() {
        binding.closeIcon.setOnClickListener { dismissAllowingStateLoss() }
        // sendGift opens the send dialog and dismisses this one before the click is reported.
        binding.giveIcon.setOnClickListener {
            sendGift()
            handleSendGift(it)
        }
    }
    private fun handleSendGift(view: View) {
        AnalyticsReporter.reportClickWithId(requireContext(),-4030L,25)
    }
    override fun onGiftInfoLoaded(result: Result<PribeRexGuideBean?>) {
        // On failure only an error toast shows, and the views keep their layout defaults.
        if (result.isFailure) {
            ToastUtils.showError(result.exceptionOrNull())
        } else {
            val bean = result.getOrNull()
            giftId = bean?.gift_id?: 0L
            //得到一个giftbean
            val bean1 = GiftManager.cachedBean
            // If the cache is empty or lacks this id, the preview and name load with null.
            val giftInMap = GiftHelper.findGiftInMap(bean1?.gifts, giftId)
            ImageLoader.getInstance().loadBasic(context, binding.giftPreview, giftInMap?.icon)
            // reward_name is split on single spaces. Token 0 becomes the reward name, and token 1,
            // with every '*' removed, becomes the count. Further tokens are ignored. For example,
            // "Frame *3" gives the name "Frame" and the count "3". Double spaces make empty
            // tokens: "Frame  *3" leaves token 1 empty, so the count is hidden.
            val list = if (bean != null) bean.reward_name?.split(" ") else null
            list?.forEachIndexed { index, s ->
                when (index) {
                    0 -> {
                        binding.giftFurName.text = s.trim()
                    }

                    1 -> {
                        binding.haveNum.apply {
                            text = s.replace("*", "").trim()
                            // If reward_name has no second token, this never runs and the view
                            // keeps its layout visibility.
                            setVisibleIfNotEmpty(this, text.toString())
                        }
                    }
                }
            }
            ImageLoader.getInstance().loadBasic(context, binding.haveGiftPreview, bean?.reward_icon)
            binding.giftName.text = giftInMap?.name
            binding.giftTime.apply {
                // gift_num 5 shows "x5", while null gives "" and hides the view.
                text = bean?.gift_num?.let { "x" + it } ?: ""
                setVisibleIfNotEmpty(this, text.toString())
            }
        }
    }
    /**
     * TextUtils.isEmpty treats both null and "" as empty, so text made only of spaces stays
     * visible.
     */
    private fun setVisibleIfNotEmpty(view: TextView, text: String?) {
        val visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        view.visibility = visibility
    }

    override fun getPresenterClass(): Class<PribeRexPresenter> {
        return PribeRexPresenter::class.java
    }

    override fun getViewClass(): Class<PribeRexView> {
        return PribeRexView::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root



    private fun sendGift(){
        val seatList = LantaRenManager.getInstance().seatList
        // Keeps seats that are on and have a user. It drops the current account's own seat and the
        // seat with index 10000. A null seatList passes null through.
        val filter = seatList?.filter {
            it.user != null &&
                    it.isOn &&
                    !(it.user?.let { user -> user.uid == AccountManager.getUid() } == true || it.index == 10000)
        }
        val combineInfo = LantaRenManager.getInstance().combineInfo
        //默认选中id
        val defaultSelectGiftId = giftId
        // Missing record, room and chat room ids fall back to 0, and the nim chat room id may be
        // null.
        GiftSendDialog(
            requireActivity(),
            requireActivity() as LifecycleProvider<*>,
            combineInfo?.live_record?.live_record_id ?: 0L,
            combineInfo?.voice_room?.voice_room_id ?: 0L,
            combineInfo?.chat_room?.chat_room_id ?: 0L,
            combineInfo?.chat_room?.nim_chat_room_id,
            null
        ).showWithSeats(
            filter,
            true,
            true,
            defaultSelectGiftId)
        // The view report comes after the send dialog is shown and before this dialog closes.
        AnalyticsReporter.reportViewWithId(requireContext(),-4031L,25)
        dismissAllowingStateLoss()

    }


}
