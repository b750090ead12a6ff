/*
 * Shows a paged list of gift senders that the user can select and hide, in one of two modes picked
 * by the "type" argument ("MAX" or anything else). onViewCreated reads the mode, builds the
 * adapter and load-more footer, and asks the presenter for a page. onHideListLoaded fills or
 * appends rows, stores the quota bean and broadcasts it over EventBus. Taps toggle rows within the
 * remaining quota; the confirm button opens a dialog, and confirming posts the hide request. On
 * success the removed rows are dropped and the updated quota is rebroadcast.
 */
package cn.lannenia.peanut.module.user.gift.ui

import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import app.dialog.support.DefaultConfirmDialogCallback
import click.ClickUtils.setDebouncedClickListener
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.GalleryHiddenHistoryBean
import cn.lannenia.peanut.bean.GalleryHiddenHistoryRequest
import cn.lannenia.peanut.bean.GalleryOptResponse
import cn.lannenia.peanut.bean.HiddenGalleryBaseListBean
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.gift.ui.adapter.GiftRecipientAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ScreenUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseFragment
import com.lannenia.base.mvp.model.BaseModel
import com.lannenia.work.bean.DialogTip
import app.ui.binding.GiftRecipientBinding2
import app.util.AppContextHolder
import app.util.JsonParams
import net.gardanex.ApiException
import app.refresh2.LottieRefreshFooter as LoadMoreFooter
import network.api.GenericType
import network.api.HttpClient
import app.json.JsonUtils
import presenter.GalleryPresenter
import contract.GalleryView
import org.greenrobot.eventbus.EventBus
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.models.HiddenGalleryHolder

/**
 * 冠名 / 点亮礼物的送礼用户隐藏列表页
 */
class GiftRecipientFragment : MVPBaseFragment<GalleryPresenter, GalleryView>(), GalleryView {

    /**
     * Assigned in onCreateView; every other member reads it, so none may run before the view
     * exists.
     */
    private lateinit var binding: GiftRecipientBinding2

    /**
     * Exactly "MAX" selects the naming-rights texts and analytics value 0; null or any other value
     * selects the first-light texts and value 1.
     */
    private var type: String? = null

    /**
     * Created in initView; until then every adapter?. call does nothing and counts read as 0.
     */
    private var adapter: GiftRecipientAdapter? = null
    /**
     * Page to request next; while it is 1, a loaded result replaces the list instead of appending
     * to it.
     */
    private var page: Int = 1
    /**
     * Latest quota bean; while it is null, the quota in onItemClicked works out to 0, so every new
     * selection is refused.
     */
    private var galleryData: HiddenGalleryBaseListBean? = null

    // =========================================================================
    // 内部方法
    // =========================================================================

    private fun buildNameSummary(names: ArrayList<String>): Pair<String, ArrayList<String>> {
        // Joins up to three names with "、" and highlights each of them. With four or more names,
        // the first three plus a trailing space are put into txt_someone, and txt_someone with an
        // empty argument is also highlighted. For example, A..E gives txt_someone("A、B、C ") with
        // highlights [A, B, C, txt_someone("")]. An empty list gives an empty summary and no
        // highlights.
        val highlightList = ArrayList<String>()
        val summary: String
        when {
            names.size == 0 -> summary = ""
            names.size == 1 -> {
                summary = names[0]
                highlightList.add(names[0])
            }
            names.size == 2 -> {
                summary = names[0] + "、" + names[1]
                highlightList.add(names[0])
                highlightList.add(names[1])
            }
            names.size == 3 -> {
                summary = names[0] + "、" + names[1] + "、" + names[2]
                highlightList.add(names[0])
                highlightList.add(names[1])
                highlightList.add(names[2])
            }
            else -> {
                summary = getString(cn.lannenia.peanut.R.string.txt_someone, names[0] + "、" + names[1] + "、" + names[2] + " ")
                highlightList.add(names[0])
                highlightList.add(names[1])
                highlightList.add(names[2])
                highlightList.add(getString(cn.lannenia.peanut.R.string.txt_someone, ""))
            }
        }
        return Pair(summary, highlightList)
    }

    /**
     * Counts selected rows in this list only.
     */
    fun selectedCount(): Int = adapter?.data?.count { it.isSelected } ?: 0

    /**
     * Gives the count already selected for the quota check: from a HideGiftAlbumFragment parent
     * when there is one, otherwise from this list. Any exception falls back to the local count.
     */
    private fun getRemainingCount(): Int = try {
        val parent = parentFragment
        if (parent is HideGiftAlbumFragment) {
            parent.countRecipientGifts()
        } else {
            selectedCount()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        selectedCount()
    }

    /**
     * Lets a HideGiftAlbumFragment parent end its refresh after each load result, whether success
     * or error.
     */
    private fun refreshParent() {
        try {
            val parent = parentFragment
            if (parent is HideGiftAlbumFragment) {
                parent.finishRefresh()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends signed params and the request serialized to JSON, expecting a GalleryOptResponse
     * parameterized with DialogTip. The subscription is bound to this fragment through
     * BaseModel.subscribe, and pos is handed on so the success path knows which rows to drop.
     */
    private fun submitHiddenOpt(req: GalleryHiddenHistoryRequest, pos: ArrayList<Int>) {
        val params = SignParams.ParamsBuilder().build2(AppContextHolder.getContext())
        val json = JsonUtils.toJson(req)
        val type = GenericType(GalleryOptResponse::class.java)
        type.parameterType = DialogTip::class.java
        BaseModel.subscribe(this,
            HttpClient.getInstance().post("api/auth/gallery/hidden/opt", json.toString(), params, type),
            object : NetErrorSubscriber<GalleryOptResponse>() {
                override fun onNext(data: GalleryOptResponse?) {
                    handleHideSuccess(data, pos)
                }

                override fun onError(error: ApiException?) {
                    super.onError(error)
                    // Passes the error's message and code on only when the error object is
                    // non-null.
                    error?.let { handleHideError(it.message, it.code, pos) }
                }
            })
    }

    /**
     * Re-enables the confirm button that onConfirmClick disabled; a toast is shown for every code
     * except 9505.
     */
    fun handleHideError(msg: String?, code: Int?, pos: ArrayList<Int>?) {
        binding.confirmIv.isEnabled = true
        if (code == null || code != 9505) {
            UiUtils.showToast(this, msg ?: getString(R.string.server_error))
        }
    }

    fun handleHideSuccess(data: GalleryOptResponse?, pos: ArrayList<Int>) {
        binding.confirmIv.isEnabled = true
        // 从后往前删除，避免下标错位
        val indices = pos.reversed()
        adapter?.let { a ->
            for (p in indices) {
                // Indices outside the current list are skipped, so a list that shrank before the
                // response cannot cause an out-of-range removal.
                if (p in 0 until a.data.size) {
                    a.remove(p)
                }
            }
        }
        // The quota changes only when both counts are present; the same mutated bean is then
        // posted so subscribers see the new numbers.
        if (data != null && data.num_limit != null && data.num_used != null) {
            val gd = galleryData
            if (gd != null) {
                gd.num_limit = data.num_limit ?: 0
                gd.num_used = data.num_used ?: 0
                data.num_title?.let { gd.num_title = it }
                data.info_txt?.let { gd.info_txt = it }
                
                EventBus.getDefault().post(HiddenGalleryHolder(gd))
            }
        }
        // Derived from the rows left: removing the last row shows the empty view and hides the
        // title and confirm button.
        val isEmpty = adapter?.data?.isEmpty() == true
        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.titleLayout.visibility = if (adapter?.data?.isNotEmpty() == true) View.VISIBLE else View.GONE
        binding.confirmIv.visibility = if (adapter?.data?.isNotEmpty() == true) View.VISIBLE else View.GONE
    }

    // =========================================================================
    // 业务方法
    // =========================================================================

    fun resetAndReload() {
        // Setting page to 1 makes the next result replace the list rather than append to it.
        page = 1
        loadHideList()
    }

    private fun sendHideOperation(uids: ArrayList<String>, isViewEvent: Boolean) {
        // Analytics for event -106: uids are joined with commas (["12","34"] becomes "12,34").
        // isViewEvent is true when the dialog is shown and false when it is confirmed.
        val uidsString = uids.joinToString(",")
        val extend = JsonParams()
        extend.put("hide_type", if (type != "MAX") 1 else 0)
        extend.put("operation_type", 0)
        extend.put("to_uid", uidsString)
        val extendData = extend.params.toString()
        if (isViewEvent) {
            AnalyticsReporter.reportViewWithExtra(mContext, -106, 40, extendData)
        } else {
            AnalyticsReporter.reportClickWithExtra(mContext, -106, 40, extendData)
        }
    }

    /**
     * Reports the page-view event -105 with the same mode mapping as hide_type.
     */
    private fun trackPageVisible() {
        val extend = JsonParams()
        extend.put("page_type", 0)
        extend.put("tab_type", if (type != "MAX") 1 else 0)
        val extendData = extend.params.toString()
        AnalyticsReporter.reportViewWithExtra(mContext, -105, 40, extendData)
    }

    /**
     * Puts a blank footer, screen-wide and 100dp tall, after the last page; onHideListLoaded
     * removes all footers while more pages remain.
     */
    private fun addFooterSpace() {
        adapter?.let { a ->
            val emptyView = Space(mContext)
            emptyView.minimumWidth = ScreenUtil.getScreenWidth(mContext)
            emptyView.minimumHeight = UiUtils.dp(100)
            a.setFooterView(emptyView)
        }
    }

    // =========================================================================
    // 初始化与点击事件
    // =========================================================================

    override fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GiftRecipientBinding2.inflate(layoutInflater)
        return binding.root
    }

    override fun onPageVisible() {
        super.onPageVisible()
        trackPageVisible()
    }

    /**
     * type must be read before initView uses it for the title, and the adapter must exist before
     * initListeners attaches to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        type = arguments?.getString("type")
        initView()
        initListeners()
        loadHideList()
    }

    private fun initView() {
        binding.titleTv.text = getString(if (type == "MAX") cn.lannenia.peanut.R.string.txt_number_of_sponsored_gifts else cn.lannenia.peanut.R.string.txt_first_lighting_gifts)

        adapter = GiftRecipientAdapter()
        binding.listRv.adapter = adapter

        // Pull-to-refresh stays off; load-more also stays off until a loaded page reports
        // has_next, and its listener requests the current page value.
        binding.homePullRefresh.setFooter(LoadMoreFooter(mContext))
        binding.homePullRefresh.setPullRefreshEnable(false)
        binding.homePullRefresh.setOnLoadMoreListener { loadHideList() }
        binding.homePullRefresh.setLoadMoreEnable(false)
    }

    private fun initListeners() {
        adapter?.setOnItemClickListener { adapter, view, position -> onItemClicked(adapter, view, position) }
        // Clicks are debounced to 1000 ms. The indices of selected rows are collected in ascending
        // order, and nothing happens when none are selected.
        setDebouncedClickListener(binding.confirmIv, 1000, View.OnClickListener {
            val selectedCount = adapter?.data?.count { it.isSelected } ?: 0
            if (selectedCount > 0) {
                val pos = ArrayList(adapter?.data?.mapIndexedNotNull { idx, it -> if (it.isSelected) idx else null } ?: emptyList())
                showConfirmDialog(pos)
            }
        })
    }

    /**
     * Deselecting is always allowed; selecting checks the quota. Example: with num_limit 5 and
     * num_used 3 the quota is 2, so with 2 rows already selected, 2+1>2 is refused and the toast
     * shows 2. A negative quota is shown as 0.
     */
    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        val data = if (item is GalleryHiddenHistoryBean) item else null
        data?.let {
            if (!it.isSelected) {
                // 剩余可隐藏次数不足时提示
                val selectedCnt = getRemainingCount()
                val maxLimit = (galleryData?.num_limit ?: 0) - (galleryData?.num_used ?: 0)
                if (maxLimit <= 0 || selectedCnt + 1 > maxLimit) {
                    val displayLimit = if (maxLimit >= 0) maxLimit else 0
                    UiUtils.showToast(this, getString(cn.lannenia.peanut.R.string.txt_gift_hidden_times_tips, displayLimit))
                    // Leaves only the let block, so the row keeps its state and is not redrawn.
                    return@let
                }
            }
            it.isSelected = !it.isSelected
            // The "select_status" payload lets the adapter do a partial rebind of that row.
            adapter.notifyItemChanged(position, "select_status")
        }
    }

    private fun loadHideList() {
        // A null type is sent as an empty string.
        presenter?.getGalleryHideList(type ?: "", page)
    }

    private fun showConfirmDialog(positionList: ArrayList<Int>) {
        val dialog: BaseDialog = CommonDialog(requireActivity())
        val titleRes = if (type == "MAX") cn.lannenia.peanut.R.string.txt_naming_rights else cn.lannenia.peanut.R.string.txt_first_light
        dialog.titleStyle.text = getString(titleRes)
        
        val uidList = ArrayList<String>()
        val nickNameList = ArrayList<String>()
        // A missing row still adds a uid of "0" and an empty name, so both lists stay the same
        // length as positionList.
        for (p in positionList) {
            val item = adapter?.getItem(p)
            uidList.add((item?.userInfo?.uid ?: 0L).toString())
            nickNameList.add(item?.userInfo?.nickName ?: "")
        }
        val result = buildNameSummary(nickNameList)
        val natureNameStr = result.first
        val highlightNames = result.second
        
        val msg = CommonUtils2.highlightPartsWithColor(mContext,
            getString(if (type == "MAX") cn.lannenia.peanut.R.string.txt_hidden_sender_tips else cn.lannenia.peanut.R.string.txt_hidden_first_tips, natureNameStr),
            highlightNames, R.color.color_587dfc, "")
        dialog.messageStyle.text = msg
        // The button stays disabled from confirm until the success or error handler runs, which
        // blocks a second submission.
        dialog.listener = object : DefaultConfirmDialogCallback() {
            override fun onConfirmClick() {
                binding.confirmIv.isEnabled = false
                val req = GalleryHiddenHistoryRequest(1, uidList, type ?: "")
                submitHiddenOpt(req, positionList)
                sendHideOperation(uidList, false)
            }
        }
        dialog.show()
        // The view event fires when the dialog is shown; the click event fires only on confirm.
        sendHideOperation(uidList, true)
    }

    // =========================================================================
    // MVP 回调
    // =========================================================================

    override fun onHistoryPage(bean: BasePageBean<GalleryHiddenHistoryBean>?) {
        // not used in recipient mode
    }

    override fun onHistoryPageError(msg: String?, title: String?) {
    }

    /**
     * The bean is stored even when it is null, which blocks selection until a non-null result
     * arrives.
     */
    override fun onHideListLoaded(g: HiddenGalleryBaseListBean?) {
        this.galleryData = g

        // Load-more is stopped on every result and re-enabled below only when has_next is true.
        binding.homePullRefresh.setNoMoreData()
        binding.homePullRefresh.finishLoadMore()
        refreshParent()

        // page has not yet been advanced, so this reflects the page that was just requested.
        val isRefresh = page == 1
        var itemList: List<GalleryHiddenHistoryBean> = emptyList()
        g?.content?.let {
            itemList = it.toMutableList()
        }

        if (isRefresh) {
            adapter?.setNewData(itemList)
            binding.emptyView.visibility = if (itemList.isEmpty()) View.VISIBLE else View.GONE
            binding.titleLayout.visibility = if (UiUtils.isNotEmpty(itemList)) View.VISIBLE else View.GONE
            binding.confirmIv.visibility = if (UiUtils.isNotEmpty(itemList)) View.VISIBLE else View.GONE
            // Only the first page broadcasts the quota bean.
            g?.let {
                EventBus.getDefault().post(HiddenGalleryHolder(it))
            }
        } else {
            // An appended page forces the list UI visible even when that page came back empty.
            adapter?.addData(itemList)
            binding.emptyView.visibility = View.GONE
            binding.titleLayout.visibility = View.VISIBLE
            binding.confirmIv.visibility = View.VISIBLE
        }

        // The page advances only when has_next is true and content is non-empty. For example, page
        // 1 with has_next and 20 rows moves to page 2 and drops the spacer; otherwise the spacer
        // is added.
        if (g != null && g.has_next && UiUtils.isNotEmpty(g.content)) {
            page++
            adapter?.removeAllFooterView()
        } else {
            addFooterSpace()
        }

        binding.homePullRefresh.setLoadMoreEnable(g != null && g.has_next)
        binding.homePullRefresh.setPullRefreshEnable(false)
    }

    /**
     * page is left unchanged, so a later load requests the same page again; visibility follows the
     * rows already shown.
     */
    override fun onLoadError(msg: String?, title: String?) {
        binding.homePullRefresh.setNoMoreData()
        binding.homePullRefresh.finishLoadMore()
        refreshParent()
        UiUtils.showToast(this, msg ?: getString(R.string.server_error))
        val isEmpty = adapter?.data?.isEmpty() == true
        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.titleLayout.visibility = if (adapter?.data?.isNotEmpty() == true) View.VISIBLE else View.GONE
        binding.confirmIv.visibility = if (adapter?.data?.isNotEmpty() == true) View.VISIBLE else View.GONE
    }

    /**
     * Counts are copied as given, while title and info are copied only when non-null; this does
     * nothing before the first load and posts no event.
     */
    fun updateQuotaFrom(data: HiddenGalleryBaseListBean) {
        val gd = galleryData ?: return
        gd.num_used = data.num_used
        gd.num_limit = data.num_limit
        data.num_title?.let { gd.num_title = it }
        data.info_txt?.let { gd.info_txt = it }
    }

    /**
     * Each field is copied only when it is non-null, unlike handleHideSuccess, which needs both
     * counts before changing anything.
     */
    fun updateQuota(data: GalleryOptResponse) {
        val gd = galleryData ?: return
        data.num_used?.let { gd.num_used = it }
        data.num_limit?.let { gd.num_limit = it }
        data.num_title?.let { gd.num_title = it }
        data.info_txt?.let { gd.info_txt = it }
    }

    /**
     * Supplies the presenter and view classes that MVPBaseFragment uses.
     */
    override fun getPresenterClass() = GalleryPresenter::class.java
    override fun getViewClass() = GalleryView::class.java
}
