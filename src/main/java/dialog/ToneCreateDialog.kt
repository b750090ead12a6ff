/*
 * The confirm step before a paid AI creation. show puts the title, hint, confirm text and cost
 * into the arguments and keeps the callback in a field. onViewCreated fills the views from those
 * arguments and hides the old price and the tip when they are empty. The confirm button, the
 * cancel button, and a back press or outside touch all report to the callback.
 */
package dialog

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ai.AICost

/**
 * The confirm step before a paid AI creation (a song made again, a timbre trained): its title and
 * hint, the cost (its price, the crossed-out old price and the tip beside it) and the confirm
 * button, which hands the choice to the callback (see [ConfirmCallback.onConfirmWithData]) and
 * closes when it answers true; a cancel tells [ConfirmCallback.onCancel].
 */
class ToneCreateDialog : DialogFragment() {

    /**
     * Set only by show; when it is null, both buttons simply close the dialog.
     */
    private var callback: ConfirmCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_tone_create, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the dialog was created without the bundle that show supplies.
        val args = requireArguments()
        view.findViewById<TextView>(R.id.title_tv).text = args.getString("title")
        view.findViewById<TextView>(R.id.hint_tv).text = args.getString("hint")
        val cost = args.getParcelable<AICost>("cost")
        view.findViewById<TextView>(R.id.cost_tv).text = cost?.msg
        view.findViewById<TextView>(R.id.cross_cost_tv).apply {
            // Hidden when the cost or its old price is null or empty.
            visibility = if (cost?.cross_msg.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = cost?.cross_msg
            // The or adds the strike-through flag while keeping the paint's other flags.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        view.findViewById<TextView>(R.id.cost_tip_tv).apply {
            visibility = if (cost?.superscript.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = cost?.superscript
        }
        view.findViewById<TextView>(R.id.confirm_tv).apply {
            text = args.getString("confirm")
            setOnClickListener {
                // Closes when there is no callback or it answers true; only an explicit false
                // keeps the dialog open.
                if (callback?.onConfirmWithData(null) != false) {
                    dismissAllowingStateLoss()
                }
            }
        }
        // dismiss does not trigger onCancel, so the callback hears exactly one cancel here and one
        // from a back press or outside touch below.
        view.findViewById<View>(R.id.cancel_tv).setOnClickListener {
            callback?.onCancelClick()
            dismissAllowingStateLoss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onCancelClick()
    }

    companion object {

        @JvmStatic
        fun show(fragmentManager: FragmentManager, title: String, hint: String, confirmText: String, cost: AICost?, callback: ConfirmCallback) {
            val dialog = ToneCreateDialog()
            // Cost may be null; AICost is stored as a Parcelable and read back in onViewCreated.
            dialog.arguments = bundleOf("title" to title, "hint" to hint, "confirm" to confirmText, "cost" to cost)
            dialog.callback = callback
            dialog.show(fragmentManager, ToneCreateDialog::class.java.name)
        }
    }
}
