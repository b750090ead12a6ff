/*
 * Binds a music cover row: the creator's avatar with a live ring and a sound wave, a hot tag
 * image, a caption built from the nickname, a flipper that cycles the used-count and play-count
 * notices, a follow button and a like count. convert rebuilds the whole row each time a holder is
 * reused. convertPayloads handles the lighter "REFRESH_PLAY" update, which only starts or stops
 * the flipper and the sound wave from the cover's stopAnimation flag. Taps on the follow button
 * and the like count go to the owning adapter's child-click handling.
 */
package trend.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.bean.trend.MusicCover
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.LiveAvatarView
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class MusicCoverItem() : BaseItemProvider<MusicCover, DefaultViewHolder>() {

    // 参数未使用
    constructor(mode: Int) : this()

    override fun viewType(): Int {
        return 0
    }

    override fun layout(): Int {
        return R.layout.item_music_detail_song_info
    }

    override fun convert(helper: DefaultViewHolder, cover: MusicCover?, position: Int) {
        val liveAvatarView = helper.getView<LiveAvatarView>(R.id.liveAvatar)
        // A null cover or a null live id counts as 0, so the live ring and sound wave stay hidden;
        // a lantaRenId of 57 would show them.
        val liveId = cover?.lantaRenId ?: 0L
        val showLive = liveId > 0L
        liveAvatarView.loadAvatar(cover?.avatar)
        liveAvatarView.avatarBgVisible = showLive
        liveAvatarView.soundWaveVisible = showLive
        if (showLive) {
            // Only sex 0 gets the first background; any other value, including null, gets the boy
            // variant.
            if (cover?.sex == 0) {
                liveAvatarView.avatarBg = R.drawable.trend_list_avatar_bg
            } else {
                liveAvatarView.avatarBg = R.drawable.trend_list_avatar_bg_boy
            }
        }

        ImageLoader.getInstance().displayImageWithOptions(mContext, helper.getView<ImageView>(R.id.tagIv), cover?.hotTagUrl, UiUtils.imageOptions())
        helper.setText(R.id.contentTv, mContext.getString(R.string.txt_compose_music, cover?.nickName))

        // A referenceNum that is empty or exactly "0" hides the used-times notice, while
        // playNumber only needs to be non-empty.
        val hasYongjuCount = cover?.referenceNum?.isNotEmpty() == true && !TextUtils.equals("0", cover.referenceNum)
        val hasPlayCount = cover?.playNumber?.isNotEmpty() == true
        val vf = helper.getView<ViewFlipper>(R.id.notice_view_flipper)
        // The holder may come from another cover, so the flipper is stopped and emptied before
        // this cover's notices are added.
        vf.stopFlipping()
        vf.removeAllViews()
        val broadcastContents = mutableListOf<String>()
        if (hasYongjuCount) {
            broadcastContents.add(mContext.getString(R.string.txt_used_times, cover?.referenceNum))
        }
        if (hasPlayCount) {
            broadcastContents.add(mContext.getString(R.string.txt_play_times, cover?.playNumber))
        }
        broadcastContents.forEach { content ->
            val view = LayoutInflater.from(vf.context).inflate(R.layout.notice_item_text, vf, false)
            view.findViewById<TextView>(R.id.content_tv).text = content
            vf.addView(view)
        }
        // With a single notice the flipper stays still; it flips only when both notices were
        // added.
        if (broadcastContents.size > 1) vf.startFlipping()

        val isFollowed = cover?.attention == 1
        helper.setVisible(R.id.addUserIv, !isFollowed)

        // Negative like counts show as 0, so -3 shows "0"; a null cover or a null count also shows
        // 0.
        helper.setText(R.id.countTv, if ((cover?.likeNum ?: 0) < 0) 0.toString() else (cover?.likeNum ?: 0).toString())
        helper.getView<TextView>(R.id.countTv).isSelected = cover?.praised == true

        helper.addOnClickListener(R.id.addUserIv, R.id.countTv)
    }

    override fun convertPayloads(helper: DefaultViewHolder, cover: MusicCover?, position: Int,
                                 payloads: List<Any>) {
        super.convertPayloads(helper, cover, position, payloads)
        // Only the "REFRESH_PLAY" payload is acted on; other payloads get only the superclass
        // handling.
        for (payload in payloads) {
            if (payload == "REFRESH_PLAY") {
                cover?.let {
                    val hasYongjuCount =
                            it.referenceNum?.isNotEmpty() == true && !TextUtils.equals("0",
                                                                                      it.referenceNum)
                    val hasPlayCount = it.playNumber?.isNotEmpty() == true
                    // Flipping is toggled only when both notices exist, which is the only case in
                    // which convert started the flipper.
                    if (hasYongjuCount && hasPlayCount) {
                        if (it.stopAnimation) {
                            helper.getView<ViewFlipper>(R.id.notice_view_flipper).stopFlipping()
                        } else {
                            helper.getView<ViewFlipper>(R.id.notice_view_flipper).startFlipping()
                        }
                    }
                    // The sound wave is changed only for live covers, since convert made it
                    // visible only for those.
                    if ((it.lantaRenId
                                ?: 0L) > 0L) helper.getView<LiveAvatarView>(R.id.liveAvatar).soundWaveVisible = !it.stopAnimation
                }
            }
        }
    }
}
