/*
 * Shows a centered dialog whose image, target scheme URL and room id arrive from an attachment
 * through fragment arguments. The companion `show` packs them into a bundle and shows the dialog.
 * `onCreateView` inflates the binding, and `onViewCreated` reads the arguments back, loads the
 * image and a bundled guide animation, and wires the two click targets. A view event is reported
 * when the view is set up, and a click event when the image is tapped, just before dismissing and
 * routing to the stored scheme.
 */
package cn.lannenia.peanut.module.lantaren.newuser

import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.NewUserOneYuanBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.custom.room.NewUserOneYuanAttachment
import cn.lannenia.peanut.view.DebouncedClickListener
import app.route.RouteScheme

class NewUserOneYuanDialog : BaseDialogFragment() {
    private lateinit var binding: NewUserOneYuanBinding
   /**
    * Gravity is set after the base class has applied its own attributes, so centering overrides
    * whatever gravity the base chose.
    */
   override fun setAttributes(attributes: WindowManager.LayoutParams) {
       super.setAttributes(attributes)
       attributes.gravity = Gravity.CENTER
   }

    companion object {
        fun show(fragmentManager: FragmentManager, attachment: NewUserOneYuanAttachment) {
            // Any exception while building or showing the dialog is swallowed, so the caller gets
            // neither a dialog nor an error.
            try {
                val dialog = NewUserOneYuanDialog()
                dialog.arguments = bundleOf(
                    Pair("image_url", attachment.icon),
                    Pair("notice_url", attachment.scheme_url),
                    Pair("id", attachment.voice_room_id)
                )
                // The class name doubles as the fragment tag.
                dialog.show(fragmentManager, NewUserOneYuanDialog::class.java.name)
            } catch (_: Exception) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `binding` is lateinit and assigned only here, so no view may be touched before
        // `onCreateView` runs.
        binding = NewUserOneYuanBinding.inflate(inflater)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an "image_url" argument the image stays empty, but its click listener below is
        // still installed.
        arguments?.getString(("image_url"))?.let {
            binding.imageView.loadMedia(it, 0,
                false, false, null)
        }
        binding.guideAnimView.loadMedia("file:///android_asset/new_user_one_yuan_guide.svga", 0,
            false, false, null)

        binding.closeIv.setOnClickListener { dismissAllowingStateLoss() }

        // The dialog is dismissed before routing; if "notice_url" is missing, the tap only reports
        // and dismisses.
        binding.imageView.setOnClickListener(DebouncedClickListener {
            AnalyticsReporter.reportClick(requireContext(), -8033, 25)
            dismissAllowingStateLoss()
            arguments?.getString("notice_url")?.let {
                RouteScheme.navigate(it, null)
            }
        })
        // Reported each time `onViewCreated` runs for this fragment.
        AnalyticsReporter.reportView(requireContext(), -8033, 25)
    }
}
