/*
 * Shows a centered dialog with a close button and a confirm button. Confirm reports a click, posts
 * a RechargeEvent on the default EventBus, navigates to the URL passed in the arguments and then
 * dismisses. The URL is supplied through Launcher.show.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import app.models.RechargeEvent
import app.route.RouteScheme
import app.ui.binding.NotEnoughBeanDialogBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import org.greenrobot.eventbus.EventBus as EventHub

class NotEnoughBeanDialog : BaseDialogFragment() {
    /**
     * The binding is inflated lazily on first access, which happens in onCreateView. It then lives
     * as long as the fragment instance.
     */
    private val binding by lazy { NotEnoughBeanDialogBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeIv.setOnClickListener {
            dismiss()
        }

        AnalyticsReporter.reportViewWithId(requireContext(), -611, 21)

        binding.confirmButton.setOnClickListener {
            AnalyticsReporter.reportClickWithId(requireContext(), -611, 21)
            EventHub.getDefault().post(RechargeEvent(0))
            // A missing argument gives an empty string rather than null. That empty string is what
            // RouteScheme.navigate receives.
            val url = arguments?.getString("object").orEmpty()
            RouteScheme.navigate(url, null)
            dismiss()
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    companion object Launcher {

        /**
         * The URL is stored under the key object, which the confirm handler reads back. Any
         * exception thrown while building or showing the dialog is caught and dropped, so a failed
         * show passes silently.
         */
        fun show(manager: FragmentManager, url: String) {
            try {
                NotEnoughBeanDialog().apply {
                    arguments = bundleOf(
                        "object" to url
                    )
                }.show(manager, NotEnoughBeanDialog::class.java.name)
            } catch (e: Exception) {
            }
        }
    }
}
