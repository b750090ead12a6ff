/*
 * Shows a full-screen dialog for opening a red packet. show() passes the packet through the
 * arguments, and onViewCreated reads it back and styles the views from the background config for
 * its type, using bundled resources for any missing field. Tapping the open button disables it,
 * starts an endless spin and, after a random delay, asks the presenter to open the packet with an
 * empty password. The presenter answers through onOpenSucceeded or onOpenFailed, and both stop the
 * spin. On success with a nonzero status the dialog routes to the detail page, then notifies the
 * listener and closes.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.OpenRedPacketInfoBean
import cn.lannenia.peanut.bean.RedPacketInfoBean
import cn.lannenia.peanut.module.lantaren.cdn.RedPacketBackgroundCdnManager
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.ui.binding.DialogOpenRedPacketBinding
import java.util.concurrent.ThreadLocalRandom
import redpacket.presenter.OpenRedPacketDialogPresenter
import app.redpacket.OpenRedPacketCallback
import app.route.RouteUtil

/**
 * 打开红包弹框
 */
class OpenRedPacketDialog : MVPBaseDialogFragment<OpenRedPacketDialogPresenter, OpenRedPacketCallback>(),
    OpenRedPacketCallback {

    /**
     * Inflated on first access from getView and kept for this fragment instance, so every later
     * binding use hits the same views.
     */
    private val binding: DialogOpenRedPacketBinding by lazy { DialogOpenRedPacketBinding.inflate(layoutInflater) }

    var redPacketInfo: RedPacketInfoBean? = null

    private var listener: OnRedPacketOpenListener? = null

    /**
     * Stays empty unless the type's background has a head image; it is passed on as RED_PACKET_BG
     * to the detail page.
     */
    var backgroundUrl: String = ""

    companion object {

        /**
         * Only the packet and flag go into the arguments; the listener lives in a plain field, so
         * a dialog recreated by the system has none. If the transaction throws, the trace is
         * printed and nothing is shown.
         */
        fun show(
            info: RedPacketInfoBean, fm: FragmentManager, isRedPacketInfo: Boolean,
            listener: OnRedPacketOpenListener?
        ) {
            val dialog = OpenRedPacketDialog()
            dialog.listener = listener
            dialog.arguments = bundleOf("object" to info, "from" to isRedPacketInfo)
            try {
                fm.beginTransaction().add(dialog, dialog::class.java.name).commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setOnRedPacketOpenListener(listener: OnRedPacketOpenListener?) {
        this.listener = listener
    }

    /**
     * MATCH_PARENT in both directions makes the window cover the whole screen, so the background
     * image fills it.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getPresenterClass(): Class<OpenRedPacketDialogPresenter> = OpenRedPacketDialogPresenter::class.java

    override fun getViewClass(): Class<OpenRedPacketCallback> = OpenRedPacketCallback::class.java

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        redPacketInfo = arguments?.getParcelable("object")
        // Every read of backgroundBean is null-safe, so with no config for this type each block
        // below takes its default branch.
        val backgroundBean = RedPacketBackgroundCdnManager.findBackground(redPacketInfo?.type)
        if (!backgroundBean?.headImageUrl.isNullOrEmpty()) {
            backgroundUrl = backgroundBean?.headImageUrl ?: ""
        }
        if (!backgroundBean?.coverUrl.isNullOrEmpty()) {
            ImageLoader.getInstance().loadBasic(binding.bgIv.context, binding.bgIv, backgroundBean?.coverUrl)
        } else {
            binding.bgIv.setImageResource(R.drawable.red_bg_open)
        }
        binding.userNameTv.text = redPacketInfo?.nick_name
        //名字颜色
        if (!backgroundBean?.nickColor.isNullOrEmpty()) {
            binding.userNameTv.setTextColor(CommonUtils2.parseColorOrZero(backgroundBean?.nickColor))
        } else {
            binding.userNameTv.setTextColor(ContextCompat.getColor(binding.userNameTv.context, R.color.color_ffcd97))
        }
        //标题文案
        if (!backgroundBean?.copyWriting.isNullOrEmpty()) {
            binding.titleTv.text = backgroundBean?.copyWriting
        } else {
            binding.titleTv.text = getString(R.string.red_hint)
        }
        //标题颜色
        if (!backgroundBean?.copyWritingColor.isNullOrEmpty()) {
            binding.titleTv.setTextColor(CommonUtils2.parseColorOrZero(backgroundBean?.copyWritingColor))
        } else {
            binding.titleTv.setTextColor(ContextCompat.getColor(binding.titleTv.context, R.color.color_ffcd97_80))
        }
        ImageLoader.getInstance().loadBasic(context, binding.avatarIv, redPacketInfo?.avatar)
        // Picked once per view creation from 1000 up to 1999 ms, because the upper bound of
        // nextInt is exclusive; every tap on this view uses the same value.
        val delay = ThreadLocalRandom.current().nextInt(1000, 2000)
        // The button is disabled on the first tap so a second request cannot be queued. Nothing
        // here enables it again.
        binding.redOpenIv.setOnClickListener { view ->
            view.isEnabled = false
            //旋转动画
            rotateAnimator.start()
            //随机延迟后领取红包
            view.postDelayed({
                // If the packet or its id is null, no request is sent and the spin keeps running
                // until the dialog is closed.
                redPacketInfo?.let {
                    it.id?.let { id ->
                        presenter.openRedPacket(id.toLong(), "")
                    }
                }
            }, delay.toLong())
        }
        binding.closeIv.setOnClickListener {
            dismiss()
        }
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even when the result arrives after the host
     * saved its state.
     */
    override fun onOpenFailed(mes: String?) {
        rotateAnimator.cancel()
        UiUtils.showToast(this, mes ?: getString(R.string.server_error))
        dismissAllowingStateLoss()
    }

    /**
     * Status 0 only shows the expired hint, while any other status opens the detail page. Both
     * cases notify the listener and close the dialog. Null data only shows a toast, so the dialog
     * stays open with the spin stopped and the button still disabled.
     */
    override fun onOpenSucceeded(data: OpenRedPacketInfoBean?) {
        rotateAnimator.cancel()
        if (data != null) {
            if (data.status == 0) {
                UiUtils.showToast(this, getString(R.string.red_packet_past_due_hint))
            } else {
                val bundle = Bundle()
                bundle.putParcelable("red_packet_info", redPacketInfo)
                bundle.putInt("red_packet_diamond_number", data.amount)
                bundle.putInt("RED_PACKET_STATUS", data.status)
                bundle.putString("RED_PACKET_BG", backgroundUrl)
                RouteUtil.navigateTo("/chat/red_packet_detail", bundle)
            }
            redPacketInfo?.let {
                listener?.onRedPacketOpened(it, data.amount, data.status)
            }
            dismissAllowingStateLoss()
        } else {
            UiUtils.showToast(this, getString(R.string.server_error))
        }
    }

    interface OnRedPacketOpenListener {
        fun onRedPacketOpened(bean: RedPacketInfoBean, number: Int, status: Int)
    }

    /**
     * Built on first use. One full turn takes 800 ms, and the animation restarts forever until
     * cancel() is called.
     */
    private val rotateAnimator by lazy {
        val animator = ObjectAnimator.ofFloat(binding.redOpenIv, "rotationY", 0f, 360f)
        animator.duration = 800
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator
    }

    /**
     * The animation is cancelled before the view is torn down so the infinite spin does not
     * outlive the button it rotates.
     */
    override fun onDestroyView() {
        rotateAnimator.cancel()
        super.onDestroyView()
    }
}
