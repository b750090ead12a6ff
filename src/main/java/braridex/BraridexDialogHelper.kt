/*
 * Fills a dialog binding with an optional new-friend card and a list of yesterday's users, routing
 * every tap to one of four caller-supplied callbacks. bind() fills the card and then the list.
 * Blank tags and image urls are trimmed out, and empty data hides its view. unbind() drops
 * listeners, tag views and adapters.
 */
package braridex

import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.module.message.braridex.data.UserBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import app.ui.binding.BraridexDialogBinding
import transform.ReencounterTransforms
import app.braridex.BraridexImageAdapter
import app.braridex.BraridexUserAdapter

class BraridexDialogHelper(
    private val binding: BraridexDialogBinding,
    private val layoutInflater: LayoutInflater,
    private val onUserProfileClick: (UserBean) -> Unit,
    private val onUserAvatarClick: (UserBean) -> Unit,
    private val onNewFriendActionClick: (UserBean) -> Unit,
    private val onYesterdayUserActionClick: (UserBean) -> Unit
) {

    /**
     * Both sections are rebuilt on every call, so bind can run again with new data; a null bean
     * hides only the card.
     */
    fun bind(newFriendBean: UserBean?, yesterdayUserList: List<UserBean>) {
        bindNewFriendCard(newFriendBean)
        bindYesterdayUsers(yesterdayUserList)
    }

    private fun bindNewFriendCard(bean: UserBean?) {
        // Visibility is set before the null check so a card shown earlier is hidden and its click
        // listener removed when a later bind passes null.
        binding.newFriendCard.isVisible = bean != null
        if (bean == null) {
            binding.newFriendCard.setOnClickListener(null)
            return
        }
        binding.newFriendCard.setOnClickListener { onUserProfileClick.invoke(bean) }
        val lantaRenId = bean.lantaRenId
        // Only a positive lantaRenId counts as live. Zero or a negative id shows neither the
        // background nor the sound wave.
        val hasLive = lantaRenId > 0L
        binding.newFriendAvatar.apply {
            // The same hidden-media flag is passed to the image adapter in bindImages, so the
            // avatar and the photo strip blur together.
            val shouldBlur = bean.isMediaHidden()
            if (shouldBlur) {
                // Hidden media is loaded through the image loader with the hidden-media transform
                ImageLoader.getInstance().loadWithTransform(
                    context,
                    avatarView,
                    bean.avatar,
                    UiUtils.defaultAvatarOptions(),
                    ReencounterTransforms.avatarTransform()
                )
            } else {
                loadAvatar(bean.avatar)
            }
            // Both views are set on every bind, so a view reused from a live bean loses its
            // background and wave for a non-live one.
            setAvatarBgVisible(hasLive)
            setSoundWaveVisible(hasLive)
            if (hasLive) {
                setAvatarBg(R.drawable.trend_list_avatar_bg)
            }
            setOnClickListener { onUserAvatarClick.invoke(bean) }
        }
        binding.newFriendName.text = bean.nickName.orEmpty()
        val desc = bean.interactionDesc
        binding.newFriendDesc.apply {
            // Text is set even when the view is hidden, so an earlier bean's description is
            // replaced by an empty string.
            setText(desc.orEmpty())
            isVisible = !desc.isNullOrBlank()
        }
        bindTags(bean)
        bindImages(bean)
        // A null action, a null text or whitespace-only text all end up empty and hide the button.
        val actionText = bean.action?.text?.trim().orEmpty()
        binding.newFriendAction.apply {
            text = actionText
            isVisible = actionText.isNotEmpty()
            setOnClickListener { onNewFriendActionClick.invoke(bean) }
        }
    }

    private fun bindImages(bean: UserBean) {
        val imageUrls = bean.imageUrls.orEmpty()
        // Example: [" a.jpg ", "", "  "] becomes ["a.jpg"]; if nothing remains, the strip is
        // hidden.
        val validImages = imageUrls.mapNotNull { it.trim().takeIf(String::isNotEmpty) }
        binding.newFriendImages.isVisible = validImages.isNotEmpty()
        if (validImages.isEmpty()) {
            binding.newFriendImages.adapter = null
            return
        }
        // A tap on any image opens the profile.
        val adapter = BraridexImageAdapter(bean.isMediaHidden()).apply {
            setOnItemClickListener { _, _, _ ->
                onUserProfileClick.invoke(bean)
            }
        }
        binding.newFriendImages.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            itemAnimator = null
            setHasFixedSize(true)
            // The RecyclerView survives repeated binds, so the spacing decoration is added only
            // once instead of stacking another gap each time.
            if (itemDecorationCount == 0) {
                addItemDecoration(UiUtils.createSpaceDecoration(context, 5, includeEdge = false))
            }
            this.adapter = adapter
            adapter.submitList(validImages)
        }
    }

    private fun bindTags(bean: UserBean) {
        val tags = bean.tags.orEmpty().mapNotNull { it.trim().takeIf(String::isNotEmpty) }
        binding.newFriendTagsScroll.isVisible = tags.isNotEmpty()
        // Old tag views are removed first so repeated binds do not pile up tags.
        binding.newFriendTags.removeAllViews()
        tags.forEach { tag ->
            val itemView = layoutInflater.inflate(
                R.layout.braridex_dialog_user_tag_item,
                binding.newFriendTags,
                false
            ) as TextView
            itemView.text = tag
            itemView.setOnClickListener { onUserProfileClick.invoke(bean) }
            binding.newFriendTags.addView(itemView)
        }
    }

    private fun bindYesterdayUsers(users: List<UserBean>) {
        binding.yesterdayUsers.isVisible = users.isNotEmpty()
        if (users.isEmpty()) {
            binding.yesterdayUsers.adapter = null
            return
        }
        val adapter = BraridexUserAdapter()
        adapter.submitList(users)
        // The avatar view, the action view and the whole row go to three separate callbacks; a
        // null item for the position ends the handler silently.
        adapter.addOnItemChildClickListener(R.id.braridexUserAvatarLiveView) { currentAdapter, _, position ->
            val user = currentAdapter.getItem(position) ?: return@addOnItemChildClickListener
            onUserAvatarClick.invoke(user)
        }
        adapter.addOnItemChildClickListener(R.id.braridexUserActionTxt) { currentAdapter, _, position ->
            val user = currentAdapter.getItem(position) ?: return@addOnItemChildClickListener
            onYesterdayUserActionClick.invoke(user)
        }
        adapter.setOnItemClickListener { currentAdapter, _, position ->
            val user = currentAdapter.getItem(position) ?: return@setOnItemClickListener
            onUserProfileClick.invoke(user)
        }
        binding.yesterdayUsers.apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            this.adapter = adapter
        }
    }

    /**
     * Listeners are cleared, clearResources is called on the avatar and both adapters are
     * detached; bind can fill the views again afterwards.
     */
    fun unbind() {
        binding.newFriendAvatar.apply {
            setOnClickListener(null)
            clearResources()
        }
        binding.newFriendCard.setOnClickListener(null)
        binding.newFriendAction.setOnClickListener(null)
        binding.newFriendTags.removeAllViews()
        binding.newFriendImages.adapter = null
        binding.yesterdayUsers.adapter = null
    }
}
