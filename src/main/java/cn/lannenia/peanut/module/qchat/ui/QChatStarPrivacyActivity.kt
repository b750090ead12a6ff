/*
 * Shows a star's privacy options as a grouped list and saves the chosen option. onCreate reads the
 * star id, sets up the title bar with the complete button disabled and asks the presenter for the
 * list, which onPrivacyDetailLoaded puts into the shared list adapter in "privacy" mode. Choosing
 * an item marks it OPEN and every other item of the same item adapter CLOSE, then enables
 * complete. Pressing complete flattens each item's status and type into the update body along with
 * the star id. Unlike the permissions screen, it does not reload on resume, and success only shows
 * a toast and disables the button.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.AuthsBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyDetailInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarUpdateBody
import cn.lannenia.peanut.module.qchat.adapter.StarPermissionsItemAdapter
import cn.lannenia.peanut.module.qchat.adapter.StarPermissionsListAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.activity.MVPBaseActivity
import cn.lannenia.peanut.util.ToastUtils
import androidx.core.content.ContextCompat
import databinding.ActivityQchatStarPrivacyBinding
import app.dialog.support.ScreenUtils
import presenter.QChatStarPrivacyPresenter
import view.QChatStarPrivacyView

@Route(path = "/main/STAR_PRIVACY")
class QChatStarPrivacyActivity :
    MVPBaseActivity<QChatStarPrivacyPresenter, QChatStarPrivacyView>(),
    QChatStarPrivacyView, View.OnClickListener {
    /**
     * starId stays 0 when the intent lacks the extra, and it is sent unchanged as server_id.
     */
    var starId: Long = 0L

    /**隐私设置列表适配器*/
    var permissionsAdapter: StarPermissionsListAdapter? = null

    /**
     * Cleared and refilled on each complete press from the adapter's current statuses.
     */
    var authsList: MutableList<AuthsBean> = mutableListOf()

    /**获取视图绑定*/
    private val binding: ActivityQchatStarPrivacyBinding by lazy {
        ActivityQchatStarPrivacyBinding.inflate(layoutInflater)
    }

    override fun getPresenterClass(): Class<QChatStarPrivacyPresenter> {
        return QChatStarPrivacyPresenter::class.java
    }

    override fun getViewClass(): Class<QChatStarPrivacyView> {
        return QChatStarPrivacyView::class.java
    }

    override fun isSwipeBackEnabled() = false

    /**
     * 读取参数并初始化界面
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        starId = intent.getLongExtra("star_id", 0L)       // 获取星球ID
        initViews()
        loadPrivacyList()
    }

    /**
     * 获取隐私列表
     */
    private fun loadPrivacyList() {
        mPresenter.getPrivacyList(starId)
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        val layoutParams = binding.includeTitleBar.viewStatusBar.layoutParams
        if (layoutParams != null) {
            layoutParams.height = ScreenUtils.getStatusBarHeight(this)
        }
        binding.includeTitleBar.tvTitle.text = getString(R.string.text_star_privacy)
        binding.includeTitleBar.tvRightTitle.visibility = View.VISIBLE
        binding.includeTitleBar.tvRightTitle.text = getString(R.string.txt_complete)
        // Bold is set here and again on every setCompleteButtonEnabled call.
        binding.includeTitleBar.tvRightTitle.typeface = Typeface.DEFAULT_BOLD
        setCompleteButtonEnabled(false)
        binding.includeTitleBar.tvRightTitle.setOnClickListener(this)
        binding.includeTitleBar.btnBack.setOnClickListener(this)
    }

    /**
     * Shows the enabled or disabled state by text color, color_43dbd1 or white_30, rather than by
     * alpha, and sets the bold typeface again each time.
     */
    private fun setCompleteButtonEnabled(enable: Boolean) {
        binding.includeTitleBar.tvRightTitle.setTextColor(
            if (enable) {
                ContextCompat.getColor(this, R.color.color_43dbd1)
            } else {
                ContextCompat.getColor(this, R.color.white_30)
            }
        )
        binding.includeTitleBar.tvRightTitle.isEnabled = enable
        binding.includeTitleBar.tvRightTitle.typeface = Typeface.DEFAULT_BOLD
    }

    override fun onClick(v: View?) {
        FTAutoTrack.trackViewOnClick(v)
        when (v?.id) {
            R.id.btn_back -> {
                finish()
            }

            R.id.tv_right_title -> {
                val setStarPermissionsBean = QChatStarUpdateBody().apply {
                    // With no adapter or an empty list, privacys is not assigned and the body
                    // keeps its default.
                    if (null != permissionsAdapter && permissionsAdapter!!.data.size > 0) {
                        authsList.clear()
                        // Categories are flattened in order, and categories whose items are null
                        // add no entries.
                        permissionsAdapter!!.data.forEachIndexed { _, category ->
                            category.items?.forEachIndexed { _, categoryItem ->
                                var authsBean = AuthsBean(categoryItem.status, categoryItem.type)
                                authsList.add(authsBean)
                            }
                        }
                        privacys = authsList
                    }
                    server_id = starId
                }
                mPresenter.putUpdateStar(setStarPermissionsBean)
            }
        }
    }

    /**
     * 获取隐私列表回调
     */
    override fun onPrivacyDetailLoaded(bean: QChatIdentifyDetailInfoBean?) {
        if (bean == null) {
            return
        }
        // With no categories no adapter is built, and complete then sends the body without
        // privacys.
        if (null == bean.categorys || bean.categorys.isEmpty()) return
        // Scrolling is turned off in both directions, so the list itself never scrolls.
        binding.recyclerView.layoutManager =
            object : LinearLayoutManager(this@QChatStarPrivacyActivity, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically() = false
                override fun canScrollHorizontally() = false
            }
        permissionsAdapter =
            StarPermissionsListAdapter(bean.categorys, "privacy")
        binding.recyclerView.adapter = permissionsAdapter
        permissionsAdapter?.setOnItemChildClickListener { adapter, view, position ->
            onPrivacyItemChildClick(adapter, view, position)
        }
    }

    /**
     * Makes the tapped checkbox the single choice within the item adapter that reported it. For
     * example, statuses [OPEN, CLOSE, CLOSE] with a tap at position 2 become [CLOSE, CLOSE, OPEN].
     * Tapping an item that is already OPEN keeps it OPEN and closes the rest, and a tapped item
     * whose status is neither OPEN nor CLOSE keeps its status.
     */
    private fun onPrivacyItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (adapter == null) return
        if (adapter is StarPermissionsItemAdapter) {
            if (view.id == R.id.cb_choose) {
                adapter.data.forEachIndexed { index, categoryItem ->
                    if (index == position) {
                        if (categoryItem.status == "OPEN") {
                            categoryItem.status = "OPEN"
                        } else if (categoryItem.status == "CLOSE") {
                            categoryItem.status = "OPEN"
                        }
                    } else {
                        categoryItem.status = "CLOSE"
                    }
                }
                // Several rows can change at once, so the whole item list is redrawn.
                adapter?.notifyDataSetChanged()
                // Any tap enables complete, even if the selection did not change.
                setCompleteButtonEnabled(true)
            }
        }
    }

    /**
     * 更新星球回调
     */
    override fun onUpdateStarSuccess(bean: QChatStarInfoBean?) {
        if (bean == null) return
        ToastUtils.showToast(getString(R.string.txt_update_success))
        // After a save the button goes back to disabled until the next choice.
        setCompleteButtonEnabled(false)
    }

    /**
     * When isCodeFailed is true, the server's message is shown, or a generic server error when it
     * is empty; otherwise, the user is asked to check the network.
     */
    override fun onRequestFailed(msg: String?, isCodeFailed: Boolean) {
        if (isCodeFailed) {
            ToastUtils.showToast(if (TextUtils.isEmpty(msg)) getString(R.string.server_error) else msg)
        } else {
            ToastUtils.showToast(getString(R.string.check_net))
        }
    }

    /**
     * Same message choice as onRequestFailed, keyed on isCodeError.
     */
    override fun onRequestError(msg: String?, isCodeError: Boolean) {
        if (isCodeError) {
            ToastUtils.showToast(if (TextUtils.isEmpty(msg)) getString(R.string.server_error) else msg)
        } else {
            ToastUtils.showToast(getString(R.string.check_net))
        }
    }
}
