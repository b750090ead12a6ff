/*
 * Asks the user to confirm dissolving a contract with another user, showing both avatars and the
 * contract level name from the fragment arguments. The apply button sends a normal relieve request
 * at once. The force button first opens a confirmation dialog with the level and forceRemove
 * values, then sends a forced request. Both paths also report the choice. A successful request
 * posts ToggleRelieveSuccessEvent and closes the dialog, while a server error with code 6600 keeps
 * it open and offers a recharge.
 */
package cn.lannenia.peanut.module.user.contract.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import app.chat.safe.AccountManager
import app.contract2.ContractApi
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.net.HttpObserver
import app.ui.binding.ContractUpdateBinding
import app.util.JsonParams
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.contract.event.ToggleRelieveSuccessEvent
import cn.lannenia.peanut.util.UiUtils
import eventbus.EventBusHelper as Logger
import network.error.ServerError
import toast.ToastUtils

private const val K_CONTRACT_ID = "bundle_contract_id"
private const val K_CONTRACT_RIGHT_AVATAR = "bundle_contract_right_avatar"
private const val K_CONTRACT_RIGHT_NICKNAME = "bundle_contract_right_nickname"
private const val K_CONTRACT_LEVEL = "bundle_contract_level"
private const val K_CONTRACT_LEVEL_NAME = "bundle_contract_level_name"
private const val K_FORCE_REMOVE = "bundle_force_remove"

class ContractRelieveDialog : BaseDialogFragment() {
    /**
     * Assigned in onCreateView and read from onViewCreated onward.
     */
    lateinit var mBinding: ContractUpdateBinding
    private val contractRepo: ContractApi = ContractApi()
    private var contractId: Long? = 0
    private var rightAvatar: String? = ""
    private var rightNickname: String? = ""
    private var levelName: String? = ""
    private var level: Long? = 0
    private var forceRemove: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not dismiss; the dialog closes through closeImg or
        // after a request finishes.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ContractUpdateBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Outstanding contractRepo requests are cancelled along with the view.
        contractRepo.cancelRequests()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        ImageLoader.getInstance().loadImage(context, mBinding.avatarImg1, rightAvatar)
        // The other party's avatar goes in the first slot and the signed-in user's avatar in the
        // second.
        ImageLoader.getInstance().loadImage(context, mBinding.avatarImg2, AccountManager.getAvatar())
        mBinding.closeImg.setOnClickListener { dismiss() }
        mBinding.contractCreateTxt.text =
            UiUtils.getFormatString(R.string.txt_contract_relieve, levelName ?: "")
        mBinding.contractContentTxt.text =
            getString(R.string.contract_relieve_content, rightNickname, levelName)
        // The confirm button is the force path and the cancel button is the apply path.
        mBinding.confirmTxt.text = getString(R.string.contract_delete_force)
        mBinding.confirmTxt.setOnClickListener { onForceRemoveClick(it) }
        mBinding.cancelTxt.text = getString(R.string.contract_delete_apply)
        mBinding.cancelTxt.setOnClickListener { onApplyDeleteClick(it) }
    }

    private fun onApplyDeleteClick(view: View?) {
        // The apply path sends its request without a second confirmation; release type 0 marks it
        // for analytics.
        requestRelieve(contractId ?: 0, false)
        reportRelease(0)
    }

    private fun onForceRemoveClick(view: View?) {
        val dialog = CommonDialog(requireContext())
        dialog.titleStyle.text = UiUtils.getResString(R.string.txt_consumption_diamond)
        // level and forceRemove fill the message's format arguments; the forced request and its
        // report only happen on confirm.
        dialog.messageStyle.text = getString(R.string.txt_compulsion_rescind_hint, level, forceRemove)
        dialog.listener = object : ConfirmDialogListener() {
            override fun onConfirmClick() {
                requestRelieve(contractId ?: 0, true)
                reportRelease(1)
            }
        }
        dialog.show()
    }

    private fun initData() {
        arguments?.run {
            // Missing or null long and int values read as 0, so a null contractId passed to show
            // becomes 0.
            contractId = getLong(K_CONTRACT_ID)
            rightAvatar = getString(K_CONTRACT_RIGHT_AVATAR)
            rightNickname = getString(K_CONTRACT_RIGHT_NICKNAME)
            levelName = getString(K_CONTRACT_LEVEL_NAME)
            level = getLong(K_CONTRACT_LEVEL)
            forceRemove = getInt(K_FORCE_REMOVE)
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Only the gravity is changed after the base settings are applied.
        attributes.gravity = Gravity.CENTER
    }

    fun requestRelieve(contractId: Long, force: Boolean) {
        contractRepo.operateApply(
            contractId,
            if (force) 7 else 1,
            object : HttpObserver<Any>() {
                override fun onNext(response: HttpResponse<Any>) {
                    super.onNext(response)
                    // Listeners are notified first, then this dialog closes.
                    Logger.post(ToggleRelieveSuccessEvent())
                    dismiss()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // "6600": not enough diamonds, offer a recharge instead
                    if (e is ServerError && TextUtils.equals(e.code, "6600")) {
                        // The dialog stays open in this branch so the request can be retried after
                        // recharging; the recharge dialog only opens while an activity is
                        // attached.
                        ToastUtils.showAppResToast(R.string.diamond_not_enough_tip)
                        activity?.supportFragmentManager?.run {
                            RechargeDialog.showDialog(
                                this, bundleOf(
                                    "source" to "android_other"
                                )
                            )
                        }
                    } else {
                        // Every other error, whether from the server or not, shows its message and
                        // closes the dialog.
                        ToastUtils.showTextToast(requireContext(), e.message)
                        dismiss()
                    }
                }
            })
    }

    fun reportRelease(type: Int) {
        // Reporting happens only when show was given from equal to contract_kiss; both the default
        // empty string and null skip it.
        val from = arguments?.getString("from") ?: return
        if ("contract_kiss" != from) return
        val jp = JsonParams()
        // The contract id is sent under the contract_type key, along with the uid and the release
        // type.
        jp.put("contract_type", contractId)
        jp.put("uid", AccountManager.getUid4())
        jp.put("release_type", type)
        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -21,
            24,
            jp.json.toString()
        )
    }

    companion object {
        fun show(
            contractId: Long?,
            rightAvatar: String?,
            rightNickname: String?,
            levelName: String?,
            level: Long?,
            forceRemove: Int?,
            fm: FragmentManager,
            from: String? = ""
        ) {
            // from defaults to an empty string, so callers that omit it get no analytics report;
            // the class name serves as the fragment tag.
            ContractRelieveDialog().apply {
                arguments = bundleOf(
                    K_CONTRACT_ID to contractId,
                    K_CONTRACT_RIGHT_AVATAR to rightAvatar,
                    K_CONTRACT_RIGHT_NICKNAME to rightNickname,
                    K_CONTRACT_LEVEL to level,
                    K_CONTRACT_LEVEL_NAME to levelName,
                    K_FORCE_REMOVE to forceRemove,
                    "from" to from
                )
            }.show(fm, ContractRelieveDialog::class.java.name)
        }
    }
}
