/*
 * End-of-round summary screen: it reads the room, style and finish flag from the launching intent,
 * asks the presenter for a summary, and fills the user level, the experience grid, two praise-user
 * lists and the recommended families once the view callback delivers the summary. Follow and
 * unfollow events arriving over EventBus flip the attention flag on matching rows in both praise
 * lists. Unless the round is flagged finished, a three-second countdown on the "one more" button
 * opens the recommendation route by itself. Tapping the button opens the same route. onDestroy
 * cancels that timer and unregisters from EventBus, so neither fires after the screen is gone.
 */
package cn.lannenia.peanut.module.lantaren.rob.ui

import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import router.PageTracker
import router.TrackHelper

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import cn.lannenia.peanut.module.lantaren.rob.adapter.RobSongEndReceiveLampUserAdapter
import cn.lannenia.peanut.module.lantaren.rob.adapter.RobSongEndRecommendedBrandAdapter
import cn.lannenia.peanut.module.lantaren.rob.adapter.RobSongEndResultAdapter
import cn.lannenia.peanut.module.lantaren.rob.bean.RobPraiseUserBean
import cn.lannenia.peanut.module.lantaren.rob.bean.RobSongEndInfoBean

import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity

import constant.PageConstants

import databinding.ActivityRobSongEndBinding

import app.models.FollowEvent
import app.models.UnFollowEvent

import json.JsonBuilder2
import app.dialog.support.ScreenUtils

import cn.ralvitor.image.ImageLoader.ImageOptions

import org.greenrobot.eventbus.ThreadMode

import robpresenter.RobSongEndPresenter
import robview.RobSongEndView

import ga.ActionDispatcher

import cn.lannenia.peanut.util.ToastUtils

@Route(path = "/chat/rob_song_end")
class RobSongEndActivity : MVPBaseActivity<RobSongEndPresenter, RobSongEndView>(), RobSongEndView {
    private lateinit var mBinding: ActivityRobSongEndBinding
    /**
     * Read from the intent, 0 when absent, and passed unchanged to the summary request.
     */
    private var roomId: Long = 0
    /**
     * Only a positive value adds song_play_list_id to the recommendation arguments; 0 sends an
     * empty argument string.
     */
    private var mRobSongStyleId: Long = 0
    /**
     * When false, showing the summary starts the auto-redirect countdown.
     */
    private var finishStatus: Boolean = false
    /**
     * Created lazily by startCountdown and then reused, so a second summary reuses this one timer
     * instead of creating another.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Kept as fields rather than locals so updateFollowState can reach the rows after binding.
     * Each stays null when its list was empty.
     */
    private var sendPraiseAdapter: RobSongEndReceiveLampUserAdapter? = null
    private var robPraiseAdapter: RobSongEndReceiveLampUserAdapter? = null

    override fun enableSwipeBack(): Boolean = false

    override fun shouldShowTitleBar(): Boolean = false

    override fun getPresenterClass(): Class<RobSongEndPresenter> = RobSongEndPresenter::class.java

    override fun getViewClass(): Class<RobSongEndView> = RobSongEndView::class.java

    /**
     * The binding is inflated before initViews and before the summary request, because both
     * initViews and the later showEndInfo callback write to it. Registration here is paired with
     * the unregister in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        roomId = intent.getLongExtra("room_id", 0L)
        mRobSongStyleId = intent.getLongExtra("rob_song_style_id", 0L)
        finishStatus = intent.getBooleanExtra("rob_song_finish_status", false)
        mBinding = ActivityRobSongEndBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initViews()
        requestSummary()
        trackPageEnter()
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        trackPageExit()
        // Cancelling stops a pending onFinish from opening the recommendation page after this
        // screen is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * MAIN thread mode keeps the adapter mutations and notifications in updateFollowState on the
     * UI thread.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollow(follow: FollowEvent) {
        updateFollowState(follow.uid)
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFollow(unFollow: UnFollowEvent) {
        updateFollowState(unFollow.uid)
    }

    /**
     * A null summary leaves the screen as it is: nothing is bound and no countdown starts.
     */
    override fun showEndInfo(bean: RobSongEndInfoBean?) {
        val data = bean ?: return
        bindUserInfo(data)
        bindExperiences(data)
        bindSendPraiseUsers(data)
        bindRobPraiseUsers(data)
        bindRecommendFamilies(data)
        if (!finishStatus) {
            startCountdown()
        }
    }

    override fun showError(msg: String?) {
        ToastUtils.showToast(msg ?: getString(R.string.server_error))
    }

    private fun requestSummary() {
        mPresenter.getRobSongSummary(roomId)
    }

    private fun initViews() {
        val titleBinding = mBinding.titleBar
        // Sizes the spacer view to the status bar height so the custom title sits below the status
        // bar.
        titleBinding.statusBarView.layoutParams.height = ScreenUtils.getStatusBarHeight(this)
        titleBinding.titleTv.text = getString(R.string.txt_rob_song_end)
        titleBinding.titleTv.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white))
        // INVISIBLE rather than GONE keeps the back icon's space, so the title layout does not
        // shift.
        titleBinding.backIv.visibility = View.INVISIBLE
        mBinding.oneMoreTv.setOnClickListener {
            // Reports the tap, then opens the same route that the countdown's onFinish opens.
            ActionDispatcher.reportClick(this, -4227, 25)
            openRecommendPage()
        }
        mBinding.robSongHallTv.setOnClickListener {
            PageTracker.openRobSongHall()
        }
        mBinding.exitTv.setOnClickListener {
            ActionDispatcher.reportClick(this, -4226, 25)
            finish()
        }
    }

    private fun bindUserInfo(bean: RobSongEndInfoBean) {
        mBinding.userInfo.contentLayout.visibility = View.VISIBLE
        ImageLoader.getInstance().loadImage(this, mBinding.userInfo.avatarIv, bean.avatar)
        ImageLoader.getInstance().loadImageWithOptions(
            this,
            mBinding.userInfo.levelIconIv,
            bean.level_icon,
            ImageOptions.Config(0, 0, ImageView.ScaleType.FIT_CENTER)
        )
        mBinding.userInfo.nickNameTv.text = bean.nick_name
        // range[0] is read as level and range[1], if present, as the experience cap. Example:
        // range [5, 1000] with experience 400 gives a bar of max 1000 and progress 400, and a hint
        // value of 1000 - 400 + 1 = 601. Without a second element, the level value is used as the
        // cap.
        val range = bean.range
        if (!range.isNullOrEmpty()) {
            val level = range[0].toInt()
            val maxExperience = range.getOrNull(1)?.toInt() ?: 0
            // A missing experience value counts as 0, so the bar starts empty.
            val currentExperience = bean.experience ?: 0L
            val remain = (if (maxExperience == 0) level else maxExperience) - currentExperience + 1
            mBinding.userInfo.levelProgressBar.max = if (maxExperience == 0) level else maxExperience
            mBinding.userInfo.levelProgressBar.progress = currentExperience.toInt()
            mBinding.userInfo.levelHintTv.text = getString(R.string.txt_song_style_level_hint, remain)
        }
        // The listener is set even when range is absent, so the hint always opens the level page.
        mBinding.userInfo.levelHintTv.setOnClickListener {
            PageTracker.openPage(PageConstants.RobSong.SONG_STYLE_LEVEL)
        }
    }

    private fun bindExperiences(bean: RobSongEndInfoBean) {
        val resultAdapter = RobSongEndResultAdapter(bean.experiences)
        mBinding.experienceRv.addItemDecoration(ToastUtils.createSpaceItemDecoration(this, 8, false))
        // Two columns with vertical scrolling turned off, so this list does not scroll on its own.
        mBinding.experienceRv.layoutManager = object : GridLayoutManager(this, 2) {
            override fun canScrollVertically(): Boolean = false
        }
        mBinding.experienceRv.adapter = resultAdapter
    }

    private fun bindSendPraiseUsers(bean: RobSongEndInfoBean) {
        val users = bean.send_praise_users
        // A null or empty list shows the placeholder instead. INVISIBLE keeps the list's space
        // reserved, so the layout does not jump.
        if (users.isNullOrEmpty()) {
            mBinding.sendPraiseRv.visibility = View.INVISIBLE
            mBinding.sendPraiseEmptyView.visibility = View.VISIBLE
            return
        }
        mBinding.sendPraiseEmptyView.visibility = View.INVISIBLE
        mBinding.sendPraiseRv.visibility = View.VISIBLE
        // updateFollowState later reads this adapter's data and changes attention on its items in
        // place.
        sendPraiseAdapter = RobSongEndReceiveLampUserAdapter(
            bean.send_praise_users,
            true,
            bean.send_praise_users.size <= 4
        )
        mBinding.sendPraiseRv.addItemDecoration(ToastUtils.createSpaceItemDecoration(this, 25, false))
        // Up to four users fit in a fixed, non-scrolling grid; more scroll horizontally
        mBinding.sendPraiseRv.layoutManager = if (bean.send_praise_users.size > 4) {
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        } else {
            // spanCount equals the list size, which is 1 to 4 here because empty lists returned
            // early. All users therefore share one non-scrolling row.
            object : GridLayoutManager(this, bean.send_praise_users.size) {
                override fun canScrollHorizontally(): Boolean = false

                override fun canScrollVertically(): Boolean = false
            }
        }
        mBinding.sendPraiseRv.adapter = sendPraiseAdapter
        // Avatar taps open the profile. Follow-icon taps call toggleFollow with attention != "1"
        // as its flag. The row's attention value changes only in updateFollowState, when the
        // follow or unfollow event arrives.
        sendPraiseAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val user = adapter?.getItem(position) as? RobPraiseUserBean ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.praise_user_avatar_iv -> PageTracker.openUserProfile(user.uid)
                R.id.attentions_iv -> ToastUtils.toggleFollow(this, this, this, user.uid, user.attention != "1", view)
            }
        }
    }

    /**
     * Mirrors bindSendPraiseUsers for the other list, with false instead of true as the adapter's
     * second argument. The same empty-list, grid-versus-horizontal and click rules apply.
     */
    private fun bindRobPraiseUsers(bean: RobSongEndInfoBean) {
        val users = bean.rob_praise_users
        if (users.isNullOrEmpty()) {
            mBinding.robPraiseRv.visibility = View.INVISIBLE
            mBinding.robPraiseEmptyView.visibility = View.VISIBLE
            return
        }
        mBinding.robPraiseEmptyView.visibility = View.INVISIBLE
        mBinding.robPraiseRv.visibility = View.VISIBLE
        robPraiseAdapter = RobSongEndReceiveLampUserAdapter(
            bean.rob_praise_users,
            false,
            bean.rob_praise_users.size <= 4
        )
        mBinding.robPraiseRv.addItemDecoration(ToastUtils.createSpaceItemDecoration(this, 25, false))
        mBinding.robPraiseRv.layoutManager = if (bean.rob_praise_users.size > 4) {
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        } else {
            object : GridLayoutManager(this, bean.rob_praise_users.size) {
                override fun canScrollHorizontally(): Boolean = false

                override fun canScrollVertically(): Boolean = false
            }
        }
        mBinding.robPraiseRv.adapter = robPraiseAdapter
        robPraiseAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val user = adapter?.getItem(position) as? RobPraiseUserBean ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.praise_user_avatar_iv -> PageTracker.openUserProfile(user.uid)
                R.id.attentions_iv -> ToastUtils.toggleFollow(this, this, this, user.uid, user.attention != "1", view)
            }
        }
    }

    private fun bindRecommendFamilies(bean: RobSongEndInfoBean) {
        val families = bean.rec_families
        // Unlike the praise lists, an empty family list hides the whole section with GONE.
        if (families.isNullOrEmpty()) {
            mBinding.recommendFamilyLayout.visibility = View.GONE
            return
        }
        mBinding.recommendFamilyLayout.visibility = View.VISIBLE
        val familyAdapter = RobSongEndRecommendedBrandAdapter(bean.rec_families)
        mBinding.recommendFamilyRv.addItemDecoration(ToastUtils.createSpaceItemDecoration(this, 8, includeLast = false))
        mBinding.recommendFamilyRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.recommendFamilyRv.adapter = familyAdapter
        // Items that are not FamilyCommInfoBean are ignored, and a null family_id is passed on as
        // 0.
        familyAdapter.setOnItemClickListener { adapter, _, position ->
            val family = adapter?.getItem(position)
            if (family is FamilyCommInfoBean) {
                PageTracker.openFamilyHome(family.family_id ?: 0L)
            }
        }
    }

    private fun startCountdown() {
        // Sets the starting label of 3 before the timer begins ticking.
        mBinding.oneMoreTv.text = getString(R.string.txt_one_more_and_time, 3)
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(3 * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    mBinding.oneMoreTv.text = getString(
                        R.string.txt_one_more_and_time,
                        millisUntilFinished / 1000 + 1
                    )
                }

                // Resets the label and redirects without any tap.
                override fun onFinish() {
                    mBinding.oneMoreTv.text = getString(R.string.txt_one_more)
                    openRecommendPage()
                }
            }
        }
        countDownTimer?.start()
    }

    private fun openRecommendPage() {
        // Example: style id 12 yields a JSON object with song_play_list_id 12. An id of 0 or less
        // yields an empty string, which is still sent as a parameter.
        val strategyArgs = if (mRobSongStyleId > 0) {
            JsonBuilder2.create()
                .put("song_play_list_id", mRobSongStyleId)
                .build()
                .toString()
        } else {
            ""
        }
        // appendQueryParameter percent-encodes the JSON, so its braces and quotes survive inside
        // the route URL.
        val routerUrl = Uri.parse("wlpeanut://voice/room/recommend").buildUpon()
            .appendQueryParameter("strategy_type", "ROB")
            .appendQueryParameter("strategy_args", strategyArgs)
            .appendQueryParameter("finish_top_activity", "1")
            .build()
            .toString()
        TrackHelper.routeTo(routerUrl, null)
    }

    /**
     * Toggles rather than sets. Every row with this uid, in either list, flips "1" to "0" and any
     * other value to "1". The payload string is passed to the adapter as a partial-rebind payload
     * for that position.
     */
    private fun updateFollowState(uid: Long) {
        sendPraiseAdapter?.data?.forEachIndexed { index, item ->
            if (item.uid == uid) {
                item.attention = if (item.attention == "1") "0" else "1"
                sendPraiseAdapter?.notifyItemChanged(index, "notify_receive_lamp_follow")
            }
        }
        robPraiseAdapter?.data?.forEachIndexed { index, item ->
            if (item.uid == uid) {
                item.attention = if (item.attention == "1") "0" else "1"
                robPraiseAdapter?.notifyItemChanged(index, "notify_receive_lamp_follow")
            }
        }
    }

    /**
     * The enter report here and the exit report in onDestroy use the same code pair.
     */
    private fun trackPageEnter() {
        ActionDispatcher.reportPageStart(this, -4225, 25)
    }

    private fun trackPageExit() {
        ActionDispatcher.reportPageEnd(this, -4225, 25)
    }
}
