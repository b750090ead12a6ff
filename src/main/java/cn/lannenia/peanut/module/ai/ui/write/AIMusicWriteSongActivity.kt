/*
 * Shows the AI song-writing screen and fills its view model from the launching intent. It pushes
 * both the parceled AISongDetail and the whole extras bundle. bindIntentData runs from onCreate
 * before the layout is inflated, and again from onNewIntent. The "my production" entry is hidden
 * only when the caller passes from=AI_HOME. Otherwise it opens the creation screen.
 */
package cn.lannenia.peanut.module.ai.ui.write

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import cn.lannenia.peanut.bean.ai.AISongDetail
import cn.lannenia.peanut.module.ai.ui.AIMusicCreationActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.activity.BaseActivity

import analytics.PageInfoProvider

import jd.ActivityAiMusicWriteSongBinding

import app.dialog.support.ScreenUtils

import org.json.JSONObject

import aiwrite.AIMusicWriteViewModel
import qf.JsonParamsProvider

import cn.lannenia.peanut.view.DebouncedClickListener

@Route(path = "/me/ai_create")
class AIMusicWriteSongActivity : BaseActivity(), JsonParamsProvider {

    private lateinit var binding: ActivityAiMusicWriteSongBinding

    override fun isSwipeBackEnabled(): Boolean = false

    override fun getPageParams(): JSONObject? {
        return PageInfoProvider.buildPageInfo(-680L, 31)
    }

    override fun getPageId(): Int {
        return 19
    }

    override fun isStatusBarTransparent(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bindIntentData touches only the view model and never binding, so it can safely run
        // before inflation.
        bindIntentData()
        binding = ActivityAiMusicWriteSongBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        bindIntentData()
    }

    fun initViews() {
        binding.statusBarView.layoutParams.height = ScreenUtils.getStatusBarHeight(this)
        binding.backIv.setOnClickListener { onBackClick(it) }

        // 从AI首页进入时隐藏我的作品入口
        binding.myProductionTv.visibility = if (intent.getStringExtra("from") != "AI_HOME") View.VISIBLE else View.GONE
        binding.myProductionTv.setOnClickListener(DebouncedClickListener { onCreateMusicClick(it) })
    }

    fun bindIntentData() {
        val songDetail = intent.getParcelableExtra<AISongDetail>("object")
        ViewModelProvider(this).get(AIMusicWriteViewModel::class.java).apply {
            // A missing extra pushes null, which replaces any earlier value.
            songDetail().setValue(songDetail)
            // Passes the whole extras bundle, which may be null when the intent carries no extras.
            writeArguments().setValue(intent.extras)
        }
    }

    private fun onBackClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        finish()
    }

    private fun onCreateMusicClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        // Starts the creation screen with no extras attached.
        startActivity(Intent(this, AIMusicCreationActivity::class.java))
    }
}
