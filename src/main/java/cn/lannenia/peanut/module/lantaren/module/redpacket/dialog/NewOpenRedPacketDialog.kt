/*
 * Full-screen dialog that presents one red packet and opens it through the presenter. show puts
 * the packet into the arguments and sets the listener. onCreate reads the packet back and
 * dismisses if it is missing. onViewCreated styles the cover, nickname and title from the
 * background found for the packet's type, falling back to local resources. Tapping the open button
 * disables it and starts the spin, then asks the presenter after a random delay. onOpenSucceeded
 * or onOpenFailed stops the spin, reports the result and dismisses.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.anim.SvgaAssets
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.OpenRedPacketInfoBean
import cn.lannenia.peanut.bean.RedPacketInfoBean
import cn.lannenia.peanut.module.lantaren.cdn.RedPacketBackgroundCdnManager
import cn.lannenia.peanut.util.UiUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.ui.binding.NewOpenRedPacketBinding
import java.util.concurrent.ThreadLocalRandom
import redpacket.presenter.OpenRedPacketPresenter
import app.route.RouteUtil
import app.util.SystemUtils
import app.redpacket.OpenRedPacketView

/**
 * 新的拆开红包弹窗
 */
class NewOpenRedPacketDialog : MVPBaseDialogFragment<OpenRedPacketPresenter, OpenRedPacketView>(), OpenRedPacketView {
    /**
     * The host receives the packet, the amount returned for the current user and the status
     * returned by the open request.
     */
    interface RedPacketOpenListener {
        fun onRedPacketOpened(bean: RedPacketInfoBean, openAmount: Int, status: Int)
    }

    private val binding by lazy { NewOpenRedPacketBinding.inflate(layoutInflater) }
    /**
     * Only show sets this, and nothing restores it from arguments, so an instance recreated by the
     * system has no listener and no callback fires.
     */
    private var openListener: RedPacketOpenListener? = null
    private var redPacketInfo: RedPacketInfoBean? = null
    /**
     * Holds the background's head image URL, which is forwarded to the detail page; it stays empty
     * when the background has none.
     */
    private var redPacketBg: String = ""
    /**
     * Turns the open button a full turn around its Y axis every 800 ms and keeps repeating until
     * cancel is called.
     */
    private val rotationAnimator by lazy {
        ObjectAnimator.ofFloat(binding.redOpenIv, "rotationY", 0f, 360f).apply {
            duration = 800
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
        }
    }

    override fun getLayout(): Int = 0

    override fun getPresenterClass(): Class<OpenRedPacketPresenter> = OpenRedPacketPresenter::class.java

    override fun getViewClass(): Class<OpenRedPacketView> = OpenRedPacketView::class.java

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun onOpenSucceeded(bean: OpenRedPacketInfoBean?) {
        rotationAnimator.cancel()

        // A null result shows the server-error toast and returns early, so neither the listener
        // nor dismiss runs.
        if (bean == null) {
            UiUtils.showToast(this, getString(R.string.server_error))
            return
        }

        // Status 0 only shows the past-due toast. Any other status opens the detail page with the
        // packet, this user's amount, the status and the opened background.
        if (bean.status == 0) {
            UiUtils.showToast(this, getString(R.string.red_packet_past_due_hint))
        } else {
            redPacketInfo?.let { info ->
                val args = Bundle()
                args.putParcelable("red_packet_info", info)
                //传送拆开红包的本人金额
                args.putInt("red_packet_diamond_number", bean.amount)
                args.putInt("RED_PACKET_STATUS", bean.status)
                //拆开的红包背景
                args.putString("RED_PACKET_BG", redPacketBg)
                RouteUtil.navigate("/chat/red_packet_detail", args)
            }
        }
        //语音房回调时需要返回红包拆开本人的金额
        redPacketInfo?.let { openListener?.onRedPacketOpened(it, bean.amount, bean.status) }
        dismissAllowingStateLoss()
    }

    override fun onOpenFailed(message: String?) {
        rotationAnimator.cancel()
        UiUtils.showToast(this, message ?: getString(R.string.server_error))
        dismissAllowingStateLoss()
    }

    /**
     * Each resume applies the dark navigation icons again and hides the navigation bar.
     */
    override fun onResume() {
        super.onResume()
        val statusBar = ImmersionBar.with(this)
        statusBar.navigationBarDarkIcon(true, 0f)
        statusBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        statusBar.init()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        redPacketInfo = arguments?.getParcelable("red_packet_info")
        // onViewCreated checks the packet again and returns before binding anything, because this
        // dismiss does not stop the view from being created.
        if (redPacketInfo == null) dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = redPacketInfo ?: run {
            dismissAllowingStateLoss(); return
        }
        // The window fills the whole screen, so this spacer pushes the content below the status
        // bar.
        binding.viewStatusBar.layoutParams.height = SystemUtils.getStatusBarHeight(context)
        //装扮信息
        val background = RedPacketBackgroundCdnManager.findBackground(item.type)

        //拆开红包时需要替换背景
        if (!background?.headImageUrl.isNullOrEmpty()) {
            redPacketBg = background?.headImageUrl ?: ""
        }

        //红包背景
        binding.bgIv.apply {
            if (background?.coverUrl.isNullOrEmpty()) {
                this@apply.setImageResource(R.drawable.new_red_bg_open)
            } else {
                val url = background?.coverUrl
                ImageLoader.getInstance().loadBasic(this@apply.context, this@apply, url)
            }
        }
        //用户名
        binding.userNameTv.apply {
            text = item.nick_name
            // A nickColor from the background wins; otherwise the resource color color_ffcd97 is
            // used.
            setTextColor(if (background?.nickColor.isNullOrEmpty()) ContextCompat.getColor(this@apply.context, R.color.color_ffcd97) else CommonUtils2.parseColorOrZero(background?.nickColor))
        }
        //标题
        binding.titleTv.apply {
            // The title comes from the background copywriting first, then item.t, then red_hint.
            // For example, with no copywriting and an empty t, it shows red_hint at 16sp.
            val title = if (background?.copyWriting.isNullOrEmpty()) {
                if (item.t.isNullOrEmpty()) getString(R.string.red_hint) else item.t
            } else {
                background?.copyWriting
            }
            text = title

            // Default titles use 16sp, and background copywriting uses 12sp.
            val size = if (background?.copyWriting.isNullOrEmpty()) 16f else 12f
            textSize = size

            val color = if (background?.copyWritingColor.isNullOrEmpty()) ContextCompat.getColor(this@apply.context, R.color.color_ffcd97_80) else CommonUtils2.parseColorOrZero(background?.copyWritingColor)
            setTextColor(color)
        }
        //头像
        if (item.avatar.isNullOrEmpty()) {
            binding.avatarIv.visibility = View.GONE
            binding.userNameTv.visibility = View.GONE
        } else {
            binding.avatarIv.visibility = View.VISIBLE
            binding.userNameTv.visibility = View.VISIBLE
            ImageLoader.getInstance().loadBasic(context, binding.avatarIv, item.avatar)
        }

        // nextInt excludes its upper bound, so the delay lies between 1000 and 1999 ms. It is
        // picked once per view creation.
        val random = ThreadLocalRandom.current().nextInt(1000, 2000)
        //点击开红包，翻开红包时长1～2秒
        binding.redOpenIv.setOnClickListener {
            // Disabling the button blocks a second open request. This class never enables it
            // again.
            it.isEnabled = false
            rotationAnimator.start()
            it.postDelayed({
                presenter.openRedPacket(item.id, "")
            }, random.toLong())
        }

        //关闭弹窗
        binding.closeIv.setOnClickListener { dismiss() }
        //动画 svga
        ImageLoader.getInstance().loadBasic(requireContext(), binding.redPacketBgDressSvga, SvgaAssets.SvgaUrls.redPacketDressSvgaUrl)
    }

    override fun onDestroyView() {
        // Both animations are stopped here, before the view goes away.
        binding.redPacketBgDressSvga.clearAnimation()
        rotationAnimator.cancel()
        super.onDestroyView()
    }

    companion object {

        /**
         * 展示红包弹窗
         * @param mBean 红包信息
         * @param mFragmentManager FragmentManager实例
         * @param listener 拆开红包后的回调
         */
        fun show(
                mBean: RedPacketInfoBean,
                mFragmentManager: FragmentManager,
                listener: RedPacketOpenListener
        ) {
            (mFragmentManager.findFragmentByTag(NewOpenRedPacketDialog::class.java.name) as? NewOpenRedPacketDialog)?.apply {
                dismissAllowingStateLoss()
            }
            val fragment = NewOpenRedPacketDialog().apply {
                arguments = bundleOf("red_packet_info" to mBean)
                openListener = listener
            }
            // A failure to show is printed and then ignored, which leaves no dialog on screen.
            try {
                fragment.show(mFragmentManager, NewOpenRedPacketDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
