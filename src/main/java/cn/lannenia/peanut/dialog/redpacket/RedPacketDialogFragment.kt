/*
 * Shows a received red packet in a full-screen dialog and lets the user open it. On creation it
 * reads the packet id and an optional group packet from the arguments: with a group packet it
 * renders at once, otherwise it asks the presenter for the packet info. Tapping the open button
 * spins it and, a second later, sends a receive request for a group or personal packet. The
 * presenter's answers come back through the RedPacketView callbacks, which redraw the view or go
 * to the detail page, and the caller's callback gets each result. An error callback stops the spin
 * and re-enables the button.
 */
package cn.lannenia.peanut.dialog.redpacket

import app.chat.safe.AccountManager
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.RedPacketInfoBinding
import app.ui.binding.RedReceivedInfoBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.bean.RedPackageBean
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.RedPackageResult
import cn.lannenia.peanut.bean.RedPacketConfig
import cn.lannenia.peanut.bean.RedPacketInfoBean
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.datetime.DateUtils
import app.user2.ValueListener
import net.gardanex.ApiException
import redpacket2.RedPacketHandler
import redpacket2.RedPacketPresenter
import app.route.RouteUtil

class RedPacketDialogFragment : MVPBaseDialogFragment<RedPacketPresenter, RedPacketView>(), RedPacketView {
    /**
     * 群红包信息
     */
    private var redPacketResult: RedPackageResult? = null

    /**
     * Set by show after the fragment is shown; never put into the arguments.
     */
    private var resultCallback: ValueListener<RedPacketHandler>? = null

    private val binding: RedPacketInfoBinding by lazy { RedPacketInfoBinding.inflate(layoutInflater) }

    /**
     * Spins the open button around its vertical axis every 800 ms, repeating until cancelled, so
     * each result or error path must cancel it.
     */
    private val rotateAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.redOpenIv, "rotationY", 0f, 360f)
            .apply {
                duration = 800
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
            }
    }

    override fun showRedPacketResult(result: RedPackageResult?) {
        rotateAnimator.cancel()
        result?.let {
            updateResultView(result = result)
            // The result paths pass 1 to RedPacketHandler, while showReceiveResult passes 0.
            resultCallback?.onValue(RedPacketHandler(1, result))
        }
    }

    override fun showOpenResult(result: RedPackageResult?) {
        rotateAnimator.cancel()
        result?.let {
            resultCallback?.onValue(RedPacketHandler(1, result))
        }
        // With a null result the id stays null, but the detail page is still opened and the dialog
        // still closed.
        val packetInfoBean = RedPacketInfoBean().apply {
            id = result?.red_pack_id
        }
        RouteUtil.openRedPacketDetail(packetInfoBean)
        // State-loss-tolerant dismissal, as this can run from an async result after the state has
        // been saved.
        dismissAllowingStateLoss()
    }

    override fun showReceiveResult(result: RedPackageResult?) {
        result?.let { info ->
            binding.avatarIv.visibility = View.VISIBLE
            ImageLoader.getInstance().loadInto(
                context,
                binding.avatarIv,
                UiUtils.toAvatarUrl(info.send_user?.avatar),
                UiUtils.avatarOptions()
            )

            // A missing nickname falls back to an empty string rather than failing.
            binding.userNameTv.text = getString(R.string.red_name_holder, info.send_user?.nick_name ?: "")
            updateResultView(result = info)
            resultCallback?.onValue(RedPacketHandler(0, info))
        }
    }

    // 更新弹窗的内容视图
    private fun updateResultView(result: RedPackageResult) {
        // Compares the packet's target user with the current account to decide whether this user
        // may open it.
        val isSelf = result.target_user?.uid == AccountManager.getUid4()

        // diamondVisible controls the amount label and redQueryVisible the tip icon; the checks
        // below may override them in order.
        var diamondVisible = false
        var redQueryVisible = false
        // A group packet always gets the open button, whatever its state.
        if (redPacketResult != null) {
            // 群红包详情，默认直接打开
            binding.userNameTv.setTextColor(UiUtils.getColor(R.color.color_a25400))
            binding.titleTv.text = redPacketResult?.red_pack_name
            binding.titleTv.setTextColor(UiUtils.getColor(R.color.color_a25400))
            binding.bgIv.setImageResource(R.drawable.red_bg_open_group)
            binding.redOpenIv.setImageResource(R.drawable.red_open)
            binding.redOpenIv.visibility = View.VISIBLE
        } else {
            // 个人红包详情
            if (result.canOpen() && isSelf) {
                // 可以打开
                binding.bgIv.setImageResource(R.drawable.red_bg_open)
                binding.redOpenIv.setImageResource(R.drawable.red_open)
                binding.redOpenIv.visibility = View.VISIBLE
            } else {
                // 不能打开
                binding.bgIv.setImageResource(R.drawable.red_bg)
                binding.redOpenIv.visibility = View.GONE
                // Clears the image as well as hiding the view, so a later group or openable render
                // must set it again.
                binding.redOpenIv.setImageResource(0)
                // 不是发给自己的，显示等待领取
                if (!isSelf) {
                    // Only a packet meant for someone else shows the waiting title, built from
                    // update_time (0 when null).
                    binding.titleTv.text =
                        getString(R.string.waiting_receive, DateUtils.formatMillis(result.update_time ?: 0L, "MM-dd HH:mm"))
                }
                diamondVisible = true
            }
        }
        // Example: a personal packet for someone else that is neither opened nor refunded ends
        // with the waiting title, the amount and the tip shown.
        redQueryVisible = diamondVisible
        // An opened packet replaces the title and hides the amount, because the received-info
        // section shows it.
        if (result.hasOpen()) {
            binding.titleTv.text = getString(R.string.received)
            // The listener is set before the stub is made visible, since that first visibility
            // change inflates it; later renders do not re-inflate, so the listener runs only once.
            binding.rVs.setOnInflateListener { stub, inflated ->
                bindResultView(result, idViewStub = stub, inflated)
            }
            binding.rVs.visibility = View.VISIBLE
            redQueryVisible = true
            diamondVisible = false
        }
        // Checked after hasOpen so an expired title wins, and both the amount and tip are shown
        // again.
        if (result.refund()) {
            binding.titleTv.text = getString(R.string.txt_already_expire)
            redQueryVisible = true
            diamondVisible = true
        }
        if (diamondVisible) {
            binding.diamondTv.text = result.diamonds.toString()
            binding.diamondTv.visibility = View.VISIBLE
            binding.diamondNameTv.visibility = View.VISIBLE
        } else {
            binding.diamondTv.visibility = View.GONE
            binding.diamondNameTv.visibility = View.GONE
        }

        binding.redTipIv.visibility = if (redQueryVisible) View.VISIBLE else View.GONE
    }

    /**
     * 绑定红包详情
     */
    private fun bindResultView(result: RedPackageResult, idViewStub: ViewStub?, view: View) {
        // Binds the view inflated from the stub; with no target user the section stays unfilled.
        val zc = RedReceivedInfoBinding.bind(view)
        result.target_user?.let { user ->
            ImageLoader.getInstance().loadInto(
                context,
                zc.rAvatarIv,
                UiUtils.toAvatarUrl(user.avatar),
                UiUtils.avatarOptions()
            )
            zc.rNameTv.text = user.nick_name
            zc.rTimeTv.text = DateUtils.formatMillis(result.update_time ?: 0L, "yyyy-MM-dd HH:mm")
            zc.rDiamondTv.text = result.diamonds.toString()
        }
    }

    override fun getViewClass(): Class<RedPacketView> = RedPacketView::class.java

    override fun getPresenterClass(): Class<RedPacketPresenter> = RedPacketPresenter::class.java

    override fun getView(inflater: LayoutInflater, group: ViewGroup?): View {
        return binding.root
    }

    /**(抢红包、查看红包)*/
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing or zero id closes the dialog with a toast before any listener or request is
        // set up.
        val redPacketId = arguments?.getLong("id", 0L) ?: 0L
        redPacketResult = arguments?.getParcelable("group_red_package_info")
        if (redPacketId == 0L) {
            UiUtils.showToast(this, R.string.red_inexistence)
            dismiss()
            return
        }
        binding.closeIv.setOnClickListener { dismiss() }
        // Disabling the button blocks repeated taps until showDialogInfo re-enables it on error;
        // the one-second delay lets the spin show before the request.
        binding.redOpenIv.setOnClickListener { view ->
            view.isEnabled = false
            rotateAnimator.start()
            view.postDelayed({ receiveRedPacket(redPacketId) }, 1000)
        }

        // A group packet is rendered from the argument data without a request.
        redPacketResult?.let {
            // 群聊红包点击查询
            showReceiveResult(it)
        } ?: kotlin.run {
            // 单聊红包点击查询
            presenter.getPacketInfo(redPacketId)
        }
    }

    private fun receiveRedPacket(redPacketId: Long) {
        if (redPacketResult != null) {
            // 群红包
            presenter.receivedGroupRedPacket(redPacketId)
        } else {
            // 普通红包
            presenter.receivedRedPacket(redPacketId)
        }
    }

    override fun onDestroyView() {
        // 要先停掉动画
        rotateAnimator.cancel()
        // The animator is cancelled first so it stops driving the open button before the view is
        // torn down.
        super.onDestroyView()
    }

    override fun setAttributes(lp: WindowManager.LayoutParams) {
        super.setAttributes(lp)
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun showDialogInfo(e: ApiException?) {
        rotateAnimator.cancel()
        // Resets the angle the spin left behind so the button looks idle again.
        binding.redOpenIv.rotationY = 0f
        binding.redOpenIv.isEnabled = true
    }

    override fun showConfig(config: RedPacketConfig) {
        super<RedPacketView>.showConfig(config)
    }

    override fun showRedPackageBean(redPacketBean: RedPackageBean?) {}

    companion object {
        /**
         * Exceptions thrown while showing are printed and swallowed, so the callback is then never
         * set.
         */
        fun show(fragmentManager: FragmentManager, id: Long, info: RedPackageResult?, callback: ValueListener<RedPacketHandler>?) {
            try {
                val fragment = RedPacketDialogFragment().apply {
                    arguments = bundleOf(
                        "id" to id,
                        "group_red_package_info" to info
                    )
                }
                fragment.show(fragmentManager, SendRedPacketDialogFragment::class.java.name)
                fragment.resultCallback = callback
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
