/*
 * Shows the AI music detail screen. On creation it inflates the layout, registers with the event
 * bus and passes the parceled AIDetailCompose extra to the activity-scoped view model. The MV
 * button's label, its click handler and the guide animation are not set up at creation. They are
 * set each time an AIMusicToggleEvent arrives on the main thread. Registration in onCreate is
 * paired with unregistration in onDestroy, so events stop reaching the activity once it is
 * destroyed.
 */
package cn.lannenia.peanut.module.ai.ui.detail

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import cn.lannenia.peanut.R

import com.alibaba.android.arouter.facade.annotation.Route
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.activity.BaseActivity

import cn.lannenia.peanut.util.toResString

import analytics.PageInfoProvider

import event.AIMusicToggleEvent

import jd.ActivityAiMusicDetailBinding

import app.dialog.support.ScreenUtils

import org.json.JSONObject

import bus.EventSubscribe

import viewmodel.AIMusicDetailViewModel

import qf.JsonParamsProvider

import pag.PagLoader

import cache.CacheStrategy

import eventbus.EventBusHelper

import b20.PageTracker

import threading.ThreadMode2

@Route(path = "/me/ai_music_detail")
class AIMusicDetailActivity : BaseActivity(), JsonParamsProvider {

    /**
     * Used by onToggleAIDetailEvent, so it must be assigned before the activity registers for
     * events.
     */
    private lateinit var binding: ActivityAiMusicDetailBinding

    override fun isSwipeBackEnabled(): Boolean = false

    override fun getPageParams(): JSONObject? {
        return PageInfoProvider.buildPageInfo(-270L, 31)
    }

    override fun getPageId(): Int {
        return 19
    }

    override fun isStatusBarTransparent(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiMusicDetailBinding.inflate(layoutInflater)
        // binding is assigned before EventBusHelper.register, so an event delivered right after
        // registration finds it initialized.
        setContentView(binding.root)
        // 绑定事件
        EventBusHelper.register(this)
        // 初始化view
        initViews()
        // 解析数据
        getIntent().getParcelableExtra<AIDetailCompose>("object")?.let {
            // If the "object" extra is missing, the view model is left untouched.
            ViewModelProvider(this).get(AIMusicDetailViewModel::class.java).detailCompose.setValue(it)
        }
    }

    fun initViews() {
        // Sizes the spacer view to the device status bar height so the content below it starts
        // under the bar.
        binding.statusBarView.layoutParams.height = ScreenUtils.getStatusBarHeight(this)
        binding.backIv.setOnClickListener { onBackClick(it) }
    }

    override fun onDestroy() {
        // 解绑事件
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    // 监听AI详情切换事件
    @EventSubscribe(thread = ThreadMode2.MAIN_THREAD)
    fun onToggleAIDetailEvent(toggleEvent: AIMusicToggleEvent) {
        val isMakeMv = toggleEvent.isMakeMv()
        // A make-MV event shows the make label, and any other event shows the watch label.
        binding.mvTv.setText(if (isMakeMv) R.string.txt_make_mv.toResString() else R.string.txt_watch_mv.toResString())
        // Each event replaces the previous listener, so a click always acts on the latest event's
        // state and song.
        binding.mvLayout.setOnClickListener {
            onGuideConfirmClick(isMakeMv, toggleEvent, it)
        }
        // The looping guide animation starts only in the make-MV state; a watch-MV event stops a
        // running one.
        if (isMakeMv) {
            // 展示指引动画
            PagLoader.load("https://assets.example/client/normalImg/common/aimusic/guide_tone.pag")
                .context(this)
                .loop(true)
                .cacheStrategy(CacheStrategy.LRU)
                .into(binding.guidePagView)
        } else {
            // Clears loads tied to this activity and stops the view, so a loop started by an
            // earlier make-MV event does not keep playing.
            PagLoader.clear(this)
            binding.guidePagView.stopAnimation()
        }
    }

    private fun onBackClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        finish()
    }

    /**
     * Records either a make-MV or a watch-MV click for the event's song. In both cases it then
     * stops the guide animation.
     */
    private fun onGuideConfirmClick(isMakeMv: Boolean, toggleEvent: AIMusicToggleEvent, view: View) {
        FTAutoTrack.trackViewOnClick(view)
        if (isMakeMv) {
            PageTracker.trackMakeMv(toggleEvent.getSong())
        } else {
            PageTracker.trackWatchMv(toggleEvent.getSong())
        }
        PagLoader.clear(this)
        binding.guidePagView.stopAnimation()
    }
}
