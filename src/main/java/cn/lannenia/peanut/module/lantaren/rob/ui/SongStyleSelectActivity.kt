/*
 * Shows the user's song-style level and a list of play lists, and turns the user's choices into
 * entering a rob-song voice room. onCreate inflates the binding, wires the click handlers and asks
 * the presenter for data, which comes back through showSongStyle or showError. Tapping a list item
 * or the reset button opens the recommend-room deep link with strategy type ROB and an optional
 * play-list id. Choosing a style in SongStyleDialog instead quick-creates a room through
 * RoomRobRequester, and RoomCreateCallback enters it. The page-show report sent in onCreate is
 * matched by a page-hide report sent in onDestroy.
 */
package cn.lannenia.peanut.module.lantaren.rob.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.ralvitor.image.ImageLoader as ImageLoaderFactory
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.QuickCreateGameLantaRen
import cn.lannenia.peanut.module.lantaren.RoomRobRequester
import cn.lannenia.peanut.module.lantaren.rob.adapter.SongStyleListAdapter
import cn.lannenia.peanut.module.lantaren.rob.bean.SongStyleBean

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.activity.MVPBaseActivity

import router.PageTracker
import router.TrackHelper
import cn.lannenia.peanut.util.ToastUtils
import ga.ActionDispatcher
import callback.BaseRoomCallback
import databinding.ActivitySongStyleSelectBinding
import exception.ApiError
import json.JsonBuilder2
import app.dialog.support.ScreenUtils
import config.AppConfig
import cn.ralvitor.image.ImageLoader
import dialog.SongStyleDialog
import presenter.SongStylePresenter
import constants.TrackEvents
import contract.SongStyleView

/**
 * ARouter registers the activity under this path, so other modules can open it by path instead of
 * by class.
 */
@Route(path = "/chat/song_style_select")
class SongStyleSelectActivity : MVPBaseActivity<SongStylePresenter, SongStyleView>(), SongStyleView,
    BaseQuickAdapter.OnItemClickListener {

    private lateinit var binding: ActivitySongStyleSelectBinding

    override fun getPresenterClass(): Class<SongStylePresenter> {
        return SongStylePresenter::class.java
    }

    override fun getViewClass(): Class<SongStyleView> {
        return SongStyleView::class.java
    }

    override fun statusBarDark(): Boolean {
        return false
    }

    override fun isLoadingEnabled(): Boolean {
        return false
    }

    /**
     * A null message falls back to the generic server-error string, so a toast is always shown.
     */
    override fun showError(error: String?) {
        ToastUtils.showToast(error ?: getString(R.string.server_error))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit binding must be assigned here, before initViews and any presenter callback
        // touch it; earlier access throws UninitializedPropertyAccessException.
        binding = ActivitySongStyleSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        requestSongStyle()
        registerRob()
    }

    override fun onDestroy() {
        unregisterRob()
        super.onDestroy()
    }

    private fun initViews() {
        // The spacer view is resized to the status bar height so the header is drawn below the
        // status bar.
        binding.mainStatusHint.layoutParams.height = ScreenUtils.getStatusBarHeight(this)
        binding.iconBack.setOnClickListener { onHeaderClick(it) }

        ImageLoaderFactory.getInstance().loadImageWithOptions(
            this, binding.ivResetBg,
            AppConfig.getSongStyleBgUrl(), ImageLoader.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
        )

        // The handlers live in the companion object and take the activity as an explicit argument.
        binding.tvSetSongStyle.setOnClickListener { onSelectPlayListClick(this, it) }
        binding.tvReset.setOnClickListener { onResetClick(this, it) }
        binding.tvRecommendRule.setOnClickListener { onMoreClick(it) }
        binding.iconClose.setOnClickListener { onCloseClick(this, it) }
    }

    override fun showSongStyle(songStyleBean: SongStyleBean?) {
        // A null bean leaves every view in its layout default state.
        if (songStyleBean == null) return
        // The user block is made visible only when user_level is present.
        songStyleBean.user_level?.let { user ->
            binding.layoutUserLevel.clUserInfo.visibility = View.VISIBLE
            ImageLoaderFactory.getInstance().loadImage(this, binding.layoutUserLevel.ivPortrait, user.avatar)
            ImageLoaderFactory.getInstance().loadImageWithOptions(
                this, binding.layoutUserLevel.ivVipIcon, user.level_icon,
                ImageLoader.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
            binding.layoutUserLevel.tvUserName.text = user.nick_name
            val range = user.range
            // Example: range [100, 500] with experience 320 gives end 500, so max is 500, progress
            // 320 and a hint value of 500 - 320 + 1 = 181; range [300] leaves end at 0, so max
            // stays 300.
            if (!range.isNullOrEmpty()) {
                var startLevelValue = range[0].toInt()
                var endLevelValue = 0
                if (range.size > 1) {
                    endLevelValue = range[1].toInt()
                }
                // Missing experience counts as 0.
                val current = user.experience ?: 0L
                // The upper bound of the level range is used when it is set
                if (endLevelValue != 0) {
                    startLevelValue = endLevelValue
                }
                binding.layoutUserLevel.vrSetSongStyleLevelProgress.max = startLevelValue
                // The Long experience is narrowed to Int for the progress bar.
                binding.layoutUserLevel.vrSetSongStyleLevelProgress.progress = current.toInt()
                binding.layoutUserLevel.tvSongStyleLevel.text = getString(
                    R.string.txt_song_style_level_hint, startLevelValue - current + 1
                )
            }
            // Tapping the level text opens the level-rule page.
            binding.layoutUserLevel.tvSongStyleLevel.setOnClickListener { onRuleClick(it) }
        }
        songStyleBean.play_lists?.let { playLists ->
            binding.rvStyle.apply {
                // Vertical scrolling is turned off in the list's own layout manager.
                layoutManager = object : LinearLayoutManager(this@SongStyleSelectActivity) {
                    override fun canScrollVertically() = false
                }
                addItemDecoration(ToastUtils.createItemDecoration(this@SongStyleSelectActivity, 20, false))
                val adapter = SongStyleListAdapter(playLists, false, 0L)
                setAdapter(adapter)
                // The activity is the item listener, so taps reach onItemClick below.
                adapter.onItemClickListener = this@SongStyleSelectActivity
            }
        }
    }

    /**
     * Only taps from SongStyleListAdapter are handled. A missing item gives id 0, which opens the
     * recommend room with no play list, while the reported songs_id is then null.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter is SongStyleListAdapter) {
            val data = adapter.getItem(position)
            val id = data?.id ?: 0L
            openRecommendRoom(id)
            ActionDispatcher.reportClickWithArgs(
                this, -7221, 30,
                JsonBuilder2.build().put("songs_id", data?.id).create().toString()
            )
        }
    }

    private fun requestSongStyle() {
        mPresenter.getRobSongStyle()
    }

    private fun requestRobWithStyle(id: Long) {
        // Only a positive id becomes {"song_play_list_id": id}; 0 or a negative id sends an empty
        // string, meaning no style.
        val param = if (id > 0) JsonBuilder2.build()
            .put("song_play_list_id", id).create().toString() else ""
        // The room type is "ROB" and the result goes to RoomCreateCallback.
        RoomRobRequester(this, this).quickCreateRoom("ROB", param,
            RoomCreateCallback()
        )
    }

    /**
     * For id 42, strategy_args carries the URI-encoded {"song_play_list_id":42}; for id 0 it is
     * empty. TrackHelper performs the navigation.
     */
    private fun openRecommendRoom(id: Long) {
        val param = if (id > 0) JsonBuilder2.build().put("song_play_list_id", id).create().toString() else ""
        val route = Uri.parse("wlpeanut://voice/room/recommend").buildUpon()
            .appendQueryParameter("strategy_type", "ROB")
            .appendQueryParameter("strategy_args", param).build().toString()
        TrackHelper.navigate(route, null)
    }

    /**
     * As a nested class rather than an inner one, it holds no reference to the activity.
     */
    private class RoomCreateCallback : BaseRoomCallback<QuickCreateGameLantaRen>() {
        override fun onSuccess(t: QuickCreateGameLantaRen?) {
            super.onSuccess(t)
            t?.let {
                // The create flag is set on the result before it is handed to room entry; a
                // missing room id becomes 0.
                it.voice_room_create_result?.create = true
                PageTracker.enterLantaRen(
                    it.voice_room_create_result,
                    it.voice_room_create_result?.voice_room?.voice_room_id ?: 0L,
                    null,
                    null
                )
            }
        }

        override fun onError(error: ApiError?) {
            super.onError(error)
            // After the base handling runs, the error is shown as a toast.
            ToastUtils.showErrorToast(error)
        }
    }

    private fun unregisterRob() {
        ActionDispatcher.reportPageHide(this, -7220, 30)
    }

    private fun registerRob() {
        ActionDispatcher.reportPageShow(this, -7220, 30)
    }

    companion object {

        /**
         * Each handler first records the click with FTAutoTrack and then performs its action.
         */
        @JvmStatic
        fun onRuleClick(view: View) {
            FTAutoTrack.trackViewOnClick(view)
            PageTracker.openPage(TrackEvents.Song.LEVEL_RULE)
        }

        @JvmStatic
        fun onHeaderClick(view: View) {
            FTAutoTrack.trackViewOnClick(view)
            PageTracker.openPage(TrackEvents.Song.HEADER)
        }

        @JvmStatic
        fun onSelectPlayListClick(activity: SongStyleSelectActivity, view: View) {
            FTAutoTrack.trackViewOnClick(view)
            // The chosen id comes back through StyleIdCallback to requestRobWithStyle, so this
            // path quick-creates a room rather than opening the recommend route.
            SongStyleDialog.show(0, -1L, activity.supportFragmentManager, StyleIdCallback(activity))
            ActionDispatcher.reportClick(activity, -7222, 30)
        }

        @JvmStatic
        fun onResetClick(activity: SongStyleSelectActivity, view: View) {
            FTAutoTrack.trackViewOnClick(view)
            // Passing 0 opens the recommend room without any play-list argument.
            activity.openRecommendRoom(0L)
            ActionDispatcher.reportClick(activity, -7223, 30)
        }

        @JvmStatic
        fun onMoreClick(view: View) {
            FTAutoTrack.trackViewOnClick(view)
            PageTracker.openPage(TrackEvents.Song.RECOMMEND_RULE)
        }

        @JvmStatic
        fun onCloseClick(activity: SongStyleSelectActivity, view: View) {
            FTAutoTrack.trackViewOnClick(view)
            activity.finish()
        }
    }

    /**
     * Holds the activity strongly and forwards the id chosen in the dialog to requestRobWithStyle.
     */
    private class StyleIdCallback(private val activity: SongStyleSelectActivity) : SongStyleDialog.OnStyleIdListener {
        override fun onSongStyleSelected(id: Long) {
            activity.requestRobWithStyle(id)
        }
    }
}
