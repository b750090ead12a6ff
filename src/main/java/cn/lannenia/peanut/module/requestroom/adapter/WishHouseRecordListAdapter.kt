/*
 * Lists voice records with their text and, when a record has audio, a play/pause button. One
 * RecordAudioPlayer serves the whole list. Click handlers are attached per holder in
 * bindViewClickListener and look up the row's item at click time. After each play state change the
 * whole list is redrawn, so convert can pick the play or pause icon by comparing each row's URL
 * with the player's current record. The mic button opens the recording route with the record's
 * data, and delete taps go to PositionCallback. The hot-list flag hides deletion.
 */
package cn.lannenia.peanut.module.requestroom.adapter

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.audio.AudioFile as AudioSource
import app.audio.BaseAudioRecordController as BaseAudioPlayer
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.wishhouse.RecordBean
import cn.lannenia.peanut.module.requestroom.ui.WishHouseRecordAct
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.route.RouteUtil as PageTracker
import ga.ActionDispatcher
import cn.lannenia.peanut.util.ToastUtils
import app.util.Logger
import app.util.isContextAlive as isAlive

class WishHouseRecordListAdapter(
    private val activity: Activity,
    private val isHotList: Boolean,
    private val listener: PositionCallback? = null
) : BaseQuickAdapter<RecordBean,
        DefaultViewHolder>(R.layout.adapter_wish_house_record_list) {
    /**
     * The one player for the adapter. Its currentRecord and isPlaying flag are the state convert
     * reads to pick each row's icon.
     */
    private val mPlayer = RecordAudioPlayer(activity)

    init {
        // 使用记录 id 作为稳定 id
        setHasStableIds(true)
    }

    /**
     * Stable ids come from the record id. A missing item or a null id falls back to the base
     * adapter's id for that position.
     */
    override fun getItemId(position: Int): Long = getItem(position)?.id ?: super.getItemId(position)

    override fun bindViewClickListener(holder: DefaultViewHolder?) {
        super.bindViewClickListener(holder)
        // A null holder gets only the base handling.
        holder ?: return
        // 播放音频
        holder.getView<View>(R.id.iv_play).setOnClickListener {
            // The position is read at click time, so the handler follows the holder as rows move.
            // A null item ends the click.
            val position = holder.bindingAdapterPosition
            val data = getItem(position) ?: return@setOnClickListener
            // Tapping the row that is already playing stops it. Tapping any other row stops the
            // current audio first, so at most one record plays. The match uses RecordBean equality
            // with currentRecord.
            if (mPlayer.isPlaying && mPlayer.currentRecord == data) {
                mPlayer.stopPlay()
                mPlayer.isPlaying = false
            } else {
                mPlayer.stopPlay()
                mPlayer.play(data, object : BaseAudioPlayer.AudioPlayerListener {
                    override fun onPlayStart(audio: AudioSource?) {}
                    override fun onPlayProgress(audio: AudioSource?, progress: Long) {}
                    // Completion is ignored once the activity is no longer alive. Otherwise the
                    // flag is cleared and every row is redrawn.
                    override fun onPlayComplete(audio: AudioSource?) {
                        if (!activity.isAlive()) {
                            return
                        }
                        mPlayer.isPlaying = false
                        notifyDataSetChanged()
                    }
                })
                // The flag is set as soon as play is requested, without waiting for onPlayStart.
                mPlayer.isPlaying = true
            }
            // Redraws every row so both the old and the new row swap icons.
            notifyDataSetChanged()
        }
        // 录音
        holder.getView<View>(R.id.iv_mic).setOnClickListener {
            if (ToastUtils.isFastClick(1000)) {
                return@setOnClickListener
            }
            ActionDispatcher.dispatch(activity, -30, 27)
            val position = holder.bindingAdapterPosition
            val data = getItem(position)
            if (data != null) {
                // The text is passed even when null. Records without an id produce a bundle
                // without RECORD_ID_KEY.
                PageTracker.navigate("/wish_house//record", Bundle().apply {
                    // 有 id 时才传递
                    data.id?.let { putLong(WishHouseRecordAct.RECORD_ID_KEY, it) }
                    putString(WishHouseRecordAct.TEXT_KEY, data.text)
                    // 1：热门列表；4：我的列表
                    putInt(WishHouseRecordAct.FROM_KEY, if (isHotList) 1 else 4)
                })
            } else {
                Logger.error(TAG, "mic click error data == null, position: $position")
            }
        }
        // 删除
        holder.getView<View>(R.id.iv_delete).setOnClickListener {
            if (ToastUtils.isFastClick(1000)) {
                return@setOnClickListener
            }
            // The holder position read at click time is forwarded without checks; this adapter
            // removes nothing itself.
            listener?.onDelete(holder.bindingAdapterPosition)
        }
    }

    /**
     * Stops audio and forgets the current record without redrawing. clearPlaying, by contrast,
     * redraws but keeps currentRecord.
     */
    public fun stopPlayback() {
        mPlayer.stopPlay()
        mPlayer.currentRecord = null
        mPlayer.isPlaying = false
    }

    override fun convert(helper: DefaultViewHolder, item: RecordBean?) {
        item ?: return
        helper.getView<TextView>(R.id.tv_lover_voice).text = item.text
        // Rows without audio hide play and its divider and show the plain mic icon. Rows with
        // audio show play and the re-record icon.
        if (item.audio_url.isNullOrEmpty()) {
            helper.getView<ImageView>(R.id.iv_play).visibility = View.GONE
            helper.getView<View>(R.id.divide_play).visibility = View.GONE
            helper.getView<ImageView>(R.id.iv_mic)
                .setImageResource(R.drawable.ic_wish_house_list_mic)
        } else {
            helper.getView<ImageView>(R.id.iv_play).visibility = View.VISIBLE
            helper.getView<View>(R.id.divide_play).visibility = View.VISIBLE
            // Pause shows only when the player is playing and its current record has a non-empty
            // URL equal to this row's. Because matching is by URL, every row sharing that URL
            // shows pause.
            if (mPlayer.isPlaying && mPlayer.currentRecord != null &&
                if (mPlayer.currentRecord?.audio_url.isNullOrEmpty()) {
                    false
                } else {
                    item.audio_url.equals(mPlayer.currentRecord?.audio_url)
                }
            ) {
                helper.getView<ImageView>(R.id.iv_play)
                    .setImageResource(R.drawable.ic_wish_house_list_pause)
            } else {
                helper.getView<ImageView>(R.id.iv_play)
                    .setImageResource(R.drawable.ic_wish_house_list_play)
            }
            helper.getView<ImageView>(R.id.iv_mic)
                .setImageResource(R.drawable.ic_wish_house_list_re_record)
        }
        // 热门列表不能删除本条信息
        if (!isHotList) {
            helper.getView<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
            helper.getView<View>(R.id.divide_delete).visibility = View.VISIBLE
        } else {
            helper.getView<ImageView>(R.id.iv_delete).visibility = View.GONE
            helper.getView<View>(R.id.divide_delete).visibility = View.GONE
        }
    }

    public fun clearPlaying() {
        mPlayer.isPlaying = false
        mPlayer.stopPlay()
        notifyDataSetChanged()
    }

    /**
     * currentRecord is assigned on every startPlayWithDelay call and cleared only by stopPlayback.
     * isPlaying is set and cleared only by the adapter.
     */
    internal class RecordAudioPlayer(activity: Activity) : BaseAudioPlayer<RecordBean>(activity, false) {
        var currentRecord: RecordBean? = null
        /**
         * The JVM getter is named isRecordPlaying instead of the default isPlaying.
         */
        @get:JvmName("isRecordPlaying")
        var isPlaying = false

        override fun getPlayingRecord(): RecordBean? {
            return currentRecord
        }

        override fun startPlayWithDelay(
            delay: Long,
            bean: RecordBean?,
            listener: BaseAudioPlayer.AudioPlayerListener?,
            tag: Int
        ) {
            currentRecord = bean
            // currentRecord is assigned before this check, so a null bean or an empty URL is
            // logged and not played, yet currentRecord is still updated.
            if (bean == null || bean.audio_url.isNullOrEmpty()) {
                Logger.error(
                    TAG,
                    "startPlayAudioDelay error bean == null || url null, url: " + bean?.audio_url

                )
            } else {
                // Wraps the record as an AudioSource identified by its path. matches compares
                // paths, treating a null path as an empty string, and the duration is reported as
                // 0.
                playAudio(
                    object : AudioSource {
                        override fun matches(compare: AudioSource?): Boolean {
                            return compare?.getPath()
                                .orEmpty() == getPath()
                        }

                        override fun getDuration(): Long {
                            return 0
                        }

                        override fun getPath(): String? {
                            return bean.audio_url
                        }
                    }, listener, tag, true, delay
                )
            }
        }
    }

    /**
     * Receives delete taps; pos is the holder's adapter position at click time.
     */
    interface PositionCallback {
        fun onDelete(pos: Int)
    }
}
