/*
 * Binds one user row in a room list whose kind is chosen by listType. The kind sets the action
 * button's label and which of the count and apply views show. Each bind fills the avatar, nick and
 * tags, and shows a role badge only in online lists plus a game icon when one is given. The owner
 * sets listType and the invite flag before rows bind, and a change shows only in rows bound after
 * it. Taps on the invite button, avatar and apply view are registered as child clicks for the
 * owner's listener. The avatar view is released when its holder is recycled.
 */
package cn.lannenia.peanut.module.lantaren

import app.chat.safe.AccountManager
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lantaren.badge.RoleBadge
import cn.ralvitor.image.ImageLoader as ImageProvider
import cn.lannenia.common.view.AvatarView
import cn.lannenia.common.view.TagTextView
import cn.lannenia.im.bean.keep.VoiceSeatWaitUser
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.bumptech.glide.Priority
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.bean.MakeFriendsTagBean
import ext.setViewVisibility
import cn.ralvitor.image.ImageLoader

class LantaRenUserListAdapter : BaseQuickAdapter<VoiceSeatWaitUser, DefaultViewHolder>(
    R.layout.item_voice_room_online_user, ArrayList()
) {

    /**
     * The empty default matches no branch of the when below, so tv_invite, tv_num and tv_apply
     * keep their layout or earlier-bind state.
     */
    private var listType: String = ""

    /**
     * Ignored for the signed-in user's own row, which always hides the button.
     */
    private var inviteVisible = false//是否显示邀请按钮


    @SuppressLint("SetTextI18n")
    override fun convert(helper: DefaultViewHolder, item: VoiceSeatWaitUser?) {
        val avatarView = helper.getView<AvatarView>(R.id.iv_avatar)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val llTagsView = helper.getView<LinearLayout>(R.id.ll_tags)
        val unionTagIv = helper.getView<ImageView>(R.id.union_user_tag_iv)

        // A null item sets nothing, so the recycled row keeps its previous content.
        item?.also {
            avatarView.setAvatarLayers(
                UiUtils.formatUrl(it.avatar)
                ,it.avatarDress, priority = Priority.HIGH
            )
            tvName.text = it.nick
            addTags(llTagsView, it)
            if (AccountManager.getUid4() == it.uid) {
                helper.setVisible(R.id.tv_invite, false)
            } else {
                helper.setVisible(R.id.tv_invite, inviteVisible)
            }
            // The manager and blacklist kinds accept both lower- and upper-case spellings;
            // "online" and "ONLINE_USER" bind the same way.
            when (listType) {
                "sing_invite" -> {
                    helper.setText(R.id.tv_invite, R.string.txt_invite)
                    helper.setGone(R.id.tv_num, false)
                    helper.setGone(R.id.tv_apply, false)
                }
                "manager", "MANAGER" -> {//管理员列表
                    helper.setText(R.id.tv_invite, R.string.revocation)
                    helper.setGone(R.id.tv_num, false)
                    helper.setGone(R.id.tv_apply, false)
                }
                "blacklist", "BLACKLIST" -> {
                    helper.setText(R.id.tv_invite, R.string.txt_remove)
                    helper.setGone(R.id.tv_num, false)
                    helper.setGone(R.id.tv_apply, false)
                }
                "apply" -> {
                    helper.setGone(R.id.tv_invite, false)
                    val visible =
                        if (LantaRenManager.getInstance().isAnchorRoom() || LantaRenManager.getInstance().isRoomManager()) true
                        else false
                    helper.setVisible(R.id.tv_apply, visible)
                }
                "online" -> {
                    helper.setText(R.id.tv_invite, R.string.txt_operation)
                    helper.setGone(R.id.tv_num, false)
                    helper.setGone(R.id.tv_apply, false)
                }
                "ONLINE_USER" -> {//成员列表
                    helper.setText(R.id.tv_invite, R.string.txt_operation)
                    helper.setGone(R.id.tv_num, false)
                    helper.setGone(R.id.tv_apply, false)
                }
            }


            //联盟标签逻辑
            if (!it.role.isNullOrEmpty() && (TextUtils.equals("online", listType) ||
                        TextUtils.equals("ONLINE_USER", listType))) {
                unionTagIv.visibility = View.VISIBLE
                ImageProvider.getInstance()
                    .loadBasic(mContext, unionTagIv, RoleBadge.getBadgeUrl(it.role))
            } else {
                unionTagIv.visibility = View.GONE
            }

            // The owner's item child click listener gets these taps and tells them apart by view
            // id and position.
            helper.addOnClickListener(R.id.tv_invite, R.id.iv_avatar, R.id.tv_apply)

            //显示游戏icon
            val gameIconIv: ImageView = helper.getView(R.id.playing_game_icon_iv)
            // Only a non-null, non-empty icon URL reaches the load below.
            if (it.gameIcon.isNullOrEmpty()){
                gameIconIv.visibility = View.GONE
            }else{
                setViewVisibility(gameIconIv, 0).loadBasic(mContext, gameIconIv, it.gameIcon)
            }
        }

    }

    /**
     * Builds the tag row from scratch on each bind. Tags with a blank desc are dropped first,
     * which keeps the desc!! calls below from throwing. A tag with an image URL becomes a
     * 14dp-high image. With no image, ext "sex" gives a pink girl tag when item.sex is 0 and a
     * blue boy tag for any other value. Any other non-blank ext adds nothing, and a blank ext
     * gives a text tag in the bean's own colors.
     */
    private fun addTags(tagsView: LinearLayout, item: VoiceSeatWaitUser) {
        // Recycled rows still hold the previous user's tag views, so they are cleared first.
        tagsView.removeAllViews()
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // One params object, with a 5dp right margin, is shared by every text tag added in this
        // call.
        layoutParams.setMargins(0, 0, UiUtils.dp(5), 0)
        item.tags?.apply {
            val filteredTags = arrayListOf<MakeFriendsTagBean>()
            this.forEach {
                if (!it.desc.isNullOrBlank()) {
                    filteredTags.add(it)
                }
            }
            filteredTags.forEach {
                if (!it.image_url.isNullOrBlank()) {
                    val imageView = ImageView(mContext)
                    val lp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        UiUtils.dp(14)
                    )
                    lp.setMargins(0, 0, UiUtils.dp(5), 0)
                    tagsView.addView(imageView, lp)
                    ImageProvider.getInstance()
                        .loadInto(mContext, imageView, it.image_url, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
                } else {
                    // A non-blank ext other than "sex" falls through, so that tag is not shown.
                    if (!it.ext.isNullOrBlank()) {
                        if (it.ext == "sex") {
                            tagsView.addView(
                                if (item.sex == 0)
                                    TagTextView(
                                        mContext,
                                        Color.parseColor("#FFFFFF"),
                                        Color.parseColor("#FF65A7"),
                                        Color.parseColor("#FF65A7"),
                                        it.desc!!, leftDrawableRes = R.drawable.icon_tag_girl
                                    )
                                else
                                    TagTextView(
                                        mContext,
                                        Color.parseColor("#FFFFFF"),
                                        Color.parseColor("#4382FF"),
                                        Color.parseColor("#4382FF"),
                                        it.desc!!, leftDrawableRes = R.drawable.icon_tag_boy
                                    )
                                , layoutParams
                            )
                        }
                    } else {
                        // The border colour string fills both the second and third colour
                        // arguments.
                        tagsView.addView(
                            TagTextView(
                                mContext,
                                UiUtils.parseColor(it.font_color),
                                UiUtils.parseColor(it.border_color),
                                UiUtils.parseColor(it.border_color),
                                it.desc!!
                            ), layoutParams
                        )
                    }
                }
            }
        }
    }

    /**
     * Writes the same field as setListType.
     */
    fun updateListType(type: String) {
        listType = type
    }

    fun setListType(type: String) {
        listType = type
    }

    /**
     * Writes the same field as setInviteVisible.
     */
    fun setInviteShown(visible: Boolean) {
        inviteVisible = visible
    }

    fun setInviteVisible(visible: Boolean) {
        inviteVisible = visible
    }

    fun getListType(): String = listType
    fun isInviteVisible(): Boolean = inviteVisible

    /**
     * Each holder's avatar view is released once the row leaves the list.
     */
    override fun onViewRecycled(holder: DefaultViewHolder) {
        super.onViewRecycled(holder)
        holder.getView<AvatarView>(R.id.iv_avatar)?.release()
    }
}
