/*
 * Hosts the DraveNo home screen: a white title bar with a filter button, a looping background
 * video, and DraveNoHomeFragment in the fragment container. onCreate styles the bar and starts
 * loading the video, wires the clicks, derives the initial gender filter from the account's sex,
 * and then adds the fragment. Picking an option in DraveNoFilterGenderPopup updates genderFilter,
 * passes it to the fragment through setDraveNoType and reports the choice. The video stays hidden
 * until it is prepared and is hidden again on any error. onResume and onPause report page start
 * and page end.
 */
package cn.lannenia.peanut.module.draveno.ui

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import app.anim.DragHelper
import android.os.Bundle
import app.ui.binding.DraveNoHomeBinding
import app.view.click.setClickListener
import click.setDebouncedClickListener
import cn.lannenia.common.view.xpopup.core.BasePopupView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.draveno.dialog.DraveNoFilterGenderPopup
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.lannenia.base.activity.BaseActivity
import app.util.JsonParams
import app.util.SystemUtils
import popup.PopupHelper as PopupBuilder

/**
 * 贴树洞主页面
 * 包含背景视频和树洞Fragment
 */
@Route(path = "/tree_hole/home")
class DraveNoHomeActivity : BaseActivity() {

    /**
     * Inflated lazily on first access in setContentView, and the lifecycle video calls later reach
     * the same instance.
     */
    val binding by lazy { DraveNoHomeBinding.inflate(layoutInflater) }
    /**
     * initData replaces the default 0 before any popup can read it.
     */
    private var genderFilter: Int = 0 // 0-只看女生, 1-只看男生, -1-不限
    /**
     * Stays null until showHomeFragment runs, and the popup callback uses a safe call on it.
     */
    private var homeFragment: DraveNoHomeFragment? = null

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun statusBarDark(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)

        // 设置标题栏
        setupTitleBar()
        setupClickListeners()
        initData()
        showHomeFragment()
    }

    /**
     * 设置标题栏样式
     */
    private fun setupTitleBar() {
        val titleBar = binding.titleBar

        // 设置状态栏高度
        titleBar.statusBarView.layoutParams.height = SystemUtils.getStatusBarHeight(this)

        // 设置标题栏样式
        titleBar.titleText.text = UiUtils.getStringRes(R.string.txt_tree_hole_home_title)
        titleBar.titleText.setTextColor(UiUtils.getColorRes(R.color.white))
        titleBar.backButton.setButtonType(3)
        titleBar.tvRightTitle.visibility = android.view.View.VISIBLE

        // Size and margin are changed only when the params support margins, and other params types
        // are left as they are.
        titleBar.tvRightTitle.layoutParams?.let { lp ->
            if (lp is android.view.ViewGroup.MarginLayoutParams) {
                // 自适应宽高
                lp.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                lp.marginEnd = UiUtils.dp2px(15)
                titleBar.tvRightTitle.layoutParams = lp
            }
        }

        titleBar.tvRightTitle.text = UiUtils.getStringRes(R.string.txt_filter)
        
        // 筛选按钮样式
        titleBar.tvRightTitle.setTextColor(UiUtils.getColorRes(R.color.white))
        titleBar.tvRightTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_filter, 0, 0, 0)
        titleBar.tvRightTitle.compoundDrawablePadding = UiUtils.dp2px(4)
        titleBar.tvRightTitle.setPaddingRelative(UiUtils.dp2px(10), UiUtils.dp2px(6), UiUtils.dp2px(10), UiUtils.dp2px(6))
        titleBar.tvRightTitle.setBackgroundResource(R.drawable.shape_white_r25)
        titleBar.tvRightTitle.backgroundTintList = getColorStateList(R.color.white_10)

        // 设置背景视频
        initBackgroundVideo()
    }

    /**
     * 设置背景视频
     */
    fun initBackgroundVideo() {
        val backgroundVideo = binding.bgVideo
        // Hidden from the start, and only the prepared callback makes it visible.
        backgroundVideo.visibility = android.view.View.GONE
        
        // 视频地址
        val videoUrl = DragHelper.DraveNoHomeUrls.draveNoHomeVideo
        
        // The view is released on detach and fills the frame with CENTER_CROP. Audio focus is not
        // handled and no controls are shown.
        @Suppress("DEPRECATION")
        backgroundVideo.apply {
            setRepeatMode(1)
            setReleaseOnDetachFromWindow(true)
            setScaleType(com.devbrackets.android.exomedia.core.video.scale.ScaleType.CENTER_CROP)
            setHandleAudioFocus(false)
            setVideoControls(null)
            
            setOnPreparedListener {
                showBackgroundVideo(backgroundVideo)
            }
            
            setOnCompletionListener(object : com.devbrackets.android.exomedia.listener.OnCompletionListener {
                override fun onCompletion() {
                }
            })
            
            setOnErrorListener(object : com.devbrackets.android.exomedia.listener.OnErrorListener {
                // Returns true after hiding the view, so a playback error leaves the page working
                // without its video.
                override fun onError(e: Exception?): Boolean {
                    e?.printStackTrace()
                    backgroundVideo.visibility = android.view.View.GONE
                    return true
                }
            })
            
            try {
                // If setting the media source throws, the view is hidden the same way.
                setMedia(android.net.Uri.parse(videoUrl))
            } catch (e: Exception) {
                e.printStackTrace()
                backgroundVideo.visibility = android.view.View.GONE
            }
        }
    }

    /**
     * 显示背景视频
     */
    private fun showBackgroundVideo(backgroundVideo: VideoView) {
        // Runs from the prepared callback, and any exception here falls back to hiding the view.
        try {
            backgroundVideo.visibility = android.view.View.VISIBLE
            backgroundVideo.Q()
        } catch (e: Exception) {
            e.printStackTrace()
            backgroundVideo.visibility = android.view.View.GONE
        }
    }

    /**
     * 设置点击事件
     */
    private fun setupClickListeners() {
        // 返回按钮
        binding.titleBar.backButton.setClickListener {
            finish()
        }
        
        // 筛选按钮
        binding.titleBar.tvRightTitle.setDebouncedClickListener(1000) { anchorView ->
            val builder = PopupBuilder.Builder(this)
            val popupInfo = builder.popupInfo
            popupInfo.anchorEnabled = true
            popupInfo.anchorView = anchorView
            val popup: BasePopupView = DraveNoFilterGenderPopup(this, genderFilter) { gender ->
                genderFilter = gender
                homeFragment?.setDraveNoType(gender)
                trackButtonClick()
            }
            popup.popupInfo = builder.popupInfo
            popup.show()
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // The filter is picked from the account's sex: sex 0 gives filter 1, sex 1 gives 0, and
        // any other value gives -1, which means no limit.
        genderFilter = when {
            AccountManager.getSex() == 0 -> 1
            AccountManager.getSex() == 1 -> 0
            else -> -1
        }
    }

    /**
     * 显示树洞主页Fragment
     */
    fun showHomeFragment() {
        // Uses replace rather than add, so calling this again swaps in a fresh fragment and the
        // field points to the new one.
        homeFragment = DraveNoHomeFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, homeFragment!!)
            .commit()
    }

    /**
     * 记录按钮点击
     */
    fun trackButtonClick() {
        val json = JsonParams().apply {
            // The filter maps to the reported button value: 1 gives boy, 0 gives girl, and -1 or
            // anything else gives all.
            when (genderFilter) {
                1 -> put("button", "boy")
                0 -> put("button", "girl")
                else -> put("button", "all")
            }
        }.json
        
        AnalyticsReporter.reportClickWithExtra(
            this, 
            -1001, 
            35, 
            json.toString()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Exceptions from the video view during teardown are only printed.
        try {
            binding.bgVideo.G()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Page end is reported on every pause and page start on every resume, so each visible
        // stretch is reported as a pair.
        AnalyticsReporter.reportPageEnd(this, -1, 35)
        try {
            binding.bgVideo.D()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsReporter.reportPageStart(this, -1, 35)
        try {
            binding.bgVideo.Q()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
