/*
 * Shows a preview of one gift entry: its icon, price, count, level-coloured name and a static or
 * animated background. For received gifts it also shows the sender and the top giver, plus a
 * button to send the same gift. LAUNCHER.show packs the gift, the entry, the level configs, the
 * user id and the mode flag into the arguments. onViewCreated unpacks them in initData before
 * initView and initEvent read the fields. The send button leads to a confirm dialog, then
 * ConfirmListener, then sendGiftItem, whose success callback updates the entry in place, stores
 * the new diamond balance and dismisses the dialog.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog

import app.chat.safe.AccountManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import giftcdn.GiftCdnConfigManager
import click.ClickUtils.setDebouncedClickListener
import cn.ralvitor.image.ImageLoader as ImageManager
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GiftItemBean
import cn.lannenia.peanut.bean.GiftLevelConfigBean
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.dialog.HiddenGiftTipsDialog
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.work.bean.GiftBean
import app.ui.binding.GiftPreviewDialogBinding
import gift.GiftHolder
import net.gardanex.ApiException
import app.profile.GiftHelper
import app.gift3.LantaRenSignal
import app.gift3.buildGiftKey
import app.gift3.sendGiftResult
import app.gift4.GiftSendManager
import cn.ralvitor.image.ImageLoader
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import user.tags.Logger2
import navigator.ActivityNavigator
import app.observer.NetErrorSubscriber
import svga.loadVoiceRoomSvga

class GiftPreviewDialog : BaseDialogFragment() {

    /**
     * Inflated lazily from the fragment's own layoutInflater on first use in onCreateView;
     * onDestroyView reaches the same instance.
     */
    private val binding by lazy { GiftPreviewDialogBinding.inflate(layoutInflater) }
    /**
     * One sender per dialog instance, used only by sendGiftItem.
     */
    private val giftSender = GiftSendManager()
    /**
     * Compared with the logged-in uid to decide whether the send button and the hidden-user tips
     * appear, and passed to buildGiftKey; 0 hides the send button.
     */
    var userId: Long? = 0L
    var giftBean: GiftBean? = null
    var giftItem: GiftItemBean? = null
    /**
     * True selects send_gift_num as the count and hides the giver panels and the send button;
     * false selects receive_gift_num.
     */
    var sendGift = false
    /**
     * Searched by level in bindGiftLevel; null or no match falls back to threshold 0 and no colour
     * string.
     */
    var levelConfigs: ArrayList<GiftLevelConfigBean>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Drops the animated background's video item before the view hierarchy goes away.
     */
    override fun onDestroyView() {
        binding.giftPreviewDynamicBgIv.apply {
            z()
            setVideoItem(null)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        // Must run before initView and initEvent, which read the fields it fills.
        initData()
        initView()
        initEvent()
    }

    private fun initEvent() {
        binding.giftPreviewOperatorIv.setOnClickListener {
            showConfirmDialog()
        }
    }

    private fun initData() {
        arguments?.let {
            // Bundle.getLong returns 0 when the stored value is missing or null, so a null userId
            // from show ends up as 0 here.
            userId = it.getLong(BUNDLE_USER_ID)
            giftBean = it.getParcelable(BUNDLE_GIFT)
            giftItem = it.getParcelable(BUNDLE_GIFT_ITEM)
            levelConfigs = it.getParcelableArrayList(BUNDLE_GIFT_LEVEL_CONFIGS)
            sendGift = it.getBoolean(BUNDLE_SEND_GIFT)
        }
    }

    private fun initView() {
        //绑定礼物等级信息
        bindGiftLevel()

        // The same count drives the icon tier and the "times" text below; it is null when giftItem
        // is null.
        val level = if (sendGift) {
            giftItem?.send_gift_num
        } else {
            giftItem?.receive_gift_num
        }

        //绑定图标
        binding.giftPreviewIv.let {
            ImageManager.getInstance().loadInto(context, it,
                GiftHelper.resolveGiftIcon(giftBean, level), UiUtils.getDefaultPlaceholder()
            )
        }

        // Shows origin_price unless it is 0, then falls back to price: origin 0 with price 520
        // shows 520, origin 600 with price 520 shows 600.
        binding.giftShowPriceTxt.text = getString(R.string.gift_diamond_holder,
            if (giftBean?.origin_price == 0) giftBean?.price else giftBean?.origin_price)
        binding.giftShowLightNumTxt.text = getString(R.string.txt_second_rate, level)

        //礼物展示时隐藏打赏信息
        if (sendGift) {
            // Send mode returns here, so bindSenderUser, bindFirstUser and the button's selected
            // state are never set up.
            binding.bigBotherInfoCl.visibility = View.GONE
            binding.giftPreviewOperatorIv.visibility = View.GONE
            return
        }

        bindSenderUser()
        bindFirstUser()

        binding.giftPreviewOperatorIv.apply {
            val uid = AccountManager.getUid4()
            // Hidden when no user was given (0) or the viewer is that user; e.g. userId 123 viewed
            // by uid 456 is visible, and selected only when can_give is true, which gates
            // showConfirmDialog.
            val visible = !(userId == 0L
                    || uid == userId)
            if (visible) {
                isSelected = giftItem?.can_give == true
            }
            isVisible = visible
        }
    }

    /**
     * 打赏人信息
     */
    private fun bindSenderUser() {
        //发送者信息
        val hasSender = !giftItem?.sender_name.isNullOrBlank()
        // A blank sender_name hides the whole sender row and shows the empty text instead.
        binding.senderUserLl.let {
            if (hasSender) {
                //头像
                ImageManager.getInstance().loadBasic(context, binding.senderUserAvatarIv, giftItem?.sender_avatar)
                //昵称
                binding.senderUserNameTxt.text = giftItem?.sender_name

                //是否显示提示图标（仅本人显示）
                val showTip = giftItem?.senderHiddenUserInfo != null &&
                    ((giftItem?.senderHiddenUserInfo?.uid == AccountManager.getUid4()) || (userId == AccountManager.getUid4()))
                binding.senderUserTipIv.isVisible = showTip

                //是否显示头像，昵称偏移
                val showAvatar = !(giftItem?.senderHiddenUserInfo != null || giftItem?.sender_avatar.isNullOrEmpty())
                binding.senderUserAvatarIv.isVisible = showAvatar
                var margin = 0
                if (!showAvatar) {
                    margin = UiUtils.dpToPx(8)
                }
                (binding.senderUserNameTxt.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = margin

                //给用户显示的提示
                setDebouncedClickListener(binding.senderUserLl, 1000, SenderTipListener(showTip, this))
            } else {
                // Only this branch makes the empty text visible; nothing here sets it back to
                // GONE.
                binding.giftSendUserEmptyTxt.visibility = View.VISIBLE
            }
            //是否显示信息
            it.isVisible = hasSender
        }
    }


    /**
     * 最大礼物用户
     */
    private fun bindFirstUser() {
        // Unlike the sender panel, a missing top giver shows no empty text: the title and row are
        // simply hidden.
        val firstUser = !giftItem?.first_name.isNullOrBlank()

        //辉煌标题
        binding.giftFirstUserTitleTxt.isVisible = firstUser
        binding.giftFirstUserEmptyTxt.visibility = View.GONE
        // Reset first, then set again by showTip when a top giver exists.
        binding.firstUserTipIv.visibility = View.GONE

        //辉煌用户信息
        binding.firstUserLl.let {
            if (firstUser) {
                ImageManager.getInstance().loadBasic(context, binding.firstUserAvatarIv, giftItem?.first_avatar)
                binding.firstUserNameTxt.text = giftItem?.first_name

                //是否显示提示图标（仅本人显示）
                val showTip = giftItem?.firstHiddenUserInfo != null &&
                    ((giftItem?.firstHiddenUserInfo?.uid == AccountManager.getUid4()) || (userId == AccountManager.getUid4()))
                binding.firstUserTipIv.isVisible = showTip

                //是否显示头像，昵称偏移
                val showAvatar = !(giftItem?.firstHiddenUserInfo != null || giftItem?.first_avatar.isNullOrEmpty())
                binding.firstUserAvatarIv.isVisible = showAvatar
                var margin = 0
                if (!showAvatar) {
                    margin = UiUtils.dpToPx(8)
                }
                (binding.firstUserNameTxt.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = margin

                //给用户显示的提示
                setDebouncedClickListener(binding.firstUserLl, 1000, FirstUserTipListener(showTip, this))
            }
            //是否显示信息
            it.isVisible = firstUser
        }
    }

    /**
     * Reads giftItem when the button is tapped, not when the listener is built, and does nothing
     * if it is null.
     */
    class ConfirmListener(private val dialog: GiftPreviewDialog) : ConfirmDialogListener() {
        override fun onConfirmClick() {
            dialog.giftItem?.let {
                dialog.sendGiftItem(it)
            }
        }
    }

    /**
     * Party mode depends on whether the current room id is the active one; key.first goes both to
     * the send call and to the room signal, and key.second follows the gift id.
     */
    fun sendGiftItem(giftItem: GiftItemBean) {
        val mgr = LantaRenManager.getInstance()
        val isParty = mgr.isCurrentLantaRen(mgr.lantaRenId)
        val key = buildGiftKey(isParty, userId ?: 0L)
        val rid = mgr.getChatRoomId()
        giftSender.sendGiftWithType(context, this, rid,
            mgr.sessionDuration,
            key.first, "GIFT_WALL", giftItem.id, key.second, 1,
            object : NetErrorSubscriber<WalletBean?>() {
                // On success it mutates the passed entry: an empty top giver or sender is filled
                // with the viewer's own nickname and avatar, and receive_gift_num rises by one
                // (e.g. 4 becomes 5). It then logs, stores the balance and dismisses.
                override fun onNext(bean: WalletBean?) {
                    LantaRenSignal.sendRoomSignal(rid, key.first)
                    UiUtils.showToast(this@GiftPreviewDialog, UiUtils.getString(R.string.send_succeed_text))
                    giftItem.apply {
                        if (first_name.isEmpty()) {
                            first_name = AccountManager.getNickName() ?: ""
                            first_avatar = AccountManager.getAvatar() ?: ""
                        }
                        receive_gift_num += 1

                        if (sender_name.isEmpty()) {
                            sender_name = AccountManager.getNickName() ?: ""
                            sender_avatar = AccountManager.getAvatar() ?: ""
                        }
                    }
                    Logger2.impl.log(GiftHolder(giftItem, null))
                    // The balance is stored only when the response carries a diamond value.
                    bean?.diamond?.toLong()?.let {
                        AccountManager.setDiamond2(it)
                    }
                    sendGiftResult(mgr.getChatRoomId(), bean)
                    dismiss()
                }

                override fun onError(e: ApiException?) {
                    // A null exception gets a generic failure toast; code 6600 shows the
                    // not-enough-diamonds toast and opens RechargeDialog with a source tag; any
                    // other code shows the server message.
                    if (e == null) {
                        UiUtils.showToast(this@GiftPreviewDialog, R.string.toast_giving_fail)
                        return
                    }
                    if (e.code == 6600) {
                        UiUtils.showToast(this@GiftPreviewDialog, R.string.diamond_not_enough_tip)
                        activity?.supportFragmentManager?.run {
                            RechargeDialog.showDialog(this, bundleOf("source" to "home_gift_preview_charge"))
                        }
                    } else
                        UiUtils.showToast(this@GiftPreviewDialog, e.message)
                }
            })
    }

    /**
     * Full width, height that fits the content, centred on screen.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    private fun showConfirmDialog() {
        // isSelected is true only when the button was made visible and can_give was true, so other
        // taps are ignored.
        if (!binding.giftPreviewOperatorIv.isSelected) return
        val dialog = CommonDialog(binding.giftPreviewOperatorIv.context).apply {
            titleStyle.text = UiUtils.getString(R.string.hint)
            messageStyle.text = UiUtils.getString(R.string.dialog_hint_send_gift)
            positiveText = UiUtils.getString(R.string.txt_confirm)
            negativeText = UiUtils.getString(R.string.cancel)
            listener = ConfirmListener(this@GiftPreviewDialog)
        }
        dialog.show()
    }

    private fun bindGiftLevel() {
        // The colour comes from the matching level config, and the background and top-icon URLs
        // come from the CDN config for the same level.
        val levelConfig = levelConfigs?.firstOrNull { it.level == giftItem?.level }
        val cdnBean = GiftCdnConfigManager.getConfig(giftItem?.level)
        // The animated background is used when the count reaches the config's level_num: a count
        // of 10 with level_num 10 qualifies. A null count or a missing config counts as 0, so with
        // no config it always qualifies.
        val level = if (sendGift) {
            giftItem?.send_gift_num
        } else {
            giftItem?.receive_gift_num
        }
        //绑定动效图标
        val hadDynamic = (level ?: 0) >= (levelConfig?.level_num ?: 0)

        binding.giftNameTxt.apply {
            text = giftBean?.name
            val color = CommonUtils2.parseColorOrZero(levelConfig?.color)
            setTextColor(color)
        }

        //绑定背景
        val errHolder = ImageLoader.ImageOptions(R.drawable.empty_gift_preview_bg, R.drawable.empty_gift_preview_bg)
        // The animated branch loads an SVGA background and the dynamic top icon; the static branch
        // loads a plain background and the static top icon. Both use the empty-background drawable
        // as placeholder and error image.
        val iconUrl = if (hadDynamic) {
            ImageManager.getInstance().loadVoiceRoomSvga(context, binding.giftPreviewDynamicBgIv,
                cdnBean?.big_level_dynamic_bg, errHolder, null)
            cdnBean?.big_level_dynamic_top
        } else {
            ImageManager.getInstance().loadInto(context, binding.giftPreviewDynamicBgIv,
                cdnBean?.big_level_bg, errHolder)
            cdnBean?.big_level_top
        }
        //绑定图标
        ImageManager.getInstance().loadBasic(context, binding.giftPreviewIconIv, iconUrl)
    }

    /**
     * showTip is captured at bind time; the click opens the tips dialog for firstHiddenUserInfo
     * with 0, where the sender listener passes senderHiddenUserInfo with 1.
     */
    class FirstUserTipListener(private val showTip: Boolean, private val dialog: GiftPreviewDialog) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            if (!showTip) return
            HiddenGiftTipsDialog.show(dialog.childFragmentManager, dialog.giftItem?.firstHiddenUserInfo, 0)
        }
    }

    class SenderTipListener(private val showTip: Boolean, private val dialog: GiftPreviewDialog) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            if (!showTip) return
            HiddenGiftTipsDialog.show(dialog.childFragmentManager, dialog.giftItem?.senderHiddenUserInfo, 1)
        }
    }

    companion object LAUNCHER {

        private const val BUNDLE_GIFT = "bundle_gift"
        private const val BUNDLE_GIFT_ITEM = "bundle_gift_item"
        private const val BUNDLE_USER_ID = "bundle_user_id"
        private const val BUNDLE_SEND_GIFT = "bundle_send_gift"
        private const val BUNDLE_GIFT_LEVEL_CONFIGS = "bundle_gift_level_configs"

        /**
         * Looks up the full GiftBean by the entry's id and stores everything under keys that
         * initData reads back. sendGift defaults to false, the received-gift view; the dialog is
         * opened through ActivityNavigator.
         */
        fun show(
            activity: FragmentActivity?,
            giftItemBean: GiftItemBean,
            list: java.util.ArrayList<GiftLevelConfigBean>?,
            userId: Long?,
            sendGift: Boolean = false
        ) {
            val gift = GiftHelper
                .getGiftById(giftItemBean.id)
            val pairs =
                arrayOf<Pair<String, Any?>>(
                    BUNDLE_GIFT to gift,
                    BUNDLE_GIFT_ITEM to giftItemBean,
                    BUNDLE_GIFT_LEVEL_CONFIGS to list,
                    BUNDLE_USER_ID to userId,
                    BUNDLE_SEND_GIFT to sendGift
                )
            ActivityNavigator.navigate(activity, GiftPreviewDialog::class.java, bundleOf(*pairs))
        }
    }
}
