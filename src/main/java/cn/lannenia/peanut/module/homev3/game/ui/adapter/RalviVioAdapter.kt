/*
 * Binds each game topic item into the v3_item_game_topic row of a BaseQuickAdapter list. It fills
 * the author's avatar, avatar frame, nickname, age and sex badge and follow mark, then the text,
 * an image grid, and either a game card or an invite card. Clicks on five child views are
 * registered with the base adapter, so the handling lives with whoever sets its child click
 * listener. The "notify_game_topic_attention" payload refreshes only the follow mark through
 * updateAttentionIcon instead of rebinding the whole row. Because rows are recycled, most views
 * are reset or cleared on each bind so nothing is left over from the previous item.
 */
package cn.lannenia.peanut.module.homev3.game.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import app.keys2.RouteArgs
import app.route.RouteUtil
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.home.makefriends.adapter.MakeFriendsRoomAvatarsAdapter
import cn.lannenia.peanut.module.homev3.game.bean.RalviVioAuthorV3Bean
import cn.lannenia.peanut.module.homev3.game.bean.RalviVioItemV3Bean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.bean.MediaItemBean
import com.lannenia.work.view.gradient.GradientMultiView
import trend.adapter.TrendImageGrid

/**
 * 游戏话题适配器
 */
class RalviVioAdapter(val displayMode: Int) :
    BaseQuickAdapter<RalviVioItemV3Bean, DefaultViewHolder>(R.layout.v3_item_game_topic) {

    /**
     * 绑定话题数据
     */
    override fun convert(helper: DefaultViewHolder, item: RalviVioItemV3Bean) {
        // author may be null; every field read from it below uses safe calls, and the own-topic
        // check near the end is skipped for a null author.
        val author = item.author
        // 填充作者信息
        // - 作者头像
        val userAvatarIv = helper.getView<RoundedImageView>(R.id.gameUserAvatarIv)
        ImageLoader.getLoader().loadBasic(userAvatarIv.context, userAvatarIv, author?.avatar)
        // A view report is sent on every bind of the row, including rebinds of recycled rows, and
        // is tagged with the displayMode passed to the constructor.
        AnalyticsReporter.reportView(userAvatarIv.context, -18, displayMode)
        // - 作者头像框
        val addressSvgaIv = helper.getView<SVGAImageView>(R.id.gameUserAvatarAddressSvga)
        // Null and empty both count as no frame. Clearing the view in that case keeps a recycled
        // row from still showing the previous author's frame.
        val noUrl = author?.avatar_dress.isNullOrEmpty()
        if (!noUrl) {
            ImageLoader.getLoader().loadWithAllCallbacks(
                addressSvgaIv.context, addressSvgaIv,
                author?.avatar_dress,
                null, null
            )
        } else {
            ImageLoader.getLoader().clearView(addressSvgaIv.context, addressSvgaIv)
        }
        addressSvgaIv.visibility = if (noUrl) View.GONE else View.VISIBLE
        // - 作者昵称
        val userNameTxt = helper.getView<GradientMultiView>(R.id.ralviVioNameTxt)
        UiUtils.setColorfulNickName(userNameTxt, author?.nick_name, author?.colorful_nick, null)
        // - 作者年龄、性别
        val ageAndSexTxt = helper.getView<TextView>(R.id.ralviVioTagsTxt)
        // Any value other than 0 counts as boy, including a null author, because null != 0 is
        // true: sex 1 or 2 gives blue, and only 0 gives pink.
        val isBoy = author?.sex != 0
        val blueColor = Color.parseColor("#5897FC")
        val redColor = Color.parseColor("#FF4EA1")
        // With a null author or age this shows the text "null", because toString on a null Int?
        // returns "null".
        ageAndSexTxt.text = author?.age.toString()
        ageAndSexTxt.setTextColor(if (isBoy) blueColor else redColor)
        ageAndSexTxt.setCompoundDrawablesWithIntrinsicBounds(
            if (isBoy) R.drawable.icon_funny_boy else R.drawable.icon_funny_girl, 0, 0, 0
        )
        TextViewCompat.setCompoundDrawableTintList(
            ageAndSexTxt, ColorStateList.valueOf(if (isBoy) blueColor else redColor)
        )
        // The background uses the same hue with alpha 0x44 (68/255, about 27% opacity) in front,
        // so the badge gets a pale tint of the text color.
        ageAndSexTxt.backgroundTintList = ColorStateList.valueOf(Color.parseColor(if (isBoy) "#445897FC" else "#44FF4EA1"))
        // - 更新关注标记
        updateAttentionIcon(helper, author)
        // 内容
        // - 文本内容
        val content = item.content
        // A null list and an empty list both count as no images. This flag picks the bottom
        // padding (15dp without images, 10dp with them) and the image area's visibility.
        val emptyImages = content?.images.isNullOrEmpty()
        val contentTxt = helper.getView<TextView>(R.id.ralviVioContentTxt)
        contentTxt.text = content?.content
        contentTxt.setPadding(
            0,
            0,
            0,
            if (emptyImages) UiUtils.dp2px(15) else UiUtils.dp2px(10),
        )
        // - 清空图片区域
        val imagesFl = helper.getView<FrameLayout>(R.id.ralviVioPicFl)
        // The grid is inflated into this recycled container on each bind, so old children must be
        // removed first or they would stack up with the previous item's images.
        if (imagesFl.childCount != 0) {
            imagesFl.removeAllViews()
        }
        // - 填充图片区域
        if (!emptyImages) {
            // Image URLs are wrapped in the same order, so the position the grid reports matches
            // the index in the list handed to the viewer.
            val mediaItemBeans = ArrayList<MediaItemBean>()
            content?.images?.forEach { image ->
                mediaItemBeans.add(MediaItemBean().apply { imageUrl = image })
            }
            TrendImageGrid.inflateImageLayout(
                mContext, mediaItemBeans, imagesFl, MediaPreviewListener()
            )
        }
        imagesFl.visibility = if (emptyImages) View.GONE else View.VISIBLE
        // 游戏信息
        val gameInfo = item.game_info
        val hasGame = gameInfo != null
        // - 操作标记
        val operatorIv = helper.getView<ImageView>(R.id.ralviVioOperatorIv)
        operatorIv.isSelected = hasGame
        AnalyticsReporter.reportView(
            operatorIv.context, if (hasGame) -19 else -20, displayMode
        )
        operatorIv.visibility = View.VISIBLE
        // With game_info the join card is filled from it; without it the invite hint and icon come
        // from defaults carried on the content. Both branches write to the same icon view.
        if (hasGame) {
            // 填充游戏数据
            // - 游戏描述文案
            helper.setText(R.id.ralviVioJoinHintTxt, gameInfo?.game_ready_status_desc)
            // - 游戏图标
            val gameIconIv = helper.getView<ImageView>(R.id.ralviVioIconIv)
            ImageLoader.getLoader().loadBasic(gameIconIv.context, gameIconIv, gameInfo?.game_icon)
            // - 玩家头像
            val userAvatarsRv = helper.getView<RecyclerView>(R.id.ralviVioAvatarsRv)
            // When player_avatars is null the adapter becomes null, which drops any avatars left
            // from a previous bind.
            userAvatarsRv.adapter = gameInfo?.player_avatars?.let {
                MakeFriendsRoomAvatarsAdapter(
                    it, true, false, 6, 20
                )
            }
            // - 玩家进度数据
            helper.setText(
                R.id.ralviVioPeopleTxt, UiUtils.getString(
                    R.string.txt_progress, gameInfo?.player_count ?: 0, gameInfo?.player_limit ?: 0
                )
            )
        } else {
            // 填充邀请自定义数据
            // - 游戏描述文案
            helper.setText(R.id.ralviVioInviteHintTxt, content?.default_game_desc)
            // - 游戏图标
            val gameIconIv = helper.getView<ImageView>(R.id.ralviVioIconIv)
            ImageLoader.getLoader().loadBasic(
                gameIconIv.context, gameIconIv, content?.default_game_icon
            )
        }
        // The two calls get opposite flags, so the invite group and the invite hint always switch
        // in opposite directions.
        helper.setGone(R.id.ralviVioInviteGroup, hasGame)
        helper.setGone(R.id.ralviVioInviteHintTxt, !hasGame)
        // 自己发布的话题隐藏私聊、关注和操作按钮
        if (author != null) {
            // For the user's own topic these calls run after the earlier setup, so they override
            // the follow mark set by updateAttentionIcon and the VISIBLE set on the operator
            // button.
            val myUid = AccountManager.getUid4()
            helper.setGone(R.id.ralviVioSingleChatIv, true)
            if (myUid == author.uid) {
                helper.setGone(R.id.ralviVioSingleChatIv, false)
                helper.setGone(R.id.ralviVioAttentionIv, false)
                helper.setVisible(R.id.ralviVioOperatorIv, false)
            }
        }
        // 点击事件
        // - 广告
        // - 头像
        // - 私聊
        // - 关注
        // - 操作
        helper.addOnClickListener(
            R.id.ralviVioAdLayout,
            R.id.gameUserAvatarIv,
            R.id.ralviVioSingleChatIv,
            R.id.ralviVioAttentionIv,
            R.id.ralviVioOperatorIv,
        )
    }

    /**
     * Payloads are checked after the base call. Only the exact string
     * "notify_game_topic_attention" does anything, and repeats in the list just run the same
     * refresh again.
     */
    override fun convertPayloads(helper: DefaultViewHolder, item: RalviVioItemV3Bean?, payloads: List<Any>) {
        super.convertPayloads(helper, item, payloads)
        for (payload in payloads) {
            if (payload == "notify_game_topic_attention") {
                updateAttentionIcon(helper, item?.author)
            }
        }
    }

    /**
     * 更新关注标记
     *
     * @param bean 作者对象
     */
    fun updateAttentionIcon(holder: DefaultViewHolder, bean: RalviVioAuthorV3Bean?) {
        val attentionIcon = holder.getView<ImageView>(R.id.ralviVioAttentionIv)
        // The icon is shown only when relation exists and isAttention() returns true; a null
        // author or relation hides it.
        attentionIcon.visibility = if (bean?.relation?.isAttention() == true) View.VISIBLE else View.GONE
    }

    /**
     * 图片监听器
     */
    private class MediaPreviewListener : TrendImageGrid.OnImageClickListener {
        /**
         * Routes to the media viewer and passes the whole tapped list together with the tapped
         * position.
         */
        override fun onImageClick(mediaList: ArrayList<MediaItemBean>, position: Int) {
            RouteUtil.navigateTo(
                "/setting/media_viewer",
                RouteArgs.mediaListArgsWithDown(mediaList, position, true)
            )
        }
    }
}
