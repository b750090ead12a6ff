/*
 * Shows a full-screen, non-cancelable card announcing a sing naming result, using a
 * SingNamingSuccessPopBean passed under the "object" argument. initView fills two user columns,
 * each with an avatar, a name and the shared tag icon. It then builds a hint with the tag name
 * highlighted, wires the avatar taps to profile routes, schedules a five-second auto-dismiss and
 * reports a view event. onDestroyView cancels the pending dismiss.
 */
package cn.lannenia.peanut.module.lantaren.sing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import app.route.RouteUtil
import app.ui.binding.SingNamingSuccessDialogBinding
import app.util.ParamMap
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.bean.HighLightTextBean
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.bean.SingNamingSuccessPopBean
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import cn.ralvitor.image.ImageLoader as ImageLoadEngine

class SingNamingSuccessDialog : BaseDialogFragment() {
    private lateinit var mBinding: SingNamingSuccessDialogBinding
    /**
     * Held as a single instance so that the Runnable posted in initView is the same one removed in
     * onDestroyView.
     */
    private val dismissRunnable = Runnable { dismissAllowingStateLoss() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = SingNamingSuccessDialogBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        // Removed before super so the timed dismiss cannot fire after the view is torn down.
        mBinding.root.removeCallbacks(dismissRunnable)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches do not close it; only closeText or the timer do.
        setCancelable(false)
        initView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // -1 is MATCH_PARENT and 17 is Gravity.CENTER, so the window fills the screen with its
        // content centered.
        attributes.width = -1
        attributes.height = -1
        attributes.gravity = 17
    }

    private fun initView() {
        val bean = arguments?.getParcelable<SingNamingSuccessPopBean>("object")
        // Without the bean there is nothing to display, so the dialog closes at once and skips the
        // timer and the analytics report.
        if (bean == null) {
            dismissAllowingStateLoss()
            return
        }
        ImageLoader.getInstance().loadInto(requireContext(), mBinding.leftUserAvatar, bean.avatar, UiUtils.avatarImageOptions())
        mBinding.leftUserNameText.setText(bean.name)
        val namingIcon = bean.tag?.icon
        ImageLoader.getInstance().loadInto(requireContext(), mBinding.leftNamingImage, namingIcon, ImageLoadEngine.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        ImageLoader.getInstance().loadInto(requireContext(), mBinding.rightUserAvatar, bean.naming_avatar, UiUtils.avatarImageOptions())
        mBinding.rightUserNameText.setText(bean.naming_name)
        ImageLoader.getInstance().loadInto(requireContext(), mBinding.rightNamingImage, namingIcon, ImageLoadEngine.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        val hl = HighLightTextBean()
        hl.text = getString(
            R.string.sing_naming_success_hint,
            bean.name,
            bean.naming_cost_diamond,
            bean.tag?.name ?: "",
            bean.naming_name,
            bean.naming_sing_name
        )
        // Only the tag name is drawn in red; the rest of the hint uses the white color resource.
        hl.hl_parts = arrayListOf(bean.tag?.name ?: "")
        hl.hl_color = "#FF4747"
        mBinding.namingHintText.setText(CommonUtils2.highlightText(requireContext(), hl, R.color.white))
        mBinding.closeText.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.leftUserAvatar.setOnClickListener { v ->
            openUserProfile(bean,v)
        }
        mBinding.rightUserAvatar.setOnClickListener { v ->
            openNamingUserProfile(bean,v)
        }
        // Closes automatically after 5000 ms if the user has not tapped close.
        mBinding.root.postDelayed(dismissRunnable, 5000L)
        val paramMap = ParamMap()
        paramMap.put("key", bean.tag?.key)
        // The tag key is sent as the string form of paramMap.data in the extra payload.
        AnalyticsReporter.reportViewWithExtra(requireContext(), -803, 25, paramMap.data.toString())
    }

    private fun openUserProfile(bean: SingNamingSuccessPopBean, v:View?) {
        // A null uid is passed as 0L; the tapped view is not used.
        RouteUtil.openUserProfileById(bean.uid ?: 0L)
    }

    private fun openNamingUserProfile(bean: SingNamingSuccessPopBean, v:View?) {
        RouteUtil.openUserProfileById(bean.naming_uid ?: 0L)
    }
}
