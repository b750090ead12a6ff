/*
 * Shows a non-cancelable dialog about underage users, filled from a MinorInfoBean passed in its
 * arguments, with an agreement toggle, a tappable user-protocol line and two buttons. The
 * companion's showIfNeeded keeps a second copy from opening, using a static showing flag and a
 * lookup by the class-name tag; onDestroy clears that flag. Both buttons send the bean's
 * confirm_id to the presenter once per instance, then either close the dialog or, after agreement,
 * route to name verification or ask the presenter for face auth. The instance is registered with
 * Logger from onViewCreated to onDestroyView, and a non-null UnderageDetectionEvent closes it.
 */
package cn.lannenia.peanut.module.user.underage.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.keys2.RouteArgs
import app.underage.UnderageFacePresenter
import rxbus.RxProducer
import cn.lannenia.common.span.ColorUnderlineSpan
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.MinorInfoBean
import cn.lannenia.peanut.util.ToastUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import contract.UnderageDetectionView
import app.ui.binding.DialogUnderageDetectionBinding
import logger.Logger
import app.net.ApiUrls
import app.route.RouteUtil
import threading.ThreadMode2 as ThreadMode
import app.models.UnderageDetectionEvent

/**
 * 未成年人弹窗
 */
class UnderageDetectionDialog : MVPBaseDialogFragment<UnderageFacePresenter, UnderageDetectionView>(),
    UnderageDetectionView {

    /**
     * Set in getView and cleared in onDestroyView; the binding getter throws outside that window.
     */
    private var _binding: DialogUnderageDetectionBinding? = null

    /**
     * 视图销毁后访问会抛出异常
     */
    val binding: DialogUnderageDetectionBinding
        get() = requireNotNull(_binding)

    /**
     * Starts false on each instance; onVerifyClick does nothing but toast until it is true.
     */
    private var agreed = false
    /**
     * Makes reportConfirm send at most once per instance, even if the verify and cancel buttons
     * are both tapped.
     */
    private var reported = false

    /**
     * 切换勾选状态
     */
    private fun toggleAgreement() {
        agreed = !agreed
        binding.iv.setImageResource(if (agreed) R.drawable.img_type_select else R.drawable.pay_icon_choose)
    }


    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Set after super, so it takes the place of any gravity the base class chose.
        attributes.gravity = Gravity.CENTER
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun getPresenterClass(): Class<UnderageFacePresenter> = UnderageFacePresenter::class.java

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = DialogUnderageDetectionBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun getViewClass(): Class<UnderageDetectionView> = UnderageDetectionView::class.java

    override fun onDestroy() {
        // Cleared in onDestroy, not onDestroyView, so the flag stays set while only the view is
        // rebuilt.
        showing = false
        super.onDestroy()
    }

    override fun onDestroyView() {
        Logger.unregister(this)
        super.onDestroyView()
        // Nulled after super, so the binding getter throws from here on.
        _binding = null
    }

    @RxProducer(thread = ThreadMode.MAIN_THREAD)
    fun onUpdateUnderageDetectionEvent(event: UnderageDetectionEvent?) {
        // The event's content is not read; any non-null event closes the dialog.
        if (null == event) {
            return
        }
        dismissAllowingStateLoss()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do nothing; only the buttons or the event close it.
        isCancelable = false
        Logger.register(this)
        initView()
    }

    private fun initView() {
        val minorInfo = getMinorInfo()
        // Without the argument the dialog closes before any listener is attached.
        if (null == minorInfo) {
            dismiss()
            return
        }

        binding.tvTitle.text = minorInfo.title
        binding.tvMessage.text = minorInfo.content

        val activity = activity
        if (null != activity) {
            val builder = SpannableStringUtils.Builder()
            builder.append(getString(R.string.txt_read))
            builder.append(getString(R.string.txt_user_protocol))
            val color = ContextCompat.getColor(activity, R.color.color_587dfc)
            builder.clickSpan = ProtocolSpan(color, false)
            builder.applySpan()

            binding.detectionTv.text = builder.spannable
            // Without LinkMovementMethod the ProtocolSpan would not get taps.
            binding.detectionTv.movementMethod = LinkMovementMethod.getInstance()
        }

        val bottomButton = binding.bottomButton
        bottomButton.cancelText.text = getString(R.string.cancel)
        // Status 1 gets the go-authentication label, any other status the to-verify label,
        // matching the branch in onVerifyClick.
        bottomButton.confirmText.text = getString(if (minorInfo.status == 1) R.string.txt_go_authentication else R.string.txt_to_verify)
        bottomButton.confirmText.setOnClickListener { onVerifyClick(minorInfo, it) }
        // The cancel button is wired to onConfirmClick, which reports and then closes.
        bottomButton.cancelText.setOnClickListener { onConfirmClick(minorInfo, it) }
        binding.iv.setOnClickListener { toggleAgreement() }
        binding.detectionTv.setOnClickListener { toggleAgreement() }
    }

    /**
     * 取消按钮点击：上报确认后关闭弹窗
     */
    private fun onConfirmClick(bean: MinorInfoBean, view: View) {
        reportConfirm(bean.confirm_id)
        dismissAllowingStateLoss()
    }

    /**
     * 上报未成年弹窗确认点击事件
     */
    fun reportConfirm(confirmId: String?) {
        if (reported) {
            return
        }
        reported = true
        presenter.reportPopupConfirm(confirmId)
    }

    override fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    /**
     * 立即认证点击事件
     */
    private fun onVerifyClick(bean: MinorInfoBean, view: View) {
        // Nothing is reported until the user has agreed.
        if (!agreed) {
            ToastUtils.showToast(this, R.string.txt_read_and_agree)
            return
        }
        // The dialog stays open after this; for status 1 it routes to name verification, for any
        // other value, e.g. 0, the presenter starts face auth.
        reportConfirm(bean.confirm_id)
        if (bean.status != 1) {
            startFaceAuth()
        } else {
            RouteUtil.navigateTo("/me/name_verify", null)
        }
    }

    /**
     * 开始人脸认证
     */
    fun startFaceAuth() {
        // requireActivity throws if the fragment is detached.
        presenter.startFaceAuth(requireActivity(), viewLifecycleOwner)
    }

    /**
     * 协议文字点击
     */
    class ProtocolSpan @JvmOverloads constructor(color: Int, underline: Boolean = false) :
        ColorUnderlineSpan(color, underline) {
        override fun onClick(widget: View) {
            RouteUtil.navigateTo("/web/activity", RouteArgs.webArgs(ApiUrls.getUserProtocol()))
        }
    }

    /**
     * 从参数中获取未成年信息
     */
    fun getMinorInfo(): MinorInfoBean? {
        // Null when there are no arguments or the key is missing; initView then dismisses.
        return arguments?.getParcelable(ARG_MINOR_INFO)
    }

    companion object {
        const val ARG_MINOR_INFO = "arg_minor_info"

        /**
         * Shared by every instance in the process; set before show and cleared in onDestroy or
         * when show fails.
         */
        private var showing = false

        /**
         * 未在显示时显示弹窗
         *
         * @return 已在显示或显示成功时返回 true
         */
        fun showIfNeeded(mFragmentManager: FragmentManager, minorInfo: MinorInfoBean): Boolean {
            // A set flag counts as shown without asking the fragment manager.
            if (showing) {
                return true
            }
            // Showing after state is saved would throw, so this returns false and leaves the flag
            // unset.
            if (mFragmentManager.isStateSaved) {
                return false
            }

            var dialog = mFragmentManager.findFragmentByTag(UnderageDetectionDialog::class.java.name) as? UnderageDetectionDialog
            // An existing instance that is not being removed counts as already shown.
            if (null != dialog && !dialog.isRemoving) {
                return true
            }
            if (null != dialog) {
                // An instance that is being removed is dismissed before a new one is added under
                // the same tag.
                dialog.dismissAllowingStateLoss()
            }
            dialog = UnderageDetectionDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_MINOR_INFO, minorInfo)
                }
            }
            showing = true
            try {
                dialog.show(mFragmentManager, UnderageDetectionDialog::class.java.name)
                return true
            } catch (e: Exception) {
                // Reset so a later call can try again.
                showing = false
                e.printStackTrace()
                return false
            }
        }
    }
}
