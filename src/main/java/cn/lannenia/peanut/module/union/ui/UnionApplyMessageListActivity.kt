package cn.lannenia.peanut.module.union.ui

import android.os.Bundle
import androidx.core.view.isVisible
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.peanut.R
import cn.lannenia.peanut.base.page.UnionBasePageBean
import cn.lannenia.peanut.module.union.dialog.UnionDialog
import cn.lannenia.peanut.module.union.dialog.UnionSetAutoJoinDialog
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import app.ui.binding.ActivityUnionApplyMessageListBinding
import app.util.ParamMap
import app.util.SystemUtils
import app.net.HttpObserver
import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import app.union.api.UnionApiClient

@Route(path = "/me/union_apply_message")
class UnionApplyMessageListActivity : BaseActivity() {
    private lateinit var binding: ActivityUnionApplyMessageListBinding

    val presenter by lazy { UnionApiClient() }

    private var memberType = ""

    override fun fitsSystemWindows() = false

    override fun statusBarDark() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnionApplyMessageListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        bindListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setupViews() {
        // A missing extra becomes "", so isOwner() is false and the owner-only controls stay
        // hidden.
        memberType = intent.getStringExtra("memberType") ?: ""

        val statusBarHeight = SystemUtils.getStatusBarHeight(this)
        // fitsSystemWindows() is false, so content draws under the status bar. This spacer is
        // sized to the status bar height to push the rest down.
        binding.viewStatusBar.apply {
            val lp = layoutParams
            lp.height = statusBarHeight
        }

        // Extras are forwarded as the fragment's arguments, which is how the fragment gets
        // "union_id". The tag is the class name, which findListFragment() uses to look the
        // fragment up again.
        supportFragmentManager.beginTransaction().also { fragmentTransaction ->
            val fragment = UnionApplyMessageListFragment()
            intent.extras?.also { extrasBundle ->
                fragment.arguments = extrasBundle
            }
            fragmentTransaction.replace(R.id.frame_layout, fragment, fragment.javaClass.name)
            // This commit does not throw if the activity's state has already been saved, but the
            // transaction can then be lost on restore.
            fragmentTransaction.commitAllowingStateLoss()
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

        // This must run after memberType is read above.
        binding.onlyOwnerOperatorGroup.isVisible = isOwner()
    }

    private fun bindListeners() {

        binding.onKeyAgreeTxt.setOnClickListener {
            AnalyticsReporter.reportClickWithExtra(
                this,
                -808,
                30,
                ParamMap().apply { put("uid", AccountManager.getUid()) }.toJsonString()
            )
            checkAllApproval()
        }
        binding.autoAgreeTxt.setOnClickListener {
            AnalyticsReporter.reportClickWithExtra(
                this,
                -806,
                30,
                ParamMap().apply { put("uid", AccountManager.getUid()) }.toJsonString()
            )
            showAutoJoinDialog()
        }
    }

    fun findListFragment() = (supportFragmentManager.findFragmentByTag(
        UnionApplyMessageListFragment::class.java.name
    ) as? UnionApplyMessageListFragment)

    /**
     * This is null until the fragment has loaded its first page, or if the fragment is not found.
     */
    private fun getPageBean() = findListFragment()?.pageBean

    fun updateNobleLevel(level: UnionBasePageBean.NobleLevel?, wealthLevel: Int) {
        findListFragment()?.updateNobleAndWealth(level, wealthLevel)
    }

    fun isOwner(): Boolean {
        return "OWNER" == memberType
    }

    fun showAutoJoinDialog() {
        UnionSetAutoJoinDialog.show(supportFragmentManager, getPageBean())
    }

    fun checkAllApproval() {
        // A null page bean counts as not open, so the tap does nothing before the first page
        // arrives.
        if (getPageBean()?.isOpenAllApproval() == true) {
            showOneKeyAgreeDialog()
        }
    }

    fun updateAllApprovalEnabled() {
        // The fragment calls this after each first-page load, so the button follows the latest
        // flag.
        binding.onKeyAgreeTxt.isEnabled = getPageBean()?.isOpenAllApproval() == true

    }

    fun showOneKeyAgreeDialog() {
        UnionDialog.show(
            UiUtils.getStringRes(R.string.txt_one_key_agree),
            UiUtils.getStringRes(
                R.string.hint_one_key_agree
            ),
            UiUtils.getStringRes(R.string.confirm),
            false,
            object : UnionDialog.OnButtonClickListener {
                override fun onCancelClick() {
                }

                override fun onConfirm() {

                    AnalyticsReporter.reportClickWithExtra(
                        this@UnionApplyMessageListActivity,
                        -809,
                        30,
                        ParamMap().apply { put("uid", AccountManager.getUid()) }.toJsonString()
                    )
                    // On success the list reloads to show the changed statuses. On failure the
                    // server message is shown, or a generic error if there is none.
                    presenter.getDefaultUnionInfo(object :
                        HttpObserver<Any>(0) {
                        override fun onNext(t: HttpResponse<Any>) {
                            super.onNext(t)
                            UiUtils.showToastRes(
                                this@UnionApplyMessageListActivity,
                                R.string.toast_operator_success
                            )
                            findListFragment()?.onRefresh()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            UiUtils.showToastMessage(
                                e.message ?: UiUtils.getStringRes(
                                    R.string.server_error
                                )
                            )
                        }
                    })
                }

            },
            supportFragmentManager
        )
    }
}
