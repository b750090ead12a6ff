/*
 * Shows the screen that follows a successful family creation: it reads the create result from the
 * arguments, loads a banner, and builds a grid of share channels and a three-tab pager of user
 * lists. Each tab receives the new family's id. Tapping a channel records an analytics click and
 * asks the presenter to post share info for that platform code. showLoading2 accepts a ShareBean
 * result and passes it to the WeChat or QQ share helper, picking the helper by the bean's
 * platform. The back text finishes the hosting activity.
 */
package cn.lannenia.peanut.module.family.ui.fragment.create

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import app.anim.ImageUrls
import app.ui.binding.FamilyCreateSuccessBinding
import app.util.SystemUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.view.indicator.TabIndicatorUtils
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ShareTypeBean
import cn.lannenia.peanut.bean.room.ShareBean
import cn.lannenia.peanut.dialog.ShareTypeAdapter
import cn.lannenia.peanut.module.family.bean.FamilyCreateResultBean
import cn.lannenia.peanut.module.family.bean.FamilyDetailBean
import cn.lannenia.peanut.module.share.ui.ShareUserListFragment
import cn.lannenia.peanut.util.ShareHelper
import cn.lannenia.peanut.util.UiUtils
import analytics2.AnalyticsReporter
import com.lannenia.base.fragment.MVPBaseFragment
import family.FamilyPresenter
import family2.FamilyView
import result.CallResult
import cn.ralvitor.image.ImageLoader as ImageEngine
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter

class CreateFamilySuccessFragment : MVPBaseFragment<FamilyPresenter, FamilyView>(), FamilyView {

    /**
     * Set in onCreateView, and every later use goes through a safe call, so code that runs before
     * inflation does nothing.
     */
    private var binding: FamilyCreateSuccessBinding? = null
    /**
     * Stays null when the arguments lack the key. The tabs then receive the string "null" as their
     * id, because toString on a null value yields that text.
     */
    private var familyCreateResult: FamilyCreateResultBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        /* 1. 绑定 ViewBinding，返回根布局 */
        binding = FamilyCreateSuccessBinding.inflate(inflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run before initView, because setupTabs reads familyCreateResult when it
        // builds each tab's arguments.
        initData()
        initView()
        setClickListeners()
    }

    private fun initData() {
        familyCreateResult = arguments?.getParcelable("family_create_result")
    }

    private fun initView() {
        binding?.apply {
            // 设置状态栏高度
            statusBarView.layoutParams.height = SystemUtils.getStatusBarHeight(mContext)

            // 加载横幅图片
            ImageLoader.get().loadInto(
                context,
                bannerImage,
                ImageUrls.Images.randomImg20250820,
                ImageEngine.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
            )

            // 设置分享渠道列表
            setupShareList()

            // 设置Tab切换
            setupTabs()
        }
    }

    private fun setupShareList() {
        val shareTypes = ShareHelper.buildShareTypes()
        val adapter = ShareTypeAdapter(shareTypes.size, 3)
        // The listener gets the same list that is later handed to setNewData, so the clicked
        // position indexes the matching ShareTypeBean.
        adapter.setOnItemClickListener { _, _, position ->
            handleShareClick(shareTypes, position)
        }
        binding?.shareList?.let { recyclerView ->
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(
                UiUtils.createItemDecoration(
                    recyclerView.context,
                    12,
                    false,
                    false
                )
            )
        }
        // The data is set only after the adapter and decoration are attached to the RecyclerView.
        adapter.setNewData(shareTypes)
    }

    private fun setupTabs() {
        binding?.let { binding ->
            // 获取Tab标题
            val tabTitles = resources.getStringArray(R.array.share_highlight_titles).toList()
            
            // This list is matched to tabTitles by index, so the title array must have at most
            // three entries. The second title gets FRIEND, and a fourth title would throw
            // IndexOutOfBoundsException.
            val types = listOf("PRIVATE_CHAT", "FRIEND", "FANS")
            
            // 获取ViewPager和TabIndicator引用，避免重复访问
            val viewPager = binding.viewPager
            val tabIndicator = binding.indicator
            
            // 创建Tab指示器
            TabIndicatorUtils.setupIndicator(
                requireContext(),
                tabIndicator,
                viewPager,
                tabTitles,
                false,
                R.color.color_181818,
                R.color.color_181818_60,
                R.color.color_181818,
                UiUtils.dp2px(5),
                Typeface.DEFAULT_BOLD,
                R.dimen.dimen_15_dp,
                false 
            )
            
            // 创建Tab页面构建器
            val tabBuilder = FragmentTabBuilder.Builder(requireContext())
            
            // 添加Tab
            tabTitles.forEachIndexed { index, title ->
                val type = types[index]
                // Each tab is a ShareUserListFragment named by class, with arguments for its
                // index, its list type, a COME_FROM_TYPE of 3 and the family id as a string.
                tabBuilder.add(
                    TabInfo(
                        title,
                        1f,
                        ShareUserListFragment::class.java.name,
                        bundleOf(
                            "position" to index,
                            "SHARE_LIST_TYPE" to type,
                            "COME_FROM_TYPE" to 3,
                            "id" to familyCreateResult?.family_id.toString()
                        )
                    )
                )
            }
            
            // 配置ViewPager
            viewPager.offscreenPageLimit = 3
            // An offscreen limit of 3 lets all three pages stay alive. The adapter uses
            // childFragmentManager, so the pages are nested under this fragment.
            viewPager.adapter = TabPagerAdapter(childFragmentManager, tabBuilder.items)
        }
    }

    private fun handleShareClick(
        shareTypes: ArrayList<ShareTypeBean>,
        position: Int
    ) {
        // Only WX, PYQ and QQ are handled, and any other type ignores the tap. Each branch reports
        // the analytics click with a readable channel label, then posts the raw type code to the
        // presenter.
        when (shareTypes[position].type) {
            "WX" -> {
                // 微信朋友
                shareToChannel("wechat")
                // The family id is null when no create result was passed in.
                presenter.postFamilyShareInfo(
                    "WX",
                    familyCreateResult?.family_id
                )
            }
            "PYQ" -> {
                // 朋友圈
                shareToChannel("moments")
                presenter.postFamilyShareInfo(
                    "PYQ",
                    familyCreateResult?.family_id
                )
            }
            "QQ" -> {
                // QQ
                shareToChannel("QQ")
                presenter.postFamilyShareInfo(
                    "QQ",
                    familyCreateResult?.family_id
                )
            }
        }
    }

    private fun shareToChannel(source: String) {
        // Wraps the channel label under the sharing_channel key, and its JSON text is sent as the
        // click's extra data.
        val params =
            ReportParams.createParams("sharing_channel", source)
        AnalyticsReporter.reportClickWithExtra(
            context,
            -401,
            34,
            params.json.toString()
        )
    }

    private fun setClickListeners() {
        binding?.apply {
            backText.setOnClickListener { onCloseClick(it) }
        }
    }

    /**
     * 关闭按钮点击
     */
    private fun onCloseClick(view: View) {
        // Finishes the whole hosting activity instead of popping this fragment.
        activity?.finish()
    }

    // ========================= FamilyView 接口实现 =========================

    override fun showToast2(text: String?) {}

    override fun showLoading2(data: Any) {
        // Reads data as a ShareBean call result. On success with a null bean nothing happens, and
        // any failure shows an error toast.
        val result = CallResult.toResult<ShareBean>(data)
        if (result.isSuccess) {
            result.getOrNull()?.let { shareBean ->
                when (shareBean.platform) {
                    "PYQ" -> {
                        // PYQ is passed on unchanged, while the WX branch below passes the
                        // lowercase "wx" to the same helper.
                        ShareHelper.shareToWeChat(
                            context,
                            "PYQ",
                            shareBean
                        )
                    }

                    "WX" -> {
                        ShareHelper.shareToWeChat(
                            context,
                            "wx",
                            shareBean
                        )
                    }

                    "QQ" -> {
                        // A platform other than PYQ, WX or QQ falls through the when, and no share
                        // is started.
                        ShareHelper.shareToQq(shareBean)
                    }
                }
            }
        } else {
            UiUtils.showErrorToast(result.exceptionOrNull())
        }
    }

    /**
     * The remaining FamilyView callbacks are empty here, so those results are ignored by this
     * screen.
     */
    override fun showError(result: Any) {}
    override fun showFamilyDetail(bean: FamilyDetailBean?) {}
    override fun showResult(result: Any?) {}
    override fun showCreateResult(result: FamilyCreateResultBean?) {}
    override fun showJoinResult(result: Any) {}
    override fun showQuitResult(result: Any) {}
    override fun showEditResult(result: Any) {}
    override fun showDissolveResult(result: Any) {}

    override fun getPresenterClass(): Class<FamilyPresenter> = FamilyPresenter::class.java

    override fun getViewClass(): Class<FamilyView> = FamilyView::class.java
}
