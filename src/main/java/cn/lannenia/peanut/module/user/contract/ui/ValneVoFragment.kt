/*
 * Shows one user's relation wall: a default-contract slot, a CP-relation slot and a
 * limited-relation list, each put into its own container in the page layout, with a list of
 * contract items below them. showValneVo stores the fetched wall in wallWrapper, and the bind
 * methods, updateRelationTopMargin and the bus handlers all read and patch that one object, so it
 * must be stored before any slot is bound. Bus events received on the main thread change single
 * flags and rebind one slot, or fetch the whole wall again through presenter.getValneVoList.
 * Clicks set partnerUid and then open a detail page, a profile, a recommended room or a purchase
 * dialog.
 */
package cn.lannenia.peanut.module.user.contract.ui

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import user.tags.Logger2
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.bean.ContractWalWrapper
import cn.lannenia.peanut.bean.RandomRedirectionBody
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.contract.adapter.ValneVoAdapter
import cn.lannenia.peanut.module.user.contract.adapter.LimitRelationListAdapter
import cn.lannenia.peanut.module.user.contract.dialog.ContractCommLimitRelationListDialog
import cn.lannenia.peanut.module.user.contract.dialog.ContractRelationListDialog
import cn.lannenia.peanut.module.user.contract.event.RefreshContractRedDotEvent
import cn.lannenia.peanut.module.user.contract.event.ToggleContractStateEvent
import cn.lannenia.peanut.module.user.contract.event.ToggleProfileLimitHideEvent
import cn.lannenia.peanut.module.user.contract.event.ToggleRefreshContractEvent
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.module.lantaren.rob.bean.RecommendLantaRenBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.CommonNetImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.fragment.MVPBaseFragment
import app.contract2.ContractApi
import app.contract.ContractPresenter
import app.contract.view.CPRelationInviteView
import app.ui.binding.ContractFragmentWallBinding
import app.ui.binding.ContractViewBinding
import app.ui.binding.ContractViewLimitRelationBinding
import app.ui.binding.DefaultRelationBinding
import app.datetime.DateUtils
import app.util.ClickThrottle
import app.util.JsonParams
import app.util.Logger3
import app.dialog.support.ConfirmDialogCallback
import app.image2.GlideImageLoader
import cn.ralvitor.image.ImageLoader.ImageOptions
import app.json.JsonUtils
import media.glide.WeMediaLoader
import net.gardanex.ApiException
import app.net.ApiUrls
import app.net.HttpObserver
import app.observer.NetErrorSubscriber
import app.route.RouteScheme
import app.route.RouteUtil
import bus.EventSubscribe as RxSubscriber
import threading.ThreadMode2

class ValneVoFragment : MVPBaseFragment<ContractPresenter, CPRelationInviteView>(),
    CPRelationInviteView {
    /**
     * Read from the "uid" argument in initData, with 0 when it is missing; every wall fetch and
     * detail route uses it.
     */
    private var userId: Long = 0
    /**
     * True when the wall belongs to the signed-in account; it controls the record group, the red
     * dot, the avatar click in the limit list, and whether an empty limit slot is still shown.
     */
    private var isSelf = false
    /**
     * Shared state: each click handler writes it just before trackRelationClick, which refuses to
     * navigate while it is 0.
     */
    private var partnerUid: Long = 0
    private var contractAdapter: ValneVoAdapter? = null
    /**
     * Last fetched wall. Null means nothing is loaded yet, which makes onViewCreated and
     * onPageVisible fetch. It is cleared in onDestroyView, so a recreated view fetches again.
     */
    private var wallWrapper: ContractWalWrapper? = null
    private var cpRelationBinding: ContractViewBinding? = null
    private var limitRelationBinding: ContractViewLimitRelationBinding? = null
    private var limitRelationAdapter: LimitRelationListAdapter? = null
    private var defaultRelationBinding: DefaultRelationBinding? = null
    private lateinit var mBinding: ContractFragmentWallBinding
    /**
     * Disposed in onDestroyView along with the view.
     */
    private val recommendRoomPresenter = LantaRenModel(null, this)
    private var limitClickPosition = -1
    /**
     * Index of the last tapped item in contractRv, or -1. A ToggleContractStateEvent with
     * operateFrom 2 patches the item at this index.
     */
    private var selectedPosition = -1
    /**
     * Set by showUnlockInfo and put into the message of the unlock dialog.
     */
    private var unlockText = ""
    private val contractBuyHelper = ContractApi()

    override fun getPresenterClass(): Class<ContractPresenter> = ContractPresenter::class.java

    override fun getViewClass(): Class<CPRelationInviteView> = CPRelationInviteView::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Paired with Logger2.unregister in onDestroyView, so the registration lasts exactly as
        // long as the view.
        Logger2.register(this)
        mBinding = ContractFragmentWallBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger3.log("TAG", "-------Wall----------onViewCreated-----------------------")
        // initData must run first so userId is set before the adapter is wired and before the
        // fetch below.
        initData()
        initView()
        // The first resume comes before the window is attached, when the page doesn't count as
        // visible yet: the wall is fetched here for the first showing.
        if (wallWrapper == null) presenter.getValneVoList(userId)
    }

    override fun onPageVisible() {
        // Fetches only when no wall is held, so switching pages does not reload it. The red dot is
        // refreshed every time, so a flag changed while the page was hidden shows up.
        super.onPageVisible()
        if (wallWrapper == null) presenter.getValneVoList(userId)
        refreshRedDot()
        // The same page ids are passed to the end report in onPageInVisible, so each start is
        // closed by a matching end.
        AnalyticsReporter.reportFragmentPageStart(this, -3302, 24)
        Logger3.log("TAG", "-------Wall----------onPageVisible-----------------------")
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        AnalyticsReporter.reportFragmentPageEnd(this, -3302, 24)
        Logger3.log("TAG", "-------Wall----------onPageInVisible-----------------------")
    }

    override fun onDestroyView() {
        // Releases every view-bound object and the wall. The fragment instance can outlive its
        // view, and initView builds a new adapter only when contractAdapter is null, so nulling it
        // here lets the next view get a fresh adapter.
        recommendRoomPresenter.dispose()
        mBinding.contractRv.adapter = null
        contractAdapter = null
        limitRelationAdapter = null
        mBinding.cpContractRelationFl.removeAllViews()
        mBinding.limitRelationFl.removeAllViews()
        mBinding.defaultRelationFl.removeAllViews()
        mBinding.root.removeAllViews()
        wallWrapper = null
        Logger2.unregister(this)
        cpRelationBinding = null
        limitRelationBinding = null
        defaultRelationBinding = null
        super.onDestroyView()
    }

    @RxSubscriber(thread = ThreadMode2.MAIN_THREAD)
    fun onToggleProfileLimitHideEvent(toggleLimitHideEvent: ToggleProfileLimitHideEvent?) {
        // Copies is_hide onto the stored limit item with the same id. For example, with stored ids
        // [5, 9] and an event for id 9 with is_hide 1, index 1 gets is_hide 1. The slot is rebound
        // even when the event is null or no id matches.
        val wrapper = toggleLimitHideEvent?.contractInfoWrapper
        val position =
            wallWrapper?.limit_relation_list?.indexOfFirst { null != wrapper && it.id == wrapper.id } ?: -1
        if (position != -1) {
            wrapper?.let { wallWrapper?.limit_relation_list?.get(position)?.is_hide = it.is_hide }
        }
        bindLimitRelations()
    }

    @RxSubscriber(thread = ThreadMode2.MAIN_THREAD)
    fun onToggleUpContractEvent(toggleRefreshContractEvent: ToggleRefreshContractEvent?) {
        // Any non-null refresh event reloads the whole wall.
        toggleRefreshContractEvent ?: return
        presenter.getValneVoList(userId)
    }

    @RxSubscriber(thread = ThreadMode2.MAIN_THREAD)
    fun onToggleContractStateEvent(event: ToggleContractStateEvent?) {
        // operateFrom picks the target: 0 is the default contract, 1 the CP relation, 2 the tapped
        // list item, and any other value reloads the wall, but only for "refresh_data". A null
        // operateState is treated as 0.
        event ?: return
        when (event.operateFrom) {
            0 -> {
                val operateState = event.operateState ?: 0
                // Only a level change rewrites the description text. A contract hide or show just
                // updates the stored flag and leaves the visible slot as it is.
                if (event.operateType == "operator_level") {
                    wallWrapper?.default_contract?.is_level_hide = operateState
                    bindCreateDate(defaultRelationBinding?.contractDescTxt, wallWrapper?.default_contract)
                } else if (event.operateType == "operator_contract") {
                    wallWrapper?.default_contract?.is_hide = operateState
                }
            }
            1 -> {
                if (event.operateType == "operator_level") {
                    wallWrapper?.cp_relation?.is_level_hide = event.operateState ?: 0
                }
                // The description is rewritten for any operateType here, not only for a level
                // change.
                bindCreateDate(cpRelationBinding?.contractDesc, wallWrapper?.cp_relation)
            }
            2 -> {
                // The bounds check covers a stale index, for example after showUnlockInfo replaced
                // the list with a shorter one.
                if (selectedPosition == -1 || selectedPosition >= (contractAdapter?.data?.size ?: 0)) {
                    return
                }
                contractAdapter?.run {
                    val data = this.data[selectedPosition]
                    data.is_level_hide = event.operateState ?: 0
                    // The "refresh_level" payload is passed so the adapter can update just that
                    // row.
                    this.notifyItemChanged(selectedPosition, "refresh_level")
                }
            }
            else -> {
                if (event.operateType == "refresh_data") {
                    presenter.getValneVoList(userId)
                }
            }
        }
    }

    @RxSubscriber(thread = ThreadMode2.MAIN_THREAD)
    fun onRefreshContractRedDotEvent(event: RefreshContractRedDotEvent?) {
        // Does nothing to the flag if no wall is loaded yet. refreshRedDot shows the dot only on
        // the user's own wall.
        wallWrapper?.run {
            this.contract_red_dot = 1
        }
        refreshRedDot()
    }

    private fun initData() {
        userId = arguments?.getLong("uid") ?: 0L
        // Compares against the account uid returned by AccountManager.getUid2.
        isSelf = userId == AccountManager.getUid2()
    }

    private fun initView() {
        mBinding.contractRv.run {
            // Builds the adapter only once per view; onDestroyView clears it so a later view gets
            // a new one.
            if (contractAdapter == null) {
                contractAdapter = ValneVoAdapter().apply {
                    setOnItemClickListener { adapter, _, position ->
                        selectedPosition = position
                        when ((adapter.getItem(position) as? ContractInfoWrapper)?.local_type) {
                            // local_type 0 is a real contract. It opens the detail page with type
                            // 1 when jump_to is 1 and type 2 otherwise. Type 2 rows open the
                            // purchase dialog. Other types, such as the type-1 row added by
                            // ContractBuyCallback, ignore taps.
                            0 -> {
                                if (!ClickThrottle.isRepeatClick()) {
                                    val contract = adapter.getItem(position) as? ContractInfoWrapper
                                    partnerUid = contract?.uid ?: 0
                                    trackRelationClick(if (contract?.jump_to == 1) 1 else 2)
                                }
                            }
                            2 -> if (!ClickThrottle.isRepeatClick()) showUnlockDialog()
                        }
                    }
                }
                addItemDecoration(UiUtils.createItemDecoration(context, 5, false))
                adapter = contractAdapter
            }
        }
    }

    private fun showRelationList(relationType: Int) {
        // bindCpRelation passes 1 here for the CP entry.
        ContractRelationListDialog.show(relationType, userId, parentFragmentManager)
    }

    private fun loadSvgaIcon(svgaImageView: SVGAImageView, url: String?) {
        // A null URL leaves the view showing whatever it had. The loader is chosen by whether
        // GlideImageLoader treats the URL as an SVGA file.
        url ?: return
        if (GlideImageLoader.isFormat(context, url, ".svga")) {
            ImageLoader.getInstance().loadSvga(context,
                svgaImageView, url,
                ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER), null)
        } else {
            ImageLoader.getInstance().loadWithOptions(context,
                svgaImageView, url,
                ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        }
    }

    private fun loadPagImage(pagImageView: RendaLorImageView, url: String?) {
        // Unlike loadSvgaIcon, a null URL is not skipped; an empty string is passed to the loader
        // instead.
        WeMediaLoader.withView(pagImageView)
            .setUrl(url ?: "")
            .loadPagImage(pagImageView)
    }

    override fun showValneVo(valneVo: ContractWalWrapper?) {
        wallWrapper = valneVo
        if (userId != AccountManager.getUid2()) {
            // Only for someone else's wall. The title is hidden when there is no default contract
            // and the relations list is present but empty. A null relations list keeps the title
            // visible.
            mBinding.otherTitleTxt.isVisible = !(wallWrapper?.default_contract == null && wallWrapper?.relations?.isEmpty() == true)
        }
        refreshRedDot()
    }

    override fun bindDefaultContract() {
        // Returns early when the fragment is not added, because layoutInflater, getString and
        // context need an attached fragment.
        if (!isAdded) return

        wallWrapper?.default_contract?.let { defaultRelation ->
            if (defaultRelationBinding == null) {
                defaultRelationBinding = DefaultRelationBinding.inflate(layoutInflater)
            }
            defaultRelationBinding?.apply {
                loadPagImage(contractBgPag, defaultRelation.level.default_bg_img)
                ImageLoader.getInstance().load(context, contractIconIv, defaultRelation.level.default_icon)
                ImageLoader.getInstance().load(context, relationNameplateIv, defaultRelation.nameplate_icon)
                defaultRelation.left_user?.run {
                    ImageLoader.getInstance().load(context, mineAvatarIv, this.avatar)
                    loadSvgaIcon(mineLevelSvga, this.icon)
                    mineNikeTxt.text = this.nick_name
                }
                defaultRelation.right_user?.apply {
                    ImageLoader.getInstance().load(context, otherAvatarIv, this.avatar)
                    loadSvgaIcon(otherLevelSvga, this.icon)
                    otherNikeTxt.text = this.nick_name
                    // Only the right-hand user's avatar opens a profile; the left one has no
                    // click.
                    bindAvatarClick(otherAvatarIv, uid)
                }
                contractDescTxt?.text = defaultRelation.together_tip
            }
        }

        mBinding.defaultRelationFl.run {
            if (wallWrapper?.default_contract == null) {
                removeAllViews()
                isVisible = false
                return
            }
            // The reused root is already a child of this container from the last bind. A View can
            // have only one parent, so it must be detached before addView runs again.
            if (childCount != 0) removeAllViews()
            addView(defaultRelationBinding?.root)
            setOnClickListener { openDefaultRelation() }
            isVisible = true
        }
    }

    override fun bindCpRelation() {
        if (!isAdded) return
        val cpRelation = wallWrapper?.cp_relation
        // A fresh binding on each call means the festival icon added to cpContractDetail below
        // does not pile up over repeated binds.
        cpRelationBinding = ContractViewBinding.inflate(layoutInflater)
        if (cpRelation == null) {
            cpRelationBinding?.cpContractDetail?.isVisible = false
        } else {
            cpRelationBinding?.apply {
                loadPagImage(cpContractBg, cpRelation.level.default_bg_img)
                loadPagImage(cpContractLevel, cpRelation.level.default_icon)
                ImageLoader.getInstance().load(context, cpLevelIcon, cpRelation.level.icon)

                bindRelationEntry(relationListEnter, cpRelation.countOrZero())
                val announcementLevelIconUrl =
                    cpRelation.announcement_level_icon?.trim()
                // Shown only when the trimmed URL is non-empty. The callback then hides the icon
                // if loading fails and sizes it from the image.
                this.announcementLevelIcon.isVisible = !announcementLevelIconUrl.isNullOrEmpty()
                if (this.announcementLevelIcon.isVisible) {
                    this.announcementLevelIcon.loadWithOptions(
                        announcementLevelIconUrl ?: "",
                        ImageView.ScaleType.FIT_CENTER,
                        0,
                        false,
                        false,
                        CommonNetImageLoadCallback(this.announcementLevelIcon),
                    )
                }
                cpRelation.left_user?.apply {
                    loadSvgaIcon(mineLevelSvga, this.icon)
                    ImageLoader.getInstance().load(context, mineAvatar, this.avatar)
                    mineNikeName.text = this.nick_name
                }
                cpRelation.right_user?.apply {
                    loadSvgaIcon(otherLevelSvga, this.icon)
                    ImageLoader.getInstance().load(context, otherAvatar, this.avatar)
                    otherNikeName.text = this.nick_name
                    bindAvatarClick(otherAvatar, this.uid)
                }
                val currentContext = context
                // The festival icon is built in code: 100x50 dp, centered horizontally at the top
                // of cpContractDetail with a 15 dp top margin. It is added only for a valid
                // context and a non-blank URL.
                if (currentContext != null && UiUtils.isContextValid(currentContext)) {
                    cpRelation.announcement_icon?.let { url ->
                        if (!url.isBlank()) {
                            val festivalIcon = CommonNetImageView(currentContext)
                            festivalIcon.setScaleAndSize(ImageView.ScaleType.FIT_CENTER, false)
                            festivalIcon.layoutParams = ConstraintLayout.LayoutParams(
                                festivalIcon.resources.getDimensionPixelSize(R.dimen.dimen_100_dp),
                                festivalIcon.resources.getDimensionPixelSize(R.dimen.dimen_50_dp)
                            ).apply {
                                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                topMargin =
                                    festivalIcon.resources.getDimensionPixelSize(R.dimen.dimen_15_dp)
                            }
                            this.cpContractDetail.addView(festivalIcon)
                            festivalIcon.loadWithOptions(
                                url,
                                ImageView.ScaleType.FIT_CENTER,
                                0,
                                false,
                                true,
                                null,
                            )
                        }
                    }
                }
                bindCreateDate(contractDesc, cpRelation)
                cpContractDetail.isVisible = true
            }
        }

        // These listeners are set even when cpRelation is null. In that case the container below
        // is hidden, so they cannot be reached.
        cpRelationBinding?.apply {
            relationListEnter.setOnClickListener { showRelationList(1) }
            relationNameplate?.run {
                val plateIcon = cpRelation?.nameplate_icon
                // Hidden only when the icon string is present but blank. A null icon takes the
                // load branch, and the view is made visible.
                if (plateIcon != null && plateIcon.isBlank()) {
                    ImageLoader.getInstance().clear(context, relationNameplate)
                    isVisible = false
                } else {
                    ImageLoader.getInstance().load(context, relationNameplate, plateIcon)
                    isVisible = true
                }
            }
        }

        mBinding.cpContractRelationFl.run {
            if (cpRelation == null) {
                removeAllViews()
                isVisible = false
                return
            }
            // The old binding's root is removed before the new one is added, so only the latest
            // binding is in the container.
            if (childCount != 0) removeAllViews()
            addView(cpRelationBinding?.root)
            setOnClickListener { openCpRelation() }
            isVisible = true
        }
    }

    override fun updateRelationTopMargin() {
        // Gives the layout a 1 dp top margin when any of the three slots is visible, and 0
        // otherwise. Layout params that carry no margins are left alone.
        val cpVisible: Boolean = mBinding.cpContractRelationFl.isVisible
        val limitVisible: Boolean = mBinding.limitRelationFl.isVisible
        val defaultVisible: Boolean = mBinding.defaultRelationFl.isVisible
        val llayoutParams: ViewGroup.LayoutParams = mBinding.layout.layoutParams
        if (llayoutParams !is ViewGroup.MarginLayoutParams) {
            return
        }
        val newTopMargin = if (cpVisible || limitVisible || defaultVisible) {
            UiUtils.dp2px(1)
        } else {
            0
        }
        // Setting layoutParams asks for a new layout, so it is assigned only when the margin
        // actually changes.
        if (llayoutParams.topMargin != newTopMargin) {
            llayoutParams.topMargin = newTopMargin
            mBinding.layout.layoutParams = llayoutParams
        }
    }

    private fun bindRelationEntry(relationListEnter: TextView, groupCount: Int, isMore: Boolean? = false) {
        // Hidden for a count of 0 or 1 unless isMore is true; a null isMore counts as false. With
        // a count of 3, the entry reads the see-relation text formatted with 3, plus a 10x10 dp
        // arrow at the end.
        if (groupCount <= 1 && isMore != true) {
            relationListEnter.isVisible = false
            return
        }
        relationListEnter.text = getString(R.string.txt_see_relation, groupCount)
        // 设置右箭头图标
        val rightArrow = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_right_814e1f)
        rightArrow?.setBounds(0, 0, UiUtils.dp2px(10), UiUtils.dp2px(10))
        relationListEnter.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightArrow, null)
        relationListEnter.isVisible = true
    }

    private fun openCpRelation() {
        // Uses the CP right user as the partner and always opens type 1.
        partnerUid = wallWrapper?.cp_relation?.right_user?.uid ?: 0L
        trackRelationClick(1)
    }

    private fun openDefaultRelation() {
        partnerUid = wallWrapper?.default_contract?.right_user?.uid ?: 0L
        val jumpState = wallWrapper?.default_contract?.jump_to
        // A default contract opens type 1 when jump_to is 1 and type 0 otherwise.
        trackRelationClick(if (jumpState == 1) 1 else 0)
    }

    /**
     * Opens the relation detail route rather than only recording the click. It does nothing when
     * either uid is 0.
     */
    private fun trackRelationClick(relationType: Int) {
        if (userId == 0L || partnerUid == 0L) return
        val cpRelation = wallWrapper?.cp_relation
        // The festival image is passed only for type 1 when the partner is the CP right user. For
        // example, with CP right user 42, partnerUid 42 and type 1, announcement_icon is passed;
        // with partner 7 it is null.
        val festivalImageUrl = if (relationType == 1 && cpRelation?.right_user?.uid == partnerUid) {
            cpRelation?.announcement_icon
        } else {
            null
        }
        RouteUtil.openValneVoDetail(userId, partnerUid, relationType, "RelationTab", festivalImageUrl)
    }

    private fun bindCreateDate(textView: TextView?, wrapper: ContractInfoWrapper?) {
        if (wrapper == null || textView == null) return
        // An is_level_hide of 0 shows the level and the day count from
        // DateUtils.getDaysSince(create_time). Any other value shows only the day count.
        textView.text = if (wrapper.is_level_hide == 0) {
            getString(
                R.string.txt_contract_level_date_desc,
                wrapper.level.level,
                DateUtils.getDaysSince(wrapper.create_time)
            )
        } else {
            getString(R.string.txt_create_date, DateUtils.getDaysSince(wrapper.create_time))
        }
    }

    /**
     * These view callbacks are empty here. The fragment reacts only to showValneVo, the bind
     * methods, updateRelationTopMargin and showUnlockInfo.
     */
    override fun onBooleanUpdate(isOperator: Boolean?) {}

    override fun onInviteListResult(data: Any) {}

    override fun onRelationInfoResult(info: Any) {}

    override fun onInviteSuccess() {
    }

    override fun onInviteInfoResult(info: Any) {
    }

    override fun onRequestFailed() {}

    override fun onAcceptSuccess() {}

    override fun onRelationUpdated() {}

    override fun onContractListResult(contractList: Any) {
    }

    override fun onContractInfoResult(info: Any) {}

    override fun onContractUpdated() {}

    override fun onShowStateChanged(isShow: Boolean, logEventId: String?, logPageId: String?) {}

    override fun onUnlockSuccess() {}

    override fun onRefuseSuccess() {}

    override fun onDissolveSuccess() {}

    override fun onHideSuccess() {}

    override fun onShowSuccess() {}

    override fun onCountResult(count: Int, total: Int) {}

    override fun showUnlockInfo(unlock: String, valneVo: java.util.ArrayList<ContractInfoWrapper>) {
        // The list is replaced in full. If contractAdapter is null, before initView or after the
        // view is gone, the items are dropped, but unlockText is still kept.
        unlockText = unlock
        contractAdapter?.setNewData(valneVo)
    }

    private fun bindAvatarClick(view: RoundedImageView, uid: Long? = 0) {
        // A null uid opens the profile route with 0.
        view.setOnClickListener { RouteUtil.openUserProfileById(uid ?: 0L) }
    }

    override fun bindLimitRelations() {
        // The slot shows when the list is non-empty, and also on the user's own wall when it is
        // empty; there the empty image opens a recommended room. For anyone else's wall with no
        // items, the container is only hidden.
        if (!isAdded) return
        val relationList = wallWrapper?.limit_relation_list
        val isHasLimitRelation = relationList?.isNotEmpty() == true
        if (isHasLimitRelation || isSelf) {
            // A new binding is inflated on every call, so its list starts without an adapter and
            // the branch below makes a new adapter and stores it in limitRelationAdapter.
            limitRelationBinding = ContractViewLimitRelationBinding.inflate(layoutInflater)
            limitRelationBinding?.limitRuleText?.setOnClickListener { onRuleClicked() }
            // Called after limitRelationBinding points at the new binding, so the new dot view
            // gets the current flag.
            refreshRedDot()
            limitRelationBinding?.apply {
                limitRecordGroup.isVisible = isSelf
                limitRecordText?.setOnClickListener { clearRedDot() }
                if (isHasLimitRelation) {
                    if (limitRelationList?.adapter == null) {
                        limitRelationAdapter = LimitRelationListAdapter()
                        limitRelationList?.adapter = limitRelationAdapter
                        limitRelationAdapter?.mode = 3
                        limitRelationAdapter?.setOnItemChildClickListener { adapter, view, position ->
                            handleLimitChildClick(adapter, position, view)
                        }
                    }
                    limitRelationAdapter?.setNewData(relationList)
                    limitRelationList?.isVisible = true
                    limitDefaultBg?.isVisible = false
                    mBinding.limitRelationFl.isVisible = true
                } else {
                    limitDefaultBg?.setImageResource(R.drawable.contract_limit_empty_img)
                    limitDefaultBg?.setOnClickListener { openRecommendRoom() }
                    limitDefaultBg?.isVisible = true
                    mBinding.limitRelationFl.isVisible = true
                    limitRelationList?.isVisible = false
                }
            }
            mBinding.limitRelationFl.run {
                // Swaps the previous binding's root for the new one.
                if (childCount != 0) removeAllViews()
                addView(limitRelationBinding?.root)
                isVisible = true
            }
        } else {
            // Hides the container but leaves any earlier child inside it.
            mBinding.limitRelationFl.isVisible = false
        }
    }

    private fun handleLimitChildClick(adapter: BaseQuickAdapter<*, *>, position: Int, view: View) {
        // A missing item gives uid 0 in the branches below, so the detail and profile routes get
        // 0.
        val item = (adapter as? LimitRelationListAdapter)?.getItem(position) as ContractInfoWrapper?
        when (view.id) {
            R.id.csRoot -> {
                partnerUid = item?.right_user?.uid ?: 0
                // The whole row opens the detail page with type 1 when jump_to is 1 and type 3
                // otherwise.
                trackRelationClick(if (item?.jump_to == 1) 1 else 3)
            }
            R.id.haveSameTxt -> {
                // Builds a recommend-room scheme with strategy_type CP_PK and an empty JsonParams
                // as strategy_args.
                val schemeUrl = Uri.parse("exampleapp://voice/room/recommend").buildUpon()
                    .appendQueryParameter("strategy_type","CP_PK")
                    .appendQueryParameter("strategy_args", JsonParams().jsonObject.toString())
                    .build().toString()
                RouteScheme.navigate(schemeUrl, null)
            }
            R.id.limitMoreRelationTxt -> {
                ContractCommLimitRelationListDialog.show(childFragmentManager, 4,
                    userId, item?.right_user?.uid, item?.right_user?.nick_name)
                limitClickPosition = position
            }
            // The partner avatar opens a profile only on the user's own wall.
            R.id.otherAvatarIv -> if (isSelf) RouteUtil.openUserProfileById(item?.right_user?.uid ?: 0)
        }
    }

    private fun onRuleClicked() {
        RouteScheme.navigate(ApiUrls.GuildRouteConstants.LIMIT_CONTRACT_GUIDE, null)
        // Reported as a click on the page that onPageVisible reports as started.
        AnalyticsReporter.reportClick(mContext, -3303, 24)
    }

    private fun clearRedDot() {
        // Clears the flag only in the stored wall. The dot view updates at the next refreshRedDot,
        // for example when the page becomes visible again.
        wallWrapper?.contract_red_dot = 0
        RouteUtil.openRelationRecord()
    }

    private fun refreshRedDot() {
        // Does nothing until a limit binding exists. isSelected and visibility move together, and
        // both stay off on someone else's wall. For example, on the user's own wall with
        // contract_red_dot 1, the dot is selected and shown.
        limitRelationBinding?.limitRecordRedDot?.run {
            isSelected = isSelf && wallWrapper?.contract_red_dot == 1
            isVisible = isSelected
        }
    }

    private fun openRecommendRoom() {
        // Taps repeated within 800 are dropped.
        if (ClickThrottle.isRepeatWithin(800)) return
        recommendRoomPresenter.fetchRecommendRooms(
            JsonUtils.toJson(RandomRedirectionBody("", "CP_PK")),
            object : NetErrorSubscriber<RecommendLantaRenBean>() {
                override fun onNext(t: RecommendLantaRenBean?) {
                    // A null result shows a retry toast. Otherwise the server toast is shown and
                    // the returned scheme is opened.
                    if (t == null) {
                        UiUtils.showToastRes(this@ValneVoFragment, R.string.txt_retry)
                        return
                    }
                    UiUtils.showToast(this@ValneVoFragment, t.toast)
                    RouteScheme.navigate(t.scheme_url, null)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    UiUtils.showErrorToast(e)
                }
            }
        )
        // The click report is sent right after the request starts, whatever its result.
        val jsonParams = JsonParams()
        jsonParams.put("entrance_type", 2)
        jsonParams.put("uid", AccountManager.getUid2())
        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -23,
            24,
            jsonParams.jsonObject.toString(),
        )
    }

    private fun showUnlockDialog() {
        val confirmDialog = CommonDialog(requireContext())
        confirmDialog.titleStyle.text = getString(R.string.contract_bug_position)
        confirmDialog.messageStyle.text = getString(R.string.contract_unlock, unlockText)
        confirmDialog.messageStyle.center = true
        confirmDialog.positiveText = getString(R.string.buy)
        confirmDialog.negativeText = getString(R.string.cancel)
        confirmDialog.listener = object : ConfirmDialogCallback() {
            override fun onConfirmClick() {
                // Buying fetches for the signed-in account, not for userId, and passes the
                // fragment into the callback.
                contractBuyHelper.getRelationByUid(AccountManager.getUid2(), ContractBuyCallback(this@ValneVoFragment))
            }
        }
        confirmDialog.show()
    }

    class ContractBuyCallback(private val fragment: ValneVoFragment) : HttpObserver<Any>() {
        override fun onFail(des: String, code: String) {
            UiUtils.showToast(fragment, des)
        }

        /**
         * Inserts a local_type 1 row just before the last item. With 4 items, index is 3: the new
         * row takes position 3 and the old last item moves to 4. After the view is destroyed,
         * contractAdapter is null and nothing is inserted.
         */
        override fun onSuccess(result: Any?) {
            fragment.contractAdapter?.run {
                val index = this.data.size - 1
                this.data.add(index, ContractInfoWrapper(local_type = 1))
                notifyItemInserted(index)
            }
        }
    }

    private class CommonNetImageLoadCallback(private val imageView: CommonNetImageView) :
        CommonNetImageView.ImageLoadCallback {

        override fun onComplete() {
        }

        override fun onResult(isSuccess: Boolean) {
            // A failed load hides the icon, so an empty slot does not take space.
            imageView.isVisible = isSuccess
        }

        override fun onSizeKnown(width: Int, height: Int) {
            // Scales the icon to a height of 15 dp while keeping its aspect ratio. If 15 dp is 45
            // px, a 200x100 image gets a width of 45 * 200 / 100 = 90 px. The width is at least 1
            // px, and sizes of zero or less are ignored.
            if (width <= 0 || height <= 0) return
            val targetHeight = imageView.resources.getDimensionPixelSize(R.dimen.dimen_15_dp)
            imageView.layoutParams = imageView.layoutParams.apply {
                this.height = targetHeight
                val scaledWidth = (targetHeight.toFloat() * width / height).toInt()
                this.width = if (scaledWidth < 1) 1 else scaledWidth
            }
        }
    }
}
