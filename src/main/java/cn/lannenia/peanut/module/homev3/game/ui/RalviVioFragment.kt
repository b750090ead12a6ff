/*
 * Hosts a topic overview screen with a collapsing header, a pull-to-refresh wrapper and an
 * embedded list fragment. On view creation it reads its arguments, sizes the status bar spacer,
 * attaches the list fragment, wires the listeners and then asks the presenter for the overview.
 * The presenter answers through showOverview, which fills the header count and hands the feeds to
 * the list fragment. fromMid is shared by the analytics calls and the child list fragment.
 */
package cn.lannenia.peanut.module.homev3.game.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import app.route.RouteUtil

import app.ui.binding.RalviVioBinding

import analytics2.AnalyticsReporter

import app.util.SystemUtils

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.homev3.game.bean.RalviVioOverviewV3Bean
import cn.lannenia.peanut.util.ToastUtils

import com.google.android.material.appbar.AppBarLayout
import com.lannenia.base.fragment.MVPBaseFragment

import valvino.RalviVioPresenter

import topicview.GameTopicPublishView

import kotlin.math.abs

class RalviVioFragment : MVPBaseFragment<RalviVioPresenter, GameTopicPublishView>(), GameTopicPublishView {
    private var binding: RalviVioBinding? = null
    /**
     * Starts at -1. When arguments exist, getLong("id") overwrites it and gives 0 if the key is
     * absent.
     */
    private var topicId: Long? = -1
    private var listFragment: RalviVioListFragment? = null
    // 入口标识
    private var fromMid = 21

    override fun getViewClass(): Class<GameTopicPublishView> {
        return GameTopicPublishView::class.java
    }

    override fun getPresenterClass(): Class<RalviVioPresenter> {
        return RalviVioPresenter::class.java
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RalviVioBinding.inflate(layoutInflater)
        return binding?.rootView
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        AnalyticsReporter.reportFragmentPageEnd(this, -15, fromMid)
    }

    /**
     * initData must run before addListFragment so the child receives the real fromMid. The
     * overview request comes last, after listFragment is assigned, so that showOverview can
     * forward the feeds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        addListFragment()
        bindListeners()
        presenter.getRalviVioOverview()
    }

    private fun initData() {
        arguments?.let {
            topicId = it.getLong("id")
            fromMid = it.getInt("bundle_from_m_id", 21)
        }
        // Paired with reportFragmentPageEnd in onPageInVisible, which uses the same -15 code and
        // fromMid.
        AnalyticsReporter.reportFragmentPageStart(this, -15, fromMid)
    }

    private fun initView() {
        binding?.apply {
            statusBarView.layoutParams.height = SystemUtils.getStatusBarHeight(context)
        }
    }

    private fun addListFragment() {
        listFragment = RalviVioListFragment().apply {
            arguments = bundleOf(
                "bundle_from_m_id" to fromMid,
            )
        }
        // replace swaps out any fragment already in the container instead of stacking a second
        // one. commit applies the change asynchronously.
        val transaction = childFragmentManager.beginTransaction()
        listFragment?.let {
            transaction.replace(R.id.ralviVioFragmentContainer, it)
        }
        transaction.commit()
    }

    private fun requestOverview() {
        presenter.getRalviVioOverview()
    }

    private fun bindListeners() {
        binding?.apply {
            // Pulling re-requests the overview, and the answer comes back through showOverview.
            pullRefresh.setOnRefreshListener {
                requestOverview()
            }
            backButton.setOnClickListener {
                requireActivity()?.finish()
            }
            publishButton.setOnClickListener {
                RouteUtil.navigateTo("/game/topic/publish", null)

                AnalyticsReporter.reportClick(
                        context,
                        -21,
                        fromMid,
                )
            }
            // The offset is 0 when the header is fully expanded and -totalScrollRange when fully
            // collapsed. For example, with a range of 300, an offset of -300 shows the title on
            // the blue header. Offsets in between leave the last state as it was.
            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
                if (i == 0) {
                    titleText.isVisible = false
                    headerLayout.setBackgroundColor(ToastUtils.getColor(R.color.trans))
                } else if (abs(i) >= appBarLayout.totalScrollRange) {
                    titleText.isVisible = true
                    headerLayout.setBackgroundColor(ToastUtils.getColor(R.color.color_24a9ff))
                }
            })
        }
    }

    override fun onRequestFailed(any: Any) {
    }

    override fun onRefreshFailed(any: Any) {
    }

    override fun showOverview(result: Result<RalviVioOverviewV3Bean>) {
        // Runs for every result, success or failure.
        binding?.pullRefresh?.setNoMoreData()
        binding?.emptyView?.isVisible = result.isFailure
        if (result.isSuccess) {
            val overview = result.getOrNull()
            // A null join_count becomes an empty string in the formatted text.
            binding?.peopleNum?.text = ToastUtils.getString(R.string.hint_more_people_ququ, overview?.join_count.orEmpty())
            // topicId is passed only on the first delivery, because the block below resets it. If
            // no id argument was given, 0 is passed.
            listFragment?.onPageLoaded(overview?.feeds, topicId)
        } else {
            ToastUtils.showToast(result.exceptionOrNull())
        }
        // the passed topic id only applies to the first load
        if (topicId != -1L) {
            topicId = -1L
        }
    }
}
