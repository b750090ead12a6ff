/*
 * Shows one reward level's rank rewards: it reads the reward type and level from its arguments,
 * sets a hint text and list adapter, then asks the presenter for the rank rewards with those two
 * values. The result arrives through onRewardRank, the listener method this fragment implements.
 * That method fills the current-rank text, hands the reward list to the adapter and rebuilds a row
 * of the user's own reward items. The binding is created in onCreateView and is used with
 * null-safe calls.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import attach.ui.CommRewardAdapter
import weldarel.AttackRewardRankPresenter
import app.lantaren.attack.AttachRewardRankListener
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttachRewardRankBean
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseFragment
import cn.ralvitor.image.ImageLoader as ImageDisplayConfig
import app.ui.binding.RewardCommListChildBinding
import app.ui.binding.RewardGiftChildItemBinding

class ChildRewardListFragment : MVPBaseFragment<AttackRewardRankPresenter, AttachRewardRankListener>(),
        AttachRewardRankListener {

    private var binding: RewardCommListChildBinding? = null
    private var adapter: CommRewardAdapter? = null

    /**
     * Starts empty but is replaced in initData, and becomes null when the argument is missing.
     */
    private var rewardType: String? = ""
    private var rewardLevel: String? = ""

    override fun getPresenterClass(): Class<AttackRewardRankPresenter> {
        return AttackRewardRankPresenter::class.java
    }

    override fun getViewClass(): Class<AttachRewardRankListener> {
        return AttachRewardRankListener::class.java
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RewardCommListChildBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run first, because initView picks the hint from rewardType and the request
        // below sends both type and level.
        initData()
        initView()
        presenter.getRoomAttackRankRewards(rewardType, rewardLevel)
    }

    private fun initData() {
        rewardType = arguments?.getString("bundle_reward_type")
        rewardLevel = arguments?.getString("bundle_reward_level")
    }

    private fun initView() {
        binding?.apply {
            // Any value other than "WEEK", including null, gets the month hint.
            rewardHintText.text = if ("WEEK" == rewardType) {
                UiUtils.getResString(R.string.txt_attach_reward_hint_week)
            } else {
                UiUtils.getResString(R.string.txt_attach_reward_hint_month)
            }
            adapter = CommRewardAdapter()
            rewardListView.adapter = adapter
        }
    }

    override fun onRewardRank(bean: AttachRewardRankBean?) {
        binding?.apply {
            // Falls back to the "not on the list" string when the bean, its self entry or its
            // order is null.
            rewardRankHintText.text = getString(R.string.txt_current_rank,
                    bean?.self?.order ?: UiUtils.getResString(R.string.txt_not_on_the_list))
            adapter?.submitList(bean?.rewards)
            // Clears the items from an earlier callback so that a repeated result does not append
            // duplicates.
            if (rewardMineLayout.childCount > 0) {
                rewardMineLayout.removeAllViews()
            }
            bean?.self?.items?.forEach {
                // Inflated without a parent, so the layout params are supplied later, at addView.
                val item = RewardGiftChildItemBinding.inflate(LayoutInflater.from(context)).apply {
                    ImageLoader.getInstance().loadImage(context, iconImage, it.icon,
                            ImageDisplayConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
                    // Dress-up items show their day count, and every other type shows its diamond
                    // amount through a format string.
                    dayText.text = if ("DRESS_UP" == it.type) {
                        it.days
                    } else {
                        dayText.context.getString(R.string.txt_diamond_short_str, it.diamond)
                    }
                    // Hides the label when the text is empty or only whitespace, for example a
                    // dress-up item whose days value is null.
                    dayText.visibility = if (dayText.text.isNullOrEmpty() || dayText.text.isBlank()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    backgroundView.visibility = View.VISIBLE
                }
                // Each item wraps its own width and fills the row's height, so the items line up
                // side by side.
                rewardMineLayout.addView(item.rootLayout,
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
    }
}
