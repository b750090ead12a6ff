/*
 * Hosts the AI music creation home page: on open it reads the "from" extra, asks the presenter for
 * the page data and reports a page view. When the data arrives, the success callback fills the
 * timbre entry, the works count, a two-column banner grid and the generating indicator, and
 * attaches the creation fragment. An AIMusicChangeEvent on the event bus triggers the same request
 * again, so the success callback can run many times. That is why the adapter and the fragment are
 * each created once and then reused or refreshed. A failed request shows a toast and closes the
 * page.
 */
package cn.lannenia.peanut.module.ai.ui

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.ai.adapter.AIMusicFunctionListAdapter
import cn.lannenia.peanut.module.ai.bean.AIMusicCreationBean

import com.alibaba.android.arouter.facade.annotation.Route
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.activity.MVPBaseActivity

import eventbus.EventBusHelper
import app.route.RouteUtil as PageTracker
import cn.lannenia.peanut.util.ToastUtils
import ga.ActionDispatcher
import json.JsonBuilder2 as JsonBuilder
import app.dialog.support.ScreenUtils
import fragment.AIMusicCreationFragment
import bus.EventSubscribe
import threading.ThreadMode2 as ThreadMode
import event.AIMusicChangeEvent
import databinding.ActivityAiMusicCreationBinding
import presenter.AIMusicCreationPresenter
import view.IAIMusicCreationView

@Route(path = "/me/ai_music_creation")
class AIMusicCreationActivity : MVPBaseActivity<AIMusicCreationPresenter, IAIMusicCreationView>(),
    IAIMusicCreationView {
    private lateinit var mBinding: ActivityAiMusicCreationBinding

    // 当前显示的Fragment
    private var fragment: Fragment? = null

    //AI音乐功能拓展区域adapter
    private var adapter: AIMusicFunctionListAdapter? = null

    //跳转来源
    private var from: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before openFunctionPage runs, because that report sends this value.
        from = intent.getIntExtra("from", 0)
        mBinding = ActivityAiMusicCreationBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
        requestData()
        openFunctionPage()
        // Registered after the first request is sent, so change events only trigger refetches on
        // top of the initial load.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no change event reaches a destroyed activity.
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun getPresenterClass(): Class<AIMusicCreationPresenter> {
        return AIMusicCreationPresenter::class.java
    }

    override fun getViewClass(): Class<IAIMusicCreationView> {
        return IAIMusicCreationView::class.java
    }

    private fun initView() {
        mBinding.statusBarView.layoutParams.height = ScreenUtils.getStatusBarHeight(this)
        mBinding.backIv.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            this.finish()
        }
    }

    override fun shouldShowTitleBar(): Boolean {
        return false
    }


    private fun addFragment() {
        // After the activity is recreated, the fragment manager may already hold the fragment
        // under its class-name tag, so it is looked up first to avoid adding a second copy.
        if (fragment == null) fragment = supportFragmentManager.findFragmentByTag(AIMusicCreationFragment::class.java.name)
        if (fragment == null) {
            val ft = supportFragmentManager.beginTransaction()

            fragment = AIMusicCreationFragment()
            val bundle = intent.extras
            // The whole intent extras bundle becomes the fragment's arguments, so the fragment
            // sees the same extras this activity was started with.
            if (bundle != null) fragment?.arguments = bundle
            fragment?.apply {
                // The tag used here must match the lookup above, which uses
                // AIMusicCreationFragment's class name.
                ft.add(R.id.frame_layout, this, this.javaClass.name)
                ft.commit()
            }
        }
    }

    override fun onGetAIMusicCreationSuccess(bean: AIMusicCreationBean?) {
        bean?.apply {
            if (timbre_entrance != null) {
                mBinding.meTimbreTv.visibility = View.VISIBLE
                mBinding.meTimbreTv.text = timbre_entrance.desc
                mBinding.meTimbreTv.setOnClickListener {
                    FTAutoTrack.trackViewOnClick(it)
                    ActionDispatcher.reportClick(this@AIMusicCreationActivity, 31, -19)
                    PageTracker.navigate(timbre_entrance.scheme)
                }
            } else {
                mBinding.meTimbreTv.visibility = View.GONE
            }

            // A null total is shown as 0 works.
            mBinding.meWorksTv.text = getString(R.string.txt_me_works, this.total ?: 0)
            setAIMusicFunctionList(this@apply)
            // This runs on every successful load, but addFragment only creates the fragment the
            // first time.
            addFragment()
            //判断是否有正在生成中的音乐
            mBinding.aiGenSongIv.visibility = if (this.has_generating == 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * 设置AI音乐功能拓展区域
     */
    private fun setAIMusicFunctionList(bean: AIMusicCreationBean) {
        val recyclerView = mBinding.functionRv
        // When the list is null or empty, the grid is hidden and left as it is, so the next
        // non-empty load only has to make it visible again.
        if (bean.banner_list.isNullOrEmpty()) {
            recyclerView.visibility = View.GONE
            return
        }
        recyclerView.visibility = View.VISIBLE

        recyclerView.visibility = View.VISIBLE
        // The layout manager and item decoration are set only when the adapter is first created,
        // so later refreshes do not stack extra decorations.
        if (adapter == null) {
            adapter = AIMusicFunctionListAdapter(bean.banner_list).apply {
                setOnItemClickListener { _, _, position ->
                    val scheme = adapter?.data?.get(position)?.scheme
                    if (scheme.isNullOrEmpty()) return@setOnItemClickListener
                    ActionDispatcher.reportItemClick(
                        this@AIMusicCreationActivity,
                        adapter?.data?.get(position)?.c_id ?: 0,
                        adapter?.data?.get(position)?.m_id?.toInt() ?: 0
                    )
                    val scheme2 = Uri.parse(scheme).buildUpon()
                        .appendQueryParameter("from", "AI_HOME").build().toString()
                    PageTracker.navigate(scheme2)
                }
            }
            recyclerView.layoutManager = GridLayoutManager(this, 2)
            recyclerView.addItemDecoration(ToastUtils.createItemDecoration(this, 13, false))
            recyclerView.adapter = adapter
        } else {
            adapter?.setNewData(bean.banner_list)
        }


    }

    override fun onGetAIMusicCreationFailed(message: String?) {
        ToastUtils.showToast(message ?: getString(R.string.server_error))
        // The page closes on any failure, including a failed refetch after a change event.
        finish()
    }

    private fun requestData() {
        mPresenter.getAIMusicCreation()
    }

    @EventSubscribe(thread = ThreadMode.MAIN_THREAD)
    fun onAIMusicChange(event: AIMusicChangeEvent) {
        // Only the data is reloaded. The success callback then refreshes the existing adapter and
        // skips adding the fragment again.
        mPresenter.getAIMusicCreation()
    }

    private fun openFunctionPage() {
        // Sends the from value under jump_from as the extra JSON of the view report.
        val jsonObject = JsonBuilder.create().put("jump_from", from)
        ActionDispatcher.reportView(
            this,
            -1,
            31,
            "",
            jsonObject.build().toString(),
        )

    }
}
