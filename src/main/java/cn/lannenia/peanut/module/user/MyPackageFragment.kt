/*
 * Shows one category of the user's backpack items as a paged three-column grid, loading each page
 * from the back_packs list endpoint with the page number and titleType as select_type. Tapping a
 * cell opens PreviewPackageDialog with a PreviewActionListener. Confirming either closes the host
 * activity, opens a scheme URL or calls useItem; cancelling can start GiveGiftActivity for a
 * result. useItem picks the v2 JSON endpoint or the form endpoint from the bean's isUseV2 flag,
 * and on success both reload the list, post SexChangedEvent and ask a MyPackageActivity host to
 * reload. titleType, taken from the arguments, also drives analytics extras, result handling and
 * whether the inner adapter shows each item's kind label.
 */
package cn.lannenia.peanut.module.user

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.PackageBean
import cn.lannenia.peanut.bean.PackageBeanWrapper
import cn.lannenia.peanut.dialog.PreviewPackageDialog
import cn.lannenia.peanut.dialog.room.DrawableColorHelper
import cn.lannenia.peanut.module.user.attention.GiveGiftActivity
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.fragment.BaseListFragment
import com.lannenia.base.mvp.model.BaseModel
import app.util.JsonParams
import submit.requestWithClass
import app.net.SignParams
import app.social.HttpRequest
import decoration.ItemDecorations
import org.greenrobot.eventbus.EventBus
import network.api.GenericType
import network.api.HttpClient
import app.observer.NetErrorSubscriber
import analytics2.AnalyticsReporter
import net.gardanex.ApiException
import event.TabSwitchEvent
import app.models.SexChangedEvent
import app.user2.EmptyView2
import app.route.RouteScheme
import app.ui.binding.ViewMyPackageEmptyBinding
import app.image2.GlideImageLoader
import cn.ralvitor.image.ImageLoader as ImageConfig

class MyPackageFragment : BaseListFragment<PackageBean, BaseViewHolder>() {
    /**
     * Sent with startActivityForResult when opening GiveGiftActivity and compared in
     * onActivityResult. It shares its name with that method's parameter, which is why the check
     * there reads this.requestCode.
     */
    private val requestCode = 100

    private var uid: Long = 0 //用户ID
    private var isMyself = false
    private var titleType = ""//类型
    /**
     * Route opened by the empty view's go button; when null or empty the button is hidden.
     */
    private var redirectUrl: String? = null
    /**
     * Assigned in onAttach by casting the host, so a host that is not an AppCompatActivity throws
     * ClassCastException there. PreviewActionListener finishes this activity.
     */
    lateinit var appCompatActivity: AppCompatActivity

    /**
     * Missing arguments leave uid at 0, titleType empty, isMyself false and redirectUrl null. An
     * empty titleType is still sent as select_type in every page request.
     */
    private fun readArguments() {
        uid = arguments?.getLong("uid") ?: 0
        titleType = arguments?.getString("title_type") ?: ""
        isMyself = arguments?.getBoolean("is_myself") ?: false
        redirectUrl = arguments?.getString(REDIRECT_URL_KEY)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        appCompatActivity = activity as AppCompatActivity
    }

    /**
     * Reports a view event each time the page becomes visible, with the current tab as a JSON
     * extra.
     */
    override fun onPageVisible() {
        super.onPageVisible()
        AnalyticsReporter.reportViewWithExtra(
            requireContext(),
            -121,
            23,
            JsonParams().apply {
                put("tab", titleType)
            }.params.toString()
        )
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // Three equal columns, scrolling vertically, not reversed.
        return GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false)
    }

    override fun getAdapter(): BaseQuickAdapter<PackageBean, BaseViewHolder> {
        // Starts empty; rows arrive through onDataSuccess after each page request.
        return PackageAdapter(arrayListOf())
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // Adds 10dp of spacing, with horizontal spacing enabled as well.
        return ItemDecorations.create(requireContext()).apply {
            showHorizontal = true
            offset(UiUtils.dp2px(10))
        }.build()
    }

    override fun layoutId(): Int = R.layout.layout_back_package_list

    /**
     * The pull-refresh flag is passed through as the refresh flag for onDataSuccess; isAutoRefresh
     * does not change the request.
     */
    override fun loadData(isPullRefresh: Boolean, pageNum: Int, isAutoRefresh: Boolean) {
        loadPage(pageNum, isPullRefresh)
    }

    /**
     * Signs page and select_type into a GET and parses the body as a BasePageBean of PackageBean.
     * A null body is routed to onDataFail like a network error, and has_next tells the base list
     * whether another page exists.
     */
    private fun loadPage(page: Int, refresh: Boolean) {
        BaseModel.subscribe(this, HttpClient.getInstance().get("api/auth/back_packs/list",
            SignParams.ParamsBuilder().apply {
                params["page"] = page
                params["select_type"] = titleType
            }.build(mContext),
            GenericType(BasePageBean::class.java, PackageBean::class.java)
        ), object : NetErrorSubscriber<BasePageBean<PackageBean>>() {
            override fun onNext(bean: BasePageBean<PackageBean>?) {
                bean ?: run {
                    onDataFail()
                    return
                }
                onDataSuccess(bean.content, refresh, bean.has_next)
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                onDataFail()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments are read before anything in this method triggers a load, so titleType is set
        // when the first request is built.
        readArguments()
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is turned off, so reloads come only from startLoadData and the
        // loadPage(1, false) call in onActivityResult.
        pullRefresh?.setPullRefreshEnable(false)
        startLoadData()
        // Bottom padding equal to the title bar height leaves that much space below the last row.
        recyclerView.setPadding(0, 0, 0, UiUtils.getDimenPx(R.dimen.title_bar_height))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Position is mapped past any header; a position with no item does nothing.
        val bean = getItemWithoutHeader(position) ?: return
        // Stamps the bean with the current tab before it reaches the dialog.
        bean.localType = titleType
        if (bean.isLimitTimeDynamicAvatar) {
            // With tempAvatarUrl cleared, useItem falls back to limitTimeDynamicAvatar unless a
            // new temp URL is set before confirm.
            bean.tempAvatarUrl = ""
        }
        // The dialog is hosted by childFragmentManager, which is why onActivityResult forwards
        // results to child fragments.
        PreviewPackageDialog.show(childFragmentManager, bean).setDialogListener(
            PreviewActionListener(bean, this, position))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every child fragment, the preview dialog included, sees each result before this fragment
        // decides whether to reload.
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
        // Reloads page 1 only when data is non-null and either its "type" extra equals titleType
        // or the tab is "ALL". Example: on tab "GIFT" a result typed "GIFT" reloads and one typed
        // "PROP" does not, while on tab "ALL" any typed result reloads.
        if (requestCode == this.requestCode && data != null && (TextUtils.equals(
                data.getStringExtra("type"),
                titleType
            ) || TextUtils.equals("ALL", titleType))
        ) {
            loadPage(1, false)
        }
    }

    /**
     * Half of the last offset passed to updateHeaderOffset, kept so an empty view built later
     * starts at the same shift.
     */
    private var headerOffset = 0f
    /**
     * Null until getEmptyView runs; afterwards updateHeaderOffset moves this view directly.
     */
    private var emptyHeaderView: View? = null
    fun updateHeaderOffset(offset: Int) {
        // Example: an offset of 200 gives headerOffset 100 and moves the empty view up by 100px.
        headerOffset = offset / 2f
        emptyHeaderView?.translationY = -headerOffset
    }

    override fun getEmptyView(): EmptyView2 {
        val emptyBinding = ViewMyPackageEmptyBinding.inflate(layoutInflater)
        // Below density 3.0, for example 2.0, the icon's top margin is replaced with the 112dp
        // dimension. Assigning layoutParams back applies the changed margin.
        if (resources.displayMetrics.density < 3.0f) {
            (emptyBinding.emptyIconImage.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = UiUtils.getDimenPx(R.dimen.dimen_112_dp)
                emptyBinding.emptyIconImage.layoutParams = this
            }
        }

        emptyHeaderView = emptyBinding.root
        // Applies the offset already recorded, so an empty view built after scrolling lines up
        // with the header.
        emptyBinding.root.translationY = -headerOffset
        emptyBinding.goText.apply {
            background = GradientDrawable().apply {
                // The value applyThemeColor returns for this color, drawable and 25dp dimension
                // becomes the corner radius.
                cornerRadius = DrawableColorHelper.applyThemeColor(
                    R.color.color_4a4018_60,
                    this,
                    R.dimen.dimen_25_dp
                ).toFloat()
            }
        }
        if (redirectUrl.isNullOrEmpty()) {
            emptyBinding.goText.visibility = View.GONE
        } else {
            // Opens redirectUrl and then reports a click event carrying the current tab.
            emptyBinding.goText.setOnClickListener {
                RouteScheme.navigate(redirectUrl, null)
                val args = JsonParams().apply {
                    put("tab", titleType)
                }
                AnalyticsReporter.reportClickWithExtra(
                    requireContext(),
                    -631,
                    23,
                    args.params.toString()
                )
            }
        }
        // Adapts the inflated binding to EmptyView2. The base list's action listener is dropped,
        // so the view has no retry action; showLoading hides it, and showEmpty and hideLoading
        // both show it.
        return object : EmptyView2 {
            override fun getView(): View = emptyBinding.root

            override fun setOnClickListener(actionListener: EmptyView2.ActionListener2) {
                // ignore
            }

            override fun showLoading() {
                emptyBinding.root.visibility = View.GONE
            }

            override fun showEmpty() {
                emptyBinding.root.visibility = View.VISIBLE
            }

            override fun hideLoading() {
                emptyBinding.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Keeps the bean and adapter position captured at click time, so the actions use that snapshot
     * rather than the list's state when the dialog closes. Only confirm and cancel are overridden;
     * other callbacks keep NoOpDialogListener's behaviour.
     */
    private class PreviewActionListener(
        private val bean: PackageBean,
        private val fragment: MyPackageFragment,
        private val position: Int,
    ) : PreviewPackageDialog.NoOpDialogListener() {
        /**
         * Items that can be sent close the activity and post TabSwitchEvent(2). Props open their
         * scheme_url. Every other item is used in place.
         */
        override fun onConfirmClick() {
            // Branch order matters: canSendToOther is checked first, so a bean that is also a prop
            // takes the send branch. The activity is finished before TabSwitchEvent(2) is posted.
            if (bean.canSendToOther()) {
                fragment.appCompatActivity.finish()
                EventBus.getDefault().post(TabSwitchEvent(2))
            } else if (bean.isProp) {
                RouteScheme.navigate(bean.scheme_url, null)
            } else {
                // useItem looks the item up again by position instead of reusing this bean.
                fragment.useItem(position)
            }
        }

        override fun onCancelClick() {
            // Cancel starts GiveGiftActivity only for beans where canSendDressUp is true;
            // otherwise it does nothing here. The bean goes in as the "args" extra, which requires
            // PackageBean to be Parcelable or Serializable.
            if (bean.canSendDressUp()) {
                Intent(fragment.context, GiveGiftActivity::class.java).apply {
                    putExtra("args", bean)
                    // Started through the fragment, so the result comes back to this fragment's
                    // onActivityResult with request code 100.
                    fragment.startActivityForResult(this, fragment.requestCode)
                }
            }
        }
    }

    /**
     * Both paths send back_pack_data_id, data_extra when non-empty, and for limited-time dynamic
     * avatars the chosen avatar URL. That URL is limitTimeDynamicAvatar when the item is in use or
     * tempAvatarUrl is empty, otherwise tempAvatarUrl. Example: an unused item with tempAvatarUrl
     * "a" sends "a"; the same item while in use sends limitTimeDynamicAvatar.
     */
    private fun useItem(position: Int) {
        val bean = getItemWithoutHeader(position) ?: return
        // The v2 path sends these fields as a JSON string body, and the return keeps the form
        // request from also firing.
        if (bean.isUseV2) {
            useItemV2(JsonParams().apply {
                put("back_pack_data_id", bean.id)
                if (!TextUtils.isEmpty(bean.data_extra)) {
                    put("data_extra", bean.data_extra)
                }
                if (bean.isLimitTimeDynamicAvatar) {
                    put(
                        "limit_time_dynamic_avatar",
                        if ((bean.isUsing || TextUtils.isEmpty(bean.tempAvatarUrl)))
                            bean.limitTimeDynamicAvatar
                        else
                            bean.tempAvatarUrl
                    )
                }
            }.params.toString())
            return
        }
        // The legacy path signs the same fields as form params and expects a PackageBeanWrapper in
        // reply.
        BaseModel.subscribe(this, HttpRequest.request(
            PackageBeanWrapper::class.java, HttpClient.getInstance(), "api/auth/back_packs/use",
            SignParams.ParamsBuilder().apply {
                params["back_pack_data_id"] = bean.id
                if (!TextUtils.isEmpty(bean.data_extra)) {
                    put("data_extra", bean.data_extra)
                }
                if (bean.isLimitTimeDynamicAvatar) {
                    put(
                        "limit_time_dynamic_avatar",
                        if ((bean.isUsing || TextUtils.isEmpty(bean.tempAvatarUrl)))
                            bean.limitTimeDynamicAvatar
                        else
                            bean.tempAvatarUrl
                    )
                }
            }.build(mContext)
        ), object : NetErrorSubscriber<PackageBeanWrapper>() {
            // Shows tip_msg, or the default success text when the wrapper or its tip_msg is null,
            // then reloads the list from the start and posts SexChangedEvent.
            override fun onNext(wrapper: PackageBeanWrapper?) {
                UiUtils.showToast(
                    this@MyPackageFragment,
                    wrapper?.tip_msg ?: UiUtils.getString(R.string.toast_operator_success)
                )
                startLoadData()
                EventBus.getDefault().post(SexChangedEvent())

                // The host reload runs only when the fragment sits in a MyPackageActivity; any
                // other host skips it.
                val activity = activity as? MyPackageActivity
                activity?.run {
                    // isUsing comes from the bean captured before the request, so it holds the
                    // state before this use. If the item was not in use and the host's
                    // isSupportedType accepts its data_type, the grid scrolls back to the top.
                    val isUsing = bean.isUsing
                    loadData(!isUsing, bean.data_type)
                    if (!isUsing && isSupportedType(bean.data_type)) {
                        // Qualified with this@MyPackageFragment because inside run the receiver is
                        // the activity.
                        this@MyPackageFragment.recyclerView.smoothScrollToPosition(0)
                    }
                }
            }

            // Shows the error message, or the server_error text when there is none, then reports
            // the failure to the base list.
            override fun onError(e: ApiException?) {
                super.onError(e)
                UiUtils.showToast(this@MyPackageFragment, e?.message ?: getString(R.string.server_error))
                onDataFail()
            }
        })
    }

    /**
     * The JSON params go as the request body, while the signed params are built with no extra
     * fields. On success the host is reloaded with no arguments and the grid is not scrolled.
     */
    private fun useItemV2(params: String) {
        BaseModel.subscribe(
            this, requestWithClass(
                PackageBeanWrapper::class.java,
                HttpClient.getInstance(),
                "api/auth/back_packs/use/v2",
                params,
                SignParams.ParamsBuilder().build(mContext)
            ), object : NetErrorSubscriber<PackageBeanWrapper>() {
                override fun onNext(wrapper: PackageBeanWrapper?) {
                    UiUtils.showToast(
                        this@MyPackageFragment,
                        wrapper?.tip_msg ?: UiUtils.getString(R.string.toast_operator_success)
                    )
                    startLoadData()
                    EventBus.getDefault().post(SexChangedEvent())
                    val activity = activity as? MyPackageActivity
                    activity?.run {
                        loadData()
                    }
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    UiUtils.showToast(this@MyPackageFragment, e?.message ?: getString(R.string.server_error))
                    onDataFail()
                }

            })
    }

    /**
     * Inner so it can read titleType and the fragment's string resources while binding.
     */
    inner class PackageAdapter(data: MutableList<PackageBean>) :
        BaseQuickAdapter<PackageBean, BaseViewHolder>(R.layout.layout_my_package_item, data) {
        override fun onViewAttachedToWindow(holder: BaseViewHolder) {
            super.onViewAttachedToWindow(holder)
            holder.getView<SVGAImageView>(R.id.iv_image)?.s()
        }

        /**
         * Rounded backgrounds for the kind label, quantity badge and price group are built here
         * rather than in convert, so they are not rebuilt on each bind.
         */
        override fun bindViewClickListener(viewHolder: BaseViewHolder?) {
            super.bindViewClickListener(viewHolder)
            viewHolder?.getView<TextView>(R.id.tv_kind)?.apply {
                background = GradientDrawable().apply {
                    cornerRadius = DrawableColorHelper.applyThemeColor(
                        R.color.black_40,
                        this,
                        R.dimen.dimen_50_dp
                    ).toFloat()
                }
            }
            viewHolder?.getView<TextView>(R.id.tv_num)?.apply {
                background = GradientDrawable().apply {
                    // Here the helper's result is the stroke width, taken from the 0.5dp
                    // dimension; the corner radius comes straight from the 50dp dimension.
                    val themeRes = DrawableColorHelper.applyThemeColor(
                        R.color.white_20,
                        this,
                        R.dimen.dimen_0_5_dp
                    )
                    setStroke(themeRes, UiUtils.getColor(R.color.color_949ca7_33))
                    cornerRadius = UiUtils.getDimenPx(R.dimen.dimen_50_dp).toFloat()
                }
            }
            viewHolder?.getView<View>(R.id.vg_price)?.apply {
                background = GradientDrawable().apply {
                    cornerRadius = DrawableColorHelper.applyThemeColor(
                        R.color.black_40,
                        this,
                        R.dimen.dimen_50_dp
                    ).toFloat()
                }
            }
        }

        override fun convert(helper: BaseViewHolder, item: PackageBean) {
            helper.setText(R.id.tv_name, item.name)
            helper.setText(R.id.tv_expiry_date, item.expire_tip)
            // Color priority is expire_color, then expireTipRgb, then the default resource.
            // runCatching absorbs the IllegalArgumentException parseColor throws on text like
            // "red1", so the text color is left unchanged when parsing fails.
            runCatching {
                val color = if (item.expire_color.isNullOrEmpty()) {//判断item.expire_color字段是否为空
                    if (item.expireTipRgb.isNullOrEmpty())
                        UiUtils.getColor(R.color.color_fff9e0_40)
                    else item.expireTipRgb.run { Color.parseColor(item.expireTipRgb) }
                } else item.expire_color.run { Color.parseColor(item.expire_color) }
                helper.setTextColor(R.id.tv_expiry_date, color)
            }
            //是否显示背景
            val bgImg = helper.getView<ImageView>(R.id.icon_bg_iv)
            // Resource 0 clears the image, so a recycled cell does not keep another item's
            // background.
            if (item.isIncomeDecoration || item.isHomePlus) {
                bgImg.setImageResource(R.drawable.anim_type_bg)
            } else {
                bgImg.setImageResource(0)
            }

            val giftIcon = helper.getView<SVGAImageView>(R.id.iv_image)
            val propsIcon = helper.getView<NetImageView>(R.id.icon_gif_props_iv)

            // Images are centered without scaling.
            val options = ImageConfig.ImageOptions.defaults().apply {
                scaleType = ImageView.ScaleType.CENTER
            }
            // Without bg_icon the props overlay is cleared and the main icon shows thumb_url for
            // trend background decorations, otherwise icon_url. A non-empty limitTimeDynamicAvatar
            // replaces either, and the file type picks the SVGA loader or the plain loader.
            if (TextUtils.isEmpty(item.bg_icon)) {
                propsIcon.setImageResource(0)
                var url = if (item.isTrendBgDecoration) item.thumb_url else item.icon_url
                if (item.isLimitTimeDynamicAvatar && item.limitTimeDynamicAvatar?.isNotEmpty() == true) {
                    url = item.limitTimeDynamicAvatar
                }
                if (GlideImageLoader.isFormat(context, url, ".svga"))
                    ImageLoader.getInstance().loadSvga(mContext, giftIcon, url, options, null)
                else
                    ImageLoader.getInstance().load(mContext, giftIcon, url, options)
            } else {
                // With bg_icon the overlay shows icon_url and the main icon shows bg_icon, or the
                // dynamic avatar. This branch always uses the plain loader.
                ImageLoader.getInstance().load(mContext, propsIcon, item.icon_url, options)
                var url = item.bg_icon
                if (item.isLimitTimeDynamicAvatar && item.limitTimeDynamicAvatar?.isNotEmpty() == true) {
                    url = item.limitTimeDynamicAvatar
                }
                ImageLoader.getInstance().load(mContext, giftIcon, url, options)
            }
            // Gifts show price and quantity and hide the level icon and top tag, putting any
            // status_tag in the top-right corner instead; other types hide price and quantity and
            // show level and status_tag.
            if (item.data_type == "GIFT") {
                helper.getView<ImageView>(R.id.top_tag_iv)?.visibility = View.GONE
                helper.getView<ImageView>(R.id.iv_level)?.visibility = View.GONE
                helper.getView<View>(R.id.vg_price)?.visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tv_price)?.text = item.price.toString()
                helper.getView<TextView>(R.id.tv_num)?.apply {
                    visibility = View.VISIBLE
                    // Example: an amount of 3 shows the txt_quantity string followed by "x3".
                    text = this@MyPackageFragment.getString(R.string.txt_quantity) + "x" + item.amount
                }
                helper.getView<ImageView>(R.id.iv_tag_top_right)?.apply {
                    if (!item.status_tag.isNullOrEmpty()) {
                        visibility = View.VISIBLE
                        ImageLoader.getInstance().load(
                            mContext,
                            this,
                            item.status_tag,
                            ImageConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                        )
                    } else {
                        visibility = View.GONE
                        // Hiding a tag also clears it, so a reused cell does not show the previous
                        // item's image.
                        ImageLoader.getInstance().clear(mContext, this)
                    }
                }
            } else {
                helper.getView<TextView>(R.id.tv_num)?.visibility = View.GONE
                helper.getView<View>(R.id.vg_price)?.visibility = View.GONE
                helper.getView<ImageView>(R.id.iv_level)?.apply {
                    if (!item.levelIcon.isNullOrEmpty()) {
                        visibility = View.VISIBLE
                        ImageLoader.getInstance().load(
                            mContext,
                            this,
                            item.levelIcon,
                            ImageConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                        )
                    } else {
                        visibility = View.GONE
                        ImageLoader.getInstance().clear(mContext, this)
                    }
                }
                helper.getView<ImageView>(R.id.top_tag_iv)?.apply {
                    if (!item.status_tag.isNullOrEmpty()) {
                        visibility = View.VISIBLE
                        ImageLoader.getInstance().load(
                            mContext,
                            this,
                            item.status_tag,
                            ImageConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                        )
                    } else {
                        visibility = View.GONE
                        ImageLoader.getInstance().clear(mContext, this)
                    }
                }
            }

            helper.getView<TextView>(R.id.tv_kind)?.apply {
                if (item.data_type == "GIFT") {//类型为礼物时 不显示类型
                    visibility = View.GONE
                } else {
                    // Outside the "ALL" tab every item shares one category, and the kind label
                    // stays hidden there even when item_kind is set.
                    if (!item.item_kind.isNullOrEmpty() && TextUtils.equals("ALL", titleType)) {
                        visibility = View.VISIBLE
                        text = item.item_kind
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Clears the three tag image views when a cell is recycled, matching the clears convert
         * makes when it hides them.
         */
        override fun onViewRecycled(holder: BaseViewHolder) {
            super.onViewRecycled(holder)
            holder.getView<ImageView>(R.id.iv_tag_top_right)?.apply {
                ImageLoader.getInstance().clear(mContext, this)
            }
            holder.getView<ImageView>(R.id.top_tag_iv)?.apply {
                ImageLoader.getInstance().clear(mContext, this)
            }
            holder.getView<ImageView>(R.id.iv_level)?.apply {
                ImageLoader.getInstance().clear(mContext, this)
            }
        }
    }

    companion object {
        /**
         * Argument key read by readArguments into redirectUrl.
         */
        const val REDIRECT_URL_KEY = "REDIRECT_URL"
    }
}
