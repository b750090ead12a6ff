/*
 * Shows a bottom-anchored dialog with two tabs, each a WzInviteUserListFragment told its list type
 * through arguments, under a centered indicator bound to the view pager. show() dismisses any
 * instance already under the class-name tag and passes the team id and optional height as
 * arguments, which onViewCreated and setAttributes read back. inviteTeam sends an invite for the
 * stored team id, guarded by a set of in-flight user ids. On success it runs the caller's callback
 * and then fetches member counts, which updateMemberCount stores and renders into the
 * invited-count text. onDestroyView clears the presenter, the pending set and the binding, so
 * later count updates skip the UI.
 */
package cn.lannenia.peanut.module.lantaren.module.wz

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.view.indicator.CommonIndicatorTitleView
import cn.lannenia.common.view.indicator.LinePagerIndicator
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamInviteUsersBean
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamResultBean
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.WzInviteBinding
import app.util.DensityUtils
import network.error.ServerError
import app.net.HttpObserver
import navigator.IndicatorView
import navigator.NavigatorAdapter
import navigator.PagerTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import lantaren.brivibex.BriviBexTeamModel

/**
 * 王者语音房邀请弹窗。
 */
class WzInviteDialog : BaseDialogFragment() {

    /**
     * Set in getView and nulled in onDestroyView; every UI access uses a safe call, so nothing
     * touches a destroyed view.
     */
    private var binding: WzInviteBinding? = null
    private var teamId: Long = 0L
    /**
     * Last known count, size and display text, used as per-field fallbacks when the count response
     * lacks a field and for tracking when that request fails.
     */
    private var memberCount: Int = 0
    private var teamSize: Int = 0
    private var memberDesc: String = ""
    /**
     * Issues both the invite and the count request; cleared in onDestroyView.
     */
    private val presenter = BriviBexTeamModel()
    /**
     * User ids whose invite request is still in flight; an id is removed in both onNext and
     * onError so it can be invited again.
     */
    private val pendingInvites = HashSet<Long>()

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = WzInviteBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Clears the presenter and the pending ids before dropping the binding.
     */
    override fun onDestroyView() {
        presenter.clear()
        pendingInvites.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give 0, which makes every inviteTeam call show the invalid-team toast
        // and return.
        teamId = arguments?.getLong(KEY_TEAM_ID, 0L) ?: 0L
        bindClicks()
        setupTabs()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = android.view.Gravity.BOTTOM
        attributes.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
        // A positive argument is used as the pixel height; 0 or less gives WRAP_CONTENT, e.g.
        // show(fm, id) wraps and show(fm, id, 800) is 800 px tall.
        val dialogHeight = arguments?.getInt(KEY_DIALOG_HEIGHT, 0) ?: 0
        attributes.height = if (dialogHeight > 0) dialogHeight else android.view.ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun bindClicks() {
        binding?.backIv?.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun setupTabs() {
        val dialogBinding = binding ?: return
        val titleList = listOf(
            getString(R.string.txt_wz_room_online_user),
            getString(R.string.txt_wz_invite_friend_team)
        )
        // Paired by index with titleList and passed as "wz_invite_list_type" to the fragment at
        // the same position; both lists must keep the same length or tabTypes[index] throws.
        val tabTypes = listOf(
            1,
            0
        )
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = InviteTabAdapter(titleList, dialogBinding)
        dialogBinding.indicator.setNavigator(commonNavigator)
        ViewPagerHelper.bind(dialogBinding.indicator, dialogBinding.viewPager)
        // Centering is posted because tab and indicator widths are only known after layout.
        postCenterIndicator(dialogBinding.indicator, commonNavigator)

        // One TabInfo per title, all with the same fragment class, so the tabs differ only by
        // their argument bundle.
        val navigatorHelper = FragmentTabBuilder.Builder(requireContext())
        titleList.forEachIndexed { index, title ->
            val args = bundleOf("wz_invite_list_type" to tabTypes[index])
            navigatorHelper.add(
                TabInfo(title, 1f, WzInviteUserListFragment::class.java.name, args)
            )
        }
        dialogBinding.viewPager.adapter = TabPagerAdapter(childFragmentManager, navigatorHelper.tabs)
    }

    /**
     * Rejects a non-positive user or team id with a toast before any request.
     */
    fun inviteTeam(userId: Long, onSuccess: (() -> Unit)? = null) {
        if (userId <= 0L || teamId <= 0L) {
            UiUtils.showToastRes(this, R.string.toast_wz_team_invalid)
            return
        }
        // HashSet.add returns false for an id already pending, so a repeat tap before the response
        // sends nothing.
        if (!pendingInvites.add(userId)) {
            return
        }
        presenter.inviteUser(teamId, userId, object : HttpObserver<BriviBexTeamResultBean?>() {
            override fun onNext(data: HttpResponse<BriviBexTeamResultBean?>) {
                super.onNext(data)
                pendingInvites.remove(userId)
                val body = data.data
                // Defaults to 0 when the body or field is missing; only passed on to tracking.
                val countdownSeconds = body?.countdownSeconds ?: 0
                if (body?.isSuccess == true) {
                    // A success toast is shown only when the server gives non-empty text.
                    body.toast?.takeIf { it.isNotEmpty() }?.let {
                        UiUtils.showToast(this@WzInviteDialog, it)
                    }
                    onSuccess?.invoke()
                    // The count refresh starts after onSuccess has run.
                    requestInviteUsers(userId, countdownSeconds)
                } else {
                    // A null body or a false isSuccess lands here; the server text is used if
                    // non-empty, else the generic server-error string.
                    val errorMsg = body?.toast.takeUnless { it.isNullOrEmpty() }
                        ?: getString(R.string.server_error)
                    UiUtils.showToast(this@WzInviteDialog, errorMsg)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                pendingInvites.remove(userId)
                // A ServerError shows its message or the generic error; any other throwable shows
                // the check-network message.
                if (e is ServerError) {
                    UiUtils.showToast(this@WzInviteDialog, e.message ?: getString(R.string.server_error))
                } else {
                    UiUtils.showToastRes(this@WzInviteDialog, R.string.check_net)
                }
            }
        })
    }

    /**
     * 邀请成功后，请求 inviteUsers 刷新队伍状态/人数。
     */
    private fun requestInviteUsers(userId: Long, countdownSeconds: Int) {
        presenter.getInviteUsers(
            1,
            1,
            1,
            null,
            object : HttpObserver<BriviBexTeamInviteUsersBean?>() {
                override fun onNext(data: HttpResponse<BriviBexTeamInviteUsersBean?>) {
                    super.onNext(data)
                    val body = data.data
                    // Each field falls back on its own, e.g. stored 2/5 and a body with
                    // memberCount 3 but no teamSize gives 3/5.
                    val newMemberCount = body?.memberCount ?: memberCount
                    val newTeamSize = body?.teamSize ?: teamSize
                    val newMemberDesc = body?.memberDesc ?: memberDesc
                    updateMemberCount(newMemberCount, newTeamSize, newMemberDesc)

                    // Tracking runs after the update, with the refreshed values.
                    WzMatchOperateHelper.trackInviteResult(userId, teamId, newMemberCount, newTeamSize, countdownSeconds)
                }

                // No UI update here, so the invited-count text keeps its previous value.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // 请求失败时使用当前人数
                    WzMatchOperateHelper.trackInviteResult(userId, teamId, memberCount, teamSize, countdownSeconds)
                }
            }
        )
    }

    /**
     * 外部可在服务端响应后更新已邀请人数展示。
     */
    fun updateMemberCount(memberCount: Int, teamSize: Int, memberDesc: String? = null) {
        this.memberCount = memberCount
        this.teamSize = teamSize
        // A null or empty desc is built from the numbers, e.g. (2, 5, null) gives "2/5".
        this.memberDesc = memberDesc?.takeIf { it.isNotEmpty() } ?: "$memberCount/$teamSize"
        // Values are stored even when the view is gone; the text is only written while added and
        // bound.
        if (isAdded && binding != null) {
            updateMemberCountInternal()
        }
    }

    private fun updateMemberCountInternal() {
        binding?.let {
            it.invitedCountTxt.text = getString(R.string.txt_wz_invited_count, memberDesc)
        }
    }

    /** 为 tab 设置间距，并计算左右 padding 使 tab 居中。 */
    private fun centerTitleIndicator(
        magicIndicator: MagicIndicator,
        dialog: WzInviteDialog,
        commonNavigator: CommonNavigator
    ) {
        // The navigator's view and its title_container are looked up; if either is missing the
        // method returns without setting padding.
        val child = magicIndicator.getChildAt(0) ?: return
        val container = child.findViewById<LinearLayout>(R.id.title_container) ?: return

        val margin = dialog.resources.getDimensionPixelSize(R.dimen.dimen_15_dp)
        var totalTabWidth = 0
        // Sums tab widths plus one margin between neighbours, none after the last, and sets that
        // margin as marginEnd on every tab but the last.
        for (i in 0 until container.childCount) {
            val childAt = container.getChildAt(i)
            // 确保测量是准确的
            if (childAt.width <= 0) {
                childAt.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
            }
            totalTabWidth += if (childAt.width > 0) childAt.width else childAt.measuredWidth
            if (i < container.childCount - 1) {
                totalTabWidth += margin
                val lp = childAt.layoutParams as? LinearLayout.LayoutParams
                    ?: LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                lp.marginEnd = margin
                childAt.layoutParams = lp
            }
        }

        // E.g. tabs 100 and 120 px with a 15 px margin total 235; a 500 px indicator gives (500 -
        // 235) / 2 = 132 px on each side.
        var leftPadding = (magicIndicator.width - totalTabWidth) / 2
        // Tabs wider than the indicator get no padding rather than a negative one.
        if (leftPadding < 0) leftPadding = 0
        commonNavigator.setLeftPadding(leftPadding)
        commonNavigator.setRightPadding(leftPadding)
        magicIndicator.navigator = commonNavigator
    }

    private fun postCenterIndicator(
        magicIndicator: MagicIndicator,
        commonNavigator: CommonNavigator
    ) {
        // Runs after the current layout pass, when the indicator's width is set.
        magicIndicator.post {
            centerTitleIndicator(magicIndicator, this, commonNavigator)
        }
    }

    /** Tab 指示器适配器。 */
    class InviteTabAdapter(
        private val titles: List<String>,
        private val binding: WzInviteBinding
    ) : NavigatorAdapter() {

        /**
         * One tab per title; the indicator and pager tab counts come from the same list.
         */
        override fun getCount(): Int = titles.size

        override fun getIndicator(context: Context): IndicatorView {
            return LinePagerIndicator(context).apply {
                mode = 2
                // 10 dp converted to pixels; height and corner radius come from dimension
                // resources.
                lineWidth = DensityUtils.dp2px(context, 10f).toFloat()
                lineHeight = resources.getDimensionPixelSize(R.dimen.dimen_2_dp).toFloat()
                roundRadius = resources.getDimensionPixelSize(R.dimen.dimen_1_dp).toFloat()
                setColors(ContextCompat.getColor(context, R.color.color_eeeeee))
            }
        }

        override fun getTitleView(context: Context, index: Int): PagerTitleView {
            return CommonIndicatorTitleView(
                context,
                R.color.white_70,
                R.color.white_90,
                15f,
                16f
            ).apply {
                setText(titles[index])
                setOnDeselected(Typeface.DEFAULT)
                typeface = Typeface.DEFAULT_BOLD
                setPadding(0, 0, 0, 0)
                // Switches the pager to this tab; ViewPagerHelper then moves the indicator to
                // match.
                setOnClickListener { binding.viewPager.currentItem = index }
            }
        }
    }

    companion object {
        const val KEY_TEAM_ID = "team_id"
        const val KEY_DIALOG_HEIGHT = "dialog_height"

        @JvmStatic
        @JvmOverloads
        fun show(fragmentManager: FragmentManager, tId: Long, dialogHeight: Int = 0) {
            // The class name is the tag, so any dialog already registered under it is dismissed
            // before the new one is shown.
            val tag = WzInviteDialog::class.java.name
            (fragmentManager.findFragmentByTag(tag) as? WzInviteDialog)?.dismissAllowingStateLoss()
            WzInviteDialog().apply {
                arguments = bundleOf(
                    KEY_TEAM_ID to tId,
                    KEY_DIALOG_HEIGHT to dialogHeight
                )
            }.show(fragmentManager, tag)
        }
    }
}
