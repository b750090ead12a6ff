/*
 * A ViewFlipper that rebuilds its pages on each showMembers call: a top-three card when a member
 * list is given and a latest-member card when a message is given. It hides itself when there are
 * no pages and rotates between pages every FLIP_INTERVAL_MS when there are two. Taps on either
 * card go to the listener stored by setOnMemberInfoClickListener. The listener is read at tap
 * time, so it can be set before or after the content.
 */
package cn.lannenia.peanut.module.lantaren.welvilio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ViewFlipper

import androidx.core.view.isVisible

import app.ui.binding.ItemWelviLioMemberLatestBinding
import app.ui.binding.ItemWelviLioMemberTopThreeBinding
import cn.ralvitor.image.ImageLoader.ImageOptions
import app.util.BlurTransformation

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2 as HighlightUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.welvilio.LatestMembersMsg
import cn.lannenia.peanut.bean.welvilio.TopThreeMember
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener

import java.util.regex.Pattern

class WelviLioMemberInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

    /**
     * Read only when a card is tapped; while null, taps are ignored.
     */
    private var onMemberInfoClickListener: OnMemberInfoClickListener? = null

    interface OnMemberInfoClickListener {
        fun onMessageClicked(msg: LatestMembersMsg)
        fun onTopMembersClicked(topMembers: List<TopThreeMember>, totalLightRooms: Int?)
    }

    fun setOnMemberInfoClickListener(listener: OnMemberInfoClickListener?) {
        onMemberInfoClickListener = listener
    }

    /**
     * 展示粉丝团成员信息
     */
    fun showMembers(
        topMembers: List<TopThreeMember>?,
        totalLightRooms: Int?,
        latestMessage: LatestMembersMsg?
    ) {
        // Stops the timer and drops the old pages first, so each call replaces the content
        // completely.
        stopFlipping()
        removeAllViews()

        // A non-null but empty list still adds a card, which then shows the three default rank
        // avatars.
        topMembers?.let {
            addView(createTopMembersView(it.toList(), totalLightRooms))
        }
        latestMessage?.let {
            addView(createLatestMemberView(it))
        }

        // With both parts there are two pages and it flips every 3000 ms; with one part it shows
        // that page without flipping; with neither it is GONE.
        visibility = if (childCount == 0) View.GONE else View.VISIBLE
        if (childCount > 1) {
            flipInterval = FLIP_INTERVAL_MS
            startFlipping()
        }
    }

    /**
     * 展示前三成员
     */
    fun showTopMembers(topMembers: List<TopThreeMember>?, totalLightRooms: Int?) {
        // Passing null for the message drops the latest-member page, so this replaces the content
        // rather than adding to it.
        showMembers(topMembers, totalLightRooms, null)
    }

    /**
     * 展示最新成员
     */
    fun showLatestMember(latestMessage: LatestMembersMsg?) {
        // Passing null for the list drops the top-three page, so only the message card remains.
        showMembers(null, null, latestMessage)
    }

    private fun createTopMembersView(
        members: List<TopThreeMember>,
        totalLightRooms: Int?
    ): View {
        val item = ItemWelviLioMemberTopThreeBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        // Only three slots exist, so members after the third are not shown, and each empty slot
        // uses the default image for its rank.
        val avatarViews = listOf(
            item.firstAvatarImage,
            item.secondAvatarImage,
            item.thirdAvatarImage
        )

        val defaultResIds = listOf(
            R.drawable.icon_fans_group_top_1_avatar,
            R.drawable.icon_fans_group_top_2_avatar,
            R.drawable.icon_fans_group_top_3_avatar
        )

        // 确保头像区域可见
        item.avatarsLayout.isVisible = true

        // 加载每个排名的头像
        avatarViews
            .forEachIndexed { index, imageView ->
                val member = members.getOrNull(index)
                // For a list of two members, index 2 gets null, so the third slot shows
                // icon_fans_group_top_3_avatar.
                loadAvatar(
                    imageView = imageView,
                    avatarUrl = member?.avatar,
                    defaultResId = defaultResIds[index]
                )
            }

        // 显示总数
        item.lightMembersCountText.text = (totalLightRooms ?: 0).toString()

        item.rootLayout.setOnClickListener(
            DebouncedClickListener {
                // Sends the same list and count that were used to build the card.
                onMemberInfoClickListener?.onTopMembersClicked(members, totalLightRooms)
            }
        )

        return item.rootLayout
    }

    private fun createLatestMemberView(msg: LatestMembersMsg): View {
        val item = ItemWelviLioMemberLatestBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        // Anonymized members get a blurred avatar.
        loadAvatar(item.latestMemberAvatar, msg.avatar, isAnonymous = msg.isAnonymized())
        item.latestMemberContent.text = buildMessageText(msg)
        item.rootLayout.setOnClickListener(
            DebouncedClickListener {
                onMemberInfoClickListener?.onMessageClicked(msg)
            }
        )

        return item.rootLayout
    }

    private fun buildMessageText(msg: LatestMembersMsg): CharSequence {
        // A message with no content shows empty text.
        val message = msg.message ?: return ""
        // Null or empty parts are dropped, and each remaining part is wrapped with Pattern.quote
        // so that characters such as "+" or "." match literally.
        val highlights = message.hl_parts?.mapNotNull { part ->
            part?.takeIf { it.isNotEmpty() }?.let { Pattern.quote(it) }
        }
        // The text uses R.color.color_181818_60 as its base colour and the message's hl_color for
        // the highlighted parts.
        return HighlightUtils.highlightPartsWithColor(
            context,
            message.text,
            highlights,
            R.color.color_181818_60,
            message.hl_color
        )
    }

    private fun loadAvatar(
        imageView: ImageView,
        avatarUrl: String?,
        defaultResId: Int = DEFAULT_AVATAR,
        isAnonymous: Boolean = false
    ) {
        // With no URL, the default resource is set directly and the image loader is not called.
        if (avatarUrl.isNullOrEmpty()) {
            imageView.isVisible = true
            imageView.setImageResource(defaultResId)
            return
        }
        imageView.isVisible = true
        val options = ImageOptions(defaultResId, defaultResId)
        // Anonymous avatars use the default image options plus a blur, not the rank-specific
        // placeholder.
        if (isAnonymous) {
            ImageLoader.getInstance().loadTransformed(
                context,
                imageView,
                avatarUrl,
                UiUtils.getDefaultImageOptions(),
                BlurTransformation(10, 3, true)
            )
        } else {
            ImageLoader.getInstance().loadInto(context, imageView, avatarUrl, options)
        }
    }

    companion object {
        /**
         * The fallback used for the latest member's avatar, which passes no defaultResId.
         */
        val DEFAULT_AVATAR = R.drawable.icon_avatar_default
        const val MAX_VISIBLE_MEMBERS = 5
        const val FLIP_INTERVAL_MS = 3000
    }
}
