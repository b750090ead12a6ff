/*
 * Shows a CP contract dialog whose behavior is chosen by an operator value passed in arguments,
 * along with a sex value and a ContractCreateAttachment. onViewCreated reads the arguments, fills
 * the avatars, role names and highlighted contract text, then wires the buttons. In modes 1 and 3
 * the names come from the cached gift's contracts, and confirm invokes the constructor callback
 * and dismisses. In mode 2 the buttons become refuse and accept, the names come from role_names,
 * and both buttons send ContractApi.updateEnabled and dismiss when it returns. Any other operator
 * value leaves the names unset, and confirm then does nothing.
 */
package cn.lannenia.peanut.module.user.contract.dialog

import app.chat.safe.AccountManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.contract2.ContractApi
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.custom.command.ContractCreateAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.work.bean.GiftContractInfo
import app.ui.binding.DialogContractCpBinding
import app.profile.GiftHelper
import app.gift2.GiftManager
import app.net.HttpObserver

/**
 * CP contract dialog. The "operator" argument selects the mode:
 * 1 and 3 confirm through the callback, 2 accepts or refuses a received contract.
 */
class CommCPContractDialog(
    private val callback: (() -> Unit)? = null
) : BaseDialogFragment() {

    companion object {
        fun show(
            operator: Int,
            contractAttachment: ContractCreateAttachment,
            fragmentManager: FragmentManager,
            callback: (() -> Unit)? = null,
            sex: Int? = -1
        ) {
            // The callback lives only in the constructor, not in the arguments; a dialog rebuilt
            // by the fragment manager through the no-argument constructor has a null callback, so
            // confirm only dismisses.
            val dialog = CommCPContractDialog(callback)
            // If sex is passed as null, the bundle stores null and getInt later reads it as 0
            // rather than -1.
            dialog.arguments = bundleOf(
                "operator" to operator,
                "sex" to sex,
                "cp_attachment" to contractAttachment
            )
            dialog.show(fragmentManager, CommCPContractDialog::class.java.name)
        }
    }

    private var operator = 0
    private var sex = -1
    private var attachment: ContractCreateAttachment? = null
    /**
     * One instance per dialog, so cancelRequests in onDestroyView only affects this dialog's
     * requests.
     */
    private val contractRepository: ContractApi = ContractApi()
    private var binding: DialogContractCpBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setCancelable(false)
        binding = DialogContractCpBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        contractRepository.cancelRequests()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run first because initView and the click handlers read operator, sex and
        // attachment.
        initData()
        initView()
        bindClickListeners()
    }

    private fun initData() {
        arguments?.let {
            operator = it.getInt("operator")
            sex = it.getInt("sex")
            attachment = it.getParcelable("cp_attachment")
        }
    }

    private fun initView() {
        binding?.let { dialog ->
            attachment?.avatars?.forEachIndexed { index, avatar ->
                val imageView = when (index) {
                    0 -> dialog.mineAvatarIv
                    1 -> dialog.otherAvatarIv
                    else -> null
                }
                imageView?.let { ImageLoader.getInstance().loadImage(context, it, avatar) }
            }

            val tips = when (operator) {
                1, 3 -> {
                    // The gift is looked up by the attachment id, or 0 when there is no
                    // attachment, in the cached gift list.
                    val gift = GiftHelper.findGiftInMap(
                        GiftManager.getCachedBean()?.gifts,
                        attachment?.id ?: 0
                    )
                    // The first name comes from contracts matching the current account's sex and
                    // the second from those matching the passed sex; each is "" when nothing
                    // matches.
                    getFirstContractName(gift?.contracts?.filter {
                        it.sex == AccountManager.getSex()
                    }) to getFirstContractName(gift?.contracts?.filter { it.sex == sex })
                }
                2 -> {
                    dialog.cancelTxt.text = UiUtils.getResString(R.string.refuse)
                    dialog.operatorTxt.text = UiUtils.getResString(R.string.accept)
                    // get(1) throws when role_names has fewer than two entries, and the catch then
                    // yields null for both names.
                    try {
                        attachment?.role_names?.get(0) to attachment?.role_names?.get(1)
                    } catch (e: Exception) {
                        null to null
                    }
                }
                else -> null to null
            }

            // In modes 1 and 3 the first name is never null, so labels are always set (possibly
            // empty); in mode 2 they are set only when role_names[0] exists.
            tips.first?.let {
                dialog.mineCpNikeTxt.text = it
                dialog.otherCpNikeTxt.text = tips.second
            }

            // The hint is hidden only in mode 3.
            dialog.hintTxt.visibility = if (operator == 3) View.GONE else View.VISIBLE
            dialog.contractContentTxt.text = CommonUtils2.applyHighlightSpans(
                context,
                attachment?.m,
                attachment?.h,
                R.color.white,
                null
            )
        }
    }

    private fun bindClickListeners() {
        binding?.let { dialog ->
            dialog.closeImg.setOnClickListener { dismissAllowingStateLoss() }
            // Only mode 2 sends a refusal; the other modes treat cancel as a plain dismiss.
            dialog.cancelTxt.setOnClickListener {
                if (operator == 2) {
                    sendOperation(false)
                } else {
                    dismissAllowingStateLoss()
                }
            }
            dialog.operatorTxt.setOnClickListener {
                // An operator other than 1, 2 or 3 makes this button do nothing.
                when (operator) {
                    1, 3 -> {
                        callback?.invoke()
                        dismissAllowingStateLoss()
                    }
                    2 -> sendOperation()
                }
            }
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // 65% of screen width, e.g. 1080 px gives 702 px.
        attributes.width = (resources.displayMetrics.widthPixels * 0.65).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    private fun sendOperation(result: Boolean = true) {
        // Both buttons stay disabled because success and error both dismiss the dialog.
        binding?.run { cancelTxt.isEnabled = false; operatorTxt.isEnabled = false }
        contractRepository.updateEnabled(
            attachment?.id ?: 0,
            result,
            object : HttpObserver<Any>() {
                override fun onSuccess(model: Any?) {
                    // The success toast is shown only for accept; a successful refusal just
                    // closes.
                    if (result) {
                        UiUtils.showToast(this@CommCPContractDialog, getString(R.string.toast_contract_create_success))
                    }
                    dismissAllowingStateLoss()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    UiUtils.showToast(this@CommCPContractDialog, e.message)
                    dismissAllowingStateLoss()
                }
            }
        )
    }

    private fun getFirstContractName(list: List<GiftContractInfo>?): String {
        // Returns the first matching contract's name, or "" for a null or empty list.
        return if (!list.isNullOrEmpty()) list[0].name else ""
    }
}
