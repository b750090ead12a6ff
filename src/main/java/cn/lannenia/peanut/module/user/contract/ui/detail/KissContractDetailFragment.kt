package cn.lannenia.peanut.module.user.contract.ui.detail

import android.view.View
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import threading.ThreadMode2 as ThreadMode
import cn.lannenia.peanut.module.user.contract.event.kiss.ToggleRefreshOperatorStateEvent
import cn.lannenia.peanut.util.ImageBindingUtils
import com.ss.ugc.android.alpha_player.model.ScaleType
import app.ui.binding.ContractDetailKissHeaderBinding
import app.util.SystemUtils
import rxbus.RxProducer

/**
 * 亲密契约：信息墙
 */
open class KissContractDetailFragment : BaseContractSpaceFragment() {

    private var binding: ContractDetailKissHeaderBinding? = null

    override fun onHeaderInflated(headerView: View) {
        val headerBinding = ContractDetailKissHeaderBinding.bind(headerView).apply {
            // Status bar spacer, because the activity does not fit system windows.
            stateBarSpace.layoutParams.height = SystemUtils.getStatusBarHeight(rootLayout.context)
            kissTitleIv.isVisible = config.showKissTitle
            // isInvisible keeps their space in the layout until bindContent shows them.
            userInfoLayout.isInvisible = true
            relationIcon.isInvisible = true
            dateLayout.isInvisible = true
        }
        binding = headerBinding
    }

    override fun bindContent() {
        // Does nothing when no header is bound, for example after onDestroyView clears it.
        val headerBinding = binding ?: return
        val contractDetail = contractDetail
        val ballImgUrl = contractDetail?.skin?.ball_img
        with(headerBinding) {
            // Posted so headerBgImage has its laid-out size when the image is applied.
            headerBgImage.post {
                loadBallImage(ballImgUrl, this)
            }
            val user = contractDetail?.user
            // With a null user, the names, avatars and day count keep their previous values, but
            // the layouts below still become visible.
            user?.apply {
                ImageBindingUtils.loadRoundAvatar(kissMineAvatarIv, left_user?.avatar, true)
                ImageBindingUtils.loadRoundAvatar(kissOtherAvatarIv, right_user?.avatar, true)
                mineName.text = left_user?.nick_name
                otherName.text = right_user?.nick_name
                dateText.text = together_days.toString()
                kissOtherAvatarIv.setOnClickListener { onOtherAvatarClicked() }
            }
            ImageBindingUtils.loadImage(relationIcon, contractDetail?.together_time_img)

            userInfoLayout.isVisible = true
            relationIcon.isVisible = true
            dateLayout.isVisible = true
        }
    }

    private fun loadBallImage(ballImgUrl: String?, binding: ContractDetailKissHeaderBinding) {
        val width = binding.headerBgImage.width
        val height = binding.headerBgImage.height
        binding.headerBgImage.applyImage(
            ballImgUrl,
            ImageView.ScaleType.CENTER_CROP,
            0,
            false,
            true,
            BallImageLoadCallback(ballImgUrl),
            videoScaleType = ScaleType.ScaleAspectFill.ordinal,
            triggerLoadImmediate = true,
            shouldLayoutResize = true,
            loadMode = 3
        )
    }

    override fun onDestroyView() {
        // Reset runs before the binding is dropped, while headerBgImage is still reachable.
        binding?.headerBgImage?.resetState(true, true)
        binding = null
        super.onDestroyView()
    }

    /**
     * 修改操作类型的状态
     */
    @RxProducer(thread = ThreadMode.MAIN_THREAD)
    fun onToggleRefreshOperatorStateEvent(event: ToggleRefreshOperatorStateEvent) {
        // The annotation asks for delivery on the main thread.
        updateContractOperator(event)
    }

    companion object {
        const val TAG = "KissContractDetailFragment"
    }
}
