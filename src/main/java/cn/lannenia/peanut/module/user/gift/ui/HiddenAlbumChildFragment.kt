/*
 * Shows one paged list of hidden-album history entries for the type given in the "type" argument,
 * and lets the user cancel a hide for a single entry. Loading goes through the presenter's
 * getGalleryHiddenHistory with the current page, and the results come back through onPageLoaded or
 * onLoadError, which stop the pull-refresh indicators and then either replace the list (page 1) or
 * append to it. Tapping cancelTv opens a confirm dialog. Confirming posts a request directly
 * through HttpClient rather than the presenter; on success the row is removed, a HiddenOptEvent is
 * posted on EventBus and the empty view is updated. The page counter is shared by refresh,
 * load-more and onPageLoaded, and view and click analytics carry extras derived from type.
 */
package cn.lannenia.peanut.module.user.gift.ui

import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.dialog.support.DefaultConfirmDialogCallback
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.GalleryHiddenHistoryBean
import cn.lannenia.peanut.bean.GalleryHiddenHistoryRequest
import cn.lannenia.peanut.bean.GalleryOptResponse
import cn.lannenia.peanut.bean.HiddenGalleryBaseListBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.gift.ui.adapter.HiddenAlbumAdapter
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseFragment
import com.lannenia.base.mvp.model.subscribe
import com.lannenia.work.bean.DialogTip
import contract.GalleryView
import app.ui.binding.FragmentChildHiddenAlbumBinding
import app.util.AppContextHolder
import app.util.JsonParams
import net.gardanex.ApiException
import app.json.JsonUtils
import network.api.GenericType
import network.api.HttpClient
import org.greenrobot.eventbus.EventBus
import app.net.SignParams
import presenter.GalleryPresenter
import app.observer.NetErrorSubscriber
import app.models.HiddenOptEvent

class HiddenAlbumChildFragment : MVPBaseFragment<GalleryPresenter, GalleryView>(), GalleryView {

    /**
     * Created in initView; every caller uses safe calls, so anything run before initView does
     * nothing.
     */
    private var adapter: HiddenAlbumAdapter? = null

    /**
     * One-based page number for the next request; pull-to-refresh resets it to 1 and onPageLoaded
     * advances it only when has_next is set.
     */
    private var page = 1

    /**
     * Passed to both the history request and the hide request; "MAX" picks the sender dialog text
     * and hide_type 0, and any other value picks the first-tips text and 1.
     */
    private var type: String? = null

    lateinit var binding: FragmentChildHiddenAlbumBinding

    override fun getPresenterClass(): Class<GalleryPresenter> {
        return GalleryPresenter::class.java
    }

    override fun getViewClass(): Class<GalleryView> {
        return GalleryView::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChildHiddenAlbumBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before loadHistory so that the first request already carries the type.
        type = arguments?.getString("type")
        initView()
        // Must follow initView because adapter is null until then, and the listener would
        // otherwise be silently skipped.
        bindAdapterListeners()
        loadHistory()
    }

    private fun bindAdapterListeners() {
        adapter?.setOnItemChildClickListener { _, clickView, position ->
            when (clickView.id) {
                R.id.cancelTv -> showCancelDialog(position)
            }
        }
    }

    override fun onPageVisible() {
        super.onPageVisible()
        reportPageVisible()
    }

    /**
     * Example: page 1 returns 3 items with has_next true, so the adapter is replaced with those 3,
     * the empty view hides, page becomes 2 and load-more is enabled; the next load then appends.
     */
    override fun onPageLoaded(bean: BasePageBean<GalleryHiddenHistoryBean>?) {
        binding.pullRefresh.setNoMoreData()
        binding.pullRefresh.finishLoadMore()
        binding.pullRefresh.finishRefresh()
        bean?.let {
            // Null entries are dropped and null content becomes an empty list, so page 1 with
            // nothing in it shows the empty view.
            val data = it.content?.let { content -> content.filterNotNull() }.orEmpty()
            if (page == 1) {
                adapter?.setNewData(data)
                binding.emptyView.isVisible = data.isEmpty()
            } else {
                adapter?.addData(data)
                binding.emptyView.isVisible = false
            }
            if (it.has_next) page++
            binding.pullRefresh.setLoadMoreEnable(it.has_next)
        }
    }

    /**
     * The empty view appears only if nothing is loaded yet, so a failed load-more leaves the
     * existing rows in place.
     */
    override fun onLoadError(errorMsg: String?, errorCode: String?) {
        binding.pullRefresh.setNoMoreData()
        binding.pullRefresh.finishLoadMore()
        binding.pullRefresh.finishRefresh()
        UiUtils.showToast(this, errorMsg ?: this.getString(R.string.server_error))
        binding.emptyView.isVisible = adapter?.data?.isEmpty() == true
    }

    override fun onActionFailed(errorMsg: String?, errorCode: String?) {}

    override fun onHiddenOptResult(bean: HiddenGalleryBaseListBean?) {}

    private fun initView() {
        adapter = HiddenAlbumAdapter()
        binding.listRv.adapter = adapter
        binding.listRv.addItemDecoration(UiUtils.createItemDecoration(mContext, 15))
        binding.pullRefresh.setOnRefreshListener {
            // Resetting to 1 makes onPageLoaded replace the list rather than append to it.
            page = 1
            loadHistory()
        }
        binding.pullRefresh.setOnLoadMoreListener { loadHistory() }
        // Load-more stays off until a page reports has_next.
        binding.pullRefresh.setLoadMoreEnable(false)
    }

    private fun loadHistory() {
        // A missing type is sent as an empty string.
        presenter?.getGalleryHiddenHistory(type.orEmpty(), page)
    }

    fun showCancelDialog(position: Int) {
        // The nickname is both inserted into the message and highlighted in it; a null nickname
        // highlights an empty key.
        val nickName = adapter?.getItem(position)?.userInfo?.nickName
        val uidList = arrayListOf<String>()

        val dialog = CommonDialog(requireActivity()).apply {
            setTitle(R.string.txt_cancel_hidden)
            val searchKeyList = arrayListOf<String>()
            searchKeyList.add(nickName ?: "")
            val cancelHiddenString = if (type == "MAX") {
                getString(R.string.txt_cancel_hidden_sender_tips, nickName)
            } else {
                getString(R.string.txt_cancel_hidden_first_tips, nickName)
            }
            val cancelTips = CommonUtils2.highlightPartsWithColor(
                mContext, cancelHiddenString, searchKeyList,
                R.color.color_587dfc, ""
            )
            uidList.add(adapter?.getItem(position)?.userInfo?.uid.toString())
            messageStyle.text = cancelTips
            listener = object : DefaultConfirmDialogCallback(0) {
                override fun onConfirmClick() {
                    // Sends only this entry's uid and its position, so success removes exactly
                    // that row; the click analytics event follows.
                    val request = GalleryHiddenHistoryRequest(2, uidList, type.orEmpty())
                    submitOpt(request, arrayListOf(position))
                    sendHideMessage(uidList, false)
                }
            }
        }
        dialog.show()
        // The view event is reported when the dialog opens, using the same uid list as the later
        // click event.
        sendHideMessage(uidList, true)

    }

    /**
     * Builds signed parameters, serialises the request as JSON and posts it, expecting a
     * GalleryOptResponse parameterised with DialogTip; the positions travel with the call so the
     * result can touch the right rows.
     */
    private fun submitOpt(request: GalleryHiddenHistoryRequest, positionList: ArrayList<Int>) {
        val paramsMap = SignParams.ParamsBuilder().build(AppContextHolder.getContext())
        val body = JsonUtils.toJson(request)
        val type = GenericType(GalleryOptResponse::class.java)
        type.parameterType = DialogTip::class.java
        val observable =
            HttpClient.instance().post("api/auth/gallery/hidden/opt", body.toString(), paramsMap, type)
        subscribe(
            observable,
            object : NetErrorSubscriber<GalleryOptResponse>(0) {
                override fun onError(error: ApiException?) {
                    super.onError(error)
                    error?.apply {
                        // Only a non-null error reaches showOptError.
                        showOptError(message, code, positionList)
                    }
                }

                override fun onNext(result: GalleryOptResponse) {
                    onOptSuccess(result, positionList)
                }
            }
        )
    }

    fun showOptError(message: String?, code: Int?, positionList: ArrayList<Int>?) {
        // Code 9505 is handled silently
        if (code != 9505) {
            UiUtils.showToast(this, message ?: getString(R.string.server_error))
        }

    }

    fun onOptSuccess(response: GalleryOptResponse?, positionList: ArrayList<Int>) {
        // Removing from the highest index first keeps lower indices valid: with positions 2 and 5,
        // removing 5 then 2 hits both intended rows, while removing 2 first would shift the old
        // row 6 into index 5.
        positionList.sortedDescending().forEach {
            // Positions that are no longer inside the list, for example after a refresh shortened
            // it, are skipped.
            if (it in 0..<(adapter?.data?.size ?: 0)) {
                adapter?.remove(it)
            }
        }
        // Other subscribers receive the server response so they can update their own state.
        EventBus.getDefault().post(HiddenOptEvent(response))
        binding.emptyView.isVisible = adapter?.data?.isEmpty() == true
    }

    private fun sendHideMessage(uidList: ArrayList<String>, isShow: Boolean) {
        // For example, uids "12" and "34" become "12,34".
        val toUid = uidList.joinToString(",")
        val jsonParams = JsonParams().apply {
            put("hide_type", if (type == "MAX") 0 else 1)
            put("operation_type", 1)
            put("to_uid", toUid)
        }
        val extra = jsonParams.params.toString()
        if (isShow) {
            AnalyticsReporter.reportViewWithExtra(mContext, -106, 40, extra)
        } else {
            AnalyticsReporter.reportClickWithExtra(mContext, -106, 40, extra)
        }
    }

    /**
     * Reports a page view with page_type 1 and tab_type 0 for "MAX", 1 otherwise.
     */
    private fun reportPageVisible() {
        val hiddenType = if (type == "MAX") 0 else 1
        val extra = JsonParams().apply {
            put("page_type", 1)
            put("tab_type", hiddenType)
        }.params.toString()
        AnalyticsReporter.reportViewWithExtra(mContext, -105, 40, extra)
    }
}
