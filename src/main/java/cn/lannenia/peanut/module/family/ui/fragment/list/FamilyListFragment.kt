/*
 * Builds the top-level family screen: a header, the user's joined families, a create entry and a
 * pager of tabs, one FamilyListCommFragment per tab type. onViewCreated requests page 1, and
 * showError receives the reply, whether failed or successful. On success it fills in the header,
 * the create-entrance flags and the joined list, and on the first load it builds the tabs. A
 * FamilyRefreshEvent reloads the data with refreshFamilyInfo set, so the existing pager is kept.
 * Both the header create button and CreateFamilyEvent posted from a tab's empty view go through
 * tryCreateFamily, which decides between a tip route, a certification dialog and the create page.
 */
package cn.lannenia.peanut.module.family.ui.fragment.list

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.os.bundleOf

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyBaseListBean
import cn.lannenia.peanut.module.family.bean.FamilyCreateResultBean
import cn.lannenia.peanut.module.family.bean.FamilyDetailBean
import cn.lannenia.peanut.module.family.bean.FamilySingerLevelBean
import cn.lannenia.peanut.module.family.bean.list.FamilyListTabBean
import cn.lannenia.peanut.module.family.ui.adapter.FamilyListAdapter
import cn.lannenia.peanut.module.family.ui.dialog.FamilyCommonDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.util.bindStyledTitles

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseFragment

import app.ui.binding.FamilyListBinding
import app.util.SystemUtils
import app.chat.safe.AccountManager
import app.dialog.support.ConfirmDialogCallback
import app.route.RouteUtil
import analytics2.AnalyticsReporter
import family.FamilyPresenter
import family2.FamilyView
import result.CallResult
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import event.CreateFamilyEvent
import event.FamilyRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FamilyListFragment : MVPBaseFragment<FamilyPresenter, FamilyView>(), FamilyView {
    /**
     * Set in onCreateView; every binding?. block does nothing while it is null.
     */
    private var binding: FamilyListBinding? = null
    private var adapter: FamilyListAdapter? = null
    /**
     * True only between a FamilyRefreshEvent and the next showError, which clears it whether the
     * request succeeded or failed.
     */
    private var refreshFamilyInfo = false
    private var singerLevel: FamilySingerLevelBean? = null
    /**
     * When non-blank, it is opened as a route in place of the normal create flow.
     */
    private var createFamilyTip = ""


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // EventBus refuses a second registration of the same subscriber, so each onCreateView must
        // be matched by the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        binding = FamilyListBinding.inflate(inflater)
        return binding?.root
    }

    override fun getPresenterClass(): Class<FamilyPresenter> {
        return FamilyPresenter::class.java
    }

    override fun getViewClass(): Class<FamilyView> {
        return FamilyView::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadFamilyList()
        initView()
        bindListeners()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // The adapter belongs to this view's list; a new view gets a new one in initView.
        adapter = null
        super.onDestroyView()
    }

    private fun initView() {
        binding?.run {
            val layoutParams = createFamilyStatusBar.layoutParams
            // Sizes the spacer to the status bar so the content starts below it.
            layoutParams.height = SystemUtils.getStatusBarHeight(mContext)
            // The adapter is created only once per view; onDestroyView nulls it, so a recreated
            // view gets a fresh one.
            if (adapter == null) {
                adapter = FamilyListAdapter("group_chat")
                adapter!!.onItemChildClickListener = adapterChildClickListener
                mineJoinFamilyRecycler.run {
                    addItemDecoration(UiUtils.createItemDecoration(context, 12))
                    // This is qualified because an unqualified adapter inside run resolves to the
                    // RecyclerView's own property.
                    adapter = this@FamilyListFragment.adapter
                }
            }
        }
    }


    private fun bindListeners() {
        binding?.run {
            createFamilyBackText.setOnClickListener(backListener)
            createFamilyText.setOnClickListener(createFamilyClickListener)
            searchFamilyImage.setOnClickListener(searchClickListener)
            familyApplyRecordText.setOnClickListener(helpClickListener)
            myAllLayout.setOnClickListener(toMyAllListListener)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToggleRefreshFamilyInfoEvent(event: FamilyRefreshEvent) {
        refreshFamilyInfo = true
        loadFamilyList()
    }

    /**
     * 加入的公会列表
     */
    private fun showJoinedFamilies(familyBaseListBean: FamilyBaseListBean?) {
        val mineJoinedFamilies = familyBaseListBean?.joined_families
        // setNewData runs only for a non-empty list; a null or empty list instead hides the
        // recycler and shows the no-family hint.
        val isShowJoinResult = mineJoinedFamilies != null && mineJoinedFamilies.isNotEmpty()
        if (isShowJoinResult) adapter?.setNewData(familyBaseListBean?.joined_families)
        binding?.let {
            it.mineJoinFamilyRecycler.visibility = if (isShowJoinResult) View.VISIBLE else View.GONE
            it.noHaveFamilyHintText.visibility = if (isShowJoinResult) View.GONE else View.VISIBLE
            // The view-all entry shows only when more_family_entrance equals 1; a null bean hides
            // it.
            it.myAllLayout.visibility = if (familyBaseListBean?.more_family_entrance != 1) View.GONE else View.VISIBLE
        }
    }

    private val backListener = View.OnClickListener {
        activity?.finish()
    }

    private val searchClickListener = View.OnClickListener {
        RouteUtil.openFamilySearch()
        AnalyticsReporter.reportClick(mContext, -8116, 30)
    }


    private val helpClickListener = View.OnClickListener {
        RouteUtil.openFamilyApplyRecord()
    }

    private val toMyAllListListener = View.OnClickListener {
        RouteUtil.openPage("/family/my_join_list")
    }

    /**
     * 去认证
     */
    private fun showCertificationDialog() {
        // The dialog cannot be dismissed by touching outside it; confirm routes to the name
        // verification page and cancel does nothing.
        FamilyCommonDialog(requireContext(), 0).apply {
            titleStyle.text = UiUtils.getString(R.string.certification_text)
            setTitleCenter(true)
            messageStyle.apply {
                text = UiUtils.getString(R.string.txt_create_family_certification_hint)
                center = true
            }
            positiveText = UiUtils.getString(R.string.txt_go_authentication)
            negativeText = UiUtils.getString(R.string.btn_cancel)
            listener = object : ConfirmDialogCallback() {
                override fun onConfirmClick() {
                    RouteUtil.navigateTo("/me/name_verify", null)
                }

                override fun onCancelClick() {
                }
            }
            canceledOnTouchOutside = false
        }.show()
    }


    override fun showFamilyDetail(detail: FamilyDetailBean?) {

    }

    override fun showCreateResult(bean: FamilyCreateResultBean?) {

    }

    override fun showEditResult(result: Any) {

    }

    override fun showDissolveResult(result: Any) {

    }

    override fun showLoading2(`object`: Any) {

    }

    override fun showToast2(`object`: String?) {

    }

    override fun showResult(`object`: Any?) {
    }

    override fun showJoinResult(`object`: Any) {

    }

    override fun showQuitResult(`object`: Any) {

    }

    override fun showError(data: Any) {
        val result = CallResult.toResult<Any>(data)
        when {
            result.isFailure -> {
                UiUtils.showErrorToast(result.exceptionOrNull())
            }
            else -> {
                binding?.let {
                    (result.getOrNull() as FamilyBaseListBean?)?.run {
                        // The first introduction image is used as the header, or null when the
                        // list is null or empty.
                        ImageLoader.getInstance().loadBasic(context, it.familyHeaderImage, function_introduce_imgs?.firstOrNull())
                        //调整顶部边距
                        val layoutParams = it.collapsingToolbar.layoutParams as LinearLayout.LayoutParams
                        // Example: a 900 px header, a 72 px status bar and 80 dp at 3x density
                        // (240 px) give a top margin of 588 px.
                        layoutParams.setMargins(0, it.familyHeaderImage.height - SystemUtils.getStatusBarHeight(mContext) - UiUtils.dp2px(80), 0, 0)
                        it.collapsingToolbar.layoutParams = layoutParams
                        singerLevel = singer_level
                        createFamilyTip = create_entrance_tip ?: ""
                        // This one flag controls both the header create button and the
                        // is_show_create value handed to every tab.
                        val isShowCreateFamily = show_create_entrance == 1
                        it.createFamilyText.visibility = if (isShowCreateFamily) View.VISIBLE else View.GONE
                        it.createFamilyTipsImage.visibility = if (create_entrance_remind == 1) View.VISIBLE else View.GONE
                        showJoinedFamilies(this)
                        // The tabs are built only on loads not started by FamilyRefreshEvent, so a
                        // refresh updates the header and joined list while keeping the pager and
                        // its tab fragments.
                        if (!refreshFamilyInfo) setupTabs(list_tabs, isShowCreateFamily)
                    }

                }

            }
        }
        // Cleared for both outcomes, so a later plain load behaves as a first load again.
        refreshFamilyInfo = false
    }

    /**
     * The card root opens the family home with 6, and applyEnterLl opens the family group chat; a
     * null item passes a null family_id.
     */
    private val adapterChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        val familyListAdapter = adapter as? FamilyListAdapter
        val item = familyListAdapter?.getItem(position)
        when (view.id) {
            R.id.root_cl -> {
                RouteUtil.openFamilyHome(item?.family_id, 6)
            }
            R.id.applyEnterLl -> {
                RouteUtil.openGroupChat(item?.family_id, "CHAT_GROUP_FAMILY")
            }
        }
    }


    /**
     * 配置Tab & ViewPager
     */
    private fun setupTabs(tabs: ArrayList<FamilyListTabBean>?, isShowCreate: Boolean) {
        // Null tabs leave the pager unchanged.
        tabs ?: return
        binding?.run {
            val list = arrayListOf<String>()
            val tabTypeList = arrayListOf<String>()
            // Names and types are kept in parallel lists by index, so tabTypeList[index] below
            // matches each title; null values become empty strings.
            tabs.forEachIndexed { _, tab ->
                list.add(tab.tab_name ?: "")
                tabTypeList.add(tab.tab_type ?: "")
            }
            bindStyledTitles(
                context, familyListIndicator, familyListViewPager,
                list, false,
                R.color.color_181818,
                R.color.color_181818,
                Typeface.DEFAULT_BOLD,
                R.dimen.dimen_15_dp,
                true, 15f,
                16f, true
            )
            val builder = FragmentTabBuilder.Builder(requireContext())
            // Each bundle carries the keys FamilyListCommFragment reads: tab_type in initData and
            // is_show_create in onCreate.
            list.forEachIndexed { index, title ->
                builder.add(
                    TabInfo(
                        title, 1.0f,
                        FamilyListCommFragment::class.java.name,
                        bundleOf(
                            "tab_type" to tabTypeList[index],
                            "is_show_create" to isShowCreate
                        )
                    )
                )
            }
            // childFragmentManager nests the tab fragments inside this fragment's lifecycle.
            familyListViewPager.adapter = TabPagerAdapter(childFragmentManager, builder.tabs)
        }
    }


    /**
     * 加载数据
     */
    private fun loadFamilyList() {
        // Only page 1 is requested here; each tab pages on its own through
        // FamilyListCommFragment.loadData.
        presenter?.getFamilyList(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToggleClickCreateFamilyEvent(event: CreateFamilyEvent) {
        // Source 2 marks a create request from a tab's empty view, and source 1 one from the
        // header button.
        tryCreateFamily(2)
    }

    private val createFamilyClickListener = View.OnClickListener {
        tryCreateFamily(1)
    }


    private fun tryCreateFamily(createFamilySource: Int) {
        // The click is reported before any branch, so it is counted even when the user is
        // diverted.
        AnalyticsReporter.reportClick(mContext, -101, 34)
        // Checks run in order: a non-blank tip route wins, then an entrance value other than 3
        // leads to certification, and only a value of 3 opens the create page.
        if (!createFamilyTip.isBlank()) {
            RouteUtil.openPage(createFamilyTip)
        } else if (AccountManager.getCreateLiveEntrance() != 3) {
            showCertificationDialog()
        } else {
            RouteUtil.openFamilyCreate(createFamilySource)
        }
    }
}
