/*
 * Binds one MusicTimbre record into a row of a multi-type list, registered as view type 1. convert
 * does a full bind: an avatar whose live background and sound wave appear only for a positive
 * lantaRenId, a ViewFlipper rebuilt from up to two count strings, a tag image, the name, a follow
 * icon and a like count. convertPayloads handles the "REFRESH_PLAY" partial refresh, starting or
 * stopping the flipper and sound wave from stopAnimation without rebinding the row. Taps on the
 * follow icon and the like count go to the adapter's child click listener.
 */
package trend.adapter

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.bean.trend.MusicTimbre
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.LiveAvatarView
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 音色介绍
 */
class MusicTimbreItem() : BaseItemProvider<MusicTimbre, DefaultViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_music_detail_song_info
    }

    override fun viewType(): Int {
        return 1
    }

    override fun convert(helper: DefaultViewHolder, timbre: MusicTimbre?, position: Int) {
        val liveAvatarView = helper.getView<LiveAvatarView>(R.id.liveAvatar)
        // A row counts as live only when lantaRenId is above 0; a null record or null id becomes
        // 0, so it is not live.
        val isLive = (timbre?.lantaRenId ?: 0L) > 0
        liveAvatarView.loadAvatar(timbre?.cover)
        liveAvatarView.setAvatarBgVisible(isLive)
        liveAvatarView.setSoundWaveVisible(isLive)
        if (isLive) {
            // sex 0 picks the first background; any other value, null included, picks the boy
            // background.
            liveAvatarView.setAvatarBg(
                if (timbre?.sex == 0) R.drawable.trend_list_avatar_bg else R.drawable.trend_list_avatar_bg_boy
            )
        }
        // referenceNum is a string, so an empty value or "0" hides the used-times line, while "12"
        // shows it.
        val hasReferenceNum = (timbre?.referenceNum)?.run {
            this.isNotEmpty() && this != "0"
        } ?: false
        val hasPlayNumber = (timbre?.playNumber)?.isNotEmpty() ?: false

        val flipperView = helper.getView<ViewFlipper>(R.id.notice_view_flipper)
        // Holders are recycled, so the flipper is stopped and emptied first; otherwise the
        // previous row's texts would remain.
        flipperView.stopFlipping()
        flipperView.removeAllViews()
        val flipperData = ArrayList<String>()
        if (hasReferenceNum) {
            flipperData.add(mContext.getString(R.string.txt_used_times, timbre?.referenceNum))
        }
        if (hasPlayNumber) {
            flipperData.add(mContext.getString(R.string.txt_play_times, timbre?.playNumber))
        }

        for (text in flipperData) {
            val view = LayoutInflater.from(flipperView.context).inflate(R.layout.notice_item_text, flipperView, false)
            val tv = view.findViewById<TextView>(R.id.content_tv)
            tv.text = text
            flipperView.addView(view)
        }
        // Flips only with two entries; one entry stays still and none leaves the flipper empty.
        if (flipperData.size > 1) {
            flipperView.startFlipping()
        }

        helper.getView<ImageView>(R.id.tagIv).apply {
            ImageLoader.getInstance().loadImageWithOptions(mContext, this, timbre?.hotTagUrl, UiUtils.getDefaultImageOptions())
        }
        helper.setText(R.id.contentTv, mContext.getString(R.string.txt_timbre, timbre?.name))
        // The follow icon is hidden only when attention is exactly 1; null or any other value
        // shows it.
        helper.setVisible(R.id.addUserIv, timbre?.attention != 1)
        val likeNum = timbre?.likeNum ?: 0
        // A negative count is shown as 0, so -3 displays "0".
        helper.setText(R.id.countTv, "${if (likeNum < 0) 0 else likeNum}")
        helper.getView<TextView>(R.id.countTv).isSelected = timbre?.praised ?: false
        helper.addOnClickListener(R.id.addUserIv, R.id.countTv)
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: MusicTimbre?, position: Int, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, position, payloads)
        payloads.forEach {
            when (it) {
                "REFRESH_PLAY" -> {
                    if (item != null) {
                        val hasReferenceNum = (item.referenceNum)?.run {
                            this.isNotEmpty() && this != "0"
                        } ?: false
                        val hasPlayNumber = (item.playNumber)?.isNotEmpty() ?: false
                        // Flipping is toggled only when both lines exist, which is the only case
                        // where convert starts it.
                        if (hasReferenceNum && hasPlayNumber) {
                            if (item.stopAnimation) {
                                helper.getView<ViewFlipper>(R.id.notice_view_flipper).stopFlipping()
                            } else {
                                helper.getView<ViewFlipper>(R.id.notice_view_flipper).startFlipping()
                            }
                        }

                        val isLive = (item.lantaRenId ?: 0L) > 0
                        if (!isLive) {
                            // This return leaves convertPayloads entirely, so later payloads in
                            // the list are not handled for a row that is not live.
                            return
                        }
                        // The wave shows while playing and hides once stopAnimation is set.
                        helper.getView<LiveAvatarView>(R.id.liveAvatar).setSoundWaveVisible(!item.stopAnimation)
                    }
                }
            }
        }
    }

    /**
     * The type argument is ignored; this builds the same provider as the no-argument constructor.
     */
    constructor(type: Int) : this()
}
