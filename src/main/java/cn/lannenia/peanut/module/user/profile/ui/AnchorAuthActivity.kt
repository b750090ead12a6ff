/*
 * Shows a user's existing certification tags plus a list of third-party account bindings, and runs
 * the binding flows. onCreate reads flags from the intent, and initData builds the rows through
 * getAuthItems. Clicks route to Douyin authorization, Weibo authorization or an ID edit dialog. On
 * the Douyin side, an auth code becomes an access-token request, the returned token and open id
 * become a user-info request, and the nickname is submitted through putUserInfoThird; Weibo
 * submits its screen name directly. onAuthSuccess marks the account bound, rebuilds the rows and
 * posts a NameTypePair on the default EventBus.
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.ui.binding.AnchorAuthBinding
import org.greenrobot.eventbus.EventBus as EventCenter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.bean.CertificationTag
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.AnchorAuthBean
import cn.lannenia.peanut.bean.AnchorAuthBody
import cn.lannenia.peanut.bean.AnchorAuthDYUserBody
import cn.lannenia.peanut.bean.AnchorAuthDYUserInfoBean
import cn.lannenia.peanut.bean.AnchorAuthInfoBean
import cn.lannenia.peanut.dialog.comm.CommEditDialog
import cn.lannenia.peanut.module.user.profile.adapter.AnchorAuthListAdapter
import cn.lannenia.peanut.module.user.profile.adapter.CertificationTagsAdapter
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.lannenia.base.activity.MVPBaseActivity
import config.ThirdPartyConfig
import contract.AnchorAuthView
import app.util.SystemUtils
import dyid.DyIdHolder
import app.anim.ImageUrls
import presenter.user.UserInfoPresenter
import user.tags.Logger2
import rxbus.RxProducer
import threading.ThreadMode2
import app.models.AuthCodeHolder
import app.models.NameTypePair

@Route(path = "/me/ANCHOR_AUTH")
class AnchorAuthActivity : MVPBaseActivity<UserInfoPresenter, AnchorAuthView>(), AnchorAuthView,
    BaseQuickAdapter.OnItemClickListener {
    private lateinit var binding: AnchorAuthBinding
    /**
     * Set only while a Weibo authorization is pending; each listener callback clears it, so
     * onActivityResult stops forwarding results once the flow ends.
     */
    private var wbApi: IWBAPI? = null
    /**
     * Already-bound flags, seeded from the intent and set to true by onAuthSuccess; they become
     * the status of the DY and WB rows, and a row whose status is true ignores clicks.
     */
    private var authDy: Boolean = false
    private var authWb: Boolean = false
    private var adapter: AnchorAuthListAdapter? = null

    /**
     * Only the value 1 adds the DY_ID row.
     */
    private var showDyId: Int = 0
    private var showAuthDy: Boolean = false
    private var showAuthWb: Boolean = false
    /**
     * Null when the extra is absent; null or empty means no ID is set, which marks the DY_ID row
     * unbound and makes clicking it open the edit dialog.
     */
    private var displayDyId: String? = ""

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun statusBarDark(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras must be read before initData runs, since getAuthItems builds its rows from
        // these fields.
        this.authDy = intent.getBooleanExtra("IS_AUTH_DY", false)
        this.authWb = intent.getBooleanExtra("IS_AUTH_WB", false)

        showAuthDy = intent.getBooleanExtra("SHOW_AUTH_DY", false)
        showAuthWb = intent.getBooleanExtra("SHOW_AUTH_WB", false)
        showDyId = intent.getIntExtra("SHOW_DY_ID", 0)
        displayDyId = intent.getStringExtra("DISPLAY_DY_ID")
        binding = AnchorAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initData()
        // Called once the views exist and paired with unregister in onDestroy.
        Logger2.register(this)
    }

    private fun initViews() {
        // Sizes the title bar's spacer view to the status bar height.
        binding.titleBar.statusBarView.layoutParams?.height = SystemUtils.getStatusBarHeight(this)
        binding.titleBar.backButton.setButtonType(3)
        ImageLoader.getInstance()
            .loadBasic(this, binding.backgroundImage, ImageUrls.Images.thirdAppAuthTitle)
        binding.titleBar.backButton.setOnClickListener { finish() }
    }

    private fun initData() {
        // Tags come from the "object" extra with Douyin and Weibo third-account tags removed; for
        // example, three tags of which one is a Weibo account tag leave two.
        val certificationTags: ArrayList<CertificationTag>? =
            intent.getParcelableArrayListExtra("object")
        val newData: ArrayList<CertificationTag>? =
            certificationTags?.filterNot { it.isDouyinThirdAccountTag || it.isWeiboThirdAccountTag } as ArrayList<CertificationTag>?

        if (null != newData && newData.isNotEmpty()) {
            binding.alreadyAuthText.visibility = View.VISIBLE
            binding.anchorAuthList.visibility = View.VISIBLE
            binding.otherAuthText.visibility = View.VISIBLE
            val certificationTagsAdapter =
                CertificationTagsAdapter(R.layout.item_certification_activity, newData, true)
            binding.anchorAuthList.adapter = certificationTagsAdapter
            binding.anchorAuthList.addItemDecoration(
                UiUtils.getSpaceItemDecoration(
                    this,
                    15,
                    false,
                    false
                )
            )
        }

        val newAuthList: ArrayList<AnchorAuthBean> = getAuthItems()
        // INVISIBLE rather than GONE, so the area keeps its space when no row is enabled.
        binding.otherAuthText.visibility = if (newAuthList.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding.otherAuthList.visibility = if (newAuthList.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding.otherAuthList.addItemDecoration(
            UiUtils.createLinearDecoration(
                this,
                15,
                false
            )
        )
        this.adapter = AnchorAuthListAdapter(newAuthList)
        binding.otherAuthList.adapter = this.adapter
        // Row clicks come back to onItemClick below.
        this.adapter?.onItemClickListener = this
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        adapter?.let {
            // Items that are not AnchorAuthBean are ignored.
            val model: AnchorAuthBean = it.getItem(position) as? AnchorAuthBean ?: return
            // A DY_ID row with no ID opens the edit dialog. Once an ID exists, the row falls
            // through, has status true and returns, so the ID cannot be edited from here.
            if (TextUtils.equals("DY_ID", model.type) && TextUtils.isEmpty(displayDyId)) {//抖音号输入框
                CommEditDialog.showDialog(this.supportFragmentManager, 10, model.showContent)
            } else {
                if (model.status) {
                    return
                }
                // Only DY and WB start an authorization; any other type does nothing.
                when (model.type) {
                    "DY" -> authorizeDouyin()
                    "WB" -> authorizeWeibo()
                }
            }
        }
    }

    /**
     * Builds rows in the fixed order DY, DY_ID, WB, each only when its intent flag allows it; for
     * example, SHOW_AUTH_DY true, SHOW_DY_ID 0 and SHOW_AUTH_WB true give two rows. It is called
     * again after each successful bind, so row status follows authDy and authWb.
     */
    fun getAuthItems(): ArrayList<AnchorAuthBean> {
        val list: ArrayList<AnchorAuthBean> = arrayListOf<AnchorAuthBean>()
        if (showAuthDy) {
            list.add(
                AnchorAuthBean(
                    R.drawable.icon_logo_dy,
                    getString(R.string.txt_dy),
                    getString(R.string.txt_anchor_auth_desc_hint),
                    this.authDy,
                    "DY"
                )
            )
        }
        if (showDyId == 1) {
            list.add(
                AnchorAuthBean(
                    R.drawable.icon_logo_dy,
                    UiUtils.getResString(R.string.txt_dy_id),
                    UiUtils.getResString(R.string.hint_dy_id),
                    !displayDyId.isNullOrEmpty(),
                    "DY_ID",
                    displayDyId
                )
            )
        }

        if (showAuthWb) {
            list.add(
                AnchorAuthBean(
                    R.drawable.icon_logo_wb,
                    getString(R.string.txt_wb),
                    getString(R.string.txt_anchor_auth_desc_hint),
                    this.authWb,
                    "WB"
                )
            )
        }
        return list
    }

    /**
     * Requests the user_info scope; callerLocalEntry names the separate entry activity that is to
     * receive the response.
     */
    fun authorizeDouyin() {
        val douYinOpenApi: DouYinOpenApi = DouYinOpenApiFactory.create(this)
        val request = Authorization.Request()
        request.scope = "user_info"
        request.callerLocalEntry =
            "cn.lannenia.peanut.dy.DouYinEntryActivity"
        douYinOpenApi.authorize(request)
    }

    /**
     * Creates and registers a fresh Weibo API on each call, starts authorization and keeps the API
     * in wbApi so onActivityResult can pass results back to it.
     */
    fun authorizeWeibo() {
        val authInfo =
            AuthInfo(
                this,
                ThirdPartyConfig.Keys.getWbAppKey().toString(),
                "https://api.weibo.com/oauth2/default.html",
                ""
            )
        val api = WBAPIFactory.createWBAPI(application)
        api.registerApp(this, authInfo, SdkInitListener())
        api.authorize(this, object : WbAuthListener {
            override fun onComplete(token: Oauth2AccessToken?) {
                wbApi = null
                // A null token still submits, with an empty screen name.
                mPresenter.putUserInfoThird(token?.screenName ?: "", "WB")
            }

            override fun onError(error: UiError?) {
                wbApi = null
                UiUtils.showToast(getString(R.string.wb_error))
            }

            override fun onCancel() {
                wbApi = null
                UiUtils.showToast(getString(R.string.wb_cancel))
            }
        })
        // Assigned after authorize returns; the callbacks above clear it when the flow finishes.
        wbApi = api
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onRefreshDYCodeEvent(event: AuthCodeHolder?) {
        // Ignores a null event or a finishing screen. Otherwise it exchanges the auth code for an
        // access token using the configured client key and secret and the grant type
        // authorization_code.
        if (null == event || isFinishing) {
            return
        }
        mPresenter.postDYAccessToken(
            AnchorAuthBody(
                ThirdPartyConfig.Keys.getDyClientSecret(),
                event.authCode,
                "authorization_code",
                ThirdPartyConfig.Keys.getDyClientKey()
            )
        )
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    @Suppress("unused")
    fun onModifyDYIdEvent(event: DyIdHolder?) {
        // The safe call makes a null event count as blank, so a null event, a null ID or a
        // whitespace-only ID is dropped.
        if (event?.dyId.isNullOrBlank()) {
            return
        }
        mPresenter.putUserInfoThird(event?.dyId ?: "", "DY_ID")
    }

    override fun onDestroy() {
        Logger2.unregister(this)
        super.onDestroy()
    }

    override fun getPresenterClass(): Class<UserInfoPresenter> {
        return UserInfoPresenter::class.java
    }

    override fun getViewClass(): Class<AnchorAuthView> {
        return AnchorAuthView::class.java
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the Weibo SDK only while an authorization is pending, because wbApi is
        // null otherwise.
        wbApi?.authorizeCallback(this, requestCode, resultCode, data)
    }

    override fun onAuthInfoLoaded(data: AnchorAuthInfoBean?) {
        // Null data ends the chain silently; a missing token or open id is sent as an empty
        // string.
        data ?: return
        mPresenter.postDYUserInfo(
            AnchorAuthDYUserBody(
                data.access_token ?: "",
                data.open_id ?: ""
            )
        )
    }

    override fun onDyUserInfoLoaded(data: AnchorAuthDYUserInfoBean?) {
        data ?: return
        // Submits the Douyin nickname as the DY account, the same call the Weibo and DY_ID paths
        // make with their own type.
        mPresenter.putUserInfoThird(data.nickname ?: "", "DY")
    }

    override fun onAuthSuccess(data: Any?, account: String, type: String) {
        // A DY_ID success only reports that the ID went to review: flags, rows and displayDyId
        // stay unchanged and no event is posted. For DY or WB, the flag is set before getAuthItems
        // rebuilds the rows; for example, type WB sets authWb, its row gets status true, and later
        // clicks on it return early.
        val resultStr: String = if (TextUtils.equals("DY_ID", type)) {
            UiUtils.getResString(R.string.toast_submit_review)
        } else {
            when (type) {
                "DY" -> {
                    this.authDy = true
                }

                "WB" -> {
                    this.authWb = true
                }
            }
            adapter?.setNewData(getAuthItems())
            // Announces the newly bound account name and type on the default EventBus.
            EventCenter.getDefault().post(NameTypePair(account, type))
            getString(R.string.txt_real_auth_success)
        }
        UiUtils.showToast(resultStr)

    }

    override fun onRequestError(msg: String?) {
        // Each error handler falls back to the generic server error text when msg is null.
        UiUtils.showToast(msg ?: getString(R.string.server_error))
    }

    override fun onPostError(msg: String?) {
        UiUtils.showToast(msg ?: getString(R.string.server_error))

    }

    override fun onUpdateError(msg: String?) {
        UiUtils.showToast(msg ?: getString(R.string.server_error))
    }

}
