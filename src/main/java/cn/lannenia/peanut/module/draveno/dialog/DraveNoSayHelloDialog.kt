/*
 * Shows a modal greeting dialog for one DraveNo entry. show() packs uid and draveNoId into the
 * fragment arguments, and onViewCreated reads them back, closing the dialog at once if either id
 * is missing or zero. Otherwise it styles the send button and wires the input field, which is
 * capped at 20 characters and enables sending only while it holds text. Tapping send posts a HI
 * operation with the trimmed text through the DraveNoRepository created in onCreateView. On
 * success the dialog toasts, logs a TreeHoleSayHelloEvent and dismisses itself, and the
 * repository's requests are cancelled in onDestroy.
 */
package cn.lannenia.peanut.module.draveno.dialog

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogDraveNoSayHelloBinding
import user.tags.Logger2
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.draveno.DraveNoOperateReq
import cn.lannenia.peanut.bean.draveno.DraveNoOperateType
import cn.lannenia.peanut.util.UiUtils
import event.TreeHoleSayHelloEvent
import app.dialog.support.TextInputUtils
import app.log.LoggerUtil
import app.net.HttpObserver
import toast.ToastUtils
import app.draveno.DraveNoRepository

class DraveNoSayHelloDialog : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding and repository are created here, and every later binding!! access relies on
        // this having run first.
        binding = DialogDraveNoSayHelloBinding.inflate(inflater)
        presenter = DraveNoRepository()
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels repository requests, such as one started by sendGreeting, when the fragment is
        // destroyed.
        presenter?.cancelAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When either id is invalid, the error toast appears and the dialog closes itself.
        if (!readArguments()) {
            ToastUtils.showAppTextToast(getString(R.string.net_gardanex))
            dismissAllowingStateLoss()
            return
        }
        initView()
        bindListeners()
    }

    private fun bindListeners() {
        binding!!.ivClose.setOnClickListener {
            // Taps that UiUtils.isFastClick reports as too quick are ignored.
            if (UiUtils.isFastClick()) return@setOnClickListener
            dismiss()
        }
        // LengthFilter returns null when the whole insertion fits, and otherwise returns the part
        // that fits, which may be empty. With 18 characters present and a 5-character paste it
        // returns the first 2, which is non-empty, so the toast shows. Typing at cursor 20 in a
        // full field returns empty but still toasts through the second test.
        binding!!.et.filters = arrayOf<InputFilter>(object : InputFilter.LengthFilter(20) {
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                val result = super.filter(source, start, end, dest, dstart, dend)
                if (!result.isNullOrEmpty() || dend == dstart && dend == 20) {
                    ToastUtils.showAppTextToast(
                        getString(R.string.exceed_character_limitation)
                    )
                }
                return result
            }
        })
        binding!!.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // NO-OP
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // NO-OP
            }

            override fun afterTextChanged(s: Editable?) {
                // The button is enabled whenever the field holds any character, spaces included,
                // and the 0.5 alpha marks the disabled state.
                binding!!.tvSend.isEnabled = !s.isNullOrEmpty()
                binding!!.tvSend.alpha = if (binding!!.tvSend.isEnabled) 1.0f else 0.5f
            }
        })
        binding!!.tvSend.setOnClickListener {
            // Clicks are dropped while the field is empty and when taps come too quickly.
            if (!binding!!.tvSend.isEnabled) return@setOnClickListener
            if (UiUtils.isFastClick()) return@setOnClickListener
            sendGreeting()
        }
    }

    private fun initView() {
        // This builds a left-to-right two-colour gradient with 30dp corners and sets it in code as
        // the send button background.
        val gd = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                resources.getColor(R.color.color_ffe837),
                resources.getColor(R.color.color_ffff00)
            )
        )
        gd.cornerRadius = resources.getDimensionPixelSize(R.dimen.dimen_30_dp).toFloat()
        binding!!.tvSend.background = gd
    }

    /**
     * Returns true only when arguments exist and both ids are non-zero. A missing key reads as the
     * 0L default, so it fails the check too. On the way it stores the ids in the fields that
     * sendGreeting uses.
     */
    private fun readArguments(): Boolean {
        val arguments = arguments
        if (arguments != null) {
            uid = arguments.getLong(ARG_UID, 0L)
            draveNoId = arguments.getLong(ARG_TREE_HOLE_ID, 0L)
            if (uid == 0L || draveNoId == 0L) {
                LoggerUtil.debug(TAG, "initData uid == 0L || draveNoId == 0L, uid: $uid, draveNoId: $draveNoId")
                return false
            }
            return true
        }
        LoggerUtil.debug(TAG, "initData arguments == null")
        return false
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // The dialog spans 90% of the screen width, so a 1080 px screen gives 972. Back presses
        // and outside taps cannot close it.
        attributes.width = (resources.displayMetrics.widthPixels * 0.9f).toInt()
        attributes.gravity = Gravity.CENTER
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    fun sendGreeting() {
        // The request carries draveNoId, the HI operation code and the trimmed field text.
        val req = DraveNoOperateReq(
            draveNoId,
            DraveNoOperateType.HI.type,
            TextInputUtils.getTrimmedText(binding!!.et)
        )
        presenter?.operateDraveNo(req, object : HttpObserver<Any?>() {
            override fun onNext(t: HttpResponse<Any?>) {
                // In both callbacks the loading view is hidden first, before the base HttpObserver
                // handling runs.
                binding!!.loadingView.hide()
                super.onNext(t)
                UiUtils.showToastRes(this@DraveNoSayHelloDialog, R.string.toast_operator_success)
                Logger2.log(TreeHoleSayHelloEvent(draveNoId))
                dismiss()
            }

            override fun onError(e: Throwable) {
                binding!!.loadingView.hide()
                super.onError(e)
                // Shows the exception's message when it has one, and otherwise the generic server
                // error string.
                if (!e.message.isNullOrEmpty()) {
                    UiUtils.showToast(this@DraveNoSayHelloDialog, e.message.toString())
                } else {
                    UiUtils.showToast(this@DraveNoSayHelloDialog, getString(R.string.server_error))
                }
            }
        })
    }

    companion object {
        private val TAG: String = DraveNoSayHelloDialog::class.java.simpleName

        private const val ARG_UID = "PARAM_UID"
        private const val ARG_TREE_HOLE_ID = "PARAM_TREE_HOLE_ID"

        /**
         * Any instance already registered under TAG is dismissed before a new one is shown, so a
         * repeated call replaces the earlier dialog.
         */
        fun show(uid: Long, draveNoId: Long, fragmentManager: FragmentManager) {
            val fragmentByTag = fragmentManager.findFragmentByTag(TAG)
            (fragmentByTag as? DraveNoSayHelloDialog)?.dismissAllowingStateLoss()
            val dialog = DraveNoSayHelloDialog()
            val args = Bundle()
            args.putLong(ARG_UID, uid)
            args.putLong(ARG_TREE_HOLE_ID, draveNoId)
            dialog.arguments = args
            dialog.show(fragmentManager, TAG)
        }
    }

    private var binding: DialogDraveNoSayHelloBinding? = null

    private var presenter: DraveNoRepository? = null

    /**
     * Both ids stay 0 until readArguments succeeds, and 0 counts as invalid.
     */
    private var uid: Long = 0L
    private var draveNoId: Long = 0L
}
