/*
 * Shows a paged feed of tree-hole posts in a list fragment and lets the user say hello to or hug a
 * post's author. Paging starts in the base class's loadData, goes through loadTrendList, and its
 * response feeds onDataSuccess or onDataFail. The adapter listener built in getAdapter handles
 * item actions. A hug records an operation on the server, then updates the row and plays an
 * animation. A hello either goes to DraveNoHelper or records an operation, checks that messaging
 * is allowed, sends a card and opens the chat after a delay. Bus events keep rows in step with
 * actions taken elsewhere, and an optional entrance animation navigates to a configured scheme
 * once its enter clip ends.
 */
package cn.lannenia.peanut.module.draveno.ui

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import network.api.GenericType
import network.api.HttpClient
import user.tags.Logger2
import app.chat.send.MessageSender
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.utils.hideGlobalPag
import cn.lannenia.common.utils.showGlobalPag
import cn.lannenia.common.view.rich.SmartPagView
import cn.lannenia.im.bean.MessageCheck
import cn.lannenia.im.custom.command.DraveNoCardAttachment
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.draveno.DraveNoOperateReq
import cn.lannenia.peanut.bean.draveno.DraveNoOperateType
import cn.lannenia.peanut.bean.draveno.DraveNoTrendBean
import cn.lannenia.peanut.module.draveno.adapter.DraveNoTrendAdapter
import cn.lannenia.peanut.util.InitInfoHolder
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import cn.lannenia.utils.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment
import com.lannenia.base.mvp.model.BaseModel
import app.util.JsonParams
import app.util.ResultCallback
import androidx.recyclerview.widget.DividerItemDecoration
import event.TreeHoleHugEvent
import event.TreeHoleSayHelloEvent
import net.gardanex.ApiException
import app.main.ui.MeClickListener
import app.log.LoggerUtil
import app.observer.NetErrorSubscriber
import app.net.HttpObserver
import app.net.SignParams as RequestParams
import app.route.RouteScheme
import app.route.RouteUtil
import rxbus.RxProducer
import threading.ThreadMode2
import app.draveno.DraveNoHelper
import app.draveno.DraveNoRepository

/**
 * 树洞广场帖子列表 Fragment
 * 处理帖子点击、互动（打招呼/拥抱）等事件
 */
class DraveNoTrendFragment : BaseListFragment<DraveNoTrendBean, DefaultViewHolder>(), MeClickListener {

    /**
     * Argument keys read in onViewCreated; the FROM_* values choose treeId, the item decoration
     * and whether the one-time view report fires.
     */
    companion object {
        /** 是否显示树洞入口动效 */
        const val ARG_SHOW_ENTRANCE = "PARAM_SHOW_ENTRANCE"
        const val ARG_FROM = "PARAM_FROM"
        const val ARG_SHOW_POST = "PARAM_SHOW_POST"

        /**
         * FROM_TAB is also the fallback when the bundle has no ARG_FROM entry.
         */
        const val FROM_TAB = 1
        const val FROM_OTHER = 2
    }

    /**
     * Created in onActivityCreated; while it is null, loadTrendList builds its params but sends no
     * request.
     */
    var presenter: BaseModel? = null
    /**
     * Handles the HI and HUG operations; onDestroy cancels its pending calls.
     */
    var operatePresenter: DraveNoRepository? = null

    var enterPag: SmartPagView? = null      // 树洞入口动效
    var standbyImage: ImageView? = null     // 待机态图片
    var entranceView: View? = null          // 入口点击区域
    /**
     * Only playEnterAnimation sets this to true, and restoreStandby and onPause clear it. The
     * clip-end listener in initEnterPag navigates only while it is true, so the looping standby
     * clip never triggers navigation.
     */
    var animPlaying = false                 // 动效播放中标记，防重复点击
    var scheme: String? = null              // 入口点击跳转scheme
    var showEntrance = false                // 是否显示树洞入口动效
    var showPost = false                    // 是否显示发帖按钮

    var from = FROM_TAB     // 入口来源
    /**
     * Int.MIN_VALUE means unset, and every analytics call checks it first; onViewCreated assigns
     * it only when arguments are present.
     */
    var treeId: Int = Int.MIN_VALUE     // 埋点统计用的ID
    var statReported = false    // 是否已上报首次曝光（onResume 内触发）


    override fun getEmptyView(): EmptyViewFactory {
        return EmptyViewFactory.create(requireContext(), getString(R.string.txt_data_null)).also {
            it.setIconRes(R.drawable.default_img_no_people_dark)
        }
    }

    /**
     * Sends only the page number as a signed GET parameter. The response's has_next tells the base
     * list whether more pages exist, and a null body is handled the same way as a network error.
     */
    fun loadTrendList(page: Int, isRefresh: Boolean) {
        val builder = RequestParams.Builder()
        builder.params["page"] = page
        val params = builder.build(mContext)
        presenter?.subscribe(
            HttpClient.getInstance().get(
                "api/auth/tree/hole/square/pool",
                params,
                GenericType(BasePageBean::class.java, DraveNoTrendBean::class.java)
            ),
            object : NetErrorSubscriber<BasePageBean<DraveNoTrendBean>>() {
                override fun onNext(bean: BasePageBean<DraveNoTrendBean>?) {
                    if (bean != null) {
                        onDataSuccess(bean.content, isRefresh, bean.has_next)
                        // Bounds reporting is queued only after the new rows reach the adapter, so
                        // the report covers the refreshed list.
                        CommonUtils2.reportGroupBoundsDelayed(mRecyclerView, true)
                        return
                    }
                    onDataFail()
                }

                override fun onError(e: ApiException?) {
                    LoggerUtil.error(TAG, "getTrendList onError: ${e?.message}")
                    onDataFail()
                }
            }
        )
    }

    override fun getAdapter(): BaseQuickAdapter<DraveNoTrendBean, DefaultViewHolder> {
        // The adapter gets treeId as it stands when the adapter is built; the listener below
        // captures this adapter so it can call notifyItemChanged.
        val adapter = DraveNoTrendAdapter(requireActivity(), treeId, childFragmentManager)
        adapter.actionListener = object : DraveNoTrendAdapter.OnTrendActionListener {
            // The click is reported before the self-check, so tapping your own post is still
            // counted even though it then only shows a toast.
            override fun onLookForTa(position: Int, data: DraveNoTrendBean) {
                if (treeId != Int.MIN_VALUE) {
                    val params = JsonParams()
                    params.put("tree_id", data.id)
                    AnalyticsReporter.reportClickWithExtra(
                        requireContext(),
                        -3002,
                        treeId,
                        params.params.toString()
                    )
                }
                // 不能和自己打招呼
                if (data.uid == AccountManager.getUid()) {
                    UiUtils.showToast(this@DraveNoTrendFragment, R.string.txt_tree_hole_find_self_tip)
                    return
                }

                // Built before the branch because both the helper path and the direct send path
                // use the same card.
                val attachment = DraveNoCardAttachment().apply {
                    hole_id = data.id
                    avatar = data.avatar
                    nick_name = data.nick_name
                    voice_url = data.voice_url
                    voice_duration = data.voice_duration
                    text_content = data.text
                    age = data.age
                    sex = data.sex
                }

                // Anonymous posts, or posts whose author was already found, go through
                // DraveNoHelper. Other posts record a HI operation, then check messaging, send
                // the card and open the chat.
                if (data.anonymous_status == 1 || data.find_user_status == 1) {
                    // Null nick names are passed as an empty string, and the two status fields are
                    // passed as booleans (equal to 1).
                    DraveNoHelper.sayHello(
                        this@DraveNoTrendFragment,
                        data.id,
                        data.uid,
                        data.nick_name ?: "",
                        data.anonymous_status == 1,
                        data.find_user_status == 1,
                        attachment,
                        childFragmentManager
                    )
                    return
                }

                // The loading indicator stays up through the operation, the message check and the
                // send. It is hidden on any failure, when entranceView is null after a successful
                // send, or in sendHelloMessage.
                showLoading()
                val req = DraveNoOperateReq(data.id, DraveNoOperateType.HI.type, null)
                operatePresenter?.operateDraveNo(req, object : HttpObserver<Any>() {
                    override fun onNext(t: HttpResponse<Any>) {
                        super.onNext(t)
                        // The uid is turned into a string here, and checkAndSayHello parses it
                        // back with toLong.
                        val toId = data.uid.toString()
                        checkAndSayHello(toId, "") { messageCheck ->
                            sendSayHelloAfterCheck(data, toId, attachment, this@DraveNoTrendFragment, messageCheck)
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        super.onError(e)
                        // A server error with no message gets the generic server_error text;
                        // otherwise the exception's own message is shown.
                        if (e.message.isNullOrEmpty()) {
                            UiUtils.showToast(this@DraveNoTrendFragment, getString(R.string.server_error))
                        } else {
                            UiUtils.showToast(this@DraveNoTrendFragment, e.message.toString())
                        }
                    }
                })
            }

            override fun onHug(position: Int, data: DraveNoTrendBean) {

                // The hug is reported even if the request later fails; the row is changed only
                // after the server accepts the operation.
                if (treeId != Int.MIN_VALUE) {
                    val params = JsonParams()
                    params.put("tree_id", data.id)
                    AnalyticsReporter.reportClickWithExtra(
                        requireContext(),
                        -3003,
                        treeId,
                        params.params.toString()
                    )
                }
                showLoading()
                val req = DraveNoOperateReq(data.id, DraveNoOperateType.HUG.type, null)
                operatePresenter?.operateDraveNo(req, object : HttpObserver<Any>() {
                    override fun onNext(t: HttpResponse<Any>) {
                        hideLoading()
                        super.onNext(t)
                        // 更新列表
                        data.hug_flag = 1
                        // The count is changed locally and not reloaded, so a row showing 4 hugs
                        // shows 5 after success.
                        data.hug_num++
                        adapter.notifyItemChanged(position)
                        // 播放拥抱动效
                        activity?.let { activity ->
                            activity.showGlobalPag(
                                "tree_hole_hug_anim.pag",
                                false,
                                false,
                                SmartPagView.ScaleType2.CENTER_CROP,
                                object : SmartPagView.PagPlayListener {
                                    override fun onAnimationEnd() {
                                        activity.hideGlobalPag()
                                    }
                                }
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        super.onError(e)
                        if (e.message.isNullOrEmpty()) {
                            UiUtils.showToast(this@DraveNoTrendFragment, getString(R.string.server_error))
                        } else {
                            UiUtils.showToast(this@DraveNoTrendFragment, e.message.toString())
                        }
                    }
                })
            }
        }
        return adapter
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        // 从树洞 Tab 进入与其他入口使用不同的分隔样式
        return if (from == FROM_TAB) {
            UiUtils.createSpaceItemDecoration(mContext, 8, true)
        } else {
            DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
        }
    }

    override fun getOnScrollListener(): RecyclerView.OnScrollListener? {
        // 滚动停止时触发上报
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    CommonUtils2.reportGroupBounds(recyclerView)
                }
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_tree_hole_trend_list
    }

    /**
     * isFirstPage is not used; page and isRefresh are passed straight through.
     */
    override fun loadData(isRefresh: Boolean, page: Int, isFirstPage: Boolean) {
        loadTrendList(page, isRefresh)
    }

    /**
     * Triggered from outside when "me" is clicked: jumps to the top and ends any pull-to-refresh
     * still running.
     */
    override fun onMeClick() {
        scrollToTop()
        pullRefresh?.finishRefresh()
    }

    /**
     * The presenters are created here, after onViewCreated, so the first startLoadData call goes
     * out with presenter already set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter = BaseModel(context, this)
        operatePresenter = DraveNoRepository()
        hideEmpty()
        startLoadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels in-flight HI/HUG calls so their callbacks do not touch a destroyed fragment,
        // then resets voice playback in the adapter.
        operatePresenter?.cancelAll()
        (mAdapter as? DraveNoTrendAdapter)?.resetVoicePlayback()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with Logger2.register in onViewCreated.
        Logger2.unregister(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Positions with no item are ignored; otherwise the post detail opens by id.
        val data = getItem(position) ?: return
        RouteUtil.openDraveNoDetail(data.id)
    }

    override fun onPause() {
        super.onPause()
        if (treeId != Int.MIN_VALUE) {
            // Pairs with reportPageStart in onResume, so each visible period is bracketed once.
            AnalyticsReporter.reportPageEnd(requireActivity(), -3, treeId)
        }
        // 恢复待机动效
        animPlaying = false
        enterPag?.playPag("tree_hole_anim_standby.pag", true)
        standbyImage?.visibility = View.VISIBLE
        // 停止语音播放
        (mAdapter as? DraveNoTrendAdapter)?.stopVoicePlayback()
    }

    override fun onResume() {
        super.onResume()
        // Reports only when the list has been laid out; on the first resume the height is still 0,
        // and loadTrendList reports once data arrives.
        mRecyclerView?.let { recyclerView ->
            if (recyclerView.height > 0) {
                CommonUtils2.reportGroupBoundsDelayed(recyclerView, true)
            }
        }
        // 从树洞Tab进入时仅上报一次曝光
        if (from == FROM_TAB && !statReported) {
            AnalyticsReporter.reportView(context, -3000, 20)
            statReported = true
        }
        if (treeId != Int.MIN_VALUE) {
            AnalyticsReporter.reportPageStart(requireActivity(), -3, treeId)
        }
    }

    override fun onStop() {
        super.onStop()
        (mAdapter as? DraveNoTrendAdapter)?.stopVoicePlayback()
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onDraveNoHugSuccessEvent(event: TreeHoleHugEvent) {
        // Only the first row with a matching id is changed; if the post is not loaded, nothing
        // happens.
        val list = mAdapter.data ?: return
        for (i in list.indices) {
            if (list[i].id == event.id) {
                // 更新列表
                list[i].hug_num++
                list[i].hug_flag = 1
                mAdapter.notifyItemChanged(i)
                break
            }
        }
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onDraveNoSayHelloSuccessEvent(event: TreeHoleSayHelloEvent) {
        // The row is not redrawn, but the next hello tap on this post takes the DraveNoHelper
        // branch because find_user_status is now 1.
        val list = mAdapter.data ?: return
        for (i in list.indices) {
            if (list[i].id == event.id) {
                list[i].find_user_status = 1
                break
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Everything is read before super.onViewCreated so from, treeId and showEntrance already
        // hold their final values when base setup runs. With no bundle at all, showPost keeps its
        // field default of false, not the bundle default of true.
        arguments?.let { bundle ->
            showEntrance = bundle.getBoolean(ARG_SHOW_ENTRANCE, false)
            from = bundle.getInt(ARG_FROM, FROM_TAB)

            if (from == FROM_TAB) {
                // The source picks the analytics id: 20 for the tab and 35 for any other source.
                treeId = 20
            } else {
                treeId = 35
            }

            showPost = bundle.getBoolean(ARG_SHOW_POST, true)
        }

        // 读取树洞入口配置
        val initInfo = InitInfoHolder.loadInitInfo()
        val draveNoBean = initInfo?.tree_hole_config
        if (draveNoBean != null) {
            val scheme = draveNoBean?.scheme
            val standbyEffect = draveNoBean?.tag_url
            this.scheme = draveNoBean?.scheme
        }

        // 如果 scheme 为空，不显示树洞入口效果
        if (scheme.isNullOrEmpty()) {
            showEntrance = false
        }

        super.onViewCreated(view, savedInstanceState)
        Logger2.register(this)

        // 初始化树洞入口效果PAG
        enterPag = view.findViewById(R.id.pv_tree_hole_enter)
        standbyImage = view.findViewById(R.id.iv_tree_hole_standby)
        entranceView = view.findViewById(R.id.tree_hole_entrance)
        val postIcon = view.findViewById<View>(R.id.iv_post)
        // The post button is always wired up; showPost only controls whether it is visible.
        postIcon.visibility = if (showPost) View.VISIBLE else View.GONE
        postIcon.setOnClickListener {
            onPostButtonClick(it)
        }
        // Listeners are attached only when the entrance is shown; otherwise the whole area is
        // hidden.
        if (showEntrance) {
            initEnterPag()
        } else {
            entranceView?.visibility = View.GONE
        }
    }

    /**
     * 初始化进入效果PAG
     * 默认播放待机状态动画，点击后播放进入动画
     */
    fun initEnterPag() {
        // A single listener serves both the looping standby clip and the one-shot enter clip;
        // animPlaying tells them apart when a clip ends.
        enterPag?.apply {
            playPag("tree_hole_anim_standby.pag", true)
            setOnPagPlayListener(object : SmartPagView.PagPlayListener {
                override fun onAnimationEnd() {
                    if (!scheme.isNullOrEmpty() && animPlaying) {
                        RouteScheme.navigate(scheme, null)
                        // Waits 200 ms after navigating, then resets to standby; restoreStandby
                        // returns early if the activity is gone by then.
                        Handler(Looper.getMainLooper()).postDelayed({
                            restoreStandby()
                        }, 200)
                    }
                }
            })
            // The PAG view, the standby image and the entrance area all lead to the same guarded
            // playEnterAnimation.
            setOnClickListener {
                playEnterAnimation()
            }
        }
        standbyImage?.setOnClickListener {
            playEnterAnimation()
        }
        entranceView?.setOnClickListener {
            playEnterAnimation()
        }
    }

    /**
     * 播放树洞入口进入动画
     */
    fun playEnterAnimation() {
        // Stops here if there is no target scheme, the enter clip is already running, or the click
        // came too soon after the last one.
        if (scheme.isNullOrEmpty() || animPlaying || UiUtils.isFastClick()) {
            return
        }

        // 埋点
        AnalyticsReporter.reportClick(context, -3000, 20)

        // Set before the clip starts so that its onAnimationEnd passes the animPlaying check and
        // navigates.
        animPlaying = true

        // 播放进入动画
        enterPag?.playPag("tree_hole_anim_enter.pag", false)
        // 隐藏待机图片
        standbyImage?.findViewById<ImageView>(R.id.iv_tree_hole_standby)?.visibility = View.GONE
    }

    /**
     * 恢复待机状态
     */
    fun restoreStandby() {
        // Guards against the delayed call from initEnterPag running after the activity has
        // finished.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }

        animPlaying = false
        // 播放待机状态动画
        enterPag?.playPag("tree_hole_anim_standby.pag", true)
        // 显示待机图片
        standbyImage?.visibility = View.VISIBLE
    }


    /**
     * 检查是否可以给目标用户发消息，通过后执行 action
     */
    fun checkAndSayHello(toId: String, from: String, action: ((MessageCheck) -> Unit)? = null) {
        // toId is parsed with toLong inside the try, and any throwable raised while starting the
        // check is swallowed without a toast.
        try {
            UiUtils.checkMessageBeforeSend(
                this,
                toId.toLong(),
                toId,
                from,
                0,
                object : ResultCallback<MessageCheck> {
                    override fun onSuccess(messageCheck: MessageCheck?) {
                        // action runs only when the check allows chat. Otherwise the server's
                        // chatToast text is shown, or txt_send_fail when the check is null, and
                        // loading is hidden.
                        if (messageCheck != null && messageCheck.enableChat()) {
                            action?.invoke(messageCheck)
                        } else {
                            val msg = messageCheck?.chatToast() ?: getString(R.string.txt_send_fail)
                            hideLoading()
                            UiUtils.showToast(this@DraveNoTrendFragment, msg)
                        }
                    }

                    override fun onFail() {
                        hideLoading()
                        UiUtils.showToast(this@DraveNoTrendFragment, R.string.txt_send_fail)
                    }
                }
            )
        } catch (ignored: Throwable) {
        }
    }

    private fun sendSayHelloAfterCheck(
        data: DraveNoTrendBean,
        toId: String,
        attachment: DraveNoCardAttachment,
        fragment: DraveNoTrendFragment,
        messageCheck: MessageCheck
    ) {
        // Set before the send result is known and left at 1 on failure, so a later tap on this
        // item takes the DraveNoHelper.sayHello branch.
        data.find_user_status = 1
        // A sent card leads to opening the chat 1000 ms later, posted on entranceView. When
        // entranceView is null, loading is hidden and no chat opens.
        MessageSender.sendAttachmentWithCallback(
            toId,
            "",
            attachment,
            3,
            messageCheck,
            object : MessageHelper.SendCallback {
                override fun onSuccess() {
                    val entrance = fragment.entranceView
                    if (entrance != null) {
                        entrance.postDelayed({
                            sendHelloMessage(fragment, data, attachment)
                        }, 1000)
                    } else {
                        fragment.hideLoading()
                    }
                }

                override fun onFail() {
                    fragment.hideLoading()
                    UiUtils.showToast(fragment, R.string.txt_send_fail)
                }
            }
        )
    }

    private fun sendHelloMessage(
        fragment: DraveNoTrendFragment,
        data: DraveNoTrendBean,
        attachment: DraveNoCardAttachment
    ) {
        // Runs after the delay, so it returns early if the activity is gone; in that case loading
        // is not hidden.
        if (!ActivityUtils.isActivityAlive(fragment.activity)) return
        fragment.hideLoading()
        // Opens the one-to-one chat with the post author, using the card's avatar and passing
        // "from" = 3 and the author's uid in the extras bundle.
        RouteUtil.openSingleChat(
            data.nick_name,
            attachment.avatar,
            data.uid.toString(),
            data.uid,
            "TREE_HOLE",
            bundle = bundleOf("from" to 3, "to_uid" to data.uid)
        )
    }

    /**
     * 点击发帖按钮
     */
    fun onPostButtonClick(view: View) {
        // Repeated fast taps are dropped. The click is reported with an empty JSON extra when
        // treeId is set, then the post screen opens by route.
        if (UiUtils.isFastClick()) {
            return
        }
        if (treeId != Int.MIN_VALUE) {
            AnalyticsReporter.reportClickWithExtra(
                requireContext(),
                -3004,
                treeId,
                JsonParams().params.toString()
            )
        }
        RouteUtil.navigateTo("/tree_hole/post", null)
    }
}
