/*
 * Shows a looping waiting animation until a sticky CrystalRefreshEvent arrives, then hands off to
 * the wishing-house route and closes. The event's uri gives the "from" source, and its
 * requirementId is passed along as a string. Because the subscription is sticky, an event posted
 * before this page registered is still delivered. The event is removed after handling so it is not
 * replayed. The back button dispatches an action and finishes without navigating.
 */
package cn.lannenia.peanut.module.requestroom.ui

import android.os.Bundle
import android.view.View
import cn.lannenia.common.event.bindStickyEvent
import cn.lannenia.common.utils.UriUtils
import cn.lannenia.common.view.rich.SmartPagView
import cn.lannenia.peanut.R
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.activity.BaseBindingActivity
import ga.ActionDispatcher
import analytics.PageInfoProvider
import bindings.CrystalWaitingBinding
import app.util.Logger as LogUtils
import app.util.ViewUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import eventbus.EventBus as EventBusUtils
import args.FragmentArgs
import event.ResCrystalRefreshEvent as CrystalRefreshEvent
import app.route.RouteUtil as PageTracker

class WishHouseCrystalWaitingActivity : BaseBindingActivity<CrystalWaitingBinding>(), View.OnClickListener {

    /**
     * Both the listener and onPlayFinish are empty, so the end of playback changes nothing on
     * screen.
     */
    class PagPlayListener : SmartPagView.PagListener {
        override fun onPlayFinish() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindStickyEvent(this, CrystalRefreshEvent::class.java)
    }

    /**
     * MAIN runs the handler on the UI thread, which the navigation and finish() need. sticky=true
     * makes EventBus deliver the last posted event as soon as this subscriber registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onPageSubscribe(event: CrystalRefreshEvent) {
        var from: String? = null
        // If the uri cannot be parsed or has no "from" key, from stays null and a null "from" is
        // put in the route args.
        try {
            from = UriUtils.uriToBundle(event.uri).getString("from")
        } catch (e: Throwable) {
            // An unreadable uri leaves the source unknown
        }
        LogUtils.log("wish_push_tag", "waiting page received: ResCrystalRefreshEvent, ${event.requirementId}, from:$from")
        PageTracker.navigate("wlpeanut://match/wishing_house", FragmentArgs.create()
            .apply {
                putString("requirement_id", event.requirementId.toString())
                putString("from", from)
            })
        // Sticky events stay in EventBus until removed. Without this line, the next waiting page
        // would navigate immediately on the old event.
        EventBusUtils.removeStickyEvent(CrystalRefreshEvent::class.java)
        finish()
    }

    override fun getPageParams(): JSONObject? {
        return PageInfoProvider.getPageInfo(-19L, 27)
    }

    override fun getRootView(): View {
        return binding.rootView
    }

    override fun initViews() {
        binding.run {
            loadImages(Pair(backButton, R.drawable.ic_crystal_waiting_back))
            val pagView = pagView
            ViewUtils.setViewVisibility(pagView, View.VISIBLE)
            pagView.setOnPagPlayListener(PagPlayListener())
            pagView.playAsset("anim_crystal_waiting.pag", true)
            backButton.setOnClickListener(this@WishHouseCrystalWaitingActivity)
        }
    }

    override fun onClick(v: View?) {
        FTAutoTrack.trackViewOnClick(v)
        // Only the back button is handled. Any other view is tracked and then ignored.
        when (v?.id) {
            R.id.iv_crystal_waiting_back -> {
                ActionDispatcher.dispatch(this@WishHouseCrystalWaitingActivity, -20, 27)
                finish()
            }
        }
    }

    override fun initData() {
    }
}
