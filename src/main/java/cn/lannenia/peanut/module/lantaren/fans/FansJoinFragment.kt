/*
 * Join tab that reads the home data held by the FansHomeDialog found by tag. It shows the
 * privileges, the join gift icon and its diamond price, and opens a confirm dialog when the button
 * is tapped. Confirming sends one join gift to the team owner in the current chat room through
 * GiftSendManager. On success it signals the room, forwards the returned room data and dismisses
 * the home dialog. Error code 6600 shows the not-enough-diamonds tip and a recharge dialog, and
 * any other error goes to the shared API error handler.
 */
package cn.lannenia.peanut.module.lantaren.fans

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import analytics2.AnalyticsReporter
import app.dialog.support.DefaultConfirmDialogCallback
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.bean.room.fans.FansHome
import cn.lannenia.peanut.bean.room.fans.FansJoinCondition
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.BaseFragment
import app.ui.binding.FansJoinBinding
import app.fans2.FansViewModel
import app.gift4.GiftSendManager
import net.gardanex.ApiException
import app.observer.NetErrorSubscriber
import app.gift3.LantaRenSignal
import toast.ToastUtils
import app.chat.holder.FragmentViewModelProvider

class FansJoinFragment : BaseFragment() {
    private lateinit var binding: FansJoinBinding
    private val joinHelper: GiftSendManager = GiftSendManager()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FansJoinBinding.inflate(inflater)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity().supportFragmentManager.findFragmentByTag(FansHomeDialog::class.java.name) as? FansHomeDialog)?.let { fansHomeDialog ->
            FragmentViewModelProvider.get(fansHomeDialog, FansViewModel::class.java).fansHome.value?.let { home ->
                binding.funcRecyclerView.adapter = FansPrivilegeAdapter(home.privilege_show?.toMutableList())
                // The privilege adapter is set before this check, so privileges still show when
                // join_condition is null. In that case the gift, price and button are left unset.
                val joinCondition = home.join_condition ?: return
                ImageLoader.getInstance().loadBasic(requireContext(), binding.giftView, joinCondition.gift_icon)
                binding.joinDiamondText.text = getString(R.string.join_fans_diamond_holder, joinCondition.gift_diamond)
                // The home dialog is passed on as a plain Fragment, and JoinConfirmCallback later
                // casts it back to FansHomeDialog.
                binding.joinButton.setOnClickListener { showJoinConfirmDialog(home, this, joinCondition, fansHomeDialog, it) }
            }
        }
    }

    /**
     * Captures everything the join needs at tap time. The cast in onConfirmClick throws if the
     * Fragment given is not a FansHomeDialog.
     */
    private class JoinConfirmCallback(private val fragment: FansJoinFragment, private val v: View, private val condition: FansJoinCondition, private val home: FansHome, private val dialogFragment: Fragment) : DefaultConfirmDialogCallback() {
        override fun onConfirmClick() {
            fragment.joinFans(v, condition.gift_id, home.owner.uid, dialogFragment as FansHomeDialog)
        }
    }

    private fun joinFans(view: View, giftId: Long, uid: Long, dialog: FansHomeDialog) {
        // Disabled to block repeat taps while the gift request is in flight. Both onNext and
        // onError re-enable it.
        view.isEnabled = false
        val manager = LantaRenManager.getInstance()
        val chatRoomId = manager.getChatRoomId()
        // The gift goes to a one-element recipient list holding the owner's uid, with a count of
        // 1.
        joinHelper.sendGiftWithType(activity, this, chatRoomId, manager.sessionDuration, "VOICE_ROOM", "VOICE_ROOM", giftId, listOf(uid), 1, object : NetErrorSubscriber<WalletBean>() {
            override fun onNext(walletBean: WalletBean?) {
                LantaRenSignal.sendRoomSignal(chatRoomId, "VOICE_ROOM")
                view.isEnabled = true
                LantaRenManager.getInstance().sendRoomData(walletBean?.voice_room_dynamic_data, chatRoomId, null)
                // The dialog is dismissed through a fresh tag lookup rather than the dialog
                // parameter. If nothing is found under the tag, nothing is dismissed.
                onDismissRequested()
            }

            override fun onError(apiException: ApiException) {
                // This code is answered with the not-enough-diamonds toast plus a recharge dialog
                // tagged with the "home_fans_join_charge" source. The recharge dialog opens only
                // while an activity is attached.
                if (apiException.code == 6600) {
                    ToastUtils.showAppResToast(R.string.diamond_not_enough_tip)
                    activity?.supportFragmentManager?.let {
                        RechargeDialog.showDialog(it, bundleOf(Pair("source", "home_fans_join_charge")))
                    }
                } else {
                    UiUtils.handleApiError(apiException)
                }
                // Re-enabled on every error path so the user can retry.
                view.isEnabled = true
            }
        })
    }

    private fun onDismissRequested() {
        (requireActivity().supportFragmentManager.findFragmentByTag(FansHomeDialog::class.java.name) as? FansHomeDialog)?.dismissAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun showJoinConfirmDialog(home: FansHome, fragment: FansJoinFragment, condition: FansJoinCondition, dialogFragment: Fragment, v: View) {
            val diamondCount = condition.gift_diamond
            val message = fragment.getString(R.string.join_fans_tip_holder, diamondCount, home.owner.name)
            val name = home.owner.name
            val builder = SpannableString(message)
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(fragment.requireContext(), R.color.color_ffb400))
            val diamondText = fragment.getString(R.string.txt_drill, diamondCount)
            // The price is located by formatting txt_drill with the same count and searching the
            // message for it. For example, with a count of 100 the first occurrence of that
            // formatted text is colored. The message must contain that exact text for the span
            // range to be valid.
            var startIndex = message.indexOf(diamondText)
            builder.setSpan(colorSpan, startIndex, startIndex + diamondText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val colorSpan2 = ForegroundColorSpan(ContextCompat.getColor(fragment.requireContext(), R.color.color_ffb400))
            // Only the first occurrence of the owner's name in the message is colored.
            startIndex = message.indexOf(name)
            builder.setSpan(colorSpan2, startIndex, startIndex + name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val titleName = fragment.getString(R.string.hint)
            val dialog: BaseDialog = CommonDialog(fragment.requireActivity())
            dialog.titleStyle.text = titleName
            dialog.messageStyle.text = builder
            // The callback only triggers the join when the user confirms, and nothing is sent if
            // they cancel.
            dialog.listener = JoinConfirmCallback(fragment, v, condition, home, dialogFragment)
            dialog.show()
            // The click event is reported when the confirm dialog opens, not when the join is
            // confirmed.
            AnalyticsReporter.reportClickWithId(fragment.requireActivity(), -7404, 25)
        }
    }
}
