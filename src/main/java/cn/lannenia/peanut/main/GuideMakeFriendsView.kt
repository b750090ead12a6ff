/*
 * Shows a guide overlay that loads the current user's avatar and pushes a padding view down by the
 * status bar height. A tap anywhere removes the overlay from its parent. It then posts a
 * MakeFriendsGuideEvent on the default EventBus, but only while the GUIDE_VOICE_ROOM_MOVE
 * preference is still false. Setup runs in init after the binding field, since Kotlin runs
 * property initializers and init blocks in declaration order.
 */
package cn.lannenia.peanut.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.ralvitor.image.ImageLoader
import app.dialog.support.ScreenUtils
import base.common.utils.SpPreferences
import base.common.app.account.UserInfoManager
import base.common.app.databinding.LayoutGuideMakeFriendsBinding
import base.common.app.event.MakeFriendsGuideEvent
import org.greenrobot.eventbus.EventBus

class GuideMakeFriendsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding: LayoutGuideMakeFriendsBinding? =
        LayoutGuideMakeFriendsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (viewBinding != null) {
            applyTopPadding(viewBinding, context)
            setUserAvatar(viewBinding)
        }
        setOnClickListener {
            removeSelf()
            postGuideEvent()
        }
    }

    private fun setUserAvatar(binding: LayoutGuideMakeFriendsBinding) {
        val loader = ImageLoader.getLoader()
        val userAvatarUrl = UserInfoManager.getAvatarUrl()
        // With no avatar URL, nothing is loaded and the image view keeps whatever its layout sets.
        userAvatarUrl?.let {
            loader.loadImage(context, binding.ivUserAvatar, it)
        }
    }

    // Posts the guide event unless the GUIDE_VOICE_ROOM_MOVE flag is already set
    private fun postGuideEvent() {
        if (!SpPreferences.getBoolean("GUIDE_VOICE_ROOM_MOVE", false)) {
            EventBus.getDefault().post(MakeFriendsGuideEvent())
        }
    }

    private fun removeSelf() {
        if (parent !is ViewGroup) return
        (parent as ViewGroup).removeView(this)
    }

    fun applyTopPadding(binding: LayoutGuideMakeFriendsBinding, context: Context) {
        // The safe call skips the padding when the binding has no viewPadding.
        val viewPadding = binding.viewPadding
        viewPadding?.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0)
    }

}
