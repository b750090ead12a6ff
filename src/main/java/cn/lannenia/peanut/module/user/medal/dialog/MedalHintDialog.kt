/*
 * Shows a centred medal hint dialog whose only action is the cancel icon, which dismisses it. The
 * binding is inflated lazily on first access in onCreateView and handed to autoClearFrom.
 * setAttributes fixes the window at two thirds of the screen width. show creates a new instance
 * each call, tagged with the class name.
 */
package cn.lannenia.peanut.module.user.medal.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.clear.autoClearFrom
import cn.lannenia.common.dialog.BaseDialogFragment
import app.ui.binding.MedalHintDialogBinding

class MedalHintDialog : BaseDialogFragment() {

    val mBinding by autoClearFrom {
        MedalHintDialogBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.medalCancelIcon.setOnClickListener(dismissOnTap)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            gravity = Gravity.CENTER
            // Multiplication happens before integer division, so a 1080-pixel-wide screen gives
            // 1080 * 4 / 6 = 720.
            width = resources.displayMetrics.widthPixels * 4 / 6
        }
    }

    /**
     * Each read of this property builds a new lambda that dismisses this dialog.
     */
    private val MedalHintDialog.dismissOnTap: (View) -> Unit
        get() = {
            dismiss()
        }

    companion object {
        fun show(manager: FragmentManager) {
            MedalHintDialog().show(manager, MedalHintDialog::class.java.name)
        }
    }
}
