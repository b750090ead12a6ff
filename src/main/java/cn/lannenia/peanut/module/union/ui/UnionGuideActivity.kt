/*
 * Drives the alliance onboarding flow. On create it shows a steps dialog and at the same time asks
 * the presenter for recommendations. When the steps dialog is dismissed, a recommend type of 1
 * offers a create-or-skip dialog. Otherwise, or after skipping, the stored recommended alliances
 * are listed; with none, the user is sent to the main tab and the activity closes. onDataResult
 * must run before that dismissal for the loaded type and list to be used, otherwise they are still
 * -1 and null.
 */
package cn.lannenia.peanut.module.union.ui

import android.os.Bundle
import cn.lannenia.peanut.module.union.bean.AllianceGuideRecommendBean
import cn.lannenia.peanut.module.union.bean.AllianceInfoBean
import cn.lannenia.peanut.module.union.dialog.UnionGuideCreateDialog
import cn.lannenia.peanut.module.union.dialog.UnionGuideRecommendListDialog
import cn.lannenia.peanut.module.union.dialog.UnionGuideStepsDialog
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import app.util.JsonParams
import app.util.SystemUtils
import union.presenter.UnionRecommendPresenter
import analytics2.AnalyticsReporter
import union.view.UnionGuideView
import app.route.RouteScheme
import app.route.RouteUtil
import app.ui.binding.UnionGuideBinding

@Route(path = "/me/union_guide")
class UnionGuideActivity : MVPBaseActivity<UnionRecommendPresenter, UnionGuideView>(),
    UnionGuideView {

    private lateinit var mBinding: UnionGuideBinding

    /**
     * Stays -1 until a successful result arrives; only 1 selects the create dialog.
     */
    private var recommendType = -1
    /**
     * Null until loaded, and holds no null entries.
     */
    private var recommendAlliances: java.util.ArrayList<AllianceInfoBean>? = null

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun statusBarDark(): Boolean {
        return false
    }

    override fun getViewClass(): Class<UnionGuideView> {
        return UnionGuideView::class.java
    }

    override fun getPresenterClass(): Class<UnionRecommendPresenter> {
        return UnionRecommendPresenter::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViews, which sizes the status-bar view and opens the
        // first dialog.
        mBinding = UnionGuideBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setupViews()
        initData()
    }

    // 拦截返回键
    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initData() {
        mPresenter.getUnionRecommend()
    }

    private fun setupViews() {
        // Sized to the real status-bar height because the activity does not fit system windows.
        mBinding.statusBarView.layoutParams.height =
            SystemUtils.getStatusBarHeight(this@UnionGuideActivity)
        showStepsDialog()
    }

    override fun onDataResult(result: Result<AllianceGuideRecommendBean>) {
        if (result.isSuccess) {
            val bean = result.getOrNull()
            if (bean != null) {
                recommendType = bean.type
                // Null entries are filtered into a new ArrayList, so a response holding only nulls
                // becomes an empty list and later leads to the exit path.
                recommendAlliances = bean.recommendAlliances?.filterNotNullTo(ArrayList())
            }
        } else {
            // On failure the previous type and list are kept.
            UiUtils.showErrorToast(result.exceptionOrNull())
        }
    }

    private fun showCreateOrRecommend() {
        if (recommendType == 1) {
            val resultListener = object : UnionGuideCreateDialog.OnResultListener {
                override fun onResult(isCreate: Boolean) {
                    val jsonParams = JsonParams()
                    // The click is reported with button 0 for create and 1 for skip.
                    jsonParams.put("button", if (isCreate) 0 else 1)
                    val extra = jsonParams.params.toString()
                    AnalyticsReporter.reportClickWithExtra(
                        this@UnionGuideActivity,
                        -8910,
                        30,
                        extra
                    )
                    if (isCreate) {
                        RouteScheme.navigate("wlpeanut://union/create", null)
                        // Finishing after navigation removes the guide from the back stack.
                        finish()
                    } else {
                        showRecommendOrExit()
                    }
                }
            }
            UnionGuideCreateDialog.show(resultListener, supportFragmentManager)
        } else {
            showRecommendOrExit()
        }
    }

    private fun showRecommendOrExit() {
        val list = recommendAlliances
        if (!list.isNullOrEmpty()) {
            UnionGuideRecommendListDialog.show(list, supportFragmentManager)
        } else {
            RouteUtil.openMainTab()
            finish()
        }
    }

    private fun showStepsDialog() {
        val dismissListener = object : UnionGuideStepsDialog.DismissListener {
            override fun onDismiss() {
                showCreateOrRecommend()
            }
        }
        UnionGuideStepsDialog.show(dismissListener, supportFragmentManager)
    }
}
