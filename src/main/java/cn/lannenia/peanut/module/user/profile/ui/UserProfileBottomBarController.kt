/*
 * Controls the visibility, sizing and click wiring of the profile bottom bar's buttons, in two
 * exclusive modes. updateLayout shows the at, follow, chat and gift row; when a current-room label
 * is present, it switches to a compact variant with 40dp icon-only buttons plus a more button.
 * bindProfile instead shows only the dress-up entry, and hides the whole bar when there is none.
 * Both start from hideAll, so only the chosen mode's buttons stay visible. The follow state is
 * kept in followFl's tag, so a later updateLayout can reapply it.
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.UserProfileBean
import cn.lannenia.peanut.util.UiUtils
import app.highlighttime.SeatMenuHelper

class UserProfileBottomBarController(
    private val bottomCs: View,
    private val moreFl: View,
    private val moreSpace: View,
    private val atFl: View,
    private val atTv: TextView,
    private val followFl: View,
    private val followIv: ImageView,
    private val followTv: TextView,
    private val chatFl: View,
    private val sendGift: View,
    private val dressUpFl: View,
    private val csSpace1: View,
    private val csSpace2: View,
    private val csSpace3: View,
    private val onDressUpClick: (String?) -> Unit,
    private val onMoreClick: () -> Unit,
) {

    // True while the follow label is hidden in the compact layout
    private var followed = false

    /**
     * Order matters here. updateFollowViews must set followed for the follow label before
     * updateFollowState reads that flag to decide whether the icon shows.
     */
    fun updateLayout(hasCurrentRoomLabel: Boolean) {
        hideAll()
        bottomCs.isVisible = true
        setVisibleAll(true, atFl, csSpace1, followFl, csSpace2, chatFl, csSpace3, sendGift)
        // The more button and its spacer appear only in compact mode. Its click listener is
        // attached only then. When the mode is off, the view is simply hidden.
        setVisibleAll(hasCurrentRoomLabel, moreFl, moreSpace)
        if (hasCurrentRoomLabel) {
            moreFl.setOnClickListener {
                onMoreClick.invoke()
            }
        }
        updateFollowViews(atFl, atTv, hasCurrentRoomLabel)
        updateFollowViews(followFl, followTv, hasCurrentRoomLabel)
        // The tag is null before any follow state has been stored. It then defaults to false, so a
        // fresh layout shows the unfollowed look.
        updateFollowState(followFl.tag as? Boolean ?: false)
    }

    /**
     * Stores the state in the tag so updateLayout can reapply it. The icon shows in compact mode,
     * or whenever the user is not followed. For example, when followed in the wide layout, the
     * text reads followed in gray and the icon is hidden. When followed in compact mode, the label
     * is hidden and the gray icon shows.
     */
    fun updateFollowState(isFollowed: Boolean) {
        followFl.tag = isFollowed
        followIv.setImageResource(if (isFollowed) R.drawable.icon_follow_gray else R.drawable.icon_follow_white)
        val showIcon = followed || !isFollowed

        followIv.isVisible = showIcon
        followTv.setText(if (isFollowed) R.string.followed else R.string.follow)
        followTv.setTextColor(UiUtils.getColor(if (isFollowed) R.color.color_a4a3a3 else R.color.white))

        val layoutParams = followTv.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // The 5dp start margin applies only when the icon is visible, so the text does not sit
            // offset beside a missing icon.
            layoutParams.marginStart = if (showIcon) UiUtils.dpToPx(5) else 0
            followTv.layoutParams = layoutParams
        }
    }

    /**
     * Hides every row button first. The bar itself stays visible only if a dress-up entrance
     * exists. The scheme is read once here, so later clicks pass that captured value, which may be
     * null.
     */
    fun bindProfile(userProfileBean: UserProfileBean) {
        hideAll()
        val hasDressUp = SeatMenuHelper.hasEntrance(userProfileBean)
        bottomCs.isVisible = hasDressUp
        dressUpFl.isVisible = hasDressUp
        if (hasDressUp) {
            val scheme = SeatMenuHelper.getEntranceScheme(userProfileBean)
            dressUpFl.setOnClickListener {
                onDressUpClick.invoke(scheme)
            }
        }
    }

    private fun hideAll() {
        setVisibleAll(
            false,
            moreFl,
            moreSpace,
            atFl,
            csSpace1,
            followFl,
            csSpace2,
            chatFl,
            csSpace3,
            sendGift,
            dressUpFl,
        )
    }

    /**
     * Compact mode hides the text, fixes the width at 40dp and removes the padding. Otherwise the
     * button wraps its content with 15dp of horizontal padding.
     */
    private fun updateFollowViews(root: View, followTx: View, isCurrentRoomLabel: Boolean) {
        followTx.isVisible = !isCurrentRoomLabel
        // Only the follow label updates the flag, so the call made for the at button leaves it
        // unchanged.
        if (followTx == followTv) followed = isCurrentRoomLabel
        val layoutParams = root.layoutParams
        layoutParams.width = if (isCurrentRoomLabel) UiUtils.dpToPx(40) else ViewGroup.LayoutParams.WRAP_CONTENT
        root.layoutParams = layoutParams
        val padding = if (isCurrentRoomLabel) 0 else UiUtils.dpToPx(15)
        root.setPadding(padding, 0, padding, 0)
    }

    /**
     * Applies one visibility value to every view given.
     */
    private fun setVisibleAll(isVisible: Boolean, vararg views: View) {
        views.forEach { it.isVisible = isVisible }
    }
}
