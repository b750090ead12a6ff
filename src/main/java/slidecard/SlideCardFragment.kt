/*
 * The binding exists from onCreateView until onDestroyView nulls it, so every callback goes
 * through the nullable binding and does nothing once the view is gone. onViewCreated builds the
 * AccompanyFeedConfigs, handing it this fragment. loadCards sends that object's page index,
 * selected config and total count. onDataChanged and onConfigChanged both call loadCards again.
 * Resume and pause are forwarded to the cards, and onDestroyView releases them.
 */
package slidecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.home.model.HomeModel
import app.net.HttpObserver
import app.ui.binding.SlideCardVideoBinding

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.card.VideoCardFeedBean
import cn.lannenia.peanut.module.home.funny.ui.AccompanyFeedConfigs

import com.lannenia.base.fragment.BaseFragment

/**
 * 滑卡视频页：首页的视频滑卡单独成页，铺满屏幕，按页向服务端要卡片；返回或滑卡请求关闭时关掉页面
 */
class SlideCardFragment : BaseFragment(), FeedEventListener {

    private var binding: SlideCardVideoBinding? = null
    private val model = HomeModel()
    private var cards: AccompanyFeedConfigs? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return SlideCardVideoBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Style 2 is the card stack that fills its container.
        cards = AccompanyFeedConfigs(requireActivity(), this, 2, null, this)
        // Back finishes the whole activity, not just this fragment.
        binding?.backImgIv?.setOnClickListener { activity?.finish() }
        loadCards()
    }

    /** Asks for the page the cards are on, under the chosen feed config and the last total. */
    private fun loadCards() {
        // Nothing is requested before onViewCreated has built the cards.
        val slide = cards ?: return
        binding?.loadView?.startLoading()
        model.loadVideoCards(slide.pageIndex, slide.selectedConfigId, slide.totalCount,
            object : HttpObserver<BasePageBean<VideoCardFeedBean>>() {
                override fun onSuccess(data: BasePageBean<VideoCardFeedBean>?) {
                    // An answer that arrives after onDestroyView finds the binding null and is
                    // dropped.
                    val views = binding ?: return
                    // A null body, null content or an empty page shows the empty view. The cards
                    // are still handed the data, even when it is null.
                    views.emptyView.visibility = if (data?.content.isNullOrEmpty()) View.VISIBLE else View.GONE
                    cards?.showCards(views.slidVideoParentView, data)
                }

                override fun onStopLoading() {
                    binding?.loadView?.stopLoading()
                }

                // Server errors and network errors both end in the same error state on the empty
                // view.
                override fun onError() {
                    binding?.emptyView?.showError()
                }

                override fun onNetworkError() {
                    binding?.emptyView?.showError()
                }
            })
    }

    override fun onCloseRequested() {
        activity?.finish()
    }

    override fun onDataChanged() {
        loadCards()
    }

    override fun onConfigChanged() {
        loadCards()
    }

    override fun onResume() {
        super.onResume()
        cards?.resumeCards()
    }

    override fun onPause() {
        super.onPause()
        cards?.stopCardPlayback()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cards?.releaseCards()
        model.clear()
        binding = null
    }
}
