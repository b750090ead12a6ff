/*
 * Hosts a ToneListFragment that lists recorded timbres, with a back icon, a help icon and a record
 * button that opens the timbre route. onCreate registers the screen with the event bus and
 * onDestroy unregisters it. While registered, TimbreGuideEvent shows or hides a looping animated
 * guide. The recording explanation dialog opens by itself on the first visit and again from the
 * help icon. Choosing its action posts ToneDialogEvent. Page visibility is reported in onResume
 * and onPause with the same pair of codes.
 */
package cn.lannenia.peanut.module.ai.ui

import android.os.Bundle
import android.view.View
import cn.lannenia.peanut.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import cn.lannenia.peanut.util.ToastUtils
import ga.ActionDispatcher
import databinding.MyTimbreListBinding
import dialog.RecordingDescDialog
import tone.ToneListFragment
import bus.EventSubscribe
import threading.ThreadMode2 as ThreadMode
import pag.PagLoader
import args.FragmentArgs
import events.TimbreGuideEvent
import events.ToneDialogEvent
import eventbus.EventBusHelper
import account.AiMusicHelper
import app.route.RouteUtil as PageTracker
import cache.CacheStrategy
import app.dialog.support.ScreenUtils

@Route(path = "/me/my_voice_tone")
class MyTimbreListActivity : BaseActivity() {


    override fun shouldShowTitleBar(): Boolean {
        return false
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    lateinit var mBinding: MyTimbreListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration must stay paired with the unregister in onDestroy, or the bus keeps
        // delivering events to a finished activity.
        EventBusHelper.register(this)
        mBinding = MyTimbreListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        supportFragmentManager.beginTransaction()
            .add(R.id.containerLayout, ToneListFragment::class.java, FragmentArgs.create())
            .commit()
        setupViews()
        bindClickListeners()
    }

    fun setupViews() {
        // The title bar is turned off, so this spacer is sized to the status bar to keep content
        // below it.
        mBinding.statusBarView.layoutParams.height = ScreenUtils.getStatusBarHeight(this)
        ToastUtils.showTitleButton(mBinding.recordTimbreButton)
        mBinding.helpIcon.setOnClickListener {
            showRecordedDialog()
        }
        // showRecordedDialog sets this flag, so the dialog opens by itself only until it has been
        // shown once.
        if (!AiMusicHelper.isRecordedTipShown()) {
            showRecordedDialog()
        }
    }

    fun bindClickListeners() {
        mBinding.backIcon.setOnClickListener {
            finish()
        }
        mBinding.recordTimbreButton.setOnClickListener {
            // -61 is the click source recorded for the record button.
            trackEvent(-61)
            PageTracker.openPage("wlpeanut://ai_music/timbre")
        }
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        // The guide animation is cleared before super.onDestroy so its view is released while the
        // binding is still valid.
        PagLoader.clear(mBinding.guidePag)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        ActionDispatcher.trackPause(this, -880, 31)
    }

    override fun onResume() {
        super.onResume()
        ActionDispatcher.trackResume(this, -880, 31)
    }


    /**
     * This runs on the main thread because both branches change view visibility.
     */
    @EventSubscribe(thread = ThreadMode.MAIN_THREAD)
    fun onTimbreGuideEvent(event: TimbreGuideEvent) {
        if (event.isShowGuide()) {
            showGuide()
        } else {
            hideGuide()
        }
    }

    /**
     * Reports a click on this page with [from] as its source.
     */
    fun trackEvent(from: Int, introduce: String? = null) {
        // A null introduce is sent as an empty string.
        ActionDispatcher.trackClick(this, from, 31, introduce ?: "")
    }

    fun showGuide() {
        // The guide-shown flag is set only by hideGuide. After the first hide event, later show
        // events are ignored.
        if (AiMusicHelper.isGuideShown()) {
            return
        }
        // The animation loops with no cache and is tied to this activity's lifecycle.
        PagLoader.load("https://assets.example/client/normalImg/common/aimusic/guide_tone.pag").bindLifecycle(this@MyTimbreListActivity)
            .setLoop(true).cacheStrategy(CacheStrategy.NONE).into(mBinding.guidePag)
        mBinding.guidePag.visibility = View.VISIBLE
    }

    fun hideGuide() {
        AiMusicHelper.markGuideShown()
        mBinding.guidePag.visibility = View.GONE
    }

    fun showRecordedDialog() {
        RecordingDescDialog.show(
            supportFragmentManager,
            getString(R.string.txt_timbre_recorded_success),
            getString(R.string.txt_timbre_recorded_tips),
            getString(R.string.txt_go_to_an_audition)
        ) {

            // The dialog's action posts ToneDialogEvent and returns true.
            EventBusHelper.post(ToneDialogEvent())
            true
        }
        // The tip is marked shown right after the dialog opens, whether or not the user acts on
        // it.
        AiMusicHelper.markRecordedTipShown()
    }
}
