/*
 * Lets the user choose one of three push-notification levels for the QChat server whose id arrives
 * as the "star_id" extra. onCreate builds three fixed rows and asks the NIM server service for the
 * user's push configs for that id. Every callback of that query then builds the list, so the rows
 * exist before any tap. Row taps keep exactly one row checked. Tapping complete sends the checked
 * row's type back as a push config update, and the screen closes only after a successful update.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.safe.AccountManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.QChatStarChannelNoticeBean
import cn.lannenia.peanut.module.qchat.adapter.StarChannelNoticeListAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.qchat.QChatServerService
import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType
import com.netease.nimlib.sdk.qchat.param.QChatGetUserServerPushConfigsParam
import com.netease.nimlib.sdk.qchat.param.QChatUpdateUserServerPushConfigParam
import com.netease.nimlib.sdk.qchat.result.QChatGetUserPushConfigsResult
import com.lannenia.base.activity.BaseActivity
import cn.lannenia.peanut.util.ToastUtils
import databinding.ActivityQChatNoticeListBinding
import app.dialog.support.ScreenUtils

@Route(path = "/main/Q_CHAT_STAR_CHANNEL_NOTICE")
class QChatStarChannelNoticeListActivity: BaseActivity(), View.OnClickListener {

    /**
     * Read once in onCreate; a missing extra leaves 0, which is then used as the server id in both
     * the query and the update.
     */
    private var starId: Long = 0L
    private var noticeAdapter: StarChannelNoticeListAdapter? = null
    private var noticeList: MutableList<QChatStarChannelNoticeBean> = mutableListOf()

    /**
     * The default title bar is switched off because the layout's own titleLayout is set up in
     * initTitleBar.
     */
    override fun shouldShowTitleBar(): Boolean = false

    private val binding: ActivityQChatNoticeListBinding by lazy {
        ActivityQChatNoticeListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        starId = intent.getLongExtra("star_id", 0L)
        initTitleBar()
        loadNoticeData()
    }

    private fun loadNoticeData() {
        // The type codes 1, 2 and 4 are the values updatePushConfig maps to push types. Only row 1
        // starts checked, so it stays the selection when the query fails or returns no configs.
        this.noticeList.add(QChatStarChannelNoticeBean(starId, getString(R.string.txt_all_message_notication), 1, true)) //全部消息
        this.noticeList.add(QChatStarChannelNoticeBean(starId, getString(R.string.txt_a_t_message_notication), 2, false)) //@和关键字消息
        this.noticeList.add(QChatStarChannelNoticeBean(starId, getString(R.string.txt_no_notication), 4, false)) //无
        val accidArray : MutableList<Long> = mutableListOf()
        accidArray.add(starId)
        // The query is asynchronous and the activity keeps running meanwhile; each of its three
        // callbacks calls initRecyclerView.
        NIMClient.getService(QChatServerService::class.java).getUserServerPushConfigs(QChatGetUserServerPushConfigsParam(accidArray)).setCallback(object : RequestCallback<QChatGetUserPushConfigsResult> {
            override fun onSuccess(result: QChatGetUserPushConfigsResult) {
                val config = result.userPushConfigs
                if (config.size > 0) {
                    // Check the option matching the current user's push setting
                    for (item in noticeList) {
                        for (pushConfig in config) {
                            // Each row is reassigned for every config entry, so the last entry
                            // decides it. Example: one entry whose accid equals the current user
                            // id and whose type value is 2 leaves only the type 2 row checked. If
                            // no entry matches, every row ends unchecked.
                            item.isCheck = pushConfig.accid == java.lang.String.valueOf(AccountManager.getUserId()) && pushConfig.pushMsgType.value == item.type
                        }
                    }
                }
                // The list is built once the query answers, so rows already carry their checked
                // state when the adapter first binds. A failed query builds it with row 1 checked.
                initRecyclerView()
            }
            override fun onFailed(code: Int) {
                ToastUtils.showToast(getString(R.string.server_error))
                initRecyclerView()
            }
            override fun onException(exception: Throwable) {
                ToastUtils.showToast(getString(R.string.server_error))
                initRecyclerView()
            }
        })
    }

    fun initTitleBar() {
        binding.titleLayout.tvTitle.text = getString(R.string.txt_notice_set)
        // Sizes the spacer view to the system status bar height, since no default title bar is
        // shown.
        binding.titleLayout.viewStatusBar.layoutParams?.height = ScreenUtils.getStatusBarHeight(this)
        binding.titleLayout.tvRightTitle.visibility = View.VISIBLE
        binding.titleLayout.tvRightTitle.text = getString(R.string.txt_complete)
        binding.titleLayout.tvRightTitle.typeface = Typeface.DEFAULT_BOLD
        binding.titleLayout.tvRightTitle.setTextColor(ContextCompat.getColor(this, R.color.color_43dbd1))
        binding.titleLayout.btnBack.setOnClickListener(this)
        binding.titleLayout.tvRightTitle.setOnClickListener(this)
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        this.noticeAdapter = StarChannelNoticeListAdapter(noticeList)
        binding.recyclerView.adapter = noticeAdapter
        // Only clicks on the row's cb_choose child change the selection; other child views fall
        // through the when.
        this.noticeAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (adapter == null)
                return@setOnItemChildClickListener
            when (view?.id) {
                R.id.cb_choose -> {
                    if (adapter.getItem(position) is QChatStarChannelNoticeBean) {
                        // Marks the tapped row checked and clears every other row, giving a single
                        // choice. notifyDataSetChanged then redraws all rows so the old check
                        // disappears.
                        adapter.data.forEachIndexed { index, any ->
                            if (position == index) {
                                (any as QChatStarChannelNoticeBean).isCheck = true
                            } else {
                                (any as QChatStarChannelNoticeBean).isCheck = false
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.tv_right_title -> {
                // The adapter exists only after the config query answers. Tapping complete before
                // that does nothing.
                if (this.noticeAdapter == null)
                    return
                showLoading()
                // Sends one update request for each checked row. The loading view is stopped by
                // that request's callback, not here.
                this.noticeAdapter?.data?.forEach {
                    if ((it as QChatStarChannelNoticeBean).isCheck) {
                        updatePushConfig(it.type)
                    }
                }
                // When no row is checked, no request was sent and no callback would stop the
                // loading view, so it is stopped here.
                if (this.noticeAdapter?.data?.none { (it as QChatStarChannelNoticeBean).isCheck } == true)
                    hideLoading()
            }
        }
    }

    private fun updatePushConfig(value: Int) {
        // 4 maps to NONE and 2 to HIGH_MID_LEVEL; 1 and any other value fall back to ALL.
        val pushMsgType: QChatPushMsgType = when (value) {
            4 -> QChatPushMsgType.NONE
            2 -> QChatPushMsgType.HIGH_MID_LEVEL
            else -> QChatPushMsgType.ALL
        }
        NIMClient.getService(QChatServerService::class.java).updateUserServerPushConfig(QChatUpdateUserServerPushConfigParam(starId, pushMsgType)).setCallback(object : RequestCallback<Void> {
            // Only success closes the screen. The failure and exception paths just stop the
            // loading view, so the user can pick again and retry.
            override fun onSuccess(result: Void?) {
                ToastUtils.showToast(getString(R.string.setting_success))
                hideLoading()
                finish()
            }

            override fun onFailed(code: Int) {
                ToastUtils.showToast(getString(R.string.txt_setting_fail))
                hideLoading()
            }

            override fun onException(exception: Throwable) {
                ToastUtils.showToast(getString(R.string.txt_setting_fail))
                hideLoading()
            }

        })
    }

    /**
     * These overrides point the base activity's loading calls at the layout's own loadingView.
     */
    override fun showLoading() {
        binding.loadingView.startLoading()
    }

    override fun hideLoading() {
        binding.loadingView.stopLoading()
    }
}
