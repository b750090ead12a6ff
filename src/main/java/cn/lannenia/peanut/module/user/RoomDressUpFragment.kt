/*
 * Shows a three-column grid of voice-room dress-up items for one room and one category, fetched
 * page by page from the server and handed to the base list fragment for display. Arguments are
 * read in onViewCreated before the first load because the request depends on the room id and
 * category. Tapping a cell opens a preview dialog whose listener sends the item as a gift, routes
 * to a scheme, or applies the item and then reloads the list. When the gift screen returns a
 * result, the list is reloaded from page 1 if the returned type fits this tab.
 */
package cn.lannenia.peanut.module.user

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.PackageBean
import cn.lannenia.peanut.bean.PackageBeanWrapper
import cn.lannenia.peanut.dialog.PreviewPackageDialog
import cn.lannenia.peanut.dialog.PreviewRoomDressUpDialog
import cn.lannenia.peanut.module.user.attention.GiveGiftActivity
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.fragment.BaseListFragment
import com.lannenia.base.mvp.model.BaseModel
import app.util.AppContextHolder
import app.util.JsonParams
import submit.requestWithClass
import app.net.SignParams
import decoration.ItemDecorations
import org.greenrobot.eventbus.EventBus
import network.api.GenericType
import network.api.HttpClient
import app.observer.NetErrorSubscriber
import net.gardanex.ApiException
import app.models.DressUpChangedEvent
import event.TabSwitchEvent
import app.models.SexChangedEvent
import app.user2.EmptyView2
import app.route.RouteScheme
import user.tags.Logger2
import app.image2.GlideImageLoader
import cn.ralvitor.image.ImageLoader as ImageLoadConfig

class RoomDressUpFragment : BaseListFragment<PackageBean, BaseViewHolder>() {
    private var uid = 0L
    /**
     * Category filter sent as select_type; the value "ALL" also shows each item's kind label and
     * accepts a gift result of any type.
     */
    private var titleType = ""
    private var roomId = ""
    /**
     * Assigned in onAttach by casting the host; a host that is not an AppCompatActivity makes that
     * cast throw ClassCastException.
     */
    private lateinit var appCompatActivity: AppCompatActivity
    /**
     * Passed to startActivityForResult for the gift screen and matched again in onActivityResult.
     */
    private val requestCode = 100 // 礼物选择好友requestCode
    private var isMyself = false

    override fun getAdapter() = PackageAdapter(ArrayList())

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mContext, 3)
    }

    override fun layoutId(): Int {
        return R.layout.layout_back_package_list
    }

    /**
     * includeEdge adds the 10dp gap on the outer edges of the grid as well as between cells.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        val builder = ItemDecorations.builder(requireContext())
        builder.includeEdge = true
        builder.spacing(UiUtils.dp2px(10))
        return builder.build()
    }

    /**
     * Forwards to loadDressUpList; only page and isRefresh are used, so the Boolean third argument
     * has no effect here.
     */
    override fun loadData(isRefresh: Boolean, page: Int, pageSize: Boolean) {
        loadDressUpList(page, isRefresh)
    }

    /**
     * Signs a GET with page, room id and category; a null body counts as a failure, otherwise
     * content and has_next go to onDataSuccess, where isRefresh decides whether the page replaces
     * or extends the list.
     */
    private fun loadDressUpList(page: Int, isRefresh: Boolean) {
        val builder = SignParams.ParamsBuilder().apply {
            params.put("page", page)
            params.put("voice_room_id", roomId)
            params.put("select_type", titleType)
        }
        BaseModel.subscribe(this@RoomDressUpFragment, HttpClient.getInstance()
            .get("api/auth/voice/room/dressup/list", builder.build(mContext),
               GenericType(BasePageBean::class.java, PackageBean::class.java)), object :
            NetErrorSubscriber<BasePageBean<PackageBean>>() {
            override fun onNext(response: BasePageBean<PackageBean>?) {
                if (response == null) {
                    onDataFail()
                } else {
                    onDataSuccess(response.content, isRefresh, response.has_next)
                }
            }

            override fun onError(t: ApiException?) {
                super.onError(t)
                onDataFail()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before startLoadData, since the request reads roomId and titleType.
        readArguments()

        startLoadData()
    }

    private fun readArguments() {
        // A missing key falls back to 0, an empty string or false.
        uid = arguments?.getLong("uid") ?: 0L
        titleType = arguments?.getString("title_type") ?: ""
        isMyself = arguments?.getBoolean("is_myself") ?: false
        roomId = arguments?.getString("room_id") ?: ""
    }

    /**
     * Nested, not inner, so it receives the fragment explicitly; Kotlin still lets it reach the
     * fragment's private useItem, requestCode and appCompatActivity.
     */
    class PreviewDialogListener(
        private val bean: PackageBean,
        private val context: RoomDressUpFragment,
        private val position: Int
    ) : PreviewPackageDialog.NoOpDialogListener() {
        /**
         * The cancel button opens the gift screen with the bean as "args" only when canSendDressUp
         * allows it; otherwise the click does nothing.
         */
        override fun onCancelClick() {
            if (bean.canSendDressUp()) {
                val intent = Intent(context.context, GiveGiftActivity::class.java)
                intent.putExtra("args", bean)
                context.startActivityForResult(intent, context.requestCode)
            }
        }

        /**
         * Checks run in a fixed order: sendable items close the host activity and post
         * TabSwitchEvent(2), prop items follow scheme_url, and anything else is applied through
         * useItem.
         */
        override fun onConfirmClick() {
            // 赠送给好友
            if (bean.canSendToOther()) {
                context.appCompatActivity.finish()
                EventBus.getDefault().post(TabSwitchEvent(2))
            } else if (bean.isProp) {
                RouteScheme.navigate(bean.scheme_url, null)
            } else {
                context.useItem(position)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Position is header-adjusted; a missing item ends the click silently.
        val bean: PackageBean = getItemWithoutHeader(position) ?: return
        // Stamps the current category on the bean before it is handed to the preview dialog.
        bean.localType = titleType

        // Limited-time dynamic avatars have tempAvatarUrl cleared before the preview opens.
        if (bean.isLimitTimeDynamicAvatar) {
            bean.tempAvatarUrl = ""
        }
        PreviewRoomDressUpDialog.show(childFragmentManager, bean)
            .setDialogListener(PreviewDialogListener(bean, this, position))
    }

    /**
     * Looks the item up again by position and posts its id as a JSON body; on success it shows the
     * server tip or a default toast, reloads the list and logs DressUpChangedEvent(0); on error it
     * shows the message and calls onDataFail.
     */
    private fun useItem(position: Int) { //设置装扮
        val bean = getItemWithoutHeader(position) ?: return
        val params = JsonParams().apply {
            put("id", bean.id)
        }
        BaseModel.subscribe(this@RoomDressUpFragment, requestWithClass(
            PackageBeanWrapper::class.java, HttpClient.getInstance(), "api/auth/voice/room/dressup/use",
            params.params.toString(), SignParams.ParamsBuilder().build(AppContextHolder.getContext())),
                object : NetErrorSubscriber<PackageBeanWrapper>() {
                    override fun onNext(t: PackageBeanWrapper?) {
                        UiUtils.showToast(this@RoomDressUpFragment, t?.tip_msg ?: UiUtils.getString(R.string.toast_operator_success))
                        startLoadData()
                        Logger2.log(DressUpChangedEvent(0))
                    }

                    override fun onError(t: ApiException?) {
                        super.onError(t)
                        UiUtils.showToast(this@RoomDressUpFragment, t?.message ?: getString(R.string.server_error))
                        onDataFail()
                    }
                })
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory(mContext, UiUtils.getString(R.string.txt_empty_match), R.drawable.default_img_no_message)
    }

    /**
     * Inner so convert can read titleType and mContext from the fragment.
     */
    inner class PackageAdapter(data: List<PackageBean>) : BaseQuickAdapter<PackageBean, BaseViewHolder>
        (R.layout.layout_user_package_item, data) {
        override fun onViewAttachedToWindow(holder: BaseViewHolder) {
            super.onViewAttachedToWindow(holder)
            holder.getView<SVGAImageView>(R.id.iv_image)?.s()
        }

        override fun convert(helper: BaseViewHolder, item: PackageBean) {
            helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_count, item.amount_tip)
                .setText(R.id.tv_expiry_date, item.expire_tip)
                .setText(R.id.kind_tv, item.item_kind)
                .setVisible(R.id.kind_tv, TextUtils.equals("ALL", titleType))
            // No color uses white_40; an unparsable string makes parseColor throw
            // IllegalArgumentException, which is caught and leaves the text color unchanged.
            if (item.expire_color.isNullOrEmpty()) {
                helper.setTextColor(R.id.tv_expiry_date, ContextCompat.getColor(mContext, R.color.white_40))
            } else {
                try {
                    helper.setTextColor(R.id.tv_expiry_date, Color.parseColor(item.expire_color))
                } catch (e: Exception) {
                }
            }
            val iconBgIv: ImageView = helper.getView(R.id.icon_bg_iv)
            // Background animation only for income decorations or home-plus items; resource 0
            // clears it so a reused cell does not keep an earlier item's background.
            if (item.isIncomeDecoration || item.isHomePlus) {
                iconBgIv.setImageResource(R.drawable.anim_type_bg)
            } else {
                iconBgIv.setImageResource(0)
            }

            val imageView: SVGAImageView = helper.getView(R.id.iv_image)
            val gifProps: NetImageView = helper.getView(R.id.icon_gif_props_iv)

            val options = ImageLoadConfig.ImageOptions.defaults().apply { scaleType = ImageView.ScaleType.CENTER }
            // Two layouts: without bg_icon the main view shows the icon and the overlay is
            // cleared; with bg_icon the icon goes to the overlay and the background image to the
            // main view.
            if (TextUtils.isEmpty(item.bg_icon)) {
                gifProps.setImageResource(0)
                // Trend background decorations show thumb_url instead of icon_url.
                var url = if (item.isTrendBgDecoration) item.thumb_url else item.icon_url

                // For example a limited-time dynamic avatar with a non-empty
                // limitTimeDynamicAvatar shows that URL; with an empty one it keeps the URL chosen
                // above.
                if (item.isLimitTimeDynamicAvatar && !item.limitTimeDynamicAvatar.isNullOrEmpty()) {
                    url = item.limitTimeDynamicAvatar //限时头像装扮使用动态头像
                }
                // An SVGA URL needs the animated loader; any other format loads as a still image.
                if (GlideImageLoader.isFormat(this@RoomDressUpFragment.context, url, ".svga")) {
                    ImageLoader.getInstance().loadSvga(mContext, imageView, url, options, null)
                } else {
                    ImageLoader.getInstance().loadImage(mContext, imageView, url, options)
                }
            } else {
                ImageLoader.getInstance().loadImage(mContext, gifProps, item.icon_url, options)
                val bgIcon = if (item.isLimitTimeDynamicAvatar
                    && !item.limitTimeDynamicAvatar.isNullOrEmpty()
                ) {
                    item.limitTimeDynamicAvatar //限时头像装扮使用动态头像
                } else {
                    item.bg_icon
                }
                ImageLoader.getInstance().loadImage(mContext, imageView, bgIcon, options)
            }
            // Center and top corner tags load with 0 and 0 sizes and FIT_CENTER, independent of
            // the options used above.
            ImageLoader.getInstance().loadImage(mContext, helper.getView<ImageView>(R.id.center_tag_iv), item.tag,
                ImageLoadConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
            ImageLoader.getInstance().loadImage(mContext, helper.getView<ImageView>(R.id.top_tag_iv), item.status_tag,
                ImageLoadConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        }
    }

    /**
     * Posts an already-built params string to the backpack endpoint; success shows the tip,
     * reloads and posts SexChangedEvent(0), while failure behaves as in useItem.
     */
    private fun useBackpackItem(params: String) {
        BaseModel.subscribe(this@RoomDressUpFragment, requestWithClass(
            PackageBeanWrapper::class.java, HttpClient.getInstance(), "api/auth/back_packs/use/v2",
            params, SignParams.ParamsBuilder().build(mContext)),
                object : NetErrorSubscriber<PackageBeanWrapper>() {
                    override fun onNext(t: PackageBeanWrapper?) {
                        UiUtils.showToast(this@RoomDressUpFragment, t?.tip_msg ?: UiUtils.getString(R.string.toast_operator_success))
                        startLoadData()
                        EventBus.getDefault().post(SexChangedEvent(0))
                    }

                    override fun onError(t: ApiException?) {
                        super.onError(t)
                        UiUtils.showToast(this@RoomDressUpFragment, t?.message ?: getString(R.string.server_error))
                        onDataFail()
                    }
                })
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        appCompatActivity = activity as AppCompatActivity
    }

    /**
     * Forwards the result to child fragments first, so dialogs shown through childFragmentManager
     * also receive it. For example, with titleType "ALL" any non-null result for requestCode 100
     * reloads page 1; with another category, only a matching "type" extra does.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in childFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
        if (requestCode == this.requestCode && data != null && (TextUtils.equals(data.getStringExtra("type"), titleType) || TextUtils.equals("ALL", titleType))) {
            loadDressUpList(1, true)
        }
    }
}
