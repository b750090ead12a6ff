/*
 * Fills the intimate-contract header on top of BaseContractSpaceFragment. onHeaderInflated binds
 * the header and hides the user info, relation image and date. bindContent later fills those from
 * contractDetail and shows them, but returns early until a header binding exists. The ball
 * background loads in a post so the view has been laid out. onDestroyView resets that view and
 * drops the binding, and operator state events are forwarded to updateContractOperator on the main
 * thread.
 */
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

    /**
     * Null before the header is inflated and again after onDestroyView.
     */
    private var headerViewBinding: ContractDetailKissHeaderBinding? = null

    override fun onHeaderInflated(headerView: View) {
        val headerBinding = ContractDetailKissHeaderBinding.bind(headerView).apply {
            // Sizes the spacer view to the status bar height.
            stateBarView.layoutParams.height = SystemUtils.getStatusBarHeight(rootLayout.context)
            kissTitleIv.isVisible = config.showHeaderTitleImage
            // INVISIBLE keeps their layout space, so making them visible in bindContent does not
            // shift the header.
            kissUserInfoCl.isInvisible = true
            kissRelationIv.isInvisible = true
            kissDateLl.isInvisible = true
        }
        headerViewBinding = headerBinding
    }

    override fun bindContent() {
        val headerBinding = headerViewBinding ?: return
        val contractDetail = contractDetail
        // May be null; the null url is still passed on to applyImage.
        val ballImgUrl = contractDetail?.skin?.ball_img
        with(headerBinding) {
            // Posted so kissHeaderBgIv has its laid-out size when the image is applied.
            kissHeaderBgIv.post {
                loadBallImage(ballImgUrl, this)
            }
            val user = contractDetail?.user
            // When user is null, avatars, names and date keep their previous values, yet the
            // sections below are still made visible.
            user?.apply {
                ImageBindingUtils.loadRoundAvatar(kissMineAvatarIv, left_user?.avatar, true)
                ImageBindingUtils.loadRoundAvatar(kissOtherAvatarIv, right_user?.avatar, true)
                kissMineNameTxt.text = left_user?.nick_name
                kissOtherNameTxt.text = right_user?.nick_name
                kissDateFtxt.text = together_days.toString()
                // Only the other user's avatar opens the record.
                kissOtherAvatarIv.setOnClickListener { openRecord() }
            }
            ImageBindingUtils.loadImage(kissRelationIv, contractDetail?.together_time_img)

            kissUserInfoCl.isVisible = true
            kissRelationIv.isVisible = true
            kissDateLl.isVisible = true
        }
    }

    private fun loadBallImage(ballImgUrl: String?, binding: ContractDetailKissHeaderBinding) {
        val width = binding.kissHeaderBgIv.width
        val height = binding.kissHeaderBgIv.height
        // Same url goes to the callback; video content fills with aspect-fill scaling, starts on
        // its own and repeats 3 times.
        binding.kissHeaderBgIv.applyImage(
            ballImgUrl,
            ImageView.ScaleType.CENTER_CROP,
            0,
            false,
            true,
            BallImageLoadCallback(ballImgUrl),
            videoScaleType = ScaleType.ScaleAspectFill.ordinal,
            isAutoPlay = true,
            adjustViewBounds = true,
            repeatCount = 3
        )
    }

    override fun onDestroyView() {
        // Reset runs before the binding is dropped, while kissHeaderBgIv is still reachable.
        headerViewBinding?.kissHeaderBgIv?.reset(true)
        // Cleared before super so no later bindContent call touches views of a destroyed
        // hierarchy.
        headerViewBinding = null
        super.onDestroyView()
    }

    /**
     * 修改操作类型的状态
     */
    @RxProducer(thread = ThreadMode.MAIN_THREAD)
    fun onToggleRefreshOperatorStateEvent(event: ToggleRefreshOperatorStateEvent) {
        // Delegates to the base fragment's operator update, on the main thread as the annotation
        // requests.
        updateContractOperator(event)
    }

    companion object {
        const val TAG = "KissContractDetailFragment"
    }
}
