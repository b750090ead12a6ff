/*
 * Shows a card that cycles through a queue of quick songs on the main thread. refreshTask reposts
 * itself every refreshSecond seconds: it takes the next queued song and shows it with setCDInfo,
 * or, when the queue is empty, asks requestHelper for more songs. The answer reaches
 * onQuickSongsLoaded, which fills the queue, shows the empty state when nothing is queued, and
 * starts refreshTask if it is not already pending. The cycle only begins after an outside call to
 * onQuickSongsLoaded, and onDetachedFromWindow stops it.
 */
package cn.lannenia.peanut.module.lantaren.hotsong

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.constraintlayout.motion.widget.MotionLayout

import callback.ImageLoadListener
import callback.SvgaLoadListener

import cn.ralvitor.image.ImageLoader
import cn.dorlalin.rtc.zego.ktv.lyric.LrcView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.QuickSong
import cn.lannenia.peanut.bean.QuickSongOverView
import cn.lannenia.peanut.module.lantaren.LantaRenLauncher
import cn.lannenia.peanut.view.ClickListenerWrapper

import com.ft.sdk.FTAutoTrack
import com.opensource.svgaplayer.SVGAImageView

import databinding.LayoutCdAlbumBinding

import de0.f_2
import de0.m_2

import java.util.LinkedList

import json.JsonBuilder2

import app.net.HttpObserver

import request.RequestHelper

import ga.ActionDispatcher

import cn.lannenia.peanut.util.ToastUtils

class CDQuickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MotionLayout(context, attrs, defStyleAttr) {

    private val songQueue = LinkedList<QuickSong>()
    /**
     * Delay between cards, in seconds, replaced by each non-null response.
     */
    private var refreshSecond = 3
    private val handler = Handler(Looper.getMainLooper())
    private val requestHelper = RequestHelper()

    private val avatarCount = 8
    private val avatarViews = mutableListOf<ImageView>()
    /**
     * Ids paired by index with avatarViews; both lists get eight entries in init.
     */
    private val avatarIds = mutableListOf<String>()

    private fun getNewQuickSongs() {
        // Cancels any fetch still running, so only the latest response feeds the queue.
        requestHelper.cancel()
        requestHelper.requestQuickSongs(object : HttpObserver<QuickSongOverView>() {
            override fun onSuccess(t: QuickSongOverView?) {
                super.onSuccess(t)
                onQuickSongsLoaded(t)
            }
        })
    }

    private fun setCDInfo(song: QuickSong) {
        // Clears loads left over from the previous song before new ones start.
        avatarViews.forEach {
            ImageLoader.getInstance().clear(context, it)
        }
        findViewById<TextView>(R.id.empty_title)?.text = ""
        findViewById<TextView>(R.id.empty_sub_title)?.text = ""
        val avatarView = findViewById<SVGAImageView>(R.id.avatars_sv)
        avatarView?.let { view ->
            val mLooper = ((view.getDrawable() as? f_2))?.d()
            mLooper?.a()
            mLooper?.apply {
                val avatarList = song.avatar_list
                if (!avatarList.isNullOrEmpty()) {
                    view.A()
                    // Each URL loads into the ImageView at the same index, and URLs beyond the
                    // eighth are skipped. On success, the bitmap and the id at that index are
                    // passed to v() on the drawable's object.
                    avatarList.forEachIndexed { index, url ->
                        avatarViews.getOrNull(index)?.let { target ->
                            ImageLoader.getInstance().loadImageWithListener(context, target, url, ToastUtils.defaultImageOptions(), object : ImageLoadListener() {
                                override fun onLoadSuccess(drawable: Drawable?) {
                                    val id = avatarIds.getOrNull(index)
                                    if (!id.isNullOrEmpty() && drawable != null) {
                                        v(drawableToBitmap(drawable), id)
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }
        findViewById<TextView>(R.id.song_name_tv)?.text = song.song_name
        findViewById<TextView>(R.id.singer_tv)?.text = song.singer_name
        val cdView = findViewById<ViewFlipper>(R.id.cd_view)
        cdView?.run {
            clipChildren = false
            val newBinding = LayoutCdAlbumBinding.inflate(LayoutInflater.from(context))
            ImageLoader.getInstance().loadImage(context, newBinding.albumImgView, song.album_img)
            addView(newBinding.root)
            showNext()
            // Posted, so that it runs after the new page is shown. It then drops the old first
            // page and starts the rotation animation on the one page left.
            this@CDQuickView.handler.post {
                if (childCount > 1) {
                    removeViewAt(0)
                }
                if (childCount > 0) {
                    getChildAt(0).startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_rotate))
                }
            }
        }
        findViewById<LrcView>(R.id.lyric_tv)?.apply {
            setLrcPath(song.song_describe)
            changeCurrent(song.segment_begin)
        }
        var svgaPath = ""
        var typeDrawable = 0
        // Any other room type leaves typeDrawable at 0, which clears type_iv.
        when (song.voice_room_type) {
            "KTV" -> {
                svgaPath = "file:///android_asset/song_ktv.svga"
                typeDrawable = R.drawable.haichang_tag_jie
            }

            "ROB" -> {
                svgaPath = "file:///android_asset/song_rob.svga"
                typeDrawable = R.drawable.haichang_tag_qiang
            }

            "TOGETHER_KTV" -> {
                svgaPath = "file:///android_asset/song_together.svga"
                typeDrawable = R.drawable.haichang_tag_he
            }
        }
        findViewById<ImageView>(R.id.type_iv)?.setImageResource(typeDrawable)
        val ga = JsonBuilder2.build()
            .add("song_id", song.song_id)
            .create().toString()
        // Selects the tracking code by this view's id. The same value and song_id JSON are used
        // for both the exposure and the click events.
        val dispatch = if (id == R.id.funny_cd_card) {
            -8009
        } else {
            -8014
        }
        findViewById<SVGAImageView>(R.id.join_bt)?.apply {
            ImageLoader.getInstance().loadSvga(context, this, svgaPath, null, null,)
            setOnClickListener(ClickListenerWrapper { view ->
                FTAutoTrack.trackViewOnClick(view)
                ActionDispatcher.trackClick(context, dispatch, 26, ga)
                LantaRenLauncher.enterRoom(context, song.room_id)
            })
        }
        ActionDispatcher.trackExposure(context, dispatch, 26, ga)
    }

    /**
     * A BitmapDrawable returns its own bitmap. Any other drawable is drawn into a new ARGB_8888
     * bitmap of its intrinsic size, or into a 1x1 bitmap when that size is unknown, for example -1
     * for a color drawable.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        var width = drawable.intrinsicWidth
        var height = drawable.intrinsicHeight
        if (width <= 0 || height <= 0) {
            width = 1
            height = 1
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    private val refreshTask = object : Runnable {
        override fun run() {
            // Reschedules itself first, so the cycle continues whether this tick shows a song or
            // starts a fetch.
            handler.postDelayed(this, refreshSecond * 1000L)
            songQueue.poll()?.let {
                // Cleared here so that the next empty result shows the empty state again.
                showingEmpty = false
                setCDInfo(it)
            } ?: getNewQuickSongs()
        }
    }

    fun onQuickSongsLoaded(view: QuickSongOverView?) {
        view?.let {
            // A null response keeps the previous delay and adds nothing to the queue.
            refreshSecond = it.refresh_second
            if (!it.songs.isNullOrEmpty()) {
                songQueue.addAll(it.songs)
            }
        }
        // The showingEmpty guard makes the empty state show once per run of empty results, not on
        // every fetch.
        if (songQueue.isEmpty() && !showingEmpty) {
            showingEmpty = true
            showEmptyState(true)
        }
        // Posts only when refreshTask is not already pending, so repeated calls never run two
        // cycles at once.
        if (!ToastUtils.hasCallbacks(handler, refreshTask)) {
            handler.post(refreshTask)
        }
    }

    /**
     * True while the empty state is on screen; init sets it before its first showEmptyState call.
     */
    private var showingEmpty = true

    /**
     * With animation, a blank album page is flipped in and the old page is dropped after the flip.
     * Without animation, all pages are replaced at once, as init does before any song is shown.
     */
    fun showEmptyState(animation: Boolean) {
        findViewById<TextView>(R.id.empty_title)?.setText(R.string.cd_empty_title)
        findViewById<TextView>(R.id.empty_sub_title)?.setText(R.string.cd_empty_sub_title)
        findViewById<TextView>(R.id.song_name_tv)?.text = ""
        findViewById<TextView>(R.id.singer_tv)?.text = ""
        avatarViews.forEach {
            ImageLoader.getInstance().clear(context, it)
        }
        findViewById<SVGAImageView>(R.id.avatars_sv)?.apply {
            G()
            ((this.getDrawable() as? f_2))?.d()?.a()
        }
        findViewById<ViewFlipper>(R.id.cd_view)?.let { cd ->
            val newBinding = LayoutCdAlbumBinding.inflate(LayoutInflater.from(cd.context))
            newBinding.albumImgView.visibility = GONE
            if (animation) {
                cd.addView(newBinding.root)
                cd.showNext()
                handler.post {
                    if (cd.childCount > 1) {
                        cd.removeViewAt(0)
                    }
                }
            } else {
                cd.removeAllViews()
                cd.addView(newBinding.root)
            }
        }
        findViewById<LrcView>(R.id.lyric_tv)?.apply {
            setLrcPath("")
        }
        findViewById<ImageView>(R.id.type_iv)?.setImageResource(0)
        findViewById<SVGAImageView>(R.id.join_bt)?.apply {
            ImageLoader.getInstance().clear(context, this)
            // Removing the listener stops a click on the empty card from entering the last shown
            // room.
            setOnClickListener(null)
        }
    }

    init {
        clipChildren = false
        // The layout comes from the first CDQuickView styleable attribute. When it is 0, nothing
        // is inflated and every findViewById call in this class returns null, so the other methods
        // change nothing on screen.
        val resId = context.obtainStyledAttributes(attrs, R.styleable.CDQuickView).run {
            val id = getResourceId(0, 0)
            recycle()
            id
        }
        if (resId != 0) {
            LayoutInflater.from(context).inflate(resId, this, true)
            val avatars = findViewById<SVGAImageView>(R.id.avatars_sv)
            avatars?.let { svga ->
                ImageLoader.getInstance().loadSvga(context, svga, "file:///android_asset/singers.svga", ToastUtils.defaultImageOptions(), object : SvgaLoadListener() {
                    override fun onLoadSuccess(result: m_2?) {
                        svga.G()
                    }
                })
            }
            val avatarLayout = findViewById<ViewGroup>(R.id.avatars_view)
            avatarLayout?.let { group ->
                repeat(avatarCount) {
                    val imageView = ImageView(context)
                    avatarViews.add(imageView)
                    val size = ToastUtils.dpToPx(30)
                    group.addView(imageView, ViewGroup.LayoutParams(size, size))
                }
                avatarIds.add("01")
                avatarIds.add("02")
                avatarIds.add("03")
                avatarIds.add("04")
                avatarIds.add("05")
                avatarIds.add("06")
                avatarIds.add("07")
                avatarIds.add("08")
            }
            findViewById<SVGAImageView>(R.id.join_bt)?.setLoops(1)
            showingEmpty = true
            // Shows the empty state without animation, since no previous page exists yet to flip
            // from.
            showEmptyState(false)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        requestHelper.cancel()
        // Removes refreshTask and any posted page-removal tasks. The cycle restarts only on a
        // later onQuickSongsLoaded call.
        handler.removeCallbacksAndMessages(null)
    }
}
