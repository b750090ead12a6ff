/*
 * Shows a guild's details screen: it asks the presenter for the guild info once when created, and
 * on success fills the header and several sections from that one bean. The role value picks which
 * sections appear. Turnover, top players and rooms are filled only for role 2, while members,
 * honor, income, points and the notice centre are filled for every loaded bean. Each optional
 * section inflates its own layout binding on first use and reuses it on later refreshes, attaching
 * it to a frame container. Clicks either move to routes built from the stored guild id and role,
 * or open a dialog, a profile, or copy the id. Notice update events redraw only the announcement
 * text.
 */
package cn.lannenia.peanut.module.user.guild.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ContributeBean
import cn.lannenia.peanut.bean.GuildDetailsInfoBean
import cn.lannenia.peanut.bean.GuildRoomBean
import cn.lannenia.peanut.bean.MemberBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.guild.adapter.GuildNoticeCoreAdapter
import cn.lannenia.peanut.module.user.guild.adapter.GuildRoomAdapter
import cn.lannenia.peanut.module.user.guild.adapter.GuildTopPlayerAdapter
import cn.lannenia.peanut.module.user.guild.adapter.GuildUserListAdapter
import cn.lannenia.peanut.util.UiUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.activity.MVPBaseActivity

import app.util.SystemUtils
import app.net.ApiUrls
import app.net.DebugFlags
import app.models.NoticeMessage
import app.route.RouteScheme
import app.route.RouteUtil
import app.ui.binding.GuildDetailsBinding
import app.ui.binding.GuildIntegralBinding
import app.ui.binding.GuildRoomBinding
import app.ui.binding.GuildTopPlayersBinding
import app.ui.binding.LayoutGuildIncomeBinding
import app.ui.binding.LayoutGuildNoticeCoreBinding
import app.ui.binding.LayoutGuildTurnoverBinding

import cn.lannenia.utils.ClipboardUtils
import cn.ralvitor.image.ImageLoader as ImageLoaderEngine
import threading.ThreadMode2
import rxbus.RxProducer
import user.tags.Logger2
import presenter.GuildDetailsPresenter
import contract.GuildDetailsView

/**
 * Screen reached through the router path below. It is both the MVP view that gets the presenter
 * callbacks and the one click listener for the header and section buttons bound in initViews.
 */
@Route(path = "/me/guild_details")
class GuildDetailsActivity : MVPBaseActivity<GuildDetailsPresenter, GuildDetailsView>(),
    GuildDetailsView, View.OnClickListener {
    /**
     * Section bindings start null and are inflated lazily by their show methods. Keeping them lets
     * a second load reuse the same views rather than inflating new ones.
     */
    private var incomeBinding: LayoutGuildIncomeBinding? = null
    private var dailyActiveBinding: GuildIntegralBinding? = null
    private var turnoverBinding: LayoutGuildTurnoverBinding? = null
    private var contributeBinding: GuildTopPlayersBinding? = null
    private var roomBinding: GuildRoomBinding? = null
    private var noticeBinding: LayoutGuildNoticeCoreBinding? = null
    /**
     * Copied from the loaded bean in getGuildDetailsInfoSuccess. Routes built before a load has
     * succeeded use 0.
     */
    private var guildId: Long = 0
    private var role: Int = 0
    /**
     * User ids for the three honor avatar slots, set by showHonor. A value of 0 makes onClick
     * ignore a tap on that avatar.
     */
    private var firstCharmUserId: Long = 0
    private var secondCharmUserId: Long = 0
    private var thirdCharmUserId: Long = 0
    /**
     * Last successful result. The click handlers read their URLs and the id to copy from it, so
     * before a load they see null and do nothing or copy "0".
     */
    private var guildDetails: GuildDetailsInfoBean? = null
    private var guildName: String = ""
    private var guildAvatar: String = ""
    private var guildNotice: String = ""
    /**
     * Inflated the first time it is read, which is the setContentView call in onCreate, so every
     * later access in the class sees the same view tree.
     */
    private val binding by lazy {
        GuildDetailsBinding.inflate(
            layoutInflater
        )
    }

    /**
     * The companion has no activity instance, so these click helpers take the activity or the bean
     * they need as an argument.
     */
    companion object {

        /**
         * Opens the tapped room by putting its id into the room route template. A null adapter or
         * an item that is not a GuildRoomBean does nothing.
         */
        private fun onRoomItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            if (adapter == null) {
                return
            }
            val itemData = adapter.getItem(position)
            if (itemData is GuildRoomBean) {
                RouteScheme.navigate(
                    String.format(ApiUrls.GuildRouteConstants.GUILD_ROOM, itemData.id),
                    null
                )
            }
        }

        /**
         * Builds the rank route from the guild id and role with a trailing 1. The honor "more"
         * button in onClick uses the same template with 0 instead.
         */
        private fun openGuildRank(activity: GuildDetailsActivity, view: View?) {
            RouteScheme.navigate(
                String.format(
                    ApiUrls.GuildRouteConstants.GUILD_RANK,
                    activity.guildId,
                    activity.role,
                    1
                ),
                null
            )
        }

        private fun openGuildPoints(activity: GuildDetailsActivity, view: View?) {
            RouteScheme.navigate(
                String.format(
                    ApiUrls.GuildRouteConstants.GUILD_POINTS,
                    activity.guildId
                ),
                null
            )
        }

        /**
         * Opens the tapped contributor's profile. If the item is not a ContributeBean, or its uid
         * is null, no navigation happens.
         */
        private fun onContributeItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            if (adapter == null) return
            val item = adapter.getItem(position)
            if (item is ContributeBean) {
                val uid = item.uid ?: return
                RouteUtil.openUserProfileById(uid)
            }
        }

        /**
         * Ignores the tapped position: every notice item and the "more" link lead to the same
         * scheme from the bean. A null notice passes null to the navigator.
         */
        private fun onNoticeItemClick(
            bean: GuildDetailsInfoBean,
            adapter: BaseQuickAdapter<*, *>?,
            view: View?,
            position: Int
        ) {
            RouteScheme.navigate(bean.notice?.scheme, null)
        }

        private fun onNoticeMoreClick(bean: GuildDetailsInfoBean, view: View?) {
            RouteScheme.navigate(bean.notice?.scheme, null)
        }

        private fun onIncomeMoreClick(view: View?) {
            RouteScheme.navigate(
                ApiUrls.GuildRouteConstants.GUILD_INCOME,
                null
            )
        }

        /**
         * Same pattern as the contributor click, reading a MemberBean's id instead of uid.
         */
        private fun onMemberItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            if (adapter == null) return
            val item = adapter.getItem(position)
            if (item is MemberBean) {
                val uid = item.id ?: return
                RouteUtil.openUserProfileById(uid)
            }
        }
    }

    override fun statusBarDark(): Boolean {
        return false
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    /**
     * Order matters here: the content view and listeners must exist before initData starts the
     * request whose callback writes into those views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        initViews()
        initData()
        Logger2.impl.register(this)
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        mPresenter.getGuildDetailsInfo()
    }

    /**
     * Gives the placeholder status-bar view the real status bar height, because fitsSystemWindows
     * returns false and content draws under the bar. Every tappable header view then routes to
     * onClick.
     */
    private fun initViews() {
        binding.viewStatusBar.layoutParams?.apply {
            height =
                SystemUtils.getStatusBarHeight(this@GuildDetailsActivity)
        }
        binding.backIv.setOnClickListener(this)
        binding.exitGuildTv.setOnClickListener(this)
        binding.descIv.setOnClickListener(this)
        binding.editIv.setOnClickListener(this)
        binding.authIv.setOnClickListener(this)
        binding.healthGradeIv.setOnClickListener(this)
        binding.copyTv.setOnClickListener(this)
        binding.guildNoticeMoreTv.setOnClickListener(this)
        binding.guildUserMoreTv.setOnClickListener(this)
        binding.guildHonorMoreTv.setOnClickListener(this)
        binding.joinGuildUserTv.setOnClickListener(this)
        binding.guildHonorTop1UserAvatarIv.setOnClickListener(this)
        binding.guildHonorTop2UserAvatarIv.setOnClickListener(this)
        binding.guildHonorTop3UserAvatarIv.setOnClickListener(this)
    }

    /**
     * 处理 公会头豪
     */
    fun showTopPlayers(bean: GuildDetailsInfoBean?) {
        // The section is hidden when the bean is null or has no contributors. Before that,
        // getGuildDetailsInfoSuccess has already made it visible for role 2.
        if (bean?.contribute.isNullOrEmpty()) {
            binding.guildTopPlayersFl.visibility = View.GONE
            return
        }
        binding.guildTopPlayersFl.visibility = View.VISIBLE
        // Clears the container before re-adding the cached binding's root, since a view can be
        // attached to only one parent at a time.
        if (binding.guildTopPlayersFl.childCount > 0) {
            binding.guildTopPlayersFl.removeAllViews()
        }
        if (contributeBinding == null) {
            contributeBinding = GuildTopPlayersBinding.inflate(layoutInflater)
        }
        // At most one grid row of five is shown. For example, 8 contributors go through subList(0,
        // 5), which is a view over the first five rather than a copy; 3 contributors are passed as
        // they are.
        val rowNum = 5
        val dataList: MutableList<ContributeBean>? = if (bean?.contribute?.size ?: 0 > rowNum) {
            bean?.contribute?.subList(0, rowNum)
        } else {
            bean?.contribute
        }
        val nickAdapter = GuildTopPlayerAdapter(dataList)
        contributeBinding?.guildTopPlayersRv?.layoutManager =
            GridLayoutManager(this, rowNum)
        contributeBinding?.guildTopPlayersRv?.addItemDecoration(
            UiUtils.createItemDecoration(
                this,
                rowNum,
                false
            )
        )
        contributeBinding?.guildTopPlayersRv?.adapter = nickAdapter
        binding.guildTopPlayersFl.addView(contributeBinding?.rootLayout)
        contributeBinding?.guildTopPlayersMoreTv?.setOnClickListener {
            openGuildRank(
                this,
                it
            )
        }
        nickAdapter.setOnItemClickListener { adapter, view, position ->
            onContributeItemClick(adapter, view, position)
        }
    }

    /**
     * 处理我的积分
     */
    fun showIntegral(bean: GuildDetailsInfoBean?) {
        // Always shown, unlike the sections above. A null bean or null counts display as "0".
        if (binding.myIntegralFl.childCount > 0) {
            binding.myIntegralFl.removeAllViews()
        }
        if (dailyActiveBinding == null) {
            dailyActiveBinding = GuildIntegralBinding.inflate(layoutInflater)
        }
        dailyActiveBinding?.dayIntegralText?.text =
            (bean?.day_active ?: 0).toString()
        dailyActiveBinding?.weekIntegralText?.text =
            (bean?.week_active ?: 0).toString()
        dailyActiveBinding?.myIntegralMoreText?.setOnClickListener { openGuildPoints(this, it) }
        binding.myIntegralFl.addView(dailyActiveBinding?.rootLayout)
    }

    /**
     * A null result is ignored, so a screen that already loaded keeps its old content. The scalar
     * fields are stored first because later click handlers and routes depend on them.
     */
    override fun getGuildDetailsInfoSuccess(p: GuildDetailsInfoBean?) {
        if (p == null) {
            return
        }
        guildDetails = p
        guildId = p.guild_id ?: 0
        role = p.role ?: 0
        guildName = p.guild_name ?: ""
        guildAvatar = p.guild_avatar ?: ""
        guildNotice = p.guild_announcement ?: ""
        binding.authIv.visibility =
            if (p.personalAuthUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Overseas builds show the description icon only when there is an explain URL. Other
        // builds always show it and, in onClick, use a fixed route instead.
        binding.descIv.visibility = if (UiUtils.isOverseas(this)) {
            if (p.explainUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        } else {
            View.VISIBLE
        }
        binding.healthGradeIv.visibility =
            if (p.healthGradeUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Roles 1 and 3 hide the editing and business sections and show the exit button. Role 2
        // shows them and fills them. Any other role leaves these visibilities as the layout set
        // them.
        when (p.role) {
            1, 3 -> {
                binding.editIv.visibility = View.GONE
                binding.guildTurnoverFl.visibility = View.GONE
                binding.guildTopPlayersFl.visibility = View.GONE
                binding.guildRoomFl.visibility = View.GONE
                binding.exitGuildTv.visibility = View.VISIBLE
            }
            2 -> {
                binding.editIv.visibility = View.VISIBLE
                binding.guildTurnoverFl.visibility = View.VISIBLE
                binding.guildTopPlayersFl.visibility = View.VISIBLE
                binding.guildRoomFl.visibility = View.VISIBLE
                binding.exitGuildTv.visibility = View.GONE
                showTurnover(p)
                showTopPlayers(p)
                showRooms(p)
            }
        }
        //待加入列表人数
        if (p.role == 2 || p.role == 3) {
            // Pending applicants are shown only for roles 2 and 3, and only when the count is
            // above zero. A null count counts as zero.
            val applyNumber = p.apply_number ?: 0
            if (applyNumber > 0) {
                binding.joinGuildUserTv.visibility = View.VISIBLE
                binding.joinGuildUserTv.text = getString(R.string.txt_join_guild_user, applyNumber)
            } else {
                binding.joinGuildUserTv.visibility = View.GONE
            }
        } else {
            binding.joinGuildUserTv.visibility = View.GONE
        }
        binding.guildNameTv.text = p.guild_name
        binding.guildIdTxt.text = getString(R.string.txt_guild_id, p.guild_id ?: 0L)
        ImageLoader.getLoader().loadImage(this, binding.guildCoverIv, p.guild_avatar)
        if (p.level?.icon.isNullOrEmpty()) {
            binding.guildLevelIv.visibility = View.GONE
        } else {
            binding.guildLevelIv.visibility = View.VISIBLE
            ImageLoader.getLoader().loadImageWithOptions(
                this,
                binding.guildLevelIv,
                p.level?.icon,
                ImageLoaderEngine.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        }
        binding.guildLevelLeftTv.text = p.level?.level
        binding.guildLevelRightTv.text = p.level?.next_level
        // The progress bar is measured within the current level's range. For example, range [1000,
        // 3000] with score 1800 gives max 2000, progress 800, and a hint of 1200 points to the
        // next level. With fewer than two bounds, the bar and hint are left as they were.
        p.level?.score_range?.apply {
            if (this.size > 1) {
                val min = this[0].toLong()
                val max = this[1].toLong() - min
                val score = ((p.level?.score ?: 0L) - min).toInt()
                binding.progressBar.max = max.toInt()
                binding.progressBar.progress = score
                binding.guildLevelDescTv.text = getString(
                    R.string.txt_guild_next_level_hint,
                    max - score
                )
            }
        }
        // These run after the role branch for every role, so members, honor, income, points and
        // the notice centre show no matter which role branch ran.
        showGuildNotice(p.guild_announcement ?: "")
        showMembers(p)
        showHonor(p)
        showIncome(p)
        showIntegral(p)
        showNoticeCore(p)
    }

    /**
     * 处理 昨日的营业额
     */
    fun showTurnover(bean: GuildDetailsInfoBean?) {
        // Amounts are stored in hundredths and divided by 100 for display. For example, 12345
        // shows as 123.45. Null, zero or negative values show the literal "0.00".
        if (binding.guildTurnoverFl.childCount > 0) {
            binding.guildTurnoverFl.removeAllViews()
        }
        if (turnoverBinding == null) {
            turnoverBinding = LayoutGuildTurnoverBinding.inflate(layoutInflater)
        }
        turnoverBinding?.yesGuildFlowTv?.text = if ((bean?.yes_guild_flow?.toDouble() ?: 0.0) > 0.0) {
            (bean?.yes_guild_flow?.toDouble()?.div(100)).toString()
        } else {
            "0.00"
        }
        turnoverBinding?.weekGuildFlowTv?.text = if ((bean?.week_guild_flow?.toDouble() ?: 0.0) > 0.0) {
            (bean?.week_guild_flow?.toDouble()?.div(100)).toString()
        } else {
            "0.00"
        }
        // Only the unit labels depend on region. The numbers go through the same division either
        // way.
        if (UiUtils.isOverseas(this)) {
            turnoverBinding?.yesterdayTurnoverUnitTv?.setText(R.string.txt_yesterday_turnover_usd)
            turnoverBinding?.weekTurnoverUnitTv?.setText(R.string.txt_a_week_turnover_usd)
        } else {
            turnoverBinding?.yesterdayTurnoverUnitTv?.setText(R.string.txt_yesterday_turnover)
            turnoverBinding?.weekTurnoverUnitTv?.setText(R.string.txt_a_week_turnover)
        }
        binding.guildTurnoverFl.addView(turnoverBinding?.rootLayout)
    }

    fun showNoticeCore(bean: GuildDetailsInfoBean) {
        // With no notice object the container keeps whatever visibility and content it already
        // had. With an object but an empty info list, the empty text replaces the list.
        if (bean.notice == null) return
        binding.guildNoticeCoreFl.visibility = View.VISIBLE
        if (binding.guildNoticeCoreFl.childCount > 0) {
            binding.guildNoticeCoreFl.removeAllViews()
        }
        if (noticeBinding == null) {
            noticeBinding = LayoutGuildNoticeCoreBinding.inflate(layoutInflater)
        }
        binding.guildNoticeCoreFl.addView(noticeBinding?.rootLayout)
        if (bean.notice?.infos.isNullOrEmpty()) {
            noticeBinding?.emptyNoticeText?.visibility = View.VISIBLE
            noticeBinding?.noticeRecycler?.visibility = View.GONE
        } else {
            noticeBinding?.emptyNoticeText?.visibility = View.GONE
            noticeBinding?.noticeRecycler?.visibility = View.VISIBLE
            val adapter = GuildNoticeCoreAdapter(bean.notice?.infos)
            noticeBinding?.noticeRecycler?.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            noticeBinding?.noticeRecycler?.addItemDecoration(
                UiUtils.createItemDecoration(
                    this,
                    10,
                    false
                )
            )
            noticeBinding?.noticeRecycler?.adapter = adapter
            adapter.setOnItemClickListener { adapter, view, position ->
                onNoticeItemClick(
                    bean,
                    adapter,
                    view,
                    position
                )
            }
        }
        // Bound in both branches, so "more" works even when the list is empty.
        noticeBinding?.moreText?.setOnClickListener { onNoticeMoreClick(bean, it) }
    }

    /**
     * 处理 我的收益
     */
    fun showIncome(bean: GuildDetailsInfoBean?) {
        if (binding.myIncomeFl.childCount > 0) {
            binding.myIncomeFl.removeAllViews()
        }
        if (incomeBinding == null) {
            incomeBinding = LayoutGuildIncomeBinding.inflate(layoutInflater)
        }
        // Uses the same hundredths-to-display rule as showTurnover, for the day and accumulated
        // income.
        incomeBinding?.dayIncomeTv?.text = if ((bean?.day_user_income?.toDouble() ?: 0.0) > 0.0) {
            (bean?.day_user_income?.toDouble()?.div(100)).toString()
        } else {
            "0.00"
        }
        incomeBinding?.accumulateIncomeTv?.text = if ((bean?.user_income?.toDouble() ?: 0.0) > 0.0) {
            (bean?.user_income?.toDouble()?.div(100)).toString()
        } else {
            "0.00"
        }
        incomeBinding?.myIncomeMoreTv?.setOnClickListener { onIncomeMoreClick(it) }
        binding.myIncomeFl.addView(incomeBinding?.rootLayout)
    }

    /**
     * 处理 公会荣耀
     */
    fun showHonor(bean: GuildDetailsInfoBean?) {
        if (bean?.charm.isNullOrEmpty()) {
            binding.guildHonorCl.visibility = View.GONE
            return
        }
        binding.guildHonorCl.visibility = View.VISIBLE
        // Slots fill in order, and each filled slot resets the later slots to the placeholder
        // image and hint. With one entry, slot 1 shows the user and slots 2 and 3 show
        // placeholders. Entries after the third are ignored.
        bean?.charm?.forEachIndexed { index, charmBean ->
            when (index) {
                0 -> {
                    firstCharmUserId = charmBean.uid ?: 0
                    ImageLoader.getLoader().loadImage(
                        this,
                        binding.guildHonorTop1UserAvatarIv,
                        charmBean.avatar
                    )
                    binding.guildHonorTop1UserNameTv.text = charmBean.nick_name
                    binding.guildHonorTop2UserAvatarIv.setImageResource(R.drawable.icon_guild_honor_kong)
                    binding.guildHonorTop2UserNameTv.text =
                        getString(R.string.txt_guild_honor_null_hint)
                    binding.guildHonorTop3UserAvatarIv.setImageResource(R.drawable.icon_guild_honor_kong)
                    binding.guildHonorTop3UserNameTv.text =
                        getString(R.string.txt_guild_honor_null_hint)
                }
                1 -> {
                    secondCharmUserId = charmBean.uid ?: 0
                    // Clears the placeholder drawable before the avatar loads, so the placeholder
                    // is not left showing.
                    binding.guildHonorTop2UserAvatarIv.setImageResource(0)
                    ImageLoader.getLoader().loadImage(
                        this,
                        binding.guildHonorTop2UserAvatarIv,
                        charmBean.avatar
                    )
                    binding.guildHonorTop2UserNameTv.text = charmBean.nick_name
                    binding.guildHonorTop3UserAvatarIv.setImageResource(R.drawable.icon_guild_honor_kong)
                    binding.guildHonorTop3UserNameTv.text =
                        getString(R.string.txt_guild_honor_null_hint)
                }
                2 -> {
                    thirdCharmUserId = charmBean.uid ?: 0
                    binding.guildHonorTop3UserAvatarIv.setImageResource(0)
                    ImageLoader.getLoader().loadImage(
                        this,
                        binding.guildHonorTop3UserAvatarIv,
                        charmBean.avatar
                    )
                    binding.guildHonorTop3UserNameTv.text = charmBean.nick_name
                }
            }
        }
    }

    /**
     * The text view keeps only two lines visible. The full text stays in guildNotice, and the
     * announcement dialog in onClick shows it from there.
     */
    fun showGuildNotice(s: String) {
        // 先取消行数限制以得到完整行数，再决定是否显示"更多"
        binding.guildNoticeTv.maxLines = Int.MAX_VALUE
        binding.guildNoticeTv.text = s
        binding.guildNoticeMoreTv.visibility =
            if (binding.guildNoticeTv.lineCount > 2) View.VISIBLE else View.GONE
        binding.guildNoticeTv.maxLines = 2
    }

    /**
     * All header buttons come here and are told apart by view id. An id not listed, or a null
     * view, does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_iv -> {
                finish()
            }
            R.id.exit_guild_tv -> {
                RouteScheme.navigate(
                    ApiUrls.GuildRouteConstants.GUILD_EXIT,
                    null
                )
            }
            // Shows the full stored announcement in a dialog with a bottom bar and no positive or
            // negative buttons.
            R.id.guild_notice_more_tv -> {//公会公告更多
                val dialog = CommonDialog(this)
                dialog.titleStyle.text = getString(R.string.txt_announcements)
                dialog.setTitleCenter(true)
                dialog.messageStyle.text = guildNotice
                dialog.showNegative = false
                dialog.showPositive = false
                dialog.showBottom = true
                dialog.show()
            }
            R.id.guild_user_more_tv -> {//公会成员更多按钮
                RouteScheme.navigate(
                    String.format(
                        ApiUrls.GuildRouteConstants.GUILD_USER_LIST,
                        guildId,
                        role
                    ),
                    null
                )
            }
            R.id.guild_honor_more_tv -> {//公会荣耀更多按钮
                RouteScheme.navigate(
                    String.format(
                        ApiUrls.GuildRouteConstants.GUILD_RANK,
                        guildId,
                        role,
                        0
                    ),
                    null
                )
            }
            //待加入公会成员按钮
            R.id.join_guild_user_tv -> {
                RouteScheme.navigate(
                    ApiUrls.GuildRouteConstants.GUILD_APPLY,
                    null
                )
            }
            // Outside overseas builds, the description route is formatted with a number chosen by
            // the debug flag. Overseas builds open the explain URL from the last result, if there
            // is one.
            R.id.desc_iv -> {
                if (!UiUtils.isOverseas(this)) {
                    RouteScheme.navigate(
                        String.format(ApiUrls.GuildRouteConstants.GUILD_DESC, if (DebugFlags.isDebug()) 10 else 16),
                        null
                    )
                } else {
                    if (!guildDetails?.explainUrl.isNullOrEmpty()) {
                        guildDetails?.explainUrl
                            ?.apply { RouteScheme.navigate(this, null) }
                    }
                }
            }
            // Passes the stored name, avatar and announcement to the edit screen under these keys.
            // Before a load, these are empty strings.
            R.id.edit_iv -> {//编辑公会
                val bundle = Bundle()
                bundle.putString("guild_name", guildName)
                bundle.putString("guild_avatar", guildAvatar)
                bundle.putString("guild_notice", guildNotice)
                RouteUtil.navigateTo("/me/edit_guild", bundle)
            }
            R.id.auth_iv -> {//公会实名认证跳转按钮
                if (!guildDetails?.personalAuthUrl.isNullOrEmpty()) {
                    guildDetails?.personalAuthUrl
                        ?.apply { RouteScheme.navigate(this, null) }
                }
            }
            R.id.healthGradeIv -> {
                if (!guildDetails?.healthGradeUrl.isNullOrEmpty()) {
                    guildDetails?.healthGradeUrl
                        ?.apply { RouteScheme.navigate(this, null) }
                }
            }
            // A zero id, meaning an empty slot or a null uid, makes the avatar tap do nothing.
            R.id.guild_honor_top1_user_avatar_iv -> {
                if (firstCharmUserId > 0)
                    firstCharmUserId.apply { RouteUtil.openUserProfileById(this) }
            }
            R.id.guild_honor_top2_user_avatar_iv -> {
                if (secondCharmUserId > 0)
                    secondCharmUserId.apply { RouteUtil.openUserProfileById(this) }
            }
            R.id.guild_honor_top3_user_avatar_iv -> {
                if (thirdCharmUserId > 0)
                    thirdCharmUserId.apply { RouteUtil.openUserProfileById(this) }
            }
            R.id.copy_tv -> {
                // Copies the id from the last result, or "0" when nothing has loaded yet, then
                // confirms with a toast either way.
                ClipboardUtils.copyText((guildDetails?.guild_id ?: 0).toString())
                UiUtils.showToast(this, R.string.toast_copy_success)
            }
        }
    }

    /**
     * 处理 公会成员
     */
    fun showMembers(bean: GuildDetailsInfoBean?) {
        // With a null or empty member list the method returns at once, leaving the list as it was.
        // No container visibility is changed here.
        if (bean?.members.isNullOrEmpty()) return
        val adapter = GuildUserListAdapter(bean?.members)
        binding.guildUserListRv.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.guildUserListRv.addItemDecoration(UiUtils.createItemDecoration(this, 12, false))
        binding.guildUserListRv.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            onMemberItemClick(adapter, view, position)
        }
    }

    /**
     * 公会房间
     */
    fun showRooms(bean: GuildDetailsInfoBean?) {
        // Hidden when there are no rooms. Otherwise it uses the same clear, reuse and reattach
        // pattern as the other sections.
        if (bean?.rooms.isNullOrEmpty()) {
            binding.guildRoomFl.visibility = View.GONE
            return
        }
        binding.guildRoomFl.visibility = View.VISIBLE
        if (binding.guildRoomFl.childCount > 0) {
            binding.guildRoomFl.removeAllViews()
        }
        if (roomBinding == null) {
            roomBinding = GuildRoomBinding.inflate(layoutInflater)
        }
        val roomAdapter = GuildRoomAdapter(bean?.rooms)
        roomBinding?.guildRoomRv?.layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        roomBinding?.guildRoomRv?.addItemDecoration(
            UiUtils.createItemDecoration(
                this,
                12,
                false
            )
        )
        roomBinding?.guildRoomRv?.adapter = roomAdapter
        binding.guildRoomFl.addView(roomBinding?.rootLayout)
        roomAdapter.setOnItemClickListener { adapter, view, position ->
            onRoomItemClick(adapter, view, position)
        }
    }

    /**
     * A failed load shows the error message and closes the screen, so no half-filled page is left
     * open.
     */
    override fun getGuildDetailsInfoFailed(errorMsg: String?) {
        UiUtils.showToastMessage(errorMsg)
        finish()
    }

    override fun getPresenterClass(): Class<GuildDetailsPresenter> {
        return GuildDetailsPresenter::class.java
    }

    override fun getViewClass(): Class<GuildDetailsView> {
        return GuildDetailsView::class.java
    }

    /**
     * Unregisters before super.onDestroy, pairing with the register call at the end of onCreate.
     */
    override fun onDestroy() {
        Logger2.impl.unregister(this@GuildDetailsActivity)
        super.onDestroy()
    }

    /**
     * 公告更新后刷新公告内容
     */
    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onUpdateGuildNoticeEvent(e: NoticeMessage?) {
        // A null event is ignored. Otherwise the stored announcement is replaced so that the
        // dialog and the edit screen see the new text, and the two-line view with its "more" link
        // is recomputed.
        if (e == null) return
        guildNotice = e.notice
        showGuildNotice(guildNotice)
    }

}
