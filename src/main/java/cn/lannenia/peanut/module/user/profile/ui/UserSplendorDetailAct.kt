/*
 * Shows a user's splendor detail screen, opened through the "/me/splendor_details" route with a
 * "uid" extra. onCreate reads the uid. A non-zero uid sends a view report and starts one fetch
 * through UserItemService, while a zero uid only shows a toast and leaves the screen empty. On
 * success the bean is stored and the page is rendered: showcase image size, score, rank and
 * dress-up list. Only then are the toolbar listeners attached, so back, help and rank do nothing
 * until data arrives.
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsReporter
import app.keys2.RouteArgs
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.UserSplendorBean
import cn.lannenia.peanut.bean.UserSplendorDressUp
import cn.lannenia.peanut.module.user.profile.adapter.UserSplendorStatisticAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.CommonNetImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.lannenia.base.activity.BaseActivity
import app.ui.binding.ActivityUserSplendorDetailBinding
import app.util.SystemUtils as DisplayUtils
import app.net.ApiUrls
import app.net.HttpObserver
import app.route.RouteScheme
import app.route.RouteUtil
import app.useritem.UserItemService
import app.user.WebDomainManager

@Route(path = "/me/splendor_details")
class UserSplendorDetailAct : BaseActivity() {
    private var binding: ActivityUserSplendorDetailBinding? = null
    /**
     * Stays 0 when the extra is missing, which readUid treats as invalid.
     */
    private var uid: Long = 0
    private var splendorService: UserItemService? = null
    private var splendor: UserSplendorBean? = null

    override fun fitsSystemWindows(): Boolean = false

    override fun statusBarDark(): Boolean = false

    /**
     * Returns true only for a non-zero "uid" extra.
     */
    fun readUid(): Boolean {
        intent?.let {
            uid = it.getLongExtra("uid", 0)
        }
        return uid != 0L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserSplendorDetailBinding.inflate(layoutInflater)
        setContentView(binding?.rootLayout)
        // The title bar sits below the status bar through a top margin equal to its height, since
        // fitsSystemWindows is false.
        binding?.titleContainer?.let {
            val layoutParam = it.layoutParams as ViewGroup.MarginLayoutParams
            layoutParam.topMargin = DisplayUtils.getStatusBarHeight(this)
            it.layoutParams = layoutParam
        }
        splendorService = UserItemService()
        // A zero uid shows a toast and skips the fetch. The activity stays open.
        if (readUid()) {
            AnalyticsReporter.reportView(this,-9030, 24)
            loadSplendor()
        } else {
            Log.e(TAG, "initData failed uid: $uid")
            UiUtils.showToastRes(this, R.string.net_gardanex)
            return
        }
    }

    fun loadSplendor() {
        // Every outcome, whether network error, response error or success, hides this loading
        // view.
        binding?.loadingView?.showWithBackground()
        splendorService?.getUserSplendor(uid, object : HttpObserver<UserSplendorBean>(0) {
            override fun onNetworkError() {
                Log.e(this@UserSplendorDetailAct.TAG, "fetchSplendor onNetworkError")
                binding?.loadingView?.hide()
                UiUtils.showToast(getString(R.string.server_error))
            }

            override fun onResponseError(code: String?, desc: String?) {
                UiUtils.showToast(code ?: getString(R.string.server_error))
                binding?.loadingView?.hide()
                Log.e(this@UserSplendorDetailAct.TAG, "fetchSplendor desc: $code, code: $desc")
            }

            // A null bean shows the server error toast and leaves the page empty without
            // listeners.
            override fun onResponseSuccess(bean: UserSplendorBean?) {
                binding?.loadingView?.hide()
                bean?.let {
                    splendor = it
                    renderSplendor()
                    setListeners()
                } ?: run {
                    Log.e(this@UserSplendorDetailAct.TAG, "fetchSplendor onResponseSuccess bean == null")
                    UiUtils.showToast(getString(R.string.server_error))
                }
            }

        })
    }

    private fun renderSplendor() {
        binding?.let {
            var showWidth = 0
            // The image is sized only when it has margin params and the display reports positive
            // dimensions.
            if (it.imageShow.layoutParams is ViewGroup.MarginLayoutParams) {
                if (resources.displayMetrics.widthPixels > 0 && resources.displayMetrics.heightPixels > 0) {
                    // The width is the smaller of the screen width and 45% of the screen height.
                    // For example, 1080x2340 gives min(1080, 1053) = 1053.
                    showWidth = minOf(
                        resources.displayMetrics.widthPixels,
                        (resources.displayMetrics.heightPixels * 0.45f).toInt()
                    )
                    var factor =
                        resources.displayMetrics.heightPixels.toFloat() / resources.displayMetrics.widthPixels.toFloat()
                    if (showWidth <= 0) {
                        showWidth = UiUtils.dimenPx(R.dimen.dimen_300_dp)
                    }
                    // Adds 10% to the width. In the example, 105 is added, giving a 1158px square.
                    val fixWidthBound = (showWidth * 0.1f).toInt()
                    showWidth += fixWidthBound
                    val imgParam =
                        it.imageShow.layoutParams as ViewGroup.MarginLayoutParams
                    imgParam.width = showWidth
                    imgParam.height = showWidth
                    // Screens with a height-to-width ratio of at least 2 pull the image up by
                    // 28dp. Others pull it up by 32dp plus the 10% extra. 2340/1080 ≈ 2.17, so the
                    // example uses 28dp.
                    val topMargin =
                        if (factor >= 2.0f) UiUtils.dimenPx(R.dimen.dimen_28_dp) else
                        UiUtils.dimenPx(R.dimen.dimen_32_dp) + fixWidthBound
                    imgParam.topMargin = -topMargin
                    it.imageShow.layoutParams = imgParam
                }
            }
            // A missing score or rank shows an empty string.
            it.splendorValueText.text = splendor?.splendourScore?.toString() ?: ""
            it.splendorRankText.text = splendor?.splendourScoreRank ?: ""
            // An empty image URL skips loading and leaves the view blank.
            splendor?.personalImageShowImg?.let { img ->
                if (img.isEmpty()) return@let
                it.imageShow.loadWithOptions(
                    splendor?.personalImageShowImg,
                    ImageView.ScaleType.CENTER_CROP,
                    0,
                    false,
                    true,
                    null,
                    true,
                    ScaleType.ScaleAspectFitCenter.ordinal,
                    true
                )
            }
            // A null or empty dress-up list becomes an empty list.
            val list: List<UserSplendorDressUp> =
                if (!splendor?.dressUpList.isNullOrEmpty()) splendor?.dressUpList!! else arrayListOf()
            // Adds no top gap to the first item and 24dp to the others, plus a 60dp bottom gap
            // after the last item.
            it.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val parentPosition = parent.getChildAdapterPosition(view)
                    outRect.top = if (parentPosition == 0) {
                        0
                    } else {
                        resources.getDimensionPixelSize(R.dimen.dimen_24_dp)
                    }
                    if (parentPosition == list.size - 1) {
                        outRect.bottom = resources.getDimensionPixelSize(R.dimen.dimen_60_dp)
                    }
                }
            })
            it.recyclerView.adapter = UserSplendorStatisticAdapter(this, list)
            it.recyclerView.layoutManager = LinearLayoutManager(this)
        }
    }

    private fun setListeners() {
        // Runs after a successful load only.
        binding?.let {
            it.backIcon.setOnClickListener {
                finish()
            }
            it.helpIcon.setOnClickListener {
                onDressUpClick()
            }
            it.rankIcon.setOnClickListener {
                onDetailClick()
                // Sends the detail report right away. The page opens only when
                // fetchContributionUrl returns a URL through its callback.
                WebDomainManager.fetchContributionUrl { url ->
                    openWebPage(url)
                }
            }
        }
    }

    private fun openWebPage(url: String) {
        // "single=SPLENDOUR" is appended as is, so the fetched URL must already end with "?" or
        // "&". For example, a URL ending in "?" becomes "...?single=SPLENDOUR".
        RouteUtil.navigateTo(
            "/web/activity",
            RouteArgs.webArgs("${url}single=SPLENDOUR")
        )
    }

    private fun onDressUpClick() {
        RouteScheme.navigate(ApiUrls.GuildRouteConstants.SPLENDOR_HELP, null)
    }
    private fun onDetailClick(){
        AnalyticsReporter.reportClick(this,-9031,  24)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Calls flushRequests on the service when the activity is destroyed.
        splendorService?.flushRequests()
    }
}
