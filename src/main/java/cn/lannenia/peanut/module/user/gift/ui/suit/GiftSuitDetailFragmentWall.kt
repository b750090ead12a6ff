/*
 * Shows the detail of one gift set: a reward header, an action button whose label follows
 * completion and reward type, and a pager of the set's gifts. The set comes from the
 * gift_suit_info argument, and initView needs it; without it the activity finishes. A tap on the
 * button asks the presenter for the reward, and onRewardReceived then relabels the button and
 * posts a GiftGetStateEvent on the app bus. The pager's adapter is attached only after layout,
 * because its padding uses measured sizes.
 */
package cn.lannenia.peanut.module.user.gift.ui.suit

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.clear.autoClearFrom as clearBinding
import eventbus.EventBusHelper as AppBus
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GiftGroupBean
import app.ui.binding.FragmentGiftSuitDetailBinding
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseFragment
import event.GiftGetStateEvent
import mvpview.GiftSuitDetailView
import pagetransform.ScalePageTransformer
import presenter.GiftSuitDetailPresenter
import suitadapter.GiftSuitPageAdapter
import kotlin.math.roundToInt

class GiftSuitDetailFragmentWall : MVPBaseFragment<GiftSuitDetailPresenter, GiftSuitDetailView>(), GiftSuitDetailView {

    val mBinding: FragmentGiftSuitDetailBinding by clearBinding { FragmentGiftSuitDetailBinding.inflate(layoutInflater) }

    var giftGroup: GiftGroupBean? = null
        private set

    override fun getPresenterClass(): Class<GiftSuitDetailPresenter> = GiftSuitDetailPresenter::class.java

    override fun getViewClass(): Class<GiftSuitDetailView> = GiftSuitDetailView::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            giftGroup = it.getParcelable("gift_suit_info")
        }
        initView()
        bindClickListeners()
    }

    private fun initView() {
        // A missing set leaves nothing to show, so the host activity is closed and the rest of
        // setup is skipped.
        if (giftGroup == null) {
            activity?.finish()
            return
        }
        updateRewardHeader()
        updateCompleteState()
        setupViewPager()
    }

    private fun bindClickListeners() {
        // Only a completed set whose reward has type 1 fetches the reward; in every other state
        // the tap has no effect.
        mBinding.giftSuitOperatorBtn.setOnClickListener { v ->
            if (giftGroup?.complete == true && giftGroup?.reward != null && giftGroup?.reward?.type == 1) {
                giftGroup?.id?.let {
                    presenter.fetchGiftGroupRewords(it.toLong())
                }
            }
        }
    }

    fun updateRewardHeader() {
        // Hides the whole header when there is no reward or its name is null or empty; an icon
        // alone never makes it visible.
        if (giftGroup?.reward == null || giftGroup?.reward?.name.isNullOrEmpty()) {
            mBinding.giftSuitRewordNameBgImg.visibility = View.GONE
            return
        }
        mBinding.giftSuitRewordName.text = giftGroup?.reward?.name
        if (!TextUtils.isEmpty(giftGroup?.reward?.icon)) {
            ImageLoader.getInstance().loadBasic(mBinding.giftSuitRewordIconImg.context, mBinding.giftSuitRewordIconImg, giftGroup?.reward?.icon)
        }
        mBinding.giftSuitRewordNameBgImg.visibility = View.VISIBLE
    }

    fun setupViewPager() {
        setupPageTransformer(mBinding.giftSuitViewPager2)
        (mBinding.giftSuitViewPager2.parent as? ViewGroup)?.apply {
            clipChildren = false
            clipToPadding = false
        }
        // ViewPager2 keeps its pages in a RecyclerView as its first child; clipping is turned off
        // there and on the parent so that scaled neighbouring pages stay visible.
        val recyclerView = mBinding.giftSuitViewPager2.getChildAt(0) as RecyclerView
        recyclerView.apply {
            clipToPadding = false
            clipChildren = false
        }
        // Posted so that the RecyclerView has been measured before padding is derived from its
        // size.
        recyclerView.post {
            setupPageRecycler(recyclerView)
        }
    }


    override fun onRewardReceived() {
        mBinding.giftSuitOperatorBtn.apply {
            isSelected = false
            text = getString(R.string.txt_gift_rewards_received)
        }

        // Lets subscribers such as GiftSuitFragment.onRefreshGiftGetStateEvent update their copy
        // of the set.
        AppBus.post(GiftGetStateEvent(0))
    }

    fun updateCompleteState() {
        val btn = mBinding.giftSuitOperatorBtn
        // The selected state starts from completion, and only a completed set with a type-1 reward
        // stays selected; type 2 reads as already received, and every other case shows amount_tip.
        btn.isSelected = giftGroup?.complete == true
        if (btn.isSelected && giftGroup?.reward != null) {
            when (giftGroup?.reward?.type) {
                1 -> btn.text = getString(R.string.txt_gift_receive_set_rewards)  //领取奖励
                2 -> {
                    btn.isSelected = false
                    btn.text = getString(R.string.txt_gift_rewards_received)
                }

                else -> {
                    btn.isSelected = false
                    btn.text = getString(R.string.txt_gift_suit_collected, giftGroup?.amount_tip)
                }
            }
        } else {
            btn.isSelected = false
            btn.text = getString(R.string.txt_gift_suit_collected, giftGroup?.amount_tip)
        }
    }

    private fun setupPageTransformer(viewPager: ViewPager2) {
        val transformer = CompositePageTransformer().apply {
            addTransformer(ScalePageTransformer(0.88f))
            addTransformer(MarginPageTransformer(UiUtils.dp2px(13)))
        }
        viewPager.setPageTransformer(transformer)
    }

    private fun setupPageRecycler(recyclerView: RecyclerView) {
        val recHeight = recyclerView.measuredHeight
        // Example: a 1080 × 1000 px RecyclerView gives cardHeight round(1000 × CARD_HEIGHT_RATIO ×
        // 0.94) = 583, padX round((1080 − 583) / 2) = 249 and padY round(1000 × 0.06 / 2) = 30.
        val cardHeight = (recHeight * CARD_HEIGHT_RATIO * SCALE_MIN).roundToInt()
        val padX = ((recyclerView.measuredWidth - cardHeight) / 2f).roundToInt().coerceAtLeast(0)
        val padY = ((recHeight * (1 - SCALE_MIN)) / 2f).roundToInt().coerceAtLeast(0)
        recyclerView.setPadding(padX, padY, padX, padY)

        // Without a gift list no adapter is attached and the pager stays empty; the vip frame URL
        // is passed only when the set has a vipTag.
        giftGroup?.group_gifts?.let { gifts ->
            recyclerView.adapter = GiftSuitPageAdapter(
                this,
                gifts,
                giftGroup?.takeIf { it.vipTag != null }?.vipTag?.vip_frame_url
            )
        }
    }

    companion object {
        private const val SCALE_MIN = 0.94f
        private const val CARD_HEIGHT_RATIO = 0.62068963f
    }
}
