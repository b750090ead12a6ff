/*
 * Loads the user's tree holes page by page through MyDraveNoPresenter, which answers in
 * showMyDraveNo or showMyDraveNoError. page holds the last page requested: refresh resets it to 1,
 * load more increments it before the call, and an error steps it back. Load more starts disabled.
 * After each answer it is enabled only when that page had items. The header shows the account's
 * own avatar and nickname and opens the notice page for each message tab.
 */
package cn.lannenia.peanut.module.draveno.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.brararex.MyDraveNoPresenter
import app.chat.safe.AccountManager
import app.draveno.factory.MineAdapterFactory
import app.draveno.factory.MineItemClickListener
import app.route.RouteUtil
import app.talnevik.MyDraveNoView
import app.ui.binding.DraveNoMineBinding2
import cn.lannenia.common.bean.draveno.DraveNoContent
import cn.lannenia.common.bean.draveno.MyDraveNoResponse
import cn.lannenia.common.pullrefresh.PullRefreshLayout
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.draveno.adapter.DraveNoMineAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.ralvitor.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseFragment

/**
 * 我的树洞（/tree_hole/mine）：自己的头像和昵称，打招呼、回复、抱抱三个消息入口（打开树洞消息页的对应页签），
 * 以及自己发过的树洞，下拉刷新、上拉加载下一页，点一条打开它的详情。
 */
class DraveNoMineFragment : MVPBaseFragment<MyDraveNoPresenter, MyDraveNoView>(), MyDraveNoView,
    PullRefreshLayout.OnRefreshListener, PullRefreshLayout.OnLoadMoreListener {

    /**
     * Finds the tapped item by position; a missing item, an item of another type or a null id
     * opens nothing.
     */
    companion object {
        /** 列表里点一条树洞：打开它的详情 */
        @JvmStatic
        fun onContentItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            (adapter?.getItem(position) as? DraveNoContent)?.id?.let { RouteUtil.openDraveNoDetail(it) }
        }
    }

    private val binding by lazy { DraveNoMineBinding2.inflate(layoutInflater) }
    private val adapter: DraveNoMineAdapter by lazy { MineAdapterFactory().invoke() as DraveNoMineAdapter }
    /**
     * Page numbers start at 1.
     */
    private var page = 1

    override fun getPresenterClass(): Class<MyDraveNoPresenter> = MyDraveNoPresenter::class.java

    override fun getViewClass(): Class<MyDraveNoView> = MyDraveNoView::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header is filled from the logged-in account, not from the loaded response.
        ImageLoader.instance().load(mContext, binding.avatar, AccountManager.getAvatar())
        binding.nickName.text = AccountManager.getNickName()
        binding.hiText.setOnClickListener { openNotice("HI") }
        binding.replyText.setOnClickListener { openNotice("REPLY") }
        binding.likeText.setOnClickListener { openNotice("HUG") }
        binding.content.adapter = adapter
        adapter.setOnItemClickListener(MineItemClickListener())
        binding.pullRefresh.setOnRefreshListener(this)
        binding.pullRefresh.setOnLoadMoreListener(this)
        // Stays disabled until the first answer shows a non-empty page.
        binding.pullRefresh.setLoadMoreEnable(false)
        presenter.getBasicData(page)
    }

    private fun openNotice(from: String) {
        // The notice page receives "HI", "REPLY" or "HUG" under the key from.
        RouteUtil.navigateTo("/tree_hole/mine_notice", bundleOf("from" to from))
    }

    override fun onRefresh() {
        // A refresh starts again from the first page.
        page = 1
        presenter.getBasicData(page)
    }

    override fun onLoadMore() {
        // Pre-increment: after page 1 the request asks for page 2, and page already holds 2 when
        // the answer comes.
        presenter.getBasicData(++page)
    }

    /** isLoadMore：这一页接在已有的后面，否则换掉整个列表；空页之后不再加载 */
    override fun showMyDraveNo(response: MyDraveNoResponse?, isLoadMore: Boolean) {
        // Both calls run on every answer, before the list changes.
        binding.pullRefresh.setNoMoreData()
        binding.pullRefresh.finishLoadMore()
        // A null response or null content is treated as an empty page.
        val content = response?.content.orEmpty()
        if (isLoadMore) adapter.addData(content) else adapter.setNewData(content.toMutableList())
        // The count is the size of the loaded list; for example 20 items plus a page of 15 shows
        // 35.
        binding.indexText.text = getString(R.string.txt_tree_hole_title_count, adapter.data.size.toString())
        // An empty page disables load more; a refresh whose first page has items enables it again.
        binding.pullRefresh.setLoadMoreEnable(content.isNotEmpty())
    }

    override fun showMyDraveNoError(info: String?) {
        binding.pullRefresh.setNoMoreData()
        binding.pullRefresh.finishLoadMore()
        // Steps back so the next load more asks for the same page; for example, a failed page 3
        // leaves page at 2, and the next request is 3 again.
        if (page > 1) page--
    }

    override fun showToast(text: String) {
        UiUtils.showToast(this, text)
    }
}
