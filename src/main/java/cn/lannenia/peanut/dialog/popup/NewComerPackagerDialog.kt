/*
 * Shows a full-screen, centred promotional popup built from an image url and a room id passed as
 * arguments. A missing url or a room id of 0 closes it at once. Otherwise it reports a view and
 * loads the image. Tapping the image reports a click, joins the room and closes the popup, while
 * the backdrop and the close button only close it. show() replaces any popup already shown under
 * the same tag.
 */
package cn.lannenia.peanut.dialog.popup

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import com.gyf.immersionbar.ImmersionBar
import app.ui.binding.PopupWindowNewComerPackageBinding

class NewComerPackagerDialog : BaseDialogFragment() {
    /**
     * Assigned in onCreateView, and touching it before then throws.
     */
    lateinit var mBinding: PopupWindowNewComerPackageBinding

    override fun getLayout(): Int = R.layout.popup_window_new_comer_package
    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = PopupWindowNewComerPackageBinding.inflate(inflater)
        return mBinding.root
    }

    /**
     * Applied on every resume, so the dark status-bar font is set again after returning from
     * another screen.
     */
    override fun onResume() {
        super.onResume()

        ImmersionBar.with(this).apply {
            statusBarDarkFont(true, 0.2f)
            init()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments become an empty url or a room id of 0. Either one makes the dialog
        // dismiss itself before any analytics are sent or listeners are set.
        val imageUrl = arguments?.getString("image_url") ?: ""
        val roomId = arguments?.getLong("room_id") ?: 0L
        val source = arguments?.getString("source")
        if (imageUrl.isEmpty() || roomId == 0L) {
            dismissAllowingStateLoss()
            return
        }
        AnalyticsReporter.reportView(context, -7, 30)
        // The backdrop and the close image only dismiss; only the image itself opens a room.
        mBinding.container.setOnClickListener {
            dismiss()
        }
        mBinding.closeImage.setOnClickListener {
            dismiss()
        }
        ImageLoader.getInstance().loadImage(context, mBinding.newComerImage, imageUrl)
        mBinding.newComerImage.setOnClickListener {
            AnalyticsReporter.reportClick(context, -7, 30 )
            // Uses the "newuser" tag and the source given to show(). The completion lambda is
            // empty, and the dialog dismisses right after the call without waiting for the join to
            // finish.
            JumpLantaRen.joinRoomById(
                context, roomId, JumpLantaRen.buildBundle("newuser", from = source)
            ) { }
            dismiss()
        }
    }

    /**
     * Makes the window fill the screen in both directions, with the content centred.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        }
    }

    companion object {
        val TAG: String = NewComerPackagerDialog::class.java.name

        fun show(fragmentManager: FragmentManager, img: String, roomID: Long, from: String? = null) {
            try {
                // A popup already present under TAG is dismissed first, so a repeated call
                // replaces it instead of stacking a second one. Any exception from showing is
                // written to LogWriter instead of being thrown.
                val oldDialog = fragmentManager.findFragmentByTag(TAG)
                if (oldDialog is NewComerPackagerDialog) {
                    oldDialog.dismissAllowingStateLoss()
                }
                val dialog = NewComerPackagerDialog().apply {
                    arguments = bundleOf(
                        "image_url" to img,
                        "room_id" to roomID,
                        "source" to from,
                    )
                }
                dialog.show(fragmentManager, TAG)
            } catch (e: Exception) {
                LogWriter.writeLog("error: ", e.message, TAG)
            }
        }
    }
}
