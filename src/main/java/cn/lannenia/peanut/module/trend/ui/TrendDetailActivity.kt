/*
 * Hosts a trend's detail page. It reads the trend id, author uid, follow state, source, recommend
 * flag, content and an optional TrendDetailBean from the intent, then places TrendDetailFragment
 * in the frame with the id, the content and the bean. The title bar's more button opens
 * TrendMoreOptionDialog. Its callbacks follow the author, delete the trend after a confirmation,
 * or switch the recommend flag through TrendModel. EventBus follow events keep the cached
 * attention value current while the activity is alive.
 */
package cn.lannenia.peanut.module.trend.ui

import android.os.Bundle
import android.view.View
import app.ui.binding.ActivityTrendDetailBinding
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.SupportCoverBody
import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import app.dialog.support.ConfirmDialogCallback
import app.models.RelationEntry
import app.models.TrendDeleteEvent
import app.models.UnFollowEvent
import app.net.HttpObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.ToastUtils
import trend.model.TrendModel
import app.util.SystemUtils

/**
 * 动态详情
 */
@Route(path = "/trend/trend_detail")
class TrendDetailActivity : BaseActivity() {

    /**
     * 0 means no trend id was passed, and onDeleteClick then returns without acting.
     */
    private var trendId = 0L

    private var uid = 0L

    //关注状态
    private var attention = 0

    private var from = 0

    private var trendDetail: TrendDetailBean? = null
    /**
     * Stays -1 when the intent has no support_cover; after a successful change it holds the value
     * that was sent, either 0 or 1.
     */
    private var supportCover = -1
    private var content: String = ""

    private val binding by lazy { ActivityTrendDetailBinding.inflate(layoutInflater) }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        with(intent) {
            trendId = getLongExtra("trend_id", 0L)
            uid = getLongExtra("uid", 0L)
            attention = getIntExtra("attention", 0)
            from = getIntExtra("from", 0)
            supportCover = getIntExtra("support_cover", -1)
            content = getStringExtra("content") ?: ""
            trendDetail = getParcelableExtra("object")
        }
        // initViews runs after the extras are read because it uses uid to show or hide the more
        // button.
        initViews()
        addDetailFragment()
        // Registered in onCreate and unregistered in onDestroy, so the subscribers below only
        // receive events while this activity exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollow(follow: RelationEntry) {
        // Only events for this page's author flip attention between 1 and 0, so the next follow
        // action and the more dialog see the updated value.
        if (uid == follow.uid) {
            attention = if (attention == 1) 0 else 1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFollow(unFollow: UnFollowEvent) {
        if (uid == unFollow.uid) {
            attention = if (attention == 1) 0 else 1;
        }
    }

    /**
     * Passes attention != 1 to UiUtils.followUser, so an author cached as 0 gives true and one
     * cached as 1 gives false.
     */
    fun shareTrend(view: View) {
        UiUtils.followUser(this, this,
            this, uid, attention != 1, view)
    }

    private fun addDetailFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = TrendDetailFragment().apply {
            arguments = Bundle().apply {
                putLong("trend_id", trendId)
                putString("content", content)
                // The bean is optional; when the intent carried none, the key is left out of the
                // fragment's arguments.
                trendDetail?.let {
                    putParcelable("object", it)
                }
            }
        }
        fragmentTransaction.replace(R.id.frame_layout, fragment, TrendDetailFragment::class.java.name)
        // commitAllowingStateLoss keeps the commit from throwing if the activity's state was
        // already saved.
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun initViews() {
        binding.viewStatusBar.layoutParams?.height = SystemUtils.getStatusBarHeight(this)
        binding.titleBackIv.setOnClickListener {
            finish()
        }
        binding.titleTv.text = getString(R.string.trend_detail);
        // The more button is hidden without a positive uid, and onFollowClick checks uid again
        // before acting.
        binding.titleRightIv.visibility = if (uid <= 0) View.GONE else View.VISIBLE;
        binding.titleRightIv.setOnClickListener {
            TrendMoreOptionDialog.show(
                uid,
                attention,
                supportCover,
                supportFragmentManager,
                object : TrendMoreOptionDialog.Listener2 {
                    override fun onFollowClick() {
                        if (uid <= 0) return
                        shareTrend(binding.titleRightIv)
                    }

                    override fun onDeleteClick() {
                        if (trendId <= 0L) return
                        val deleteTrendDialog = CommonDialog(this@TrendDetailActivity).apply {
                            titleStyle.text = getString(R.string.hint)
                            messageStyle.text = getString(R.string.text_delete_trend)
                            positiveText = getString(R.string.delete_confirm)
                            negativeText = getString(R.string.btn_cancel)
                            listener = object : ConfirmDialogCallback() {
                                override fun onCancelClick() {
                                    dismiss()
                                }

                                override fun onConfirmClick() {
                                    // Confirm calls TrendModel.getTrendSummary with the trend id.
                                    // On success the page shows a toast, posts TrendDeleteEvent
                                    // and closes; on failure an empty server message falls back to
                                    // server_error.
                                    TrendModel().getTrendSummary(
                                        trendId,
                                        object : HttpObserver<String?>() {
                                            override fun onFailed(code: String, msg: String) {
                                                val msgTip =
                                                    msg.ifEmpty { getString(R.string.server_error) }
                                                ToastUtils.showTextToast(this@TrendDetailActivity, msgTip)
                                            }

                                            override fun onSuccess(response: String?) {
                                                ToastUtils.showTextToast(
                                                    this@TrendDetailActivity,
                                                    getString(R.string.text_delete_success)
                                                )
                                                EventBus.getDefault()
                                                    .post(TrendDeleteEvent(trendId))
                                                finish()
                                            }
                                        })
                                }
                            }
                        }
                        deleteTrendDialog.show()
                    }

                    override fun onRecommendChanged(isRecommend: Boolean) {
                        // The value sent is the inverse of isRecommend: turning recommend on sends
                        // 0, and turning it off sends 1.
                        val trendRecommendParam = if (isRecommend) 0 else 1
                        TrendModel().supportCover(
                            SupportCoverBody(trendId, trendRecommendParam), object : HttpObserver<Any>() {
                                override fun onNext(t: HttpResponse<Any>) {
                                    super.onNext(t)
                                    UiUtils.showToast(getString(R.string.txt_update_success))
                                    // supportCover changes only after the server call succeeds, so
                                    // the more dialog then shows the saved value; on error it
                                    // keeps its old value.
                                    supportCover = trendRecommendParam
                                }

                                override fun onError(ex: Throwable) {
                                    super.onError(ex)
                                    UiUtils.showToast(ex.message ?: getString(R.string.server_error))
                                }
                            }
                        )
                    }

                    override fun onCancel() {}
                }
            )
        }
    }
}
