/*
 * Shows a centred confirmation popup for leaving a fan group and calls back a ConfirmListener when
 * the user confirms. Launcher.show puts the group id in the arguments and sets the listener
 * directly on the new instance. onViewCreated reads the id back and dismisses the popup when the
 * id is not positive or no listener is set. Otherwise it wires the two debounced buttons and
 * reports a view event. Cancel reports a click and dismisses, while confirm locks both buttons,
 * reports a click, calls the listener and dismisses.
 */
package cn.lannenia.peanut.module.user.fangroupv2.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import app.util.JsonParams
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.view.DebouncedClickListener
import app.ui.binding.WelviLioExitBinding2

class FendeTixListV2ExitDialog : BaseDialogFragment() {
    /**
     * Read from the arguments in onViewCreated and 0 until then; both report methods send it.
     */
    private var welviLioId: Long = 0L
    /**
     * Only Launcher.show sets this, and it is not stored in the arguments, so an instance the
     * system recreates has null here and closes itself in onViewCreated.
     */
    private var listener: ConfirmListener? = null
    private var binding: WelviLioExitBinding2? = null

    /**
     * Called at most once per popup, from the confirm button; the popup dismisses itself
     * afterwards, so implementers need not.
     */
    interface ConfirmListener {
        fun onConfirm()
    }

    override fun getStyle(): Int = R.style.no_background_dialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WelviLioExitBinding2.inflate(inflater, container, false)
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getLong gives 0 when the key is absent, which the next check treats as invalid.
        welviLioId = arguments?.getLong(ARG_FANS_GROUP_ID) ?: 0L
        if (welviLioId <= 0L || listener == null) {
            dismissAllowingStateLoss()
            return
        }
        binding?.let {
            it.cancelText.setOnClickListener(DebouncedClickListener { v -> onCancelClick(v) })
            it.confirmText.setOnClickListener(DebouncedClickListener { v -> onConfirmClick(it, v) })
        }
        reportShow()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0.5f
    }

    private fun onCancelClick(view: View) {
        reportClick("cancel")
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(current: WelviLioExitBinding2, view: View) {
        // Both buttons are disabled before the callback, so a tap during dismissal cannot fire
        // cancel or confirm again. The order is report, then callback, then dismiss.
        current.confirmText.isEnabled = false
        current.cancelText.isEnabled = false
        reportClick("confirm")
        listener?.onConfirm()
        dismissAllowingStateLoss()
    }

    /**
     * The button name, "cancel" or "confirm", is sent with the group id as a JSON string extra.
     */
    fun reportClick(buttonName: String) {
        val jsonParams = JsonParams().apply {
            put("fans_group_id", welviLioId)
            put("button_name", buttonName)
        }
        AnalyticsReporter.reportClickWithExtra(
            context,
            -50008,
            23,
            jsonParams.json.toString()
        )
    }

    private fun reportShow() {
        val jsonParams = JsonParams().apply {
            put("fans_group_id", welviLioId)
        }
        // Uses the same numeric codes as reportClick, but reports a view instead of a click.
        AnalyticsReporter.reportViewWithExtra(
            context,
            -50008,
            23,
            jsonParams.json.toString()
        )
    }

    companion object Launcher {
        private const val ARG_FANS_GROUP_ID = "arg_fans_group_id"

        fun show(
            fragmentManager: FragmentManager,
            welviLioId: Long,
            listener: ConfirmListener
        ) {
            // Applies the same guards as the detail sheet's launcher: the id must be positive, the
            // manager must be usable, and any popup already shown under this tag is dismissed
            // first.
            if (welviLioId <= 0L) {
                return
            }
            if (fragmentManager.isDestroyed || fragmentManager.isStateSaved) {
                return
            }
            fragmentManager.findFragmentByTag(FendeTixListV2ExitDialog::class.java.name)?.let {
                if (it is FendeTixListV2ExitDialog) {
                    it.dismissAllowingStateLoss()
                }
            }
            val dialog = FendeTixListV2ExitDialog()
            try {
                dialog.arguments = Bundle().apply {
                    putLong(ARG_FANS_GROUP_ID, welviLioId)
                }
                dialog.listener = listener
                dialog.show(fragmentManager, FendeTixListV2ExitDialog::class.java.name)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }
}
