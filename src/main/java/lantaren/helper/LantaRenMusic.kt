/*
 * Drives the floating background-music panel of LantaRenActivity. syncCurrentMusic finds the
 * current track in BgMusicManager's playlist, sendMusicAttachment turns it into a
 * ChatRoomMusicAttachment, and updateMusicStatus shows the names and pauses or runs the spinning
 * CD. initMusicPanel inflates the panel once, creates cdAnimator and wires the drag, dialog,
 * collapse and expand clicks. State lives on the activity in mBgMusicViewStub and cdAnimator, so
 * initMusicPanel must run before the animator exists. Collapse and expand animate the width of
 * music_anim_ll and swap it with the music_expand_ll button.
 */
package lantaren.helper

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import app.message.BgMusicManager
import app.touch3.SnapDragTouchListener
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.custom.command.ChatRoomMusicAttachment
import cn.lannenia.peanut.bean.RoomMusic
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R

/**
 * Shrinks music_anim_ll from its measured width to nothing over 300 ms, then hides it and shows
 * the expand button so the panel can be reopened.
 */
fun LantaRenActivity.collapseMusicPanel() {
    val b = findViewById<LinearLayout>(R.id.music_anim_ll)
    b.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    val c = b.measuredWidth
    val animation = object : Animation() {
        override fun applyTransformation(f: Float, t: Transformation) {
            if (f == 1f) {
                b.visibility = View.GONE
            } else {
                // Width is the remaining share of the start width: c = 200 and f = 0.25 give 200 -
                // 50 = 150 px. At f = 1 the view is hidden instead of being set to width 0.
                b.layoutParams.width = c - (c * f).toInt()
                b.requestLayout()
            }
        }
    }
    animation.duration = 300
    animation.interpolator = FastOutLinearInInterpolator()
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            // The expand button appears only once the collapse has finished.
            findViewById<LinearLayout>(R.id.music_expand_ll).visibility = View.VISIBLE
        }
        override fun onAnimationRepeat(animation: Animation?) {}
    })
    b.startAnimation(animation)
}

/**
 * Only an anchor or manager sees the panel; for anyone else it is hidden and nothing is inflated.
 * Status "1" pauses the CD. Any other value resumes a paused animator or starts one that is not
 * running, and leaves a running one alone.
 */
fun LantaRenActivity.updateMusicStatus(musicAttachment: ChatRoomMusicAttachment) {
    if (combineInfo?.isAnchor() != true && combineInfo?.isManager() != true) {
        mBgMusicViewStub?.visibility = View.GONE
        return
    }
    initMusicPanel()
    mBgMusicViewStub?.findViewById<TextView>(R.id.music_song_name_txt)?.apply {
        text = musicAttachment.music_name
        isSelected = true
    }
    mBgMusicViewStub?.findViewById<TextView>(R.id.music_singer_txt)?.apply {
        text = musicAttachment.music_singer
    }
    if (musicAttachment.music_status == "1") {
        cdAnimator?.pause()
    } else {
        if (cdAnimator != null && cdAnimator!!.isPaused) {
            cdAnimator!!.resume()
        } else if (cdAnimator != null && !cdAnimator!!.isRunning) {
            cdAnimator!!.start()
        }
    }
    mBgMusicViewStub?.visibility = View.VISIBLE
}

fun LantaRenActivity.expandMusicPanel() {
    val b = findViewById<LinearLayout>(R.id.music_anim_ll)
    b.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    val c = b.measuredWidth
    // Width starts at 0 and the view is made visible before the animation, so the panel grows from
    // nothing.
    b.layoutParams.width = 0
    b.visibility = View.VISIBLE
    val animation = object : Animation() {
        override fun applyTransformation(f: Float, t: Transformation) {
            // Width grows with the interpolated fraction: c = 200 and f = 0.5 give 100 px. The
            // last frame switches to WRAP_CONTENT so later text changes can resize the panel
            // instead of leaving it fixed at c.
            b.layoutParams.width = if (f == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (c * f).toInt()
            b.requestLayout()
        }
    }
    animation.duration = 300
    animation.interpolator = FastOutLinearInInterpolator()
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            // The expand button is hidden as soon as the grow starts, the reverse of
            // collapseMusicPanel's order.
            findViewById<LinearLayout>(R.id.music_expand_ll).visibility = View.GONE
        }
        override fun onAnimationEnd(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}
    })
    b.startAnimation(animation)
}

/**
 * Creates but does not start a linear, endless 0–360° rotation taking 6000 ms per turn;
 * updateMusicStatus starts or resumes it. If music_cd_view is missing, no animator is created.
 */
fun LantaRenActivity.startCdRotation() {
    val cdView = findViewById<RoundedImageView>(R.id.music_cd_view) ?: return
    cdAnimator = ObjectAnimator.ofFloat(cdView, "rotation", 0f, 360f).apply {
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        interpolator = LinearInterpolator()
        duration = 6000
    }
    cdView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        // Once the CD view leaves the window the animator is cancelled and dropped, so later
        // status updates find cdAnimator null and skip the CD.
        override fun onViewDetachedFromWindow(v: View) {
            cdAnimator?.cancel()
            cdAnimator = null
        }
    })
}

/**
 * Inflation runs once: a non-null mBgMusicViewStub makes later calls return at once, since a
 * ViewStub cannot be inflated twice. That field holds the inflated view, not the stub.
 */
fun LantaRenActivity.initMusicPanel() {
    if (mBgMusicViewStub != null) return
    mBgMusicViewStub = mBinding.viewStubBgmusic.inflate()
    val view = mBgMusicViewStub ?: return
    startCdRotation()

    view.findViewById<ConstraintLayout>(R.id.music_parent_cl)
    // The root view takes both the drag listener and the click that opens the music dialog.
    view.setOnTouchListener(SnapDragTouchListener())
    view.setOnClickListener { showMusicDialog(it) }
    view.findViewById<ImageView>(R.id.music_put_away_img)
        .setOnClickListener { collapseMusicPanel() }
    view.findViewById<LinearLayout>(R.id.music_expand_ll)
        .setOnClickListener { expandMusicPanel() }
}

fun LantaRenActivity.showMusicDialog(view: View) {
    LantaRenSeatDialogs.showBgMusicDialog(view.context, supportFragmentManager, combineInfo)
}

fun LantaRenActivity.sendMusicAttachment(room: RoomMusic?) {
    room?.let {
        // The title falls back from song_name to name to the unknown-song string. Null and empty
        // values are treated alike.
        val musicName = if (!it.song_name.isNullOrEmpty()) it.song_name!!
        else if (!it.name.isNullOrEmpty()) it.name!!
        else getString(R.string.txt_unknown_song)
        val singer = if (!it.singer.isNullOrEmpty()) it.singer!!
        else getString(R.string.txt_unknown)
        // "0" means playing and "1" paused, matching the pause check in updateMusicStatus.
        val status = if (BgMusicManager.isPlaying()) "0" else "1"
        updateMusicStatus(ChatRoomMusicAttachment(musicName, singer, status))
    }
}

fun LantaRenActivity.hideMusicPanel() {
    mBgMusicViewStub?.visibility = View.GONE
}

/**
 * Only a room manager or anchor, as LantaRenManager reports, pushes the track. Every playlist
 * entry whose id equals currentMusicId is sent, so an empty list or no match changes nothing.
 */
fun LantaRenActivity.syncCurrentMusic() {
    val playingList: MutableList<RoomMusic> = BgMusicManager.playlist
    if (UiUtils.isNotEmpty(playingList)) {
        val manager = LantaRenManager.getInstance()
        if (manager.isRoomManager() || manager.isAnchorRoom()) {
            for (music in playingList) {
                if (music.id == BgMusicManager.currentMusicId) {
                    sendMusicAttachment(music)
                }
            }
        }
    }
}
