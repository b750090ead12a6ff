/*
 * Runs the page for buying or renewing a gold or silver guard in the current voice room. The guard
 * type comes from the fragment arguments, and room and live-record ids come from LantaRenManager's
 * combineInfo. The presenter loads page info into showOpenGuardPageInfo, which also stores
 * payType. Tapping pay posts an order, and the presenter answers through onOpenGuardSuccess or
 * onOpenGuardError. Success closes the purchase dialogs, shows a result dialog, updates the
 * manager's guard state, posts a chat-room tip and reloads the page info.
 */
package cn.lannenia.peanut.module.lantaren.mode.guard

import app.chat.safe.AccountManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.clear.autoClearFrom
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.guard.GuardPrivilegeBean
import cn.lannenia.peanut.bean.guard.OpenGuardPageInfoBean
import cn.lannenia.peanut.bean.guard.PostPayTellaLiaBean
import app.ui.binding.FragmentOpenTellaLiaChildBinding
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.LantaRenUserOnLineListDialogV2
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.mode.guard.adapter.GuardPrivilegeAdapter
import cn.lannenia.peanut.module.lantaren.mode.guard.dialog.GuardOpenSuccessDialog
import cn.lannenia.peanut.module.lantaren.mode.guard.dialog.OpenTellaLiaDialog
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseFragment
import app.lantaren.guard.FiveTellaLiaPresenter
import guardview.FiveTellaLiaView

class OpenTellaLiaChildFragment : MVPBaseFragment<FiveTellaLiaPresenter, FiveTellaLiaView>(), FiveTellaLiaView {

    /**
     * The binding inflates from the fragment's own layoutInflater, and its root is the view
     * returned by onCreateView.
     */
    private val binding by autoClearFrom { FragmentOpenTellaLiaChildBinding.inflate(layoutInflater) }
    /**
     * Empty when the argument is missing. Most branches treat anything other than "GOLD" as
     * silver, but getSeatHighlight treats anything other than "SILVER" as golden.
     */
    private var guardType = ""
    /**
     * Set only by showOpenGuardPageInfo. Until page info arrives it stays empty, so the success
     * dialog and message use the renewal wording, because it is not "OPEN".
     */
    private var payType = ""

    /**
     * A null bean returns early and leaves the previous texts and avatar unchanged.
     */
    override fun showOpenGuardPageInfo(bean: OpenGuardPageInfoBean?) {
        if (bean == null) return

        // A renewal shows the user's own avatar in the seat. Any other pay type shows the sofa
        // placeholder.
        if (TextUtils.equals(bean.five_room_pay_type, "RENEW")) {
            ImageLoader.getInstance().loadImage(context, binding.openGuardMineAvatar, AccountManager.getAvatar(), UiUtils.defaultAvatarOptions())
        } else {
            binding.openGuardMineAvatar.setImageResource(R.drawable.drawable_guard_sofa)
        }

        // The hint is rewritten only for a non-blank effective date; otherwise it keeps whatever
        // text it already had.
        bean.effective_date?.let {
            if (!it.isBlank()) {
                val typeResId = if (TextUtils.equals(
                        bean.five_room_guard_type,
                        "GOLD"
                    )
                ) R.string.txt_golden else R.string.txt_silver
                binding.openGuardHintTxt.text =
                    getString(R.string.txt_guard_open_hint, getString(typeResId), bean.effective_date)
            }
        }

        // Only "OPEN" gets the open label; every other value, including null, gets the renewal
        // label.
        val payStrResId = if (TextUtils.equals(
                bean.five_room_pay_type,
                "OPEN"
            )
        ) R.string.txt_guard_mine_open else R.string.txt_guard_mine_renewal
        // The format arguments go in this order: action label, diamond price, then number of days.
        binding.openGuardPayNowTxt.text = getString(
            R.string.txt_guard_pay_now,
            getString(payStrResId),
            bean.diamonds,
            bean.day
        )

        // Kept for the success flow, which picks its open or renew wording from it.
        payType = bean.five_room_pay_type
    }

    override fun onOpenGuardSuccess() {
        binding.loadingView.hide()

        // Only fragments attached directly to the activity's manager are checked. Any online-list
        // or open-guard dialog there is closed so the success dialog is not hidden behind them.
        activity?.supportFragmentManager?.fragments?.forEach {
            if (it is LantaRenUserOnLineListDialogV2) {
                it.dismiss()
            } else if (it is OpenTellaLiaDialog) {
                it.dismiss()
            }
        }

        // Uses the payType from the last page load, so it must run before requestOpenTellaLiaInfo
        // replaces that data.
        showSuccessDialog()

        // A gold purchase sets the gold flag; any other type sets the silver flag.
        if (TextUtils.equals(guardType, "GOLD")) {
            LantaRenManager.getInstance().setGuardGoldType("GOLD")
        } else {
            LantaRenManager.getInstance().setSilverType("SILVER")
        }

        sendSuccessMessage()
        // Reloads the page info so the page shows the new state, such as a renewal price.
        requestOpenTellaLiaInfo()
    }

    /**
     * The loading overlay is hidden first so the page never stays blocked after a failure.
     */
    override fun onOpenGuardError(msg: String?) {
        binding.loadingView.hide()

        if (TextUtils.isEmpty(msg) || msg == null) return

        // 1023: not enough diamonds
        val errorCode = msg.toIntOrNull()
        if (errorCode == 1023) {
            UiUtils.showToast(this, R.string.diamond_not_enough_tip)

            activity?.supportFragmentManager?.let {
                RechargeDialog.showDialog(it, bundleOf("source" to "android_other"))
            }
        }
    }

    override fun getPresenterClass(): Class<FiveTellaLiaPresenter> {
        return FiveTellaLiaPresenter::class.java
    }

    override fun getViewClass(): Class<FiveTellaLiaView> {
        return FiveTellaLiaView::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The inflater and container parameters are not used, because the view comes from the
        // lazily created binding.
        return binding.rootScrollView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Page info is requested only when arguments exist. The views are still set up without
        // them, with an empty guardType.
        arguments?.let {
            guardType = it.getString("bundle_guard_type") ?: ""
            requestOpenTellaLiaInfo()
        }

        initView()
        bindClickListeners()
    }

    private fun initView() {
        bindRoomInfo()
        updateSelectedState()
        setupPrivileges()
    }

    private fun bindClickListeners() {
        binding.openGuardPayNowTxt.setOnClickListener { onPayClick() }
    }

    // ---- Private helper methods ----

    private fun isGoldType(type: String): Boolean {
        return TextUtils.equals(type, "GOLD")
    }

    /**
     * Returns the seat label and a colour string. Both the seat highlight and the nickname
     * highlight in sendSuccessMessage use this colour.
     */
    private fun getSeatHighlight(): Pair<String, String> {
        if (TextUtils.equals(guardType, "SILVER")) {
            return Pair(getString(R.string.txt_silver_guardian_seat_location), "#cc96b1fe")
        }
        return Pair(getString(R.string.txt_golden_guardian_seat_location), "#e6e1bf88")
    }

    private fun bindRoomInfo() {
        // The room id text is set only when the room flag is present.
        LantaRenManager.getInstance().combineInfo?.voice_room?.voice_room_flag?.let {
            binding.openGuardRoomIdTxt.text = getString(R.string.txt_room_id, it)
        }

        LantaRenManager.getInstance().combineInfo?.room_owner?.let { roomOwner ->
            ImageLoader.getInstance().loadImage(context, binding.openGuardAnchorAvatar, roomOwner.avatar, UiUtils.defaultAvatarOptions())
            // For example, guardType "GOLD" with owner nick "Ann" formats the golden template with
            // "Ann". Any other type uses the silver template.
            val guardStr = if (TextUtils.equals(guardType, "GOLD")) {
                getString(R.string.txt_guard_mine_golden, roomOwner.nick_name)
            } else {
                getString(R.string.txt_guard_mine_silver, roomOwner.nick_name)
            }
            binding.openGuardNameTxt.text = guardStr
        }
    }

    private fun updateSelectedState() {
        // All three views are selected only for gold, so their selected state tells gold styling
        // from silver.
        binding.openGuardNameTxt.setSelected(isGoldType(guardType))
        binding.openGuardPrivilegeLl.setSelected(isGoldType(guardType))
        binding.openGuardPayNowTxt.setSelected(isGoldType(guardType))
    }

    private fun setupPrivileges() {
        binding.openGuardPrivilegeRv.apply {
            // Adds three fixed privileges, each passed the same gold flag so the adapter can style
            // them as one tier.
            adapter = GuardPrivilegeAdapter(
                arrayListOf(
                    GuardPrivilegeBean(
                        getString(R.string.txt_guard_exclusive_seat),
                        R.drawable.ic_guard_exclusive_seat,
                        isGoldType(guardType)
                    ),
                    GuardPrivilegeBean(
                        getString(R.string.txt_guard_exclusive_medal),
                        R.drawable.ic_guard_exclusive_medal,
                        isGoldType(guardType)
                    ),
                    GuardPrivilegeBean(
                        getString(R.string.txt_guard_exclusive_effect),
                        R.drawable.ic_guard_exclusive_effect,
                        isGoldType(guardType)
                    ),
                )
            )
        }
    }

    private fun requestOpenTellaLiaInfo() {
        val combineInfo: LantaRenCombineInfo? = LantaRenManager.getInstance().combineInfo
        // Does nothing when combineInfo is null. Null room or record ids are passed through to the
        // presenter as null.
        if (combineInfo != null) {
            presenter.getOpenTellaLiaInfo(
                combineInfo.voice_room?.voice_room_id,
                combineInfo.live_record?.live_record_id,
                guardType
            )
        }
    }

    private fun onPayClick() {
        // The overlay stays up until onOpenGuardSuccess or onOpenGuardError hides it.
        binding.loadingView.showWithBackground()

        val combineInfo = LantaRenManager.getInstance().combineInfo
        presenter.postOpenTellaLia(
            PostPayTellaLiaBean(
                guardType,
                combineInfo?.live_record?.live_record_id,
                combineInfo?.voice_room?.voice_room_id
            )
        )
    }

    private fun sendSuccessMessage() {
        // The nickname and the seat label are both highlighted in the seat colour.
        val highLightList = arrayListOf(
            HighLightBean(AccountManager.getNickName(), getSeatHighlight().second),
            HighLightBean(getSeatHighlight().first, getSeatHighlight().second)
        )
        val action = if (TextUtils.equals(payType, "OPEN")) R.string.txt_open_le else R.string.txt_renew_le
        val seat = if (TextUtils.equals(guardType, "GOLD")) R.string.success_gold_end_msg else R.string.success_silver_end_msg
        // For example, nick "Ann" with payType "OPEN" and guardType "GOLD" gives "Ann", then the
        // open text, the golden seat label and the gold ending joined with no separators.
        val msg = "${AccountManager.getNickName()}${getString(action)}${
            getSeatHighlight().first
        }${getString(seat)}"
        LantaRenManager.getInstance().sendChatRoomMessage(ChatRoomMultiTipAttachment(msg, highLightList))
    }

    private fun showSuccessDialog() {
        val typeResId = if (TextUtils.equals(payType, "OPEN")) {
            R.string.txt_guard_mine_open
        } else {
            R.string.txt_guard_mine_renewal
        }
        val actionStr = getString(typeResId)

        activity?.supportFragmentManager?.let {
            GuardOpenSuccessDialog().apply {
                // The result dialog receives the raw guard type and the already resolved open or
                // renewal label.
                arguments = bundleOf(
                    "bundle_guard_type" to guardType,
                    "bundle_open_type" to actionStr
                )
            }.show(it, GuardOpenSuccessDialog::class.java.name)
        }
    }

}
