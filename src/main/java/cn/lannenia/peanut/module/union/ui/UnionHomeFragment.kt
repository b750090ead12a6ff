/*
 * Shows one union's home page, either filling an activity or embedded inside a dialog parent, and
 * lets the user apply to join, cancel an application, open the group chat, or jump to feature
 * entrances. The fragment is also the UnionDetailView that its UnionPresenter calls back: initData
 * asks for the home data, and onUnionHomeLoaded copies state into fields before handing the bean
 * to the bind methods. Each onResume asks for extra info, which drives the auto task dialog, the
 * task red point and the online count. The bind methods store scheme URLs in fields, and the click
 * handlers later navigate with those stored values. Bus events are received only between register
 * in onViewCreated and unregister in onDestroyView.
 */
package cn.lannenia.peanut.module.union.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import threading.ThreadMode2

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.union.UnionExtraInfo
import cn.lannenia.peanut.module.union.adapter.UnionUserListAdapter
import cn.lannenia.peanut.module.union.bean.AllianceInfo
import cn.lannenia.peanut.module.union.bean.AllianceMember
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBean
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBody
import cn.lannenia.peanut.module.union.bean.UnionCancelApplyBean
import cn.lannenia.peanut.module.union.bean.UnionHomeBean
import cn.lannenia.peanut.module.union.chat.ui.dialog.UnionInviteListBottomDialog
import cn.lannenia.peanut.module.union.dialog.UnionAutoTaskDialog
import cn.lannenia.peanut.module.union.event.UnionApplyStatusUpdateEvent
import cn.lannenia.peanut.module.union.event.UnionEntranceUpdateEvent
import cn.lannenia.peanut.util.UiUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseFragment

import app.util.JsonParams
import app.util.SystemUtils
import app.util.ViewUtils

import app.net.DebugFlags

import union.UnionDialogs

import bus.EventSubscribe as OnBusEvent

import bus.EventDispatcher

import events.MainTabEvent

import app.chat.safe.AccountManager

import app.image2.ImageLoader as ImageLoaderApi

import app.pet3.PetPagAnimator

import events.SupplyStationEvent

import app.route.RouteScheme
import app.route.RouteUtil

import eventbus.EventBusHelper as BusProvider

import union.presenter.UnionPresenter

import analytics2.AnalyticsReporter

import view.UnionDetailView

import app.ui.binding.UnionHomeBinding
import app.ui.binding.UnionHomeInfoBinding

import java.util.ArrayList

class UnionHomeFragment : MVPBaseFragment<UnionPresenter, UnionDetailView>(), UnionDetailView {

    /**
     * Both bindings are lateinit: homeInfoBinding is inflated only in initView, so any bind or
     * click method running before initView would throw.
     */
    private lateinit var binding: UnionHomeBinding
    private lateinit var homeInfoBinding: UnionHomeInfoBinding

    /**
     * Read from arguments and 0 when absent; it is passed unchanged to every presenter request and
     * route built here.
     */
    private var unionId: Long = 0L
    /**
     * Copied from the server on each home load, then changed locally after apply or cancel
     * results: 1 shows apply, 2 and 3 show chat, 4 shows cancel apply; any other value leaves the
     * button as it was.
     */
    private var operateType: Int = 0
    /**
     * Together with userJoinAllianceId this forms isAlreadyInUnion, which overrides every
     * operateType branch in the button logic.
     */
    private var intercepted: Boolean = false
    private var userJoinAllianceId: Long = 0L
    /**
     * Set from invite_entrance == 1 on each home load; refreshButtonState reads it to show or hide
     * the invite button.
     */
    private var inviteEntranceEnabled: Boolean = false
    private var autoVerify: Boolean = false
    /**
     * Created on the first bindMemberList call and reused after that; onDestroyView clears it so a
     * new view builds a fresh one.
     */
    private var memberAdapter: UnionUserListAdapter? = null
    /**
     * Created in onViewCreated before initData so bindAllianceInfo can use it, and released and
     * cleared in onDestroyView.
     */
    private var guardianBeastView: PetPagAnimator? = null
    private var allianceInfo: AllianceInfo? = null
    private var from: String = ""
    /**
     * Only "activity" and "dialog" are tested; any other value takes the embedded layout in
     * initView and still finishes the activity in dismissSelf.
     */
    private var sourceType: String = "activity"

    private var allianceGroupNimId: String = ""
    private var allianceHelpUrl: String = ""
    private var memberType: String = ""
    private var applyTipDesc: String = ""
    /**
     * These scheme fields start empty and are refilled by bindEntrances or bindSupplyStation on
     * each home load, falling back to an empty string when the server omits an entrance; click
     * handlers navigate with whatever is stored.
     */
    private var pointRankSchemeUrl: String = ""
    private var lantaRenSchemeUrl: String = ""
    private var taskSchemeUrl: String = ""
    private var storeSchemeUrl: String = ""
    private var guardMonsterSchemeUrl: String = ""
    private var moreFunctionSchemeUrl: String = ""
    private var supplyStationSchemeUrl: String = ""
    private var activitySchemeUrl: String = ""
    private var allianceRankUrl: String = ""
    /**
     * Latches to true once UnionAutoTaskDialog.show returns non-null, so later resumes do not show
     * the dialog again.
     */
    private var autoTaskDialogShown: Boolean = false

    override fun getPresenterClass(): Class<UnionPresenter> = UnionPresenter::class.java

    override fun getViewClass(): Class<UnionDetailView> = UnionDetailView::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read once here, so unionId, from and sourceType stay fixed for the
        // fragment's lifetime.
        arguments?.let { args ->
            unionId = args.getLong("union_id", 0L)
            from = args.getString("from") ?: ""
            // The default "activity" is returned when the key is missing, matching the field's
            // initial value.
            sourceType = args.getString("source_type", "activity")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UnionHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        guardianBeastView = PetPagAnimator()
        // initView must run before initData because the load result writes into homeInfoBinding,
        // which initView creates.
        initView()
        initData()
        // Reports a view only in dialog mode; in activity mode this does nothing.
        trackDialogShow()
        // Registering after the views exist means the bus handlers, which touch binding, never run
        // before it is set.
        BusProvider.register(this)
    }

    private fun initData() {
        loadUnionHome(true)
    }

    /**
     * Picks one of two containers for the info card: in activity mode it goes outside with a
     * status bar spacer sized to the device status bar; otherwise it goes inside and the spacer is
     * hidden. The unused container is hidden.
     */
    private fun initView() {
        val binding = binding
        if (isActivityMode()) {
            binding.statusBarView.layoutParams.height = SystemUtils.getStatusBarHeight(requireContext())
            binding.statusBarView.visibility = View.VISIBLE
            binding.infoContainerOutside.removeAllViews()
            // Passing true attaches the inflated card to the container; removeAllViews just before
            // it keeps a single card there.
            homeInfoBinding = UnionHomeInfoBinding.inflate(layoutInflater, binding.infoContainerOutside, true)
            binding.infoContainerInside.visibility = View.GONE
        } else {
            binding.statusBarView.visibility = View.GONE
            binding.infoContainerInside.removeAllViews()
            homeInfoBinding = UnionHomeInfoBinding.inflate(layoutInflater, binding.infoContainerInside, true)
            binding.infoContainerOutside.visibility = View.GONE
        }
        homeInfoBinding.applyJoinTv.setOnClickListener { onButtonClick(it) }
        binding.applyMessageImage.setOnClickListener { openApplyMessage(it) }
        binding.hintImage.setOnClickListener { openAllianceHelp(it) }
        binding.setImage.setOnClickListener { openCreateUnion(it) }

        binding.unionImage1.setOnClickListener { openPointRank(it) }
        homeInfoBinding.unionRanking.setOnClickListener { openAllianceRank(it) }
        binding.unionImage2.setOnClickListener { openLantaRen(it) }
        binding.unionImage3.setOnClickListener { openTaskCenter(it) }
        binding.unionImage4.setOnClickListener { openStore(it) }
        binding.unionImage5.setOnClickListener { openGuardMonster(it) }
        binding.unionImage6.setOnClickListener { openMoreFunction(it) }
        binding.supplyStationImage.setOnClickListener { openSupplyStation(it) }
        binding.backButton.setOnClickListener { onBackClick(it) }
        homeInfoBinding.inviteTv.setOnClickListener { showInviteList(it) }
        homeInfoBinding.unionActivityEnter.setOnClickListener { openActivityEntrance(it) }
    }

    /**
     * Only initData passes true; reloads after a join result or an apply status event use the
     * default false.
     */
    fun loadUnionHome(needTrack: Boolean = false) {
        presenter.getUnionHome(unionId, sourceType, needTrack)
    }

    /**
     * Stores each entrance's scheme URL for its click handler and loads its icon; a missing
     * entrance leaves an empty URL and a null icon.
     */
    fun bindEntrances(union: UnionHomeBean, needTrack: Boolean = false) {
        // 活动入口（渲染在 homeInfoBinding 内）
        val activityEntrance = union.activity_entrance
        activitySchemeUrl = activityEntrance?.scheme_url ?: ""
        val unionActivityEnter = homeInfoBinding.unionActivityEnter
        // The icon is requested even when the URL is null; visibility is decided just after from
        // the same URL.
        ImageLoader.getInstance().loadInto(
            unionActivityEnter.context,
            unionActivityEnter,
            union.activity_entrance?.entrance_icon,
            ImageLoaderApi.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
        )
        val entranceIconUrl = union.activity_entrance?.entrance_icon
        val hasActivityEntrance = !entranceIconUrl.isNullOrBlank()
        // Example: entrance_icon null or "  " hides the entrance; any non-blank URL shows it.
        unionActivityEnter.visibility = if (!hasActivityEntrance) View.GONE else View.VISIBLE

        // 公会排行榜入口
        val binding = binding
        // Read from alliance_info rather than an entrance object; openAllianceRank navigates with
        // it.
        allianceRankUrl = union.alliance_info?.alliance_rank_url.orEmpty()

        // 积分排行入口
        pointRankSchemeUrl = union.point_rank_entrance?.scheme_url ?: ""
        binding.unionImage1.loadMedia(union.point_rank_entrance?.entrance_icon, 0, false, false, null)

        // 语音房入口
        lantaRenSchemeUrl = union.voice_room_entrance?.scheme_url ?: ""
        binding.unionImage2.loadMedia(union.voice_room_entrance?.entrance_icon, 0, false, false, null)

        // 任务中心入口
        taskSchemeUrl = union.task_entrance?.scheme_url ?: ""
        binding.unionImage3.loadMedia(union.task_entrance?.entrance_icon, 0, false, false, null)

        // 公会商店入口
        storeSchemeUrl = union.store_entrance?.scheme_url ?: ""
        binding.unionImage4.loadMedia(union.store_entrance?.entrance_icon, 0, false, false, null)

        // 庇佑魔兽入口
        guardMonsterSchemeUrl = union.guard_monster_entrance?.scheme_url ?: ""
        binding.unionImage5.loadMedia(union.guard_monster_entrance?.entrance_icon, 0, false, false, null)
        // The corner tag shows only when corner_icon is non-empty; onMainEvent with type 2 can
        // hide it again later.
        if (!union.guard_monster_entrance?.corner_icon.isNullOrEmpty()) {
            binding.unionTagImage5.loadMedia(union.guard_monster_entrance?.corner_icon, 0, false, false, null)
            binding.unionTagImage5.visibility = View.VISIBLE
        } else {
            binding.unionTagImage5.visibility = View.GONE
        }

        // 更多功能入口
        moreFunctionSchemeUrl = union.more_function_entrance?.scheme_url ?: ""
        binding.unionImage6.loadMedia(union.more_function_entrance?.entrance_icon, 0, false, false, null)

        // Reports one view per entrance for the five entrances whose click handlers report clicks
        // with the same ids; the more-function and supply station entrances report neither.
        if (needTrack) {
            AnalyticsReporter.reportView(requireContext(), -8012, 30)
            AnalyticsReporter.reportView(requireContext(), -8013, 30)
            AnalyticsReporter.reportView(requireContext(), -8014, 30)
            AnalyticsReporter.reportView(requireContext(), -8015, 30)
            AnalyticsReporter.reportView(requireContext(), -8016, 30)
        }
        // The supply station and guardian tip are bound on every call, whatever needTrack is.
        bindSupplyStation(union)
        bindGuardianBeastTip(union)
    }

    /**
     * Each open handler navigates with the URL stored during the last bindEntrances, which is
     * empty before the first load finishes.
     */
    private fun openPointRank(view: View) {
        AnalyticsReporter.reportClick(requireContext(), -8012, 30)
        RouteScheme.navigate(pointRankSchemeUrl, null)
    }

    private fun openLantaRen(view: View) {
        AnalyticsReporter.reportClick(requireContext(), -8013, 30)
        RouteScheme.navigate(lantaRenSchemeUrl, null)
    }

    private fun openTaskCenter(view: View) {
        AnalyticsReporter.reportClick(requireContext(), -8014, 30)
        RouteScheme.navigate(taskSchemeUrl, null)
    }

    private fun openStore(view: View) {
        AnalyticsReporter.reportClick(requireContext(), -8015, 30)
        RouteScheme.navigate(storeSchemeUrl, null)
    }

    private fun openGuardMonster(view: View) {
        AnalyticsReporter.reportClick(requireContext(), -8016, 30)
        RouteScheme.navigate(guardMonsterSchemeUrl, null)
    }

    private fun openMoreFunction(view: View) {
        RouteScheme.navigate(moreFunctionSchemeUrl, null)
    }

    private fun openSupplyStation(view: View) {
        RouteScheme.navigate(supplyStationSchemeUrl, null)
    }

    /**
     * A null supplyStation hides both the icon and its badge; otherwise the icon shows and the
     * badge shows only when non-empty.
     */
    fun bindSupplyStation(union: UnionHomeBean) {
        val binding = binding
        val supply = union.supplyStation
        if (supply != null) {
            supplyStationSchemeUrl = supply.scheme ?: ""
            binding.supplyStationImage.visibility = View.VISIBLE
            binding.supplyStationImage.loadMedia(supply.icon, 0, false, false, null)
            // SupplyStationEvent can later hide the badge shown here without a reload.
            if (supply.badge.isNullOrEmpty()) {
                binding.supplyStationTagImage.visibility = View.GONE
            } else {
                binding.supplyStationTagImage.loadMedia(supply.badge, 0, false, false, null)
                binding.supplyStationTagImage.visibility = View.VISIBLE
            }
        } else {
            binding.supplyStationImage.visibility = View.GONE
            binding.supplyStationTagImage.visibility = View.GONE
        }
    }

    /**
     * join_status 0 means the application was sent, so the button switches to cancel (4). A status
     * of 1 means the user joined at once, so the button switches to chat (2) and the page reloads.
     * Any other non-zero status changes nothing.
     */
    override fun onApplyJoinResult(bean: UnionApplyJoinBean) {
        if (bean.join_status != 0) {
            if (bean.join_status == 1) {
                UiUtils.showToastRes(this@UnionHomeFragment, R.string.toast_join_union_success)
                operateType = 2
                refreshButtonState(false)
                loadUnionHome()
            }
            return
        }
        UiUtils.showToast(this@UnionHomeFragment, getString(R.string.txt_success_send_apply))
        operateType = 4
        refreshButtonState(false)
    }

    /**
     * Only apply_status "CANCEL" resets the button to apply (1); any other status leaves it
     * unchanged with no toast.
     */
    override fun onCancelApplyResult(bean: UnionCancelApplyBean) {
        if (TextUtils.equals("CANCEL", bean.apply_status)) {
            UiUtils.showToast(this@UnionHomeFragment, getString(R.string.txt_cancel_union_apply_success))
            operateType = 1
            refreshButtonState(false)
        }
    }

    /**
     * A null bean is ignored and the page keeps its previous state.
     */
    override fun onUnionHomeLoaded(union: UnionHomeBean?, needTrackAndGuide: Boolean) {
        if (union == null) return
        val binding = binding
        // All fields are set before the bind calls because refreshButtonState and the click
        // handlers read operateType, intercepted, userJoinAllianceId, inviteEntranceEnabled,
        // applyTipDesc and memberType.
        allianceHelpUrl = union.alliance_help_url ?: ""
        memberType = union.member_type ?: ""
        autoVerify = union.isAutoVerify
        inviteEntranceEnabled = union.invite_entrance == 1
        // A missing operate_type becomes 0, which matches no button branch.
        operateType = union.operate_type?.toInt() ?: 0
        intercepted = union.isIntercept
        applyTipDesc = union.applyTipDesc ?: ""
        userJoinAllianceId = union.user_join_alliance_id ?: 0L
        // Only an exact "MEMBER" hides the apply message entry, so a null member_type shows it.
        binding.applyMessageImage.visibility = if (union.member_type == "MEMBER") View.GONE else View.VISIBLE
        // The hint dot follows hasNewApply on each load and is also hidden when the apply message
        // page is opened.
        binding.applyMessageHintText.visibility = if (union.hasNewApply()) View.VISIBLE else View.GONE
        // The create/settings entry shows only when member_type is exactly "OWNER".
        binding.setImage.visibility = if (!TextUtils.equals("OWNER", union.member_type)) View.GONE else View.VISIBLE
        bindAllianceInfo(union)
        bindMemberList(union.alliance_members)
        bindEntrances(union, needTrackAndGuide)
        bindLevelInfo(union)
        // Runs after bindEntrances so the button reflects the fields set above; needTrackAndGuide
        // controls its chat and invite view reports.
        refreshButtonState(needTrackAndGuide)
        // Opening the explain page runs after all views are bound, and any exception it throws is
        // swallowed, so a bad URL cannot leave the page half filled. It runs only on the first
        // home load, not on reloads.
        try {
            // 打开公会说明页
            union.alliance_explain_url?.let {
                if (needTrackAndGuide && !it.isBlank()) RouteScheme.navigate(union.alliance_explain_url, null)
            }
        } catch (e: Exception) {
        }
    }

    override fun onUnionExtraInfoLoaded(info: UnionExtraInfo?) {
        // The auto task dialog shows at most once, and only for a non-null response that is not
        // marked as intercepted. onResume requests this info, so this runs on each resume.
        if (info != null && !info.isIntercept() && !autoTaskDialogShown) {
            // show returning null leaves the flag false, so the dialog can be tried again on the
            // next resume.
            autoTaskDialogShown = UnionAutoTaskDialog.show(childFragmentManager, info, unionId) != null
        }
        val binding = binding
        // A null info or a false isShowTaskTip hides the red point; the tip animation URL is still
        // loaded when present, even if hidden.
        binding.taskRedPointImage.visibility = if (info?.isShowTaskTip() == true) View.VISIBLE else View.GONE
        info?.getTaskTipPagUrl()?.let { binding.taskRedPointImage.loadMedia(it, 0, false, false, null) }

        // 在线人数指示器
        val onlineCount = info?.onlineUsers ?: 0
        // Example: onlineUsers 12 shows the formatted text with 12; 0, negative or null info hides
        // it.
        if (onlineCount > 0) {
            binding.onlineNumText.visibility = View.VISIBLE
            binding.onlineNumText.text = getString(R.string.txt_online_num_format, onlineCount)
        } else {
            binding.onlineNumText.visibility = View.GONE
        }
    }

    /**
     * Failures are only logged, and only in debug builds; the views keep whatever the last
     * successful load set.
     */
    override fun onExtraInfoError(throwable: Throwable) {
        if (DebugFlags.isDebug()) {
            Log.e(TAG, "resultUnionExtraInfoFailed: " + throwable.message)
        }
    }

    /**
     * Accepts a null union; every field then falls back to null, and the texts and images are set
     * from those nulls.
     */
    fun bindAllianceInfo(union: UnionHomeBean?) {
        allianceInfo = union?.alliance_info
        val alliance = union?.alliance_info
        val binding = binding
        allianceGroupNimId = alliance?.alliance_group_nim_id ?: ""

        // 背景图
        val scaleType = ImageView.ScaleType.FIT_CENTER
        ImageLoader.getInstance().loadInto(
            requireContext(),
            binding.bgUnionImage,
            alliance?.index_bg_img,
            ImageLoaderApi.ImageOptions(0, 0, scaleType)
        )

        // 信息卡区域
        val infoCard = homeInfoBinding
        ImageLoader.getInstance().loadInto(
            requireContext(),
            infoCard.bgHomeInfo,
            alliance?.level_home_top_bg_img,
            ImageLoaderApi.ImageOptions(0, 0, ImageView.ScaleType.FIT_XY)
        )
        ImageLoader.getInstance().loadBasic(requireContext(), infoCard.unionAvatar, alliance?.avatar)
        infoCard.unionName.text = alliance?.name
        // The alliance_flag value fills the txt_union_id format string, not unionId.
        infoCard.unionNumber.text = getString(R.string.txt_union_id, alliance?.alliance_flag)
        infoCard.unionDesc.isSelected = true
        infoCard.unionDesc.text = alliance?.announcement
        ImageLoader.getInstance().loadInto(
            requireContext(),
            infoCard.unionTag,
            alliance?.level_icon,
            ImageLoaderApi.ImageOptions(0, 0, scaleType)
        )

        // 数据区域
        infoCard.unionUserNum.text = getString(R.string.txt_progress, alliance?.member_cnt, alliance?.max_member_cnt)
        infoCard.unionRanking.text = alliance?.alliance_rank
        infoCard.unionPoints.text = alliance?.point_amount.toString()

        // 养成图标
        infoCard.unionHomeSort.visibility = if (union?.cultivation_icon.isNullOrEmpty()) View.GONE else View.VISIBLE
        ImageLoader.getInstance().loadInto(
            requireContext(),
            infoCard.unionHomeSort,
            union?.cultivation_icon,
            ImageLoaderApi.ImageOptions(0, 0, scaleType)
        )

        // 庇佑神兽 - 使用 guardianBeastView 渲染
        val guardianBeast = alliance?.guardian_beast
        // Skipped after onDestroyView because guardianBeastView is then null; the pet view renders
        // into petParentLayout with a 12dp value.
        guardianBeastView?.showPetView(
            layoutInflater,
            binding.petParentLayout,
            guardianBeast?.ani_urls,
            guardianBeast?.level_icon,
            UiUtils.dpToPx(12),
            guardianBeast?.scheme
        )
    }

    /**
     * When the server marks the union as intercepted, the whole level section is hidden and
     * nothing in it is updated.
     */
    fun bindLevelInfo(union: UnionHomeBean) {
        val binding = binding
        if (union.isIntercept) {
            binding.unionLevelLayout.visibility = View.GONE
            return
        }
        binding.unionLevelLayout.visibility = View.VISIBLE
        val alliance = union.alliance_info

        // 背景图
        ImageLoader.getInstance().loadInto(
            requireContext(),
            binding.bgUnionLevelImage,
            union.alliance_info?.level_home_bottom_bg_img,
            ImageLoaderApi.ImageOptions(0, 0, ImageView.ScaleType.FIT_XY)
        )
        binding.unionLevelImage.loadMedia(alliance?.level_medal_img, 0, false, false, null)
        binding.unionLevelText.text = alliance?.level_name
        // Missing amounts count as 0, so a missing level range gives remaining 0 and a bar with
        // max 0.
        val maxAmount = alliance?.range_level_max_amount ?: 0L
        val currentAmount = alliance?.range_level_current_amount ?: 0L
        val remainingAmount = maxAmount - currentAmount
        // The top level is signalled by a maximum whose Int value equals Int.MAX_VALUE, for
        // example 2147483647; any other maximum shows the remaining amount.
        val isMaxLevel = maxAmount.toInt() == Int.MAX_VALUE
        binding.unionLevelDescText.text = if (isMaxLevel) {
            getString(R.string.txt_union_level_max)
        } else {
            // Example: max 10000 and current 7500 give remaining 2500, formatted by
            // UiUtils.formatNumber.
            getString(R.string.txt_union_level_hit, UiUtils.formatNumber(remainingAmount))
        }
        binding.unionLevelProgressText.text = if (isMaxLevel) {
            UiUtils.formatNumber(currentAmount)
        } else {
            // This branch passes the raw nullable amounts to the format string, not the 0
            // fallbacks computed above.
            getString(R.string.txt_progress, alliance?.range_level_current_amount, alliance?.range_level_max_amount)
        }
        // At the top level the bar's max equals the current amount, so the bar is full; example:
        // current 5000 sets max 5000 and progress 5000.
        binding.progressBar.max = if (isMaxLevel) currentAmount.toInt() else maxAmount.toInt()
        binding.progressBar.progress = currentAmount.toInt()
    }

    /**
     * The click listener is set even when the tip is hidden; openUrlIfNotNull skips a null URL.
     */
    fun bindGuardianBeastTip(union: UnionHomeBean) {
        val guardianTip = union.alliance_info?.guardian_beast?.tipUrl
        binding.petTagImage.visibility = if (UiUtils.hasText(guardianTip)) View.VISIBLE else View.GONE
        binding.petTagImage.setOnClickListener { openUrlIfNotNull(guardianTip) }
    }

    /**
     * The layout manager and spacing decoration are set only on the first call, because
     * addItemDecoration adds one more decoration each time it is called; later loads only swap the
     * data.
     */
    fun bindMemberList(members: ArrayList<AllianceMember>?) {
        if (memberAdapter == null) {
            homeInfoBinding.unionUserList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            homeInfoBinding.unionUserList.addItemDecoration(UiUtils.createSpaceDecoration(
                requireContext(),
                7,
                false
            ))
            memberAdapter = UnionUserListAdapter(members)
            homeInfoBinding.unionUserList.adapter = memberAdapter
            memberAdapter?.setOnItemClickListener { adapter, view, position ->
                openUserManager(adapter, view, position)
            }
        } else {
            memberAdapter?.setNewData(members)
        }
    }

    /**
     * Called after every load and after join or cancel results. When the user already belongs to a
     * union, the method returns early and the invite button keeps whatever visibility it had.
     */
    fun refreshButtonState(needTrack: Boolean = false) {
        val buttonText = homeInfoBinding.applyJoinTv
        if (isAlreadyInUnion()) {
            buttonText.text = getString(R.string.txt_to_my_union)
            buttonText.setBackgroundResource(R.drawable.bg_union_apply_join)
            buttonText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ffdaa6))
            return
        } else {
            when (operateType) {
                1 -> {
                    // A non-empty applyTipDesc dims the button, and onButtonClick then shows that
                    // text as a toast instead of the join dialog.
                    buttonText.alpha = if (UiUtils.hasText(applyTipDesc)) 0.5f else 1.0f
                    buttonText.text = getString(R.string.txt_apply_join)
                    buttonText.setBackgroundResource(R.drawable.bg_union_apply_join)
                    buttonText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ffdaa6))
                }
                2, 3 -> {
                    buttonText.text = getString(R.string.txt_union_chat)
                    buttonText.setBackgroundResource(R.drawable.bg_union_apply_join)
                    buttonText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ffdaa6))
                    // Reports the chat button view only when the caller asked for tracking, which
                    // means the first home load.
                    if (needTrack) AnalyticsReporter.reportView(requireContext(), -8011, 30)
                }
                4 -> {
                    buttonText.text = getString(R.string.txt_apply_cancel)
                    buttonText.setBackgroundResource(R.drawable.bg_cancel_union_apply_join)
                    buttonText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_e6a6ff))
                }
            }
        }

        // The invite button shows only when the last home load had invite_entrance == 1; its view
        // is reported only on a tracked refresh.
        if (inviteEntranceEnabled) {
            ViewUtils.setVisibility(homeInfoBinding.inviteTv, View.VISIBLE)
            val inviteTextView = homeInfoBinding.inviteTv
            inviteTextView.text = getString(R.string.txt_union_invite)
            inviteTextView.setBackgroundResource(R.drawable.bg_union_invite)
            inviteTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_fcffd0))
            if (needTrack) {
                AnalyticsReporter.reportViewWithExtra(requireContext(), -8904, 30, JsonParams().apply {
                    put("scene", 0)
                }.toJsonString())
            }
        } else {
            ViewUtils.setVisibility(homeInfoBinding.inviteTv, View.GONE)
        }
    }

    // ===== 点击事件处理 =====

    private fun openApplyMessage(view: View) {
        // Clears the new-apply dot as soon as the message page is opened, without waiting for a
        // reload.
        binding.applyMessageHintText.visibility = View.GONE
        val bundle = Bundle()
        bundle.putLong("union_id", unionId)
        bundle.putString("memberType", memberType)
        // Passes memberType so the target page gets the role from the last home load.
        RouteUtil.navigateTo("/me/union_apply_message", bundle)
    }

    private fun openAllianceHelp(view: View) {
        RouteScheme.navigate(allianceHelpUrl, null)
    }

    private fun openCreateUnion(view: View) {
        val bundle = Bundle()
        bundle.putLong("union_id", unionId)
        RouteUtil.navigateTo("/me/union_create", bundle)
    }

    /**
     * Does nothing until a home load has set a non-empty memberType; the tapped position is not
     * used and the route carries only unionId.
     */
    private fun openUserManager(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (adapter == null || TextUtils.isEmpty(memberType)) return
        RouteScheme.navigate("wlpeanut://union/user/manager?union_id=$unionId", null)
    }

    /**
     * Uses the same branch order as refreshButtonState, so the action matches the label the user
     * sees.
     */
    private fun onButtonClick(view: View) {
        if (isAlreadyInUnion()) {
            context?.let {
                val args = JsonParams()
                args.put("button_type", 0)
                AnalyticsReporter.reportClickWithExtra(it, -7105, 30, args.json.toString())
            }
            // The page closes before the union home opens for userJoinAllianceId, which may
            // differ from unionId.
            dismissSelf()
            // userJoinAllianceId is used here because the already-in-union state is driven by it
            // rather than by unionId.
            RouteUtil.openUnionHome(userJoinAllianceId)
            return
        }
        when (operateType) {
            1 -> {
                if (UiUtils.hasText(applyTipDesc)) {
                    UiUtils.showToast(this, applyTipDesc)
                } else {
                    // autoVerify picks the dialog's first argument, 2 or 1, and the display mode
                    // picks the second; confirming posts the join request.
                    UnionDialogs.showJoinConfirmDialog(if (autoVerify) 2 else 1, if (isActivityMode()) 1 else 5, {
                        applyToJoinUnion()
                    })
                }
            }
            3, 2 -> {
                AnalyticsReporter.reportClick(requireContext(), -8011, 30)
                // When opened with from equal to "group", the chat button just closes this page
                // instead of opening the group chat.
                if (TextUtils.equals("group", from)) {
                    dismissSelf()
                } else {
                    RouteUtil.openGroupChat(unionId, "CHAT_GROUP_UNION", "home")
                }
            }
            4 -> {
                // The first argument 3 is used only for cancelling; confirming posts the cancel
                // request.
                UnionDialogs.showJoinConfirmDialog(3, if (isActivityMode()) 1 else 5, {
                    cancelApplyUnion()
                })
            }
        }
    }

    private fun showInviteList(view: View) {
        // Opens the invite list for this unionId and reports the click with scene 0, the same
        // extra sent by the invite view report.
        UnionInviteListBottomDialog.show(childFragmentManager, unionId)
        AnalyticsReporter.reportClickWithExtra(requireContext(), -8904, 30, JsonParams().apply {
            put("scene", 0)
        }.toJsonString())
    }

    /**
     * Reports with the account uid and then navigates to the stored activity URL, which is empty
     * if the entrance was never bound.
     */
    private fun openActivityEntrance(view: View) {
        AnalyticsReporter.reportClickWithExtra(context, -803, 30, JsonParams().apply {
            put("uid", AccountManager.getUid4())
        }.toJsonString())
        RouteScheme.navigate(activitySchemeUrl, null)
    }

    private fun openAllianceRank(view: View) {
        AnalyticsReporter.reportClickWithExtra(context, -804, 30, JsonParams().apply {
            put("uid", AccountManager.getUid4())
        }.toJsonString())
        RouteScheme.navigate(allianceRankUrl, null)
    }

    /**
     * A null URL is ignored; an empty string is still passed to RouteScheme.navigate.
     */
    private fun openUrlIfNotNull(url: String?) {
        url?.let { RouteScheme.navigate(it, null) }
    }

    private fun applyToJoinUnion() {
        // The result arrives through onApplyJoinResult, or through the error callbacks on failure.
        presenter.postApplyUnion(UnionApplyJoinBody(unionId))
    }

    private fun cancelApplyUnion() {
        // The result arrives through onCancelApplyResult.
        presenter.postCancelApplyUnion(UnionApplyJoinBody(unionId))
    }

    private fun onBackClick(view: View) {
        dismissSelf()
    }

    /**
     * In dialog mode, only a BaseDialogFragment parent is dismissed, allowing state loss; any
     * other sourceType finishes the host activity, if there is one.
     */
    fun dismissSelf() {
        if (isDialogMode()) {
            val parent = parentFragment
            if (parent is BaseDialogFragment) parent.dismissAllowingStateLoss()
        } else {
            activity?.finish()
        }
    }

    /**
     * Clears the entrance click listeners and resets each media view; it is called from
     * onDestroyView before the bus is unregistered.
     */
    fun releaseViews() {
        binding.unionImage1.setOnClickListener(null)
        binding.unionImage2.setOnClickListener(null)
        binding.unionImage3.setOnClickListener(null)
        binding.unionImage4.setOnClickListener(null)
        binding.unionImage5.setOnClickListener(null)
        binding.unionImage6.setOnClickListener(null)
        binding.supplyStationImage.setOnClickListener(null)

        binding.unionImage1.reset(true, true)
        binding.supplyStationImage.reset(true, true)
        binding.supplyStationTagImage.reset(true, true)
        binding.unionImage2.reset(true, true)
        binding.unionImage3.reset(true, true)
        binding.taskRedPointImage.reset(true, true)
        binding.unionImage4.reset(true, true)
        binding.unionImage5.reset(true, true)
        binding.unionTagImage5.reset(true, true)
        binding.unionImage6.reset(true, true)
        binding.unionLevelImage.reset(true, true)
    }

    /**
     * Hides the task red point until the next extra info load shows it again.
     */
    fun hideTaskRedPoint() {
        binding.taskRedPointImage.visibility = View.GONE
    }

    /**
     * Delivered on the main thread because it changes views. Type 2 hides the guardian corner tag,
     * type 1 hides the task red point, and other types are ignored.
     */
    @OnBusEvent(thread = ThreadMode2.MAIN_THREAD)
    fun onMainEvent(event: MainTabEvent) {
        when (event.type) {
            2 -> {
                //隐藏入口 的tag标识
                binding.unionTagImage5.visibility = View.GONE
            }
            1 -> {
                // 隐藏红点
                binding.taskRedPointImage.visibility = View.GONE
            }
        }
    }

    /**
     * Hides the supply station badge until the next home load shows it again.
     */
    @OnBusEvent(thread = ThreadMode2.MAIN_THREAD)
    fun onMainEvent(event: SupplyStationEvent) {
        //隐藏入口 的tag标识
        binding.supplyStationTagImage.visibility = View.GONE
    }

    fun isActivityMode(): Boolean {
        return sourceType == "activity"
    }

    fun isDialogMode(): Boolean {
        return sourceType == "dialog"
    }

    /**
     * Example: intercepted true with userJoinAllianceId 42 returns true; intercepted true with id
     * 0 returns false.
     */
    fun isAlreadyInUnion(): Boolean = intercepted && userJoinAllianceId > 0L

    /**
     * Reports one view per view creation, and only in dialog mode.
     */
    fun trackDialogShow() {
        if (isDialogMode()) {
            AnalyticsReporter.reportView(requireContext(), -7104, 25)
        }
    }

    /**
     * Runs on every resume, so the extra info, red point and online count refresh each time the
     * page returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        presenter.getUnionExtraInfo(unionId, sourceType)
    }

    @OnBusEvent(thread = ThreadMode2.MAIN_THREAD)
    fun onUnionApplyStatusUpdateEvent(event: UnionApplyStatusUpdateEvent) {
        loadUnionHome()
    }

    /**
     * Every failure shows the message or a generic server error; only code "10006" also posts an
     * entrance update event and closes the page.
     */
    override fun onRequestFailed(message: String?, code: String?) {
        UiUtils.showToast(this@UnionHomeFragment, message ?: getString(R.string.server_error))
        if (TextUtils.equals("10006", code)) {
            EventDispatcher.getDefault().post(UnionEntranceUpdateEvent())
            dismissSelf()
        }
    }

    override fun showError(message: String?) {
        UiUtils.showToast(this@UnionHomeFragment, message ?: getString(R.string.server_error))
    }

    /**
     * The code is ignored here; only the message is shown.
     */
    override fun showErrorWithCode(message: String?, code: String) {
        UiUtils.showToast(this@UnionHomeFragment, message ?: getString(R.string.server_error))
    }

    /**
     * Releases views and listeners, detaches the adapter, releases the pet animator and
     * unregisters from the bus before super, so no bus handler or adapter touches views that are
     * gone.
     */
    override fun onDestroyView() {
        releaseViews()
        binding.petParentLayout.setOnClickListener(null)
        binding.petParentLayout.removeAllViews()
        homeInfoBinding.unionUserList.adapter = null
        memberAdapter = null
        guardianBeastView?.release()
        guardianBeastView = null
        BusProvider.unregister(this)
        super.onDestroyView()
    }
}
