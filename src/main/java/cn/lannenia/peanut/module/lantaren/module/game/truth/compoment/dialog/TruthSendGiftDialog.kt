/*
 * Asks the user to confirm a gift to a seated player in the truth game, then sends it. The
 * companion show packs the gift, the target uid and the notification attachment into arguments.
 * onViewCreated reads them in initData before initView draws the target's nickname and avatar and
 * the gift's icon, name and price. Confirming checks the diamond balance before sendGift calls
 * GiftSendManager. On success the wallet is updated, the attachment is posted to the room and the
 * activity's dialogs are closed; on error a toast is shown and the dialog stays open.
 */
package cn.lannenia.peanut.module.lantaren.module.game.truth.compoment.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.chat.safe.AccountManager
import app.gift3.LantaRenSignal
import app.gift3.sendGiftResult
import app.gift4.GiftSendManager
import app.observer.NetErrorSubscriber
import app.ui.binding.TruthSendGiftBinding
import truthdare.TruthDareData
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.custom.truth.TruthNotificationAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.work.bean.GiftBean
import net.gardanex.ApiException

class TruthSendGiftDialog : BaseDialogFragment() {

    companion object {
        private const val BUNDLE_TRUTH_GIFT = "bundle_truth_gift"
        private const val BUNDLE_TRUTH_TARGET_UID = "bundle_truth_target_uid"
        private const val BUNDLE_TRUTH_NOTIFICATION_ATTACHMENT = "bundle_truth_notification_attachment"

        /**
         * Any of the three values may be null; each is stored under its key above and read back in
         * initData.
         */
        fun show(fragmentManager: FragmentManager, truthGift: GiftBean?, targetUid: Long?, attachment: TruthNotificationAttachment?) {
            TruthSendGiftDialog().apply {
                arguments = bundleOf(
                    BUNDLE_TRUTH_GIFT to truthGift,
                    BUNDLE_TRUTH_TARGET_UID to targetUid,
                    BUNDLE_TRUTH_NOTIFICATION_ATTACHMENT to attachment
                )
            }.show(fragmentManager, TruthSendGiftDialog::class.java.name)
        }
    }

    private var gift: GiftBean? = null
    /**
     * Replaced in initData whenever arguments exist; later uses fall back to 0 if it is null.
     */
    private var targetUid: Long? = 0L
    private var attachment: TruthNotificationAttachment? = null
    private val presenter = GiftSendManager()
    private val binding: TruthSendGiftBinding by lazy {
        TruthSendGiftBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps no longer close the dialog, so it ends only through
        // backText or a successful send.
        isCancelable = false
        initData()
        initView()
        setupListeners()
    }

    private fun initData() {
        arguments?.let {
            gift = it.getParcelable(BUNDLE_TRUTH_GIFT)
            // Bundle.getLong returns 0 when the key is missing or holds null, so a null targetUid
            // passed to show becomes 0 here.
            targetUid = it.getLong(BUNDLE_TRUTH_TARGET_UID)
            attachment = it.getParcelable(BUNDLE_TRUTH_NOTIFICATION_ATTACHMENT)
        }
    }

    private fun initView() {
        // Looks the target up among the room's seats; if no seat matches, nickname and avatar keep
        // their layout defaults.
        val user =
            LantaRenManager.getInstance().findSeatByUid(targetUid ?: 0L)?.user
        user?.let {
            binding.nicknameText.text = it.nick
            ImageLoader.getInstance()
                .displayImage(requireContext(), binding.avatarImage, it.avatar, UiUtils.defaultImageOptions())
        }
        ImageLoader.getInstance()
            .displayImage(requireContext(), binding.giftIconImage, gift?.icon, UiUtils.defaultImageOptions())
        binding.giftNameText.text = gift?.name
        binding.diamondText.text = gift?.price.toString()
    }

    private fun setupListeners() {
        binding.backText.setOnClickListener {
            dismiss()
        }
        binding.confirmSendText.setOnClickListener {
            // The price defaults to 0 when there is no gift; a false result ends the click without
            // sending anything.
            val checkDiamond = AccountManager.checkDiamondAndRecharge(
                requireActivity() as AppCompatActivity, gift?.price ?: 0, ""
            )
            if (!checkDiamond) {
                return@setOnClickListener
            }
            sendGift()
        }
    }

    private fun sendGift() {
        // Read once so the same room id goes to both the send call and the room signal on success.
        val chatRoomId = LantaRenManager.getInstance().getChatRoomId()
        val activityName = "VOICE_ROOM"
        presenter.sendGiftWithBackPack(requireContext(), this,
            chatRoomId, LantaRenManager.getInstance().getSessionDuration(), activityName, activityName,
            gift?.id ?: 0L, targetUid ?: 0L,
            TruthDareData(attachment?.game_id),
            object : NetErrorSubscriber<WalletBean>() {
                // Success steps run in this order: signal the room, show the wait toast, store the
                // new wallet, post the truth notification, and close the dialogs last, because
                // that also dismisses this one.
                override fun onNext(bean: WalletBean) {
                    LantaRenSignal.sendRoomSignal(
                        chatRoomId,
                        activityName,
                    )
                    UiUtils.showToast(this@TruthSendGiftDialog, UiUtils.getString(R.string.toast_truth_game_wait))
                    updateWallet(bean)
                    sendTruthNotification()
                    dismissGiftFragments()
                }

                // Prefers the server's message and falls back to a generic server-error string;
                // the dialog stays open so the user can retry or go back.
                override fun onError(e: ApiException) {
                    UiUtils.showToast(this@TruthSendGiftDialog, e.message ?: UiUtils.getString(R.string.server_error))
                }
            })
    }

    private fun updateWallet(bean: WalletBean?) {
        if (bean == null) return
        // The stored diamond count changes only when the response carries one; the result is
        // forwarded to the room either way.
        bean.diamond?.let { AccountManager.setDiamond(it) }
        sendGiftResult(LantaRenManager.getInstance().getChatRoomId(), bean);
    }

    private fun sendTruthNotification() {
        // With no attachment, nothing is posted to the room.
        attachment?.let {
            LantaRenManager.getInstance().sendAttachmentMessage(it)
        }
    }

    // Closes every dialog shown by the host activity, this one included
    private fun dismissGiftFragments() {
        requireActivity().supportFragmentManager.fragments
            .takeIf { it.isNotEmpty() }
            ?.map {
                (it as? DialogFragment)?.dismiss()
            }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }
}
