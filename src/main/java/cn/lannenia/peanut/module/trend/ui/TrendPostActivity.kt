package cn.lannenia.peanut.module.trend.ui

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.common.HideState
import app.common.MuteState
import app.common.ShowState
import app.dialog.support.DefaultConfirmDialogCallback
import app.trend3.TrendPostManager
import app.ui.binding.TrendPostBinding2
import bus.EventSubscribe
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.PostTrendBody
import cn.lannenia.peanut.bean.trend.TopicInfoBean
import cn.lannenia.peanut.bean.trend.TrendConfigBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import org.greenrobot.eventbus.EventBus
import trend.presenter.TrendPresenter
import trend.view.TrendPostView
import trendview.TrendPostActions
import user.tags.Logger2

/**
 * 发布动态页：标题栏（返回、发布按钮）下放编辑器 fragment（文字、图片或视频、语音、话题）。
 * The route's extras fill [TrendPostManager] (from, the jump or share JSON under "object", the
 * share's id and business type), the publish config (topics and draft) is loaded, and then the
 * editor is added. The editor tells the page through the bus whether there is anything to post
 * (MuteState); publishing posts the editor's body and closes the page.
 */
@Route(path = "/trend/post")
class TrendPostActivity : MVPBaseActivity<TrendPresenter, TrendPostView>(), TrendPostView {

    private val binding by lazy {
        TrendPostBinding2.inflate(layoutInflater)
    }

    private var posting = false

    override fun getPresenterClass() = TrendPresenter::class.java

    override fun getViewClass() = TrendPostView::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        Logger2.register(this)
        initData()
        initViews()
        binding.loadingView.show()
        mPresenter?.getTrendConfig()
    }

    /**
     * A page opened again starts from a clean state, so an earlier draft or jump is not reused.
     */
    private fun initData() {
        TrendPostManager.reset()
        intent.extras?.let {
            TrendPostManager.from = it.getString("from") ?: ""
            TrendPostManager.draftBean = it.getString("object") ?: ""
            TrendPostManager.draftId = it.getString("id") ?: ""
            TrendPostManager.draftType = it.getString("business_type") ?: ""
            TrendPostManager.musicDynamicType = it.getString("music_dynamic_type") ?: ""
        }
    }

    private fun initViews() {
        binding.normalTrendTitleTv.isSelected = true
        binding.musicTrendTitleTv.isVisible = false
        binding.newTrendPopTv.isVisible = false
        binding.statusLayout.root.isVisible = false
        binding.trendTitleTv.setText(R.string.trend_publish)
        binding.trendPostTxt.setText(R.string.trend_publish)
        binding.trendPostTxt.isEnabled = false
        binding.trendPostBackIv.setOnClickListener { onBackPressed() }
        binding.trendPostTxt.setOnClickListener { publish() }
    }

    /**
     * The editor is made from its class name through the fragment factory, as the app's dialog
     * launcher does, and handed the topic and question the route carries.
     */
    private fun showEditor() {
        if (supportFragmentManager.findFragmentById(R.id.frame_layout) != null) return
        val extras = intent.extras
        val args = Bundle()
        val topicId = extras?.getLong("bundle_trend_topic_id", 0L) ?: 0L
        val topicName = extras?.getString("bundle_trend_topic_name")
        if (topicId > 0L || !topicName.isNullOrEmpty()) {
            args.putParcelable(
                "bundle_trend_topic",
                TopicInfoBean(id = topicId, title = topicName, isSelected = true)
            )
        }
        args.putString("bundle_trend_question_id", extras?.getString("bundle_trend_question_id"))
        args.putString(
            "bundle_trend_question_text", extras?.getString("bundle_trend_question_text")
        )
        try {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(
                classLoader, EDITOR_FRAGMENT
            )
            fragment.arguments = args
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_layout, fragment)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun editor(): TrendPostActions? {
        val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.frame_layout)
        return fragment as? TrendPostActions
    }

    /**
     * Ignored while a post is on its way. Nothing to post shows the empty-content toast.
     */
    fun publish() {
        if (posting) return
        val actions = editor() ?: return
        if (!actions.hasPostContentFlag()) {
            UiUtils.toast(this, getString(R.string.toast_publish_content_empty))
            return
        }
        val body: PostTrendBody = actions.buildPostBody()
        posting = true
        binding.loadingView.show()
        mPresenter?.postTrend(body)
    }

    override fun onTrendConfigLoaded(config: TrendConfigBean) {
        binding.loadingView.hide()
        TrendPostManager.config = config
        showEditor()
    }

    /**
     * The editor still opens without topics or a draft.
     */
    override fun onTrendConfigFailed(msg: String?) {
        binding.loadingView.hide()
        showEditor()
    }

    /**
     * ShowState tells the screens that led here (write text, templates) that the trend is out.
     */
    override fun onPostTrendSuccess() {
        posting = false
        binding.loadingView.hide()
        UiUtils.toast(this, getString(R.string.toast_publish_success))
        TrendPostManager.reset()
        EventBus.getDefault().post(ShowState())
        finish()
    }

    override fun onPostTrendFailed(msg: String?, showError: Boolean) {
        posting = false
        binding.loadingView.hide()
        if (showError) {
            UiUtils.toast(this, msg ?: getString(R.string.server_error))
        }
    }

    /**
     * The editor's "can post" flag enables the publish button; the editor and its uploader post
     * their states on the app's own bus (Logger2).
     */
    @EventSubscribe
    fun onPostStateChanged(event: MuteState) {
        binding.trendPostTxt.isEnabled = event.enabled
    }

    /**
     * An upload or a draft call of the editor has ended.
     */
    @EventSubscribe
    fun onLoadingEnd(event: HideState) {
        if (!posting) binding.loadingView.hide()
    }

    /**
     * With anything typed or picked, leaving asks first: continue stays, abandon leaves.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (editor()?.hasInput() != true) {
            super.onBackPressed()
            return
        }
        CommonDialog(this, object : DefaultConfirmDialogCallback() {
            override fun onCancelClick() {
                finish()
            }
        }).apply {
            titleStyle.text = getString(R.string.hint)
            messageStyle.text = getString(R.string.back_trend_hint)
            setPositiveText(getString(R.string.text_continue))
            setNegativeText(getString(R.string.text_abandon))
        }.show()
    }

    override fun onDestroy() {
        Logger2.unregister(this)
        super.onDestroy()
    }

    companion object {
        private const val EDITOR_FRAGMENT = "cn.lannenia.peanut.module.trend.ui.TrendPostFragment"
    }
}
