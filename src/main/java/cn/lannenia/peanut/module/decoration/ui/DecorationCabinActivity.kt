/*
 * Shows a two-column grid of decorations for the partner uid taken from the intent, where each
 * card can be bought, renewed or put to use. User actions go to the presenter, and its results
 * come back through the view callbacks. Those callbacks replace or append adapter data, swap the
 * list for the error panel, and set whether load-more is enabled. A list refresh is started on
 * create, on pull-to-refresh, on retry, after a purchase result flagged successful, after a
 * successful use request, and when a decoration-result command event arrives. The binding is
 * cleared in onDestroy, so every view callback checks it before touching views.
 */
package cn.lannenia.peanut.module.decoration.ui

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import analytics2.AnalyticsReporter
import click.setDebouncedClickListener
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.im.custom.command.DecorationResultAttachment
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.decoration.adapter.DecorationCabinAdapter
import cn.lannenia.peanut.module.decoration.bean.DecorationHutBean
import cn.lannenia.peanut.module.decoration.dialog.DecorationPurchaseDialog
import cn.lannenia.peanut.module.decoration.mvp.presenter.DecorationCabinPresenter
import cn.lannenia.peanut.module.decoration.mvp.view.IDecorationCabinView
import cn.lannenia.peanut.module.user.contract.dialog.ContractDecorationsUseDialog
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import app.ui.binding.DecorationCabinBinding
import app.util.JsonParams
import app.util.SystemUtils
import app.im.event.CommandMessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.route.RouteScheme

/**
 * 装扮小屋。
 * */
@Route(path = "/trend/decoration_cabin")
class DecorationCabinActivity : MVPBaseActivity<DecorationCabinPresenter, IDecorationCabinView>(), IDecorationCabinView {
    /**
     * Set in onCreate and nulled in onDestroy, so any callback that arrives after destruction
     * returns early instead of touching views.
     */
    private var binding: DecorationCabinBinding? = null
    private var adapter: DecorationCabinAdapter? = null
    /**
     * Link opened by the rules button; filled only from presenter callbacks, so it stays null
     * until one supplies it.
     */
    private var decorationRuleUrl: String? = null
    /**
     * Held while a purchase sheet is open so a second tap does not stack another; the dismiss
     * listener resets it.
     */
    private var decorationPurchaseDialog: DecorationPurchaseDialog? = null

    /**
     * 对象 uid，取自 Intent 的 target_uid，缺省为 0L。
     * */
    private val cabinPartnerTargetUid: Long by lazy { intent.getLongExtra("target_uid", 0L) }

    override fun getPresenterClass(): Class<DecorationCabinPresenter> = DecorationCabinPresenter::class.java

    override fun getViewClass(): Class<IDecorationCabinView> = IDecorationCabinView::class.java

    /**
     * Gives the presenter the lazily read partner uid, which is 0L when the intent carries no
     * target_uid.
     */
    override fun getDecorationCabinTargetUid(): Long = cabinPartnerTargetUid

    override fun fitsSystemWindows(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy; the sticky subscription below can receive an
        // event posted before this activity existed.
        EventBus.getDefault().register(this)
        binding = DecorationCabinBinding.inflate(layoutInflater)
        setContentView(binding?.rootLayout)
        initTitleBar()
        initList()
        initRefresh()
        initDecorationPurchaseResultListener()
        mPresenter.refreshDecorations()
        logViewShow()
    }

    private fun initDecorationPurchaseResultListener() {
        // Tied to this activity's lifecycle; a result without result_purchase_success, or with
        // false, leaves the list as it is.
        supportFragmentManager.setFragmentResultListener("decoration_purchase_result", this) { _, bundle ->
            if (bundle.getBoolean("result_purchase_success", false)) {
                mPresenter.refreshDecorations()
            }
        }
    }

    /**
     * 曝光：页面入场。
     */
    private fun logViewShow() {
        // Page exposure sends an empty JSON object as its extra params.
        AnalyticsReporter.reportPageStartFull(
            this,
            -552,
            24,
            "",
            JsonParams().jsonObject.toString(),
            0
        )
    }

    /**
     * 点击上报，场景放入 extra_str.button_type。
     */
    private fun logClick(buttonType: String) {
        // This variant reports with -552, the same value as the exposure event, while the
        // decoration variant below uses -553.
        AnalyticsReporter.reportPageStartFull(
            this,
            -552,
            24,
            "",
            ReportParams.createParams("button_type", buttonType).jsonObject.toString(),
            0
        )
    }

    /**
     * 点击上报（购买 / 续费），额外携带 decorationId。
     */
    private fun logClick(decorationId: Long, buttonType: String) {
        // The extra JSON carries both keys, e.g. {"button_type":"buy","decorationId":12}.
        val params = ReportParams.createParams("button_type", buttonType)
        params.put("decorationId", decorationId)
        AnalyticsReporter.reportPageStartFull(
            this,
            -553,
            24,
            "",
            params.jsonObject.toString(),
            0
        )
    }

    private fun initTitleBar() {
        binding?.titleBar?.let { bar ->
            bar.statusBarView.layoutParams?.height = SystemUtils.getStatusBarHeight(this)

            bar.titleText.text = getString(R.string.txt_decoration_cabin_title)
            bar.titleText.setTextColor(ContextCompat.getColor(this, R.color.decoration_cabin_title_text))

            bar.btnBack.setButtonType(1)
            // Clicks within 1000 ms of the last accepted one are ignored, so a double tap cannot
            // call finish twice.
            bar.btnBack.setDebouncedClickListener(1000) {
                finish()
            }

            // 「规则」按钮：打开接口返回的规则链接，缺省时提示规则说明。
            bar.tvRightTitle.isVisible = true
            bar.tvRightTitle.text = getString(R.string.txt_decoration_cabin_rules)
            bar.tvRightTitle.setBackgroundResource(android.R.color.transparent)
            bar.tvRightTitle.setTextColor(
                ContextCompat.getColor(this, R.color.decoration_cabin_primary)
            )
            bar.tvRightTitle.setOnClickListener {
                // Trimming makes a whitespace-only link count as missing, e.g. "  " becomes "" and
                // shows the rule toast.
                val url = decorationRuleUrl?.trim().orEmpty()
                if (url.isEmpty()) {
                    UiUtils.showToast(this, R.string.txt_rule_desc)
                    return@setOnClickListener
                }
                RouteScheme.navigate(url, null)
            }
        }
    }

    private fun initList() {
        val b = binding ?: return
        b.rvList.layoutManager = GridLayoutManager(this, 2)
        // Starts empty; rows arrive only through the refresh and load-more callbacks.
        val listAdapter = DecorationCabinAdapter(mutableListOf())
        // A position with no item (getItem returns null) is ignored rather than acted on.
        listAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = listAdapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.btn_purchase ->
                    openDecorationPurchaseSheet(bean, true)
                // Same sheet as purchase, opened with isBuy false to mean renewal.
                R.id.btn_renew_owned ->
                    openDecorationPurchaseSheet(bean, false)
                R.id.btn_use -> {
                    // States 0 and 1 do nothing; any other state asks for confirmation first, and
                    // only confirming sends the use request and the "use" click report.
                    when (bean.toUiDisplayState()) {
                        // 状态 0、1 不弹出使用确认
                        0, 1 -> Unit
                        else ->
                            ContractDecorationsUseDialog.show(
                                supportFragmentManager,
                                bean.decorationName.orEmpty()
                            ) {
                                // The outcome returns through onDecorationUseRequestSuccess or
                                // onDecorationUseRequestFailed.
                                mPresenter.requestUseDecoration(bean.decorationId)
                                val params = JsonParams()
                                params.put("button_type", "use")
                                AnalyticsReporter.reportClickWithExtra(this, -553, 24, params.toJsonString())
                            }
                    }
                }
            }
        }
        adapter = listAdapter
        b.rvList.adapter = listAdapter
    }

    /** 打开购买 / 续费弹窗 [DecorationPurchaseDialog] */
    private fun openDecorationPurchaseSheet(bean: DecorationHutBean, isBuy: Boolean) {
        val gears = bean.purchaseGears
        // A decoration with no purchase gears cannot be priced, so a toast is shown and no sheet
        // opens.
        if (gears.isNullOrEmpty()) {
            UiUtils.showToast(this, R.string.toast_decoration_no_gear)
            return
        }
        // Returns early while a sheet is already showing, which also skips the click report.
        if (decorationPurchaseDialog?.dialog?.isShowing == true) {
            return
        }
        // The dismiss listener clears the field so the next tap can open a fresh sheet.
        decorationPurchaseDialog = DecorationPurchaseDialog.show(supportFragmentManager, bean, isBuy)
        decorationPurchaseDialog?.dialog?.setOnDismissListener { decorationPurchaseDialog = null }
        // 点击上报 + decorationId（购买=buy / 续费=renewal）
        logClick(bean.decorationId, if (isBuy) "buy" else "renewal")
    }

    private fun initRefresh() {
        val b = binding ?: return
        b.pullRefresh.setOnRefreshListener {
            mPresenter.refreshDecorations()
        }
        b.pullRefresh.setOnLoadMoreListener {
            mPresenter.loadMoreDecorations()
        }
        // Enabled at startup; each later refresh or load-more sets it from hasMore.
        b.pullRefresh.setLoadMoreEnable(true)
        b.retryButton.setOnClickListener {
            // Brings back the list container before reloading, so a failure can show the panel
            // again.
            hideErrorUi()
            mPresenter.refreshDecorations()
        }
    }

    /**
     * The no-data panel and the refresh container are shown one at a time.
     */
    private fun showErrorUi() {
        val b = binding ?: return
        b.llNodata.isVisible = true
        b.pullRefresh.isVisible = false
    }

    private fun hideErrorUi() {
        val b = binding ?: return
        b.llNodata.isVisible = false
        b.pullRefresh.isVisible = true
    }

    override fun onDecorationRefreshSuccess(
        items: List<DecorationHutBean>,
        hasMore: Boolean,
        decorationRuleUrl: String?
    ) {
        // A null or empty link keeps the one stored before.
        if (!decorationRuleUrl.isNullOrEmpty()) {
            this.decorationRuleUrl = decorationRuleUrl
        }
        val b = binding ?: return
        // Any stale no-more state is cleared before new data arrives; hasMore below then decides
        // whether paging continues.
        b.pullRefresh.setNoMoreData()
        // The presenter drops a load-more that this refresh overtook, so its loading flag is
        // cleared here.
        b.pullRefresh.finishLoadMore()
        // The whole list is replaced with a mutable copy of the page.
        adapter?.setNewData(items.toMutableList())
        b.rvList.isVisible = true
        b.pullRefresh.setLoadMoreEnable(hasMore)

        hideErrorUi()
    }

    override fun onDecorationRefreshFailed(msg: String?) {
        val b = binding
        if (b != null) {
            b.pullRefresh.setNoMoreData()
            b.pullRefresh.finishLoadMore()
            // A failed refresh empties the list and shows the error panel; the toast appears even
            // if the binding is already gone.
            adapter?.setNewData(mutableListOf())
            b.rvList.isVisible = false
            showErrorUi()
        }
        UiUtils.showToastText(msg ?: UiUtils.getString(R.string.server_error))
    }

    override fun onDecorationLoadMoreSuccess(
        items: List<DecorationHutBean>,
        hasMore: Boolean,
        decorationRuleUrl: String?
    ) {
        // Unlike refresh, any non-null link, even an empty one, replaces the stored link; only
        // null keeps it.
        this.decorationRuleUrl = decorationRuleUrl ?: this.decorationRuleUrl
        val b = binding ?: return
        b.pullRefresh.finishLoadMore()
        // An empty page skips addData but still updates hasMore.
        if (items.isNotEmpty()) {
            adapter?.addData(items)
        }
        b.pullRefresh.setLoadMoreEnable(hasMore)
    }

    override fun onDecorationLoadMoreFailed(msg: String?) {
        binding?.pullRefresh?.finishLoadMore()
        UiUtils.showToastText(msg ?: UiUtils.getString(R.string.server_error))
    }

    /**
     * A refresh skipped while loading only resets the no-more state; the data stays as it is.
     */
    override fun onSkipRefreshBecauseLoading() {
        binding?.pullRefresh?.setNoMoreData()
    }

    override fun onDecorationUseRequestSuccess() {
        // No reload is started once the activity is finishing.
        if (!isFinishing) {
            mPresenter.refreshDecorations()
        }
    }

    override fun onDecorationUseRequestFailed(msg: String?) {
        UiUtils.showToastText(msg ?: UiUtils.getString(R.string.server_error))
    }

    override fun onDestroy() {
        binding = null
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** 收到装扮结果通知时刷新列表 */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMainEvent(event: CommandMessageEvent) {
        // The sticky event is removed whatever it carries, so later subscribers do not receive it
        // again.
        EventBus.getDefault().removeStickyEvent(event)
        // Only a decoration-result attachment triggers a reload, and only while the activity is
        // not finishing.
        if (event.attachment.data is DecorationResultAttachment && !isFinishing) {
            mPresenter.refreshDecorations()
        }
    }
}
