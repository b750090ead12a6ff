/*
 * Binds the header card of the user's own tab from the entry's MineTabBean and its user info. It
 * fills the profile line, counters, nobility, wealth and popularity levels, the alliance entrance
 * and a row of function tiles. convert runs these bind steps in a fixed order and stops early when
 * the payload or its schema is missing. Several areas store a jump URL or an item in the view tag
 * and register the view for child clicks, so the adapter's click handler can decide where to go by
 * reading that tag.
 */
package app.adapter.provider

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.safe.AccountManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.view.AvatarView
import cn.lannenia.peanut.bean.MineTabBean
import cn.lannenia.peanut.bean.UserInfo
import cn.lannenia.peanut.module.user.UserTabEntry
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.CommonNetImageView
import cn.lannenia.peanut.view.GradientTextView
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.view.gradient.GradientMultiView
import cn.ralvitor.image.ImageLoader.ImageOptions

class MineInfoProvider : BaseItemProvider<UserTabEntry, DefaultViewHolder>() {

    override fun layout() = R.layout.layout_mine_base_info

    override fun viewType() = 0

    override fun convert(helper: DefaultViewHolder, data: UserTabEntry, position: Int) {
        // A payload of another type or a null schema returns before any view is touched, leaving
        // the holder as it was last bound.
        val tabBean = data.payload as? MineTabBean ?: return
        val info = tabBean.schema ?: return
        bindUserInfo(helper, info)
        bindNobility(helper)
        bindWealthLevel(helper, info)
        bindPopularLevel(helper, info)
        bindAllianceEntrance(helper, tabBean)
        bindFuncView(helper, tabBean)
        bindClickListeners(helper)
    }

    fun bindUserInfo(helper: DefaultViewHolder, info: UserInfo) {
        val nickNameView = helper.getView<GradientMultiView>(R.id.tv_user_name)
        nickNameView?.let {
            UiUtils.setColorfulNickName(it, info.nick_name, info.colorful_nick)
        }

        helper.getView<AvatarView>(R.id.iv_header).apply {
            val radius = 3f
            this.setAvatarLayers(info.avatar, info.dress_up?.avatar_dress)
            setBorder(Color.WHITE, radius)
        }

        helper.getView<GradientTextView>(R.id.tv_maybe_id).apply {
            // A null id becomes an empty string only for the length test, so it counts as short; a
            // 7-character id passes true and an 8-character id passes false, while the nullable id
            // itself is passed unchanged.
            val peanutId = info.peanut_id ?: ""
            applyIdWithUserInfo(
                info.peanut_id,
                "user_mine",
                peanutId.length <= 7,
                info.number_type,
                info
            )
        }

        helper.setText(R.id.tv_friend_count, info.attentions.toString())
            .setText(R.id.tv_fans_count, info.fans.toString())
            .setText(R.id.tv_visitor_count, info.visitors.toString())

        // The new visitor and new fans badges show their count only when it is above zero; 0 or a
        // negative count hides them with GONE, so they take no space.
        val newVisitor = helper.getView<TextView>(R.id.tv_new_visitor)
        if (info.new_visitors > 0) {
            newVisitor.text = info.new_visitors.toString()
            newVisitor.visibility = View.VISIBLE
        } else {
            newVisitor.visibility = View.GONE
        }
        val newFans = helper.getView<TextView>(R.id.tv_new_fans)
        if (info.new_fans > 0) {
            newFans.text = info.new_fans.toString()
            newFans.visibility = View.VISIBLE
        } else {
            newFans.visibility = View.GONE
        }
    }

    fun bindNobility(helper: DefaultViewHolder) {
        val nobilityIcon = helper.getView<NetImageView>(R.id.nobility_icon_iv)
        val nobilityTitle = helper.getView<NetImageView>(R.id.nobility_title_tv)

        // Noble data comes from AccountManager rather than from the bound entry; without it, or
        // with a level value of 0 or less, the hint text and both images fall back to local
        // resources and no remote load happens.
        val nobilityInfo = AccountManager.getNobleInfo()
        if (nobilityInfo == null || AccountManager.getNobleLevelValue() <= 0) {
            helper.setText(
                R.id.nobility_hint_tv,
                UiUtils.getString(R.string.not_nobility_hint_text)
            )
            nobilityIcon.setImageResource(R.drawable.icon_not_nobility_class)
            nobilityTitle.setImageResource(R.drawable.icon_nobility_title)
            return
        }
        // The experience flag picks which string wraps the level name.
        if (nobilityInfo.experience) {
            helper.setText(
                R.id.nobility_hint_tv,
                mContext.getString(
                    R.string.nobility_class_experience, nobilityInfo.nobleLevelName
                )
            )
        } else {
            helper.setText(
                R.id.nobility_hint_tv,
                mContext.getString(
                    R.string.nobility_class_text,
                    nobilityInfo.nobleLevelName
                )
            )
        }
        ImageLoader.instance().loadBasic(
            mContext,
            nobilityIcon,
            nobilityInfo.icon
        )
        ImageLoader.instance().loadBasic(
            mContext,
            nobilityTitle,
            nobilityInfo.level_icon
        )
    }

    fun bindWealthLevel(helper: DefaultViewHolder, info: UserInfo) {
        // Without a wealth level the method returns at once, so none of the wealth views, their
        // tag or their click registration are updated in this bind.
        val wealthLevel = info.level ?: return

        val wealthBg = helper.getView<ImageView>(R.id.wealth_bg_iv)
        ImageLoader.instance().loadInto(
            mContext, wealthBg,
            wealthLevel.privilege_bg_small,
            ImageOptions(
                R.drawable.mine_wealth_holder,
                R.drawable.mine_wealth_holder,
                ImageView.ScaleType.CENTER
            )
        )
        val wealthTitleIv = helper.getView<ImageView>(R.id.title_wealth_iv)
        ImageLoader.instance().loadBasic(
            mContext,
            wealthTitleIv,
            wealthLevel.title_icon
        )
        val wealthLevelIv = helper.getView<ImageView>(R.id.icon_wealth_iv)
        ImageLoader.instance().loadBasic(
            mContext,
            wealthLevelIv,
            wealthLevel.privilege_icon
        )
        val levelTv = helper.getView<TextView>(R.id.level_wealth_tv)
        // The level text is built inline as Lv. plus the number, e.g. Lv.12, unlike popularity,
        // which formats through a string resource.
        levelTv.text = "Lv.${wealthLevel.level}"
        // The jump URL is kept in the area's tag for the child click handler to read.
        helper.setTag(R.id.wealth_area, wealthLevel.jump_url)
        helper.addOnClickListener(R.id.wealth_area)
    }

    fun bindPopularLevel(helper: DefaultViewHolder, info: UserInfo) {
        // Unlike wealth, popularity binds even when its level is null: null URLs go to the
        // loaders, the level shows as 0 and the tag becomes null.
        val popularLevel = info.popular_level
        val popularBg = helper.getView<ImageView>(R.id.popular_bg_iv)
        ImageLoader.instance().loadInto(
            mContext, popularBg,
            popularLevel?.privilege_bg_small,
            ImageOptions(
                R.drawable.mine_wealth_holder,
                R.drawable.mine_wealth_holder,
                ImageView.ScaleType.CENTER
            )
        )
        val popularTitle = helper.getView<ImageView>(R.id.title_popular_iv)
        ImageLoader.instance().loadBasic(
            mContext,
            popularTitle,
            popularLevel?.title_icon
        )
        val popular = helper.getView<ImageView>(R.id.icon_popular_iv)
        ImageLoader.instance().loadBasic(
            mContext,
            popular,
            popularLevel?.privilege_icon
        )
        val levelTv = helper.getView<TextView>(R.id.level_popular_tv)
        levelTv.text = levelTv.context.getString(
            R.string.txt_level_display,
            popularLevel?.level ?: 0
        )
        helper.setTag(R.id.popular_area, popularLevel?.jump_url)
        helper.addOnClickListener(R.id.popular_area)
    }

    fun bindAllianceEntrance(helper: DefaultViewHolder, bean: MineTabBean) {
        val entrance = helper.getView<ConstraintLayout>(R.id.alliance_entrance)
        val item = bean.alliance_entrance
        // A missing entrance hides the whole block and skips every load below.
        if (item == null) {
            entrance.visibility = View.GONE
            return
        }
        entrance.visibility = View.VISIBLE
        val bgLayout = helper.getView<ImageView>(R.id.alliance_entrance_bg_iv)
        ImageLoader.instance().loadInto(
            mContext,
            bgLayout,
            item.bg_img,
            ImageOptions(
                R.drawable.mine_wealth_holder,
                R.drawable.mine_wealth_holder,
                ImageView.ScaleType.CENTER
            )
        )
        val tag = helper.getView<ImageView>(R.id.title_alliance_entrance_iv)
        ImageLoader.instance().loadBasic(
            mContext,
            tag,
            item.title_icon
        )
        val icon = helper.getView<CommonNetImageView>(R.id.icon_alliance_entrance_iv)
        icon.loadMedia(
            item.entrance_icon,
            0,
            false,
            false,
            null
        )
        val allianceName = helper.getView<TextView>(R.id.status_alliance_entrance_tv)
        allianceName.text = item.alliance_name
        // The scheme URL rides on the container's tag for the click handler registered at the end
        // of this method.
        helper.setTag(R.id.alliance_entrance, item.scheme_url)
        //新申请等待审批
        val newTv = helper.getView<TextView>(R.id.tv_new)
        // A null pending count is treated as 0; the new marker shows only for 1 or more.
        val applyCount = item.wait_verify_apply_cnt ?: 0
        newTv.visibility = if (applyCount > 0) View.VISIBLE else View.GONE
        helper.addOnClickListener(R.id.alliance_entrance)
    }

    fun bindFuncView(helper: DefaultViewHolder, bean: MineTabBean) {
        val funcView = helper.getView<ViewGroup>(R.id.func_view)
        val finders = bean.finders
        // Tiles are cleared before every bind, so a recycled holder keeps no tiles from the
        // earlier entry and no tile is added twice.
        funcView.removeAllViews()
        // A null or empty finder list leaves the row empty and hidden.
        if (finders.isNullOrEmpty()) {
            funcView.visibility = View.GONE
            return
        }
        for (item in finders) {
            val view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_func, funcView, false)
            val icon = view.findViewById<ImageView>(R.id.icon_iv)
            ImageLoader.instance().loadBasic(
                mContext,
                icon,
                item.icon
            )
            val tag = view.findViewById<ImageView>(R.id.tab_iv)
            ImageLoader.instance().loadBasic(
                mContext,
                tag,
                item.tag
            )
            val etadLayout = view.findViewById<ETADLayout>(R.id.etadLayout)
            // Event data is set only when the finder has a module; otherwise the tile's ETADLayout
            // keeps its inflated defaults.
            item.module?.let {
                etadLayout.setEventData(it.content_id, it.module_id, 0)
            }
            // The item goes into the tag and a freshly generated id into the view, since tiles are
            // created at runtime and addOnClickListener registers children by id; the click
            // handler can then read the finder from the tag.
            view.tag = item
            val viewId = View.generateViewId()
            view.id = viewId
            funcView.addView(view)
            helper.addOnClickListener(viewId)
        }
        funcView.visibility = View.VISIBLE
    }

    fun bindClickListeners(helper: DefaultViewHolder) {
        // Registers the fixed profile views for child clicks on every bind, covering the name, the
        // avatar, the three counter rows, the id, the copy button and the nobility area.
        helper.addOnClickListener(
            R.id.tv_user_name,
            R.id.iv_header,
            R.id.ll_my_follower,
            R.id.ll_my_fans,
            R.id.ll_my_visitor,
            R.id.tv_maybe_id,
            R.id.copy_tv,
            R.id.nobility_layout_cl
        )
    }
}
