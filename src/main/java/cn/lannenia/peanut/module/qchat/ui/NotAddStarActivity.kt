/*
 * Shows the home page of a star to a user who has not joined it, reading the star id, avatar and
 * name from the intent extras. Created with StarHomePresenter as its presenter, it asks the
 * presenter for visit info. The presenter reports back through the StarHomeView callbacks, which
 * store the visitor flag in StarManager, show or hide the apply-to-join entry, and put a
 * QChatChannelFragment in the container. While registered on EventBusHelper, a StarApplyModeEvent
 * replaces the star fields and republishes them to StarManager, and a FinishActivityEvent closes
 * the page. On destroy the StarManager visitor flag is set to -1.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.QChatApplyAddStarBody
import cn.lannenia.peanut.bean.qchat.QChatStarHomeInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean

import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity

import app.chat.safe.AccountManager
import manager.StarManager
import eventbus.EventBusHelper
import ga.ActionDispatcher
import event.FinishActivityEvent
import event.StarApplyModeEvent
import event.StarMemberEvent
import cn.lannenia.peanut.util.ToastUtils
import viewbinding.NotAddStarBinding
import app.dialog.support.ScreenUtils
import bus.EventSubscribe
import join.StarJoinHelper
import threading.ThreadMode2
import presenter.StarHomePresenter
import channel.QChatChannelFragment as ChannelFragment
import contract.StarHomeView
import androidx.core.os.bundleOf

/**
 * 未加入星球时的星球首页（非成员）
 */
@Route(path = "/main/not_add_star")
class NotAddStarActivity : MVPBaseActivity<StarHomePresenter, StarHomeView>(), StarHomeView {

    private var starId: Long = 0
    /**
     * Only 1 makes the join button open StarJoinHelper; every other value, including the starting
     * 0, posts a direct application. It changes only through StarApplyModeEvent.
     */
    private var applyMode: Int = 0
    private var starAvatar: String = ""
    private var starName: String = ""

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so the views exist
     * before initViews touches them.
     */
    private val binding: NotAddStarBinding by lazy {
        NotAddStarBinding.inflate(layoutInflater)
    }

    override fun getPresenterClass(): Class<StarHomePresenter> {
        return StarHomePresenter::class.java
    }

    override fun getViewClass(): Class<StarHomeView> {
        return StarHomeView::class.java
    }

    override fun shouldShowTitleBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // With no extra the id stays 0, and that 0 is sent to getStarVisitInfo and saved to
        // StarManager.
        starId = intent.getLongExtra("star_id", 0)
        starAvatar = intent.getStringExtra("STAR_AVATAR") ?: ""
        starName = intent.getStringExtra("STAR_NAME") ?: ""
        initViews()
        loadStarVisitInfo()
        EventBusHelper.register(this)
        publishStarInfo()
        readFromCreatorFlag()
    }

    override fun onDestroy() {
        super.onDestroy()
        StarManager.setVisitor(-1)
        EventBusHelper.unregister(this)
    }

    /**
     * 读取是否是从创建星球点击跳转过来的标识
     */
    private fun readFromCreatorFlag() {
        val isFromCreator = intent.getBooleanExtra("is_from_creator", false)
    }

    private fun loadStarVisitInfo() {
        mPresenter.getStarVisitInfo(starId)
    }

    private fun initViews() {
        //设置星球名称
        binding.titleBar.tvTitle.text = starName
        binding.titleBar.tvTitle.gravity = Gravity.CENTER_VERTICAL
        //填充状态栏
        binding.titleBar.statusBar.apply {
            layoutParams?.height = ScreenUtils.getStatusBarHeight(this@NotAddStarActivity)
        }

        binding.titleBar.ivBack.setOnClickListener {
            finish()
        }

        // Records the click with the same id pair used by the exposure tracking in
        // updateApplyEntryVisibility, then picks the join path from applyMode.
        binding.btnApplyJoin.setOnClickListener {
            ActionDispatcher.trackClick(this, -104L, 31)
            if (applyMode == 1) {
                StarJoinHelper.show(starId, supportFragmentManager, null)
            } else {
                //直接申请加入
                mPresenter.postApplyAddStar(QChatApplyAddStarBody().apply {
                    server_id = starId
                    msg = ""
                    uid = AccountManager.getUid()
                })
            }
        }
    }

    override fun onStarInfoLoaded(starHomeInfo: QChatStarHomeInfoBean?) {
        // If the bean or its user_scheme is null, the StarManager visitor flag keeps its old
        // value, but the page is still refreshed.
        starHomeInfo?.user_scheme?.run {
            StarManager.setVisitor(visitor)
        }
        refreshPage()
    }

    override fun onJoinSuccess() {
        ToastUtils.showToast(getString(R.string.join_success))
        afterJoinStar()
    }

    /**
     * Server failures show the server message, or a generic server error if it is null or empty.
     * Any other failure shows the network hint. Unlike onApplyError, it does not refresh the page.
     */
    override fun onJoinError(msg: String?, isServerFailed: Boolean) {
        if (isServerFailed) {
            ToastUtils.showToast(
                if (msg.isNullOrEmpty()) getString(R.string.server_error) else msg
            )
        } else {
            ToastUtils.showToast(getString(R.string.check_net))
        }
    }

    override fun onApplyError(msg: String?, isServerFailed: Boolean) {
        if (isServerFailed) {
            ToastUtils.showToast(
                if (msg.isNullOrEmpty()) getString(R.string.server_error) else msg
            )
        } else {
            ToastUtils.showToast(getString(R.string.check_net))
        }
        // Refreshing after a failed application builds and swaps in a new channel fragment.
        refreshPage()
    }

    /**
     * 加入星球成功的后续动作
     */
    private fun afterJoinStar() {
        // A visitor value of 0 hides the apply entry, because only 1 shows it.
        StarManager.setVisitor(0)
        updateApplyEntryVisibility()
        // The event carries StarManager.currentStarId(), not this page's starId field.
        EventBusHelper.post(StarMemberEvent(StarManager.currentStarId()))
    }

    @EventSubscribe(thread = ThreadMode2.MAIN_THREAD)
    fun onFinishActivityEvent(event: FinishActivityEvent?) {
        event ?: return
        finish()
    }

    override fun onResume() {
        super.onResume()
        updateApplyEntryVisibility()
    }

    /**
     * 星球申请模式更新事件
     */
    @EventSubscribe(thread = ThreadMode2.MAIN_THREAD)
    fun onStarApplyModeEvent(event: StarApplyModeEvent?) {
        event ?: return
        // Each null field becomes 0 or an empty string, so an event without an id sets starId to
        // 0.
        applyMode = event.mode ?: 0
        starAvatar = event.avatar ?: ""
        starName = event.name ?: ""
        starId = event.id ?: 0L
        binding.titleBar.tvTitle.text = starName
        //需要同步状态到星球管理类，名称，头像会有改变
        publishStarInfo()
    }

    /**
     * 页面刷新方法
     */
    private fun refreshPage() {
        updateApplyEntryVisibility()
        addChannelFragment()
    }

    private fun addChannelFragment() {
        // A new fragment is built on each refresh. replace swaps out whatever is in
        // R.id.container, so repeated refreshes do not stack fragments.
        val channelFagment = ChannelFragment()
        val getChannelId = intent.getLongExtra("channel_id", 0L)
        // A channel_id of 0 or a missing one means the fragment gets no arguments bundle.
        if (getChannelId != 0L) {
            channelFagment.arguments = bundleOf(
                "channel_id" to getChannelId
            )

        }
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.container,
                channelFagment, channelFagment.javaClass.name
            )
        }.commit()
    }


    /**
     * 保存当前星球信息到星球管理类
     */
    private fun publishStarInfo() {
        StarManager.saveStarInfo(QChatStarInfoBean().apply {
            server_id = starId
            icon = starAvatar
            name = starName
        })
    }

    /**
     * visitor 为 1 时显示申请加入入口
     */
    private fun updateApplyEntryVisibility() {
        // The exposure event fires on every call that finds visitor == 1, including each onResume.
        if (StarManager.visitor() == 1) {
            //曝光埋点
            ActionDispatcher.trackExposure(this, -104L, 31)
            binding.layoutApplyJoin.visibility = View.VISIBLE
        } else {
            binding.layoutApplyJoin.visibility = View.GONE
        }
    }
}
