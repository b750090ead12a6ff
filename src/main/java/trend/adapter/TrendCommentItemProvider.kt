/*
 * Binds one top-level comment row. It fills in the author avatar and nick, an optional image, time
 * plus area, and text or voice content. It then decides, from reply_count, the bound child list,
 * the reply list and isExpand, whether to show an "expand N replies" link, a generic "more
 * replies" link or a fold link. Child replies go to a nested RecyclerView through a fresh
 * TrendChildCommentAdapter, whose child clicks reach whatever getItemChildClickListener returns.
 * convertPayloads only refreshes the voice duration label during playback.
 */
package trend.adapter

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.R as ImR
import cn.lannenia.peanut.bean.trend.CommentsBean
import cn.lannenia.peanut.bean.trend.TrendCommentBean
import cn.lannenia.peanut.module.trend.adapter.TrendChildCommentAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import cn.dorlalin.rtc.R as RtcR
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.view.gradient.GradientMultiView
import app.datetime.DateUtils
import cn.ralvitor.image.ImageLoader as ImageConfig
import java.util.ArrayList
import java.util.Date

open class TrendCommentItemProvider(var titleEnabled: Boolean) :
    BaseItemProvider<CommentsBean, DefaultViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_trend_comment
    }

    override fun viewType(): Int {
        return 102
    }

    override fun convert(
        helper: DefaultViewHolder,
        bean: CommentsBean?,
        position: Int
    ) {
        // Without an author nothing is bound and no click listeners are added.
        if (null == bean?.author) return
        val rootLayout = helper.getView<ConstraintLayout>(R.id.cs_root)
        val authorLogoImg = helper.getView<RoundedImageView>(R.id.iv_avatar)
        val titleLayout = helper.getView<GradientMultiView>(R.id.tv_name)
        val replyTimeTv = helper.getView<TextView>(ImR.id.tv_time)
        val contentTv: TextView = helper.getView(RtcR.id.tv_content)
        val replyCountTv = helper.getView<TextView>(R.id.tv_load_more)
        val replyFoldTv = helper.getView<TextView>(R.id.tvFold)
        val moreReplyLayout = helper.getView<View>(R.id.moreReplyLayout)
        val childCommentView = helper.getView<View>(R.id.child_comment_rv_view)
        val childCommentRv = helper.getView<RecyclerView>(R.id.child_comment_rv)
        // The title and split line are shown only for the row at position 1 that has a positive
        // commentNumber, and only when titleEnabled is false. Every other row hides them and gets
        // a plain white background, so the previous state of a recycled view is overwritten.
        if (position == 1 && bean.commentNumber > 0 && !titleEnabled) {
            helper.setGone(R.id.comment_title_tv, true)
            helper.setGone(R.id.splitLine, true)
            helper.setText(
                R.id.comment_title_tv,
                mContext.getString(R.string.text_comment_title, bean.commentNumber)
            )
            rootLayout.setBackgroundResource(R.drawable.shape_white_tr12)
        } else {
            helper.setGone(R.id.comment_title_tv, false)
            helper.setGone(R.id.splitLine, false)
            rootLayout.setBackgroundResource(RtcR.color.white)
        }
        val author = bean.author
        authorLogoImg.apply {
            ImageLoader.getInstance().loadImage(mContext, this, author?.avatar, UiUtils.avatarImageOptions())
        }
        titleLayout.apply {
            UiUtils.setColorfulNick(this, author?.nick_name, author?.colorful_nick)
        }
        val icon = helper.getView<ImageView>(R.id.commentIv)
        val imgUrl = bean.image_url
        if (!imgUrl.isNullOrEmpty()) {
            helper.setGone(R.id.commentIv, true)
            ImageLoader.getInstance().loadImage(mContext, icon, bean.image_url, ImageConfig.ImageOptions(
                R.drawable.cover_white_place_holder,
                R.drawable.cover_white_place_holder,
                ImageView.ScaleType.CENTER_CROP
            ))
        } else {
            helper.setGone(R.id.commentIv, false)
            // Clearing the load drops any image request still pending from a previous bind of this
            // recycled view.
            ImageLoader.getInstance().clear(mContext, icon)
        }
        replyTimeTv.apply {
            text = mContext.getString(
                R.string.txt_time_areas,
                DateUtils.formatTime(Date(bean.create_time)),
                if (bean.areas.isNullOrEmpty()) "" else bean.areas
            )
        }
        contentTv.apply {
            if (!bean.content.isNullOrEmpty()) {
                visibility = View.VISIBLE
                text = bean.content
                movementMethod = LinkMovementMethod.getInstance()
            } else {
                visibility = View.GONE
            }
        }
        // A voice comment hides the image and the text content that were set above. When
        // showConvertText is true, the transcribed text is shown. When it is false, the convert
        // button is shown, but only if there is voice text to convert.
        if (bean.isVoiceComment) {
            helper.setGone(R.id.commentIv, false)
            helper.setGone(RtcR.id.tv_content, false)
            helper.setVisible(R.id.voiceGroupLayout, true)
            helper.setGone(R.id.voiceTextTv, bean.showConvertText)
            helper.setText(R.id.voiceTextTv, bean.voiceText)
            helper.setVisible(
                R.id.convertTextLayout,
                !bean.showConvertText && !TextUtils.isEmpty(bean.voiceText)
            )
            // A null duration counts as 0, which hides the duration label but still feeds the
            // width formula.
            val mDurationV = bean.voiceDuration ?: 0L

            helper.setVisible(R.id.durationTv, mDurationV > 0)
            helper.setText(
                R.id.durationTv,
                mContext.getString(R.string.trend_voice_time, bean.voiceDuration)
            )
            helper.getView<FrameLayout>(R.id.voiceLayout).apply {
                val params = layoutParams as? ConstraintLayout.LayoutParams
                // The voice bubble grows 4 dp per unit of duration on top of 56 dp. A duration of
                // 1 gives 56 dp and a duration of 10 gives 56 + 9 × 4 = 92 dp.
                params?.width = UiUtils.dp2px((56 + (mDurationV - 1) * 4).toInt())
                layoutParams = params
            }
        } else {
            helper.setGone(R.id.voiceGroupLayout, false)
        }

        // Resetting first keeps a recycled row from showing a stale link. The child-list branch
        // below may override this choice.
        moreReplyLayout.visibility = View.GONE
        if (bean.reply_count > 0) {
            replyCountTv.visibility = View.VISIBLE
            replyFoldTv.visibility = View.GONE
            moreReplyLayout.visibility = View.VISIBLE

            replyCountTv.text = mContext.getString(
                R.string.txt_expansion_reply, bean.reply_count
            )
        } else {
            moreReplyLayout.visibility = View.GONE
        }

        val childCommentSize = bean.childCommentList?.size ?: 0
        val replyCommentSize = bean.replyCommentList?.size ?: 0
        val childCommentList = bean.childCommentList
        // When child replies are bound, the outcome depends on the counts. For reply_count 5, two
        // children, two replies and isExpand false, the link reads "expand 3 replies". If isExpand
        // is not exactly false, or the reply list is longer than the child list, the generic "more
        // replies" text is used. If all replies are already bound, the fold link appears only for
        // more than 2 children, exactly 2 replies and isExpand true; otherwise the whole link row
        // is hidden.
        if (childCommentList != null && UiUtils.hasItems(childCommentList)) {
            childCommentView.visibility = View.GONE
            childCommentRv.visibility = View.VISIBLE
            bindChildComments(bean.childCommentList, childCommentRv, position)
            if (bean.reply_count > childCommentSize) { // 展开更多回复
                replyCountTv.visibility = View.VISIBLE
                moreReplyLayout.visibility = View.VISIBLE
                replyFoldTv.visibility = View.GONE
                if (childCommentSize >= (bean.replyCommentList?.size ?: 0)
                    && bean.isExpand == false
                ) {
                    replyCountTv.text = mContext.getString(
                        R.string.txt_expansion_reply, bean.reply_count - childCommentSize
                    )
                } else {
                    replyCountTv.text = mContext.getString(R.string.txt_expansion_more_reply)
                }
            } else if (childCommentSize > 2 && replyCommentSize == 2 && bean.isExpand == true) {
                // 不显示更多回复,显示折叠回复
                replyCountTv.visibility = View.GONE
                moreReplyLayout.visibility = View.VISIBLE
                replyFoldTv.visibility = View.VISIBLE
            } else {
                moreReplyLayout.visibility = View.GONE
            }
        } else {
            childCommentRv.visibility = View.GONE
            childCommentView.visibility = View.GONE
        }

        //子条目中需要包含的点击事件id
        helper.addOnClickListener(
            R.id.tv_load_more,
            R.id.cs_root,
            R.id.iv_avatar,
            R.id.tv_reply,
            RtcR.id.tv_content,
            R.id.commentIv,
            R.id.tvFold,
            R.id.convertTextLayout,
            R.id.voiceTextTv,
            R.id.voiceLayout,
        )
        // Ids registered here are reported through the adapter's child click and long-click
        // listeners, not handled in this provider.
        helper.addOnLongClickListener(
            R.id.cs_root,
            RtcR.id.tv_content,
            R.id.voiceTextTv,
            R.id.voiceLayout
        )

    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        bean: CommentsBean?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, bean, position, payloads)
        // Only the voice progress payload is handled; any other payload is ignored. The label
        // shows playProgress when it is set, then falls back to voiceDuration, then to 0. A
        // negative value makes the label invisible while it keeps its space.
        payloads.forEach {
            when (it) {
                "NOTIFY_VOICE_COMMENT_PROGRESS" -> {
                    val temp = bean?.playProgress ?: (bean?.voiceDuration ?: 0L).toInt()
                    helper.setVisible(R.id.durationTv, temp >= 0)
                    helper.setText(R.id.durationTv,
                        mContext.getString(R.string.trend_voice_time, temp))
                }
            }
        }
    }

    /**
     * This hook returns null here, so child reply clicks go nowhere unless a subclass overrides
     * it.
     */
    open fun getItemChildClickListener(): BaseQuickAdapter.OnItemChildClickListener? {
        return null
    }

    fun bindChildComments(
        items: MutableList<TrendCommentBean>?,
        childCommentRv: RecyclerView,
        position: Int
    ) {

        // Each bind creates a new adapter and layout manager, so no state from a recycled row's
        // earlier list carries over. A null list becomes an empty list. The parent position is
        // passed along with the items.
        val adapter = TrendChildCommentAdapter(items ?: ArrayList(), position)
        adapter.onItemChildClickListener = getItemChildClickListener()
        childCommentRv.layoutManager = LinearLayoutManager(mContext)
        childCommentRv.adapter = adapter
    }
}
