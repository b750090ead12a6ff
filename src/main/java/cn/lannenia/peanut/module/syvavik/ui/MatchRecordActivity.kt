/*
 * Screen that hosts MatchRecordFragment under a route path. onCreate inflates the binding and
 * sizes the status-bar spacer. It then places the fragment in containerLayout with from_message
 * set to false and wires the back button to finish the activity.
 */
package cn.lannenia.peanut.module.syvavik.ui

import analytics2.EventReporter
import android.os.Bundle
import cn.lannenia.peanut.R
import click.ClickUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import org.json.JSONObject
import app.util.SystemUtils
import app.ui.binding.SyvaVikMatchRecordBinding

/**
 * 匹配记录
 */
@Route(path = "/crush_call/match_recording")
class MatchRecordActivity : BaseActivity() {
    /**
     * Assigned in onCreate before setupContent and setupBackClick run; touching it earlier throws.
     */
    lateinit var mBinding: SyvaVikMatchRecordBinding
    override fun statusBarDark(): Boolean = false
    override fun fitsSystemWindows(): Boolean = false
    override fun getAutoTrackEventParams(): JSONObject {
        return EventReporter.buildContentJson(-8723L, 33)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = SyvaVikMatchRecordBinding.inflate(layoutInflater)
        setContentView(mBinding.rootLayout)
        setupContent()
        setupBackClick()
    }

    private fun setupBackClick() {
        // ClickUtils throttles repeated taps using the value 1000, so a burst of taps does not
        // call finish() over and over.
        ClickUtils.setThrottleClickListener(mBinding.backIv, 1000) {
            finish()
        }
    }

    private fun setupContent() {
        // The activity does not fit system windows, so this spacer takes the status bar height to
        // keep content below it.
        mBinding.statusBarView.layoutParams.height = SystemUtils.getStatusBarHeight(this)
        val transaction = supportFragmentManager.beginTransaction()
        val recordFragment = newFragment()
        // The tag lets the fragment be looked up later. commitAllowingStateLoss commits even after
        // the activity state has been saved.
        transaction.replace(R.id.containerLayout, recordFragment, MatchRecordFragment.fragmentTag)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Inside apply, this is the fragment, so this@run is needed to set the Bundle as its
     * arguments.
     */
    fun newFragment(): MatchRecordFragment = Bundle().run {
        putBoolean("from_message", false)
        MatchRecordFragment().apply { arguments = this@run }
    }
}
