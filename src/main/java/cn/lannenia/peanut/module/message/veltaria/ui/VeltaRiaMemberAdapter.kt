/*
 * Binds one member row at a time: a highlighted background and role tag for owners and managers,
 * the avatar and name, either an online marker or a last-online tip, the member's own tags, and an
 * operator button. The row's item and the separately set membersBean decide together whether the
 * operator button shows. The permission source must be set before rows rebind. updateMembers swaps
 * in a new list through a diff that matches rows by uid and compares contents with equals. Taps on
 * the operator button and on the row root go to the owner's item-child click handler.
 */
package cn.lannenia.peanut.module.message.veltaria.ui

import app.chat.safe.AccountManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaMemberBean
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaMembersBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lannenia.base.adapter.DefaultViewHolder
import app.ui.binding.FamilyMemberListItemBinding
import chat.binding.VeltaRiaRoleTagBinding

class VeltaRiaMemberAdapter :
    BaseQuickAdapter<VeltaRiaMemberBean, DefaultViewHolder>(R.layout.family_fragment_member_list_item) {

    /**
     * Permission source for the operator button; while it is null, actions falls back to an empty
     * list, so every row hides the button.
     */
    var membersBean: VeltaRiaMembersBean? = null

    override fun convert(helper: DefaultViewHolder, item: VeltaRiaMemberBean?) {
        val binding = FamilyMemberListItemBinding.bind(helper.itemView)
        // Owners and managers get the highlighted background; a null item counts as neither.
        binding.memberListItemBgIv.setBackgroundResource(
            if (item?.isOwner() == true || item?.isManager() == true) {
                R.drawable.shape_fb8c62_10_b1_fb8c62_20_r12
            } else {
                R.drawable.family_member_list_bg_nor
            }
        )
        ImageLoader.getInstance().loadInto(
            binding.memberAvatarIv.context,
            binding.memberAvatarIv,
            item?.avatar,
            UiUtils.avatarOptions()
        )
        binding.memberNameTxt.text = item?.nickName
        // An online member shows the marker and hides the tip; the tip only shows when the member
        // is offline and the tip is non-blank, so a tip made only of spaces stays hidden.
        val onlineVisible = item?.isOnline() == true
        binding.memberOnLineIv.visibility = if (onlineVisible) View.VISIBLE else View.GONE
        val lastOnlineTip = item?.lastOnlineTip
        binding.memberOnLineBeforeTimeTxt.text = lastOnlineTip
        binding.memberOnLineBeforeTimeTxt.visibility =
            if (!onlineVisible && lastOnlineTip != null && !lastOnlineTip.isBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        val tagContainer = binding.memberTagLl
        // Rows are recycled, so views added while this row showed an earlier member are released
        // and removed before new ones go in.
        UiUtils.releaseTagViews(tagContainer)
        tagContainer.removeAllViews()

        // The top margin is reset on every bind; the cast assumes the container's parent gives it
        // margin layout params.
        val layoutParams = tagContainer.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = tagContainer.resources.getDimensionPixelSize(R.dimen.dimen_4_dp)

        val isOwner = item?.isOwner() == true
        // The role tag is inflated with attach set to true, so it sits first in the container
        // ahead of the tags added below. An owner gets the owner text, colour and background; a
        // manager gets the admin set.
        if (isOwner || item?.isManager() == true) {
            val role = VeltaRiaRoleTagBinding.inflate(
                LayoutInflater.from(tagContainer.context),
                tagContainer,
                true
            )
            role.roleTag.setText(
                if (isOwner) {
                    R.string.queue_assistants_role_owner
                } else {
                    R.string.queue_assistants_role_admin
                }
            )
            role.roleTag.setTextColor(
                ContextCompat.getColor(
                    role.roleTag.context,
                    if (isOwner) {
                        R.color.color_ff4747
                    } else {
                        R.color.color_727BF5
                    }
                )
            )
            role.roleTag.setBackgroundResource(
                if (isOwner) {
                    R.drawable.shape_ffe6e6_r3
                } else {
                    R.drawable.shape_e9e6ff_r3
                }
            )
        }

        UiUtils.addTagViews(tagContainer.context, tagContainer, item?.tags)
        // The container hides when it ends up with no child views, for example for a plain member
        // whose tags add nothing.
        tagContainer.visibility = if (tagContainer.childCount > 0) View.VISIBLE else View.GONE

        val operatorView = binding.memberOperatorTxt
        operatorView.setBackgroundResource(R.drawable.shape_white_b1_181818_10_r10)
        // The operator button only shows when the current user may act on this member
        val actions = if (item != null) {
            membersBean?.actionsFor(item, AccountManager.getUid4()).orEmpty()
        } else {
            emptyList()
        }
        operatorView.visibility =
            if (item != null && actions.isNotEmpty()) View.VISIBLE else View.GONE

        // Both the button and the whole row are registered as child-click targets, so either tap
        // reaches onItemChildClick with this position.
        helper.addOnClickListener(R.id.memberOperatorTxt, R.id.memberCsRootCl)
    }

    /**
     * Copies into a mutable list and applies it through the diff callback rather than a full
     * reset.
     */
    fun updateMembers(members: List<VeltaRiaMemberBean>) {
        setNewDiffData(DiffCallback(members.toMutableList()))
    }

    /**
     * Rows match by uid; a matched row rebinds only when its old and new beans are unequal by
     * equals.
     */
    class DiffCallback(list: List<VeltaRiaMemberBean>?) :
        BaseQuickDiffCallback<VeltaRiaMemberBean>(list) {
        override fun areContentsTheSame(
            oldItem: VeltaRiaMemberBean,
            newItem: VeltaRiaMemberBean
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: VeltaRiaMemberBean,
            newItem: VeltaRiaMemberBean
        ): Boolean {
            return oldItem.uid == newItem.uid
        }
    }
}
