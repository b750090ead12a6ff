/*
 * Puts at most one role badge into a container for group messages sent by an owner or admin, and
 * hides the container for anyone else. Owner wins when both checks pass, choosing the owner text,
 * colour and background.
 */
package veltaria

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import cn.lannenia.im.R
import cn.lannenia.im.bean.group.union.GroupMessageWrapper
import chat.binding.VeltaRiaRoleTagBinding

object VeltaRiaRoleTagBinder {
    @JvmStatic
    fun bindRoleTag(parent: LinearLayout, message: GroupMessageWrapper) {
        // Recycled rows call this again, so old badges are removed first to stop them stacking.
        parent.removeAllViews()

        val isOwner = message.isVeltaRiaOwner()
        val shouldShow = isOwner || message.isVeltaRiaAdmin()
        parent.isGone = !shouldShow
        // After the line above, the container is visible exactly when shouldShow is true, so this
        // returns for members without a role.
        if (!parent.isVisible) return

        // attachToRoot is true, so the badge is added to parent here and needs no addView.
        val roleTag = VeltaRiaRoleTagBinding
            .inflate(LayoutInflater.from(parent.context), parent, true)
            .roleTag
        roleTag.setText(
            if (isOwner) R.string.queue_assistants_role_owner else R.string.queue_assistants_role_admin
        )
        roleTag.setTextColor(
            ContextCompat.getColor(
                roleTag.context,
                if (isOwner) R.color.color_ff4747 else R.color.color_727BF5
            )
        )
        roleTag.setBackgroundResource(
            if (isOwner) R.drawable.shape_ffe6e6_r3 else R.drawable.shape_e9e6ff_r3
        )
    }
}
