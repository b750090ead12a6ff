/*
 * Shows a centered dialog built from a DataH5 passed in its arguments. It sizes a background image
 * from the data's width and height, and a click on that image either shows a toast or routes to
 * the data's url. The dialog dismisses itself when the data's end time arrives. After its view is
 * torn down, it publishes the pop_position to the host activity's CommonH5ViewModel.
 */
package cn.lannenia.peanut.module.main.h5

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.h5.CommonH5ViewModel
import app.route.RouteScheme
import app.ui.binding.H5CustomDialogBinding
import app.util.DensityUtils
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.bean.DataH5
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener

class CommonH5Dialog : BaseDialogFragment() {
    private lateinit var mBinding: H5CustomDialogBinding

    /**
     * Set only in onViewCreated from the "object" argument, and read in onDestroyView; stays null
     * when that argument is missing.
     */
    private var data: DataH5? = null

    /**
     * Main-looper handler that holds only the timed auto-dismiss; its queue is cleared in
     * onDestroyView.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    companion object {
        const val TAG = "CommonH5Dialog"

        // Any fragment already under TAG is dismissed first, so at most one of these dialogs is
        // left showing. Any exception while finding, dismissing or showing is caught and ignored,
        // so the call then has no effect.
        fun show(fragmentManager: FragmentManager, data: DataH5) {
            // 如果弹窗正在展示，则先关闭
            try {
                val dialog =
                    fragmentManager.findFragmentByTag(TAG) as? DialogFragment
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss()
                }
                CommonH5Dialog().apply {
                    arguments = bundleOf("object" to data)
                }
                    .show(fragmentManager, TAG)
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = H5CustomDialogBinding.inflate(inflater)
        return mBinding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Writing to the activity-scoped ViewModel lets observers in the host activity learn which
        // pop_position was closed, whatever way the view went away.
        data?.pop_position?.let {
            ViewModelProvider(requireActivity())[CommonH5ViewModel::class.java].text.value = it
        }
        // Drops the pending auto-dismiss so it cannot fire after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getParcelable<DataH5>("object")?.let { data ->
            this.data = data
            // A zero in either dimension keeps the layout's own size. For width 600 and height
            // 400, the view is tried at 300dp x 200dp. If 300dp in pixels is wider than the
            // screen, only the ratio "600:400" is set instead.
            if (data.width != 0 && data.height != 0) {
                val width = data.width / 2
                val height = data.height / 2
                mBinding.backgroundView.layoutParams.let { layoutParams ->
                    (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                        if (DensityUtils.dpToPx(requireContext(), width) > resources.displayMetrics.widthPixels) {
                            //图片宽度大于屏幕，必须使用宽高比
                            it.dimensionRatio = "${data.width}:${data.height}"
                        } else {
                            //图片宽度小于屏幕，直接设置宽度
                            it.dimensionRatio = null
                            it.width = DensityUtils.dpToPx(
                                requireContext(),
                                width
                            )
                            it.height = DensityUtils.dpToPx(
                                requireContext(),
                                height
                            )
                        }
                    }
                }
            }
            // Only close_type 0 allows back or outside touches to cancel; any other value leaves
            // the close icon and the click action as the ways out.
            isCancelable = data.close_type == 0
            mBinding.closeIcon.setOnClickListener { dismissAllowingStateLoss() }
            mBinding.backgroundView.loadMedia(data.bg_img, 0, false, true, null)
            mBinding.backgroundView.setOnClickListener(DebouncedClickListener {
                handleAction(data, this, it)
            })
            // If end_time_millis is already past, the delay is negative, and Handler treats it as
            // zero, so the dialog closes at once.
            handler.postDelayed(::dismissAllowingStateLoss, data.end_time_millis - System.currentTimeMillis())
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    private fun handleAction(data: DataH5, dialog: CommonH5Dialog, view: View) {
        when {
            // A toast_limit_version above 23900 only shows toast_msg and keeps the dialog open;
            // any other value navigates and then dismisses.
            23900 < data.toast_limit_version -> {
                UiUtils.showToast(dialog, data.toast_msg)
            }
            else -> {
                RouteScheme.navigate(data.url, null)
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
