/*
 * Shows a full-screen, slide-in dialog that lists the user's common functions and optional
 * banners. On view creation it reads the tab configuration JSON stored in preferences under
 * "mine_tab_item_v2" and reports VIP item views. It then flattens the configuration's groups into
 * one adapter list, with placeholder entries between groups. Clicking an item clears that item's
 * badge fields and writes the whole configuration back under the same key. The click then opens a
 * copy dialog or routes to the item's URL, and dismisses the dialog. The parsed tabInfo is the
 * state shared by these steps, so it must be loaded before the report, the clicks or the save read
 * it.
 */
package cn.lannenia.peanut.module.user.profile.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.json.JsonUtils
import app.chat.safe.AccountManager
import app.dialog.support.DefaultConfirmDialogCallback
import app.route.RouteScheme
import app.route.RouteUtil
import app.ui.binding.MineCommonFunctionBinding
import app.util.JsonParams
import app.util.SpUtils
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageManager
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.TabInfoV2Bean
import cn.lannenia.peanut.bean.UserTabItem
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.homev3.recommend.bean.BannerItemV3Bean
import cn.lannenia.peanut.module.user.profile.adapter.CommonFunctionAdapter
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.BaseApplication
import cn.ralvitor.image.ImageLoader

class CommonFunctionDialog : BaseDialogFragment() {
    companion object {
        const val TAG = "CommonFunctionDialog"
    }

    lateinit var mBinding: MineCommonFunctionBinding

    /**
     * Item clicks change entries inside this object and then serialize all of it. Keeping the
     * parsed instance here is what lets those changes be saved.
     */
    var tabInfo: TabInfoV2Bean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = MineCommonFunctionBinding.inflate(inflater)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the container, the area around the content, closes the dialog.
        mBinding.container.setOnClickListener { dismissAllowingStateLoss() }
        val adapter = CommonFunctionAdapter(ArrayList())
        mBinding.commonFunctionList.adapter = adapter

        val tabItem = SpUtils.getString("mine_tab_item_v2")
        val items = ArrayList<Any>()
        tabInfo = JsonUtils.fromJsonParameterized(tabItem, TabInfoV2Bean::class.java)
        // This must follow the assignment above. Before it, tabInfo is still null, and nothing
        // would be reported.
        reportVipPrivilege()
        tabInfo?.items?.forEachIndexed { typeIndex, typeItem ->
            // A plain placeholder entry separates each non-empty group from the one before it
            if (typeIndex != 0 && !typeItem.items.isNullOrEmpty()) {
                items.add(Any())
            }
            typeItem.items?.let { items.addAll(it) }
        }

        mBinding.settingLayout.setOnClickListener { onSettingClick(it) }

        setupBanner(tabInfo?.banners)
        adapter.setOnItemClickListener { _, itemView, position -> onItemClick(this, adapter, itemView, position) }
        adapter.setNewData(items)
    }

    private fun onSettingClick(view: View) {
        AnalyticsReporter.reportClick(requireContext(), -101, 23)
        RouteUtil.navigateTo("/setting/setting", null)
        dismissAllowingStateLoss()
    }

    /**
     * Makes the dialog window fill the screen in both directions and use the slide-right
     * animation.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.windowAnimations = R.style.SlideRightAnimation
    }

    private fun onItemClick(
        commonDialog: CommonFunctionDialog,
        adapter: CommonFunctionAdapter,
        view: View,
        position: Int,
    ) {
        val item = adapter.getItem(position)
        // Placeholder entries are not UserTabItem, so a click on one skips straight to dismissing.
        if (item is UserTabItem) {
            val tabItem = item
            tabItem.apply {
                // The badge fields are cleared before the pure-mode check, so even a blocked click
                // clears and saves them.
                red_dot = 0
                new_tag = 0
                tag = ""
            }
            // tabItem is the same object held in tabInfo's groups, so saving tabInfo stores the
            // cleared fields for the next time the dialog opens.
            SpUtils.putString("mine_tab_item_v2", JsonUtils.toJson(tabInfo))
            adapter.notifyItemChanged(position)
            // In super-pure mode only CONTACT_CUSTOMER proceeds. Every other item shows a toast
            // and returns early, so the dialog stays open.
            if (AccountManager.isSuperPure() && item.type != "CONTACT_CUSTOMER") {
                UiUtils.showToast(commonDialog, R.string.pure_mode_tip)
                return
            }
            trackTabView(view, tabItem)
            // This one URL opens a confirm dialog showing the item's desc instead of routing.
            // Every other URL goes to RouteScheme.
            if (TextUtils.equals("wlpeanut://mine_tab/copy_wechat", tabItem.url)) {
                val dialog = CommonDialog(requireActivity())
                dialog.setTitle(R.string.hint)
                dialog.messageStyle.text = getString(R.string.copy_wechat, tabItem.desc)
                dialog.positiveText = getString(R.string.txt_web_upload_copy)
                dialog.listener = object : DefaultConfirmDialogCallback(0) {}
                dialog.show()
            } else {
                RouteScheme.navigate(tabItem.url, null)
            }
        }
        commonDialog.dismissAllowingStateLoss()
    }

    fun trackTabView(view: View, tabItem: UserTabItem) {
        // A click is reported only when the item has a module and the clicked row is an
        // ETADLayout.
        if (tabItem.module == null) return
        if (view is ETADLayout) {
            view.reportClickEvent()
        }
    }

    fun setupBanner(mBannerList: ArrayList<BannerItemV3Bean>?) {
        // With a null or empty list the banner is left as the layout defines it, and no listeners
        // are set.
        if (mBannerList == null || mBannerList.isEmpty()) return
        mBinding.banner.visibility = View.VISIBLE
        mBinding.banner.setImages(mBannerList)
        mBinding.banner.setImageLoader(BannerImageLoader())
        // The position indexes into the same list passed to setImages. A failure while reporting
        // or opening is caught, so the dialog then stays open.
        mBinding.banner.setOnBannerListener { position ->
            try {
                val bannerItemBean = mBannerList[position]
                val builder = JsonParams()
                builder.put("dex", bannerItemBean.dex)
                val args = builder.jsonObject.toString()
                AnalyticsReporter.reportClickWithArgs(
                    BaseApplication.getApplication(), bannerItemBean.id ?: 0, 23, args
                )
                RouteUtil.openBanner(banner = bannerItemBean)
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Each page that becomes selected reports a view event, carrying the banner's dex and its
        // id, or 0 if the id is null.
        mBinding.banner.setOnPageChangeListener(BannerPageChangeListener(mBannerList))
        mBinding.banner.start()
    }

    class BannerImageLoader : ImageLoader<NetImageView> {
        override fun displayImage(context: Context, path: Any, simpleMode: Boolean, imageView: NetImageView) {
            ImageManager.getInstance().loadImage(context, imageView, path)
        }

        /**
         * Each banner page is a rounded image with radius 24 that fills its bounds by center
         * cropping.
         */
        override fun createImageView(context: Context, bannerBean: Any): RoundedImageView {
            return RoundedImageView(context).apply {
                setRadius(24)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }

    class BannerPageChangeListener(private val mBannerList: ArrayList<BannerItemV3Bean>) :
        ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        /**
         * Builds the same dex argument as the banner click, but reports a view instead of a click.
         */
        override fun onPageSelected(position: Int) {
            try {
                val bannerItemBean = mBannerList[position]
                val builder = JsonParams()
                builder.put("dex", bannerItemBean.dex)
                val args = builder.jsonObject.toString()
                AnalyticsReporter.reportViewWithArgs(
                    BaseApplication.getApplication(), bannerItemBean.id ?: 0, 23, args
                )
            } catch (e: Exception) {

            }
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    /**
     * Reports one view per group whose items include a URL containing "VIP_Privileges.html". For
     * example, two such groups produce two reports, and a null tabInfo produces none.
     */
    fun reportVipPrivilege() {
        this.tabInfo?.items?.forEach {
            val vipPrivilegeItem = it.items?.find { item ->
                item.url.contains("VIP_Privileges.html")
            }
            if (vipPrivilegeItem != null) {
                AnalyticsReporter.reportView(requireContext(), -2, 23)
            }
        }
    }
}
