/*
 * Shows a roster of VeltaRiaUserBean entries. updateUsers replaces the list, and convert binds
 * each row's avatar, optional note and accessibility text, with spacing after every row except the
 * last.
 */
package cn.lannenia.im.ui.adapter

import android.view.View
import android.view.ViewGroup
import cn.lannenia.im.R
import cn.lannenia.im.bean.group.veltaria.VeltaRiaUserBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import chat.binding.VeltaRiaUserItemBinding

class VeltaRiaRosterAdapter : BaseQuickAdapter<VeltaRiaUserBean, BaseViewHolder>(R.layout.queue_assistants_item_task_user, null) {
    fun updateUsers(users: List<VeltaRiaUserBean>) {
        // An equal list skips the full rebind. Otherwise a mutable copy is stored, because
        // setNewData takes a MutableList.
        if (data == users) return
        setNewData(users.toMutableList())
    }

    override fun convert(helper: BaseViewHolder, item: VeltaRiaUserBean) {
        val binding = VeltaRiaUserItemBinding.bind(helper.itemView)
        binding.avatarView.apply {
            applyFullWidthConstraint()
            setAvatarLayers(item.avatar, "")
        }
        binding.noteText.apply {
            text = item.note.orEmpty()
            visibility = if (item.note.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        binding.rootLayout.contentDescription = arrayOf(item.nickName, item.note).filterNotNull().joinToString(" ")
        (binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams).marginEnd =
            if (helper.layoutPosition == itemCount - 1) {
                // The last row gets no end margin and every other row gets 7dp, so gaps appear
                // only between rows.
                0
            } else {
                binding.rootLayout.resources.getDimensionPixelSize(R.dimen.dimen_7_dp)
            }
    }
}
