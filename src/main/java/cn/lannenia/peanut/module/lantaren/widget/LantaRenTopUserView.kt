/*
 * Shows a room's top users and online count in one of two layouts. Each layout sits in a ViewStub
 * and is inflated only when first needed. bindData reads LantaRenManager's isNotDisplayVip flag
 * once per binding to pick the layout. Either path then inflates the views, binds avatars
 * (recording their uids in onlineUids), sets the count and wires click listeners.
 * updateMoreVisibility turns the distinct uids, plus a visible VIP in the top-three layout, into
 * the "more" visibility. attach supplies the activity and portrait-H5-game checker and registers
 * this view as a lifecycle observer, so the activity's destroy calls reset.
 */
package cn.lannenia.peanut.module.lantaren.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.loadSequential
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.im.bean.keep.IMUserInfo
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import com.bumptech.glide.Priority
import app.dialog.support.ContributionTipHelper
import cn.ralvitor.image.ImageLoader.ImageOptions
import kotlin.jvm.JvmOverloads
import app.route.RouteUtil
import analytics2.AnalyticsReporter

class LantaRenTopUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * Uids of the currently bound top users, counting only uids above zero; as a set, a user
     * listed twice counts once in updateMoreVisibility.
     */
    private val onlineUids = mutableSetOf<Long>()
    /**
     * Last value given to updateOnlineCount; reset and showEmptyState set it back to 0.
     */
    var onlineUserCount = 0
        private set
    /**
     * 0 means no VIP; it counts toward "more" only when above zero and vipView is not gone.
     */
    private var vipUserId = 0L
    /**
     * Chosen in bindData; decides which of the two view sets every later call reads and writes.
     */
    private var useHideVipLayout = false
    /**
     * Makes bindData a one-shot until reset clears it; showEmptyState also sets it, which blocks a
     * later bindData.
     */
    private var dataBound = false

    private var activity: FragmentActivity? = null
    private var clickListener: OnClickListener? = null
    /**
     * When this returns true, bindUsers and updateOnlineCount leave the top-three layout's
     * visibility unchanged; a null checker counts as false.
     */
    private var portraitH5GameChecker: (() -> Boolean)? = null

    private var onlineUserStub: ViewStub? = null
    var topThreeLayout: ViewGroup? = null
        private set
    /**
     * Three slots from inflateTopThreeLayout; slot i shows user i and any slot is null if its id
     * is absent from the layout.
     */
    private var onlineUserLayouts: Array<ViewGroup?>? = null
    private var vipView: View? = null
    private var vipAvatar: ImageView? = null
    private var onlineNumText: TextView? = null
    private var moreText: TextView? = null

    private var hideVipStub: ViewStub? = null
    var hideVipLayout: ViewGroup? = null
        private set
    private var onlineMemberNumText: TextView? = null
    private var hideVipMoreText: TextView? = null
    private var enterRoomUser0: RoundedImageView? = null
    private var enterRoomUser1: RoundedImageView? = null

    /**
     * Adding the stubs at construction gives them a parent, which the inflate methods check before
     * inflating.
     */
    init {
        initViews()
    }

    fun attach(activity: FragmentActivity, isInPortraitH5Game: () -> Boolean) {
        this.activity = activity
        this.portraitH5GameChecker = isInPortraitH5Game
        activity.lifecycle.addObserver(this)
    }

    fun bindData(
        topUserList: List<IMUserInfo>?,
        onlineUserCount: Int,
        vipUser: BaseUser?,
        clickListener: OnClickListener?
    ) {
        if (dataBound) {
            return
        }
        dataBound = true
        this.clickListener = clickListener
        // Read only here, so a change to the manager's flag takes effect only after reset and
        // another bindData.
        useHideVipLayout = LantaRenManager.getInstance().isNotDisplayVip

        if (useHideVipLayout) {
            bindHideVipData(topUserList, onlineUserCount)
            return
        }
        bindTopThreeData(topUserList, onlineUserCount, vipUser)
    }

    fun updateOnlineCount(onlineCount: Int, needShowInPortraitH5Game: Boolean) {
        onlineUserCount = onlineCount
        // The second parameter is not read; only the stored checker decides whether the layout may
        // be shown.
        val isInPortraitH5Game = portraitH5GameChecker?.invoke() == true
        if (onlineCount > 0) {
            if (useHideVipLayout) {
                onlineMemberNumText?.text = onlineCount.toString()
                onlineMemberNumText?.isVisible = true
                // Only writes visibility when the layout is not already visible.
                if (hideVipLayout?.isVisible != true) {
                    hideVipLayout?.isVisible = true
                }
            } else {
                // A count update alone inflates the top-three layout if bindData has not done so
                // yet.
                val layout = inflateTopThreeLayout()
                if (!isInPortraitH5Game) {
                    layout?.isVisible = true
                }
                onlineNumText?.text = onlineCount.toString()
                onlineNumText?.isVisible = true
            }
            // Runs after the count is set so the "more" text reflects the current uids.
            updateMoreVisibility()
        } else {
            // A zero or negative count hides only the number; the layouts and their avatars stay
            // as they are.
            if (useHideVipLayout) {
                onlineMemberNumText?.isVisible = false
            } else {
                onlineNumText?.isVisible = false
                moreText?.isVisible = false
            }
        }
    }

    fun setVipViewVisibility(isVisible: Boolean) {
        vipView?.isVisible = isVisible
        // Re-evaluates "more", because a gone VIP view no longer counts toward the distinct users.
        updateMoreVisibility()
    }

    /**
     * The view handed to clickListener for "more" taps: the count text (or, without it, the more
     * text) in the hide-VIP layout, the whole top-three layout otherwise.
     */
    fun getMoreTargetView(): View? {
        return if (useHideVipLayout) {
            onlineMemberNumText ?: hideVipMoreText
        } else {
            topThreeLayout
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        reset()
    }

    fun initViews() {
        onlineUserStub = ViewStub(context).apply {
            layoutResource = R.layout.layout_online_user
            id = R.id.cl_online_user_stub
            inflatedId = R.id.cl_online_user
        }
        // Both stubs are wrap-content children of this frame; inflating one replaces it with a
        // view carrying its inflatedId.
        addView(onlineUserStub, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        hideVipStub = ViewStub(context).apply {
            layoutResource = R.layout.layout_voice_room_hide_vip_user
            id = R.id.guild_user_stub
            inflatedId = R.id.guildUserLl
        }
        addView(hideVipStub, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun bindHideVipData(topUserList: List<IMUserInfo>?, onlineUserCount: Int) {
        // Inflating first gives bindUsers and updateOnlineCount the views they write to.
        inflateHideVipLayout()
        bindUsers(topUserList)
        updateOnlineCount(onlineUserCount, false)
        bindClickListeners()
    }

    fun bindTopThreeData(topUserList: List<IMUserInfo>?, onlineUserCount: Int, vipUser: BaseUser?) {
        inflateTopThreeLayout()
        bindUsers(topUserList)
        updateOnlineCount(onlineUserCount, false)
        // Bound after the users so the updateMoreVisibility inside bindVipUser counts both the
        // user uids and the VIP.
        bindVipUser(vipUser)
        bindClickListeners()
    }

    fun bindUsers(topUserList: List<IMUserInfo>?) {
        if (useHideVipLayout) {
            inflateHideVipLayout()
            // The hidden-VIP layout only shows the first two users
            val topTwoUsers = topUserList.orEmpty().take(2)
            onlineUids.clear()
            topTwoUsers.forEach { user ->
                if (user.uid > 0) {
                    onlineUids.add(user.uid)
                }
            }
            // Positions 1 and 2 are the values sent with the click analytics.
            bindEnterRoomUser(enterRoomUser0, topTwoUsers.getOrNull(0), 1)
            bindEnterRoomUser(enterRoomUser1, topTwoUsers.getOrNull(1), 2)
            updateMoreVisibility()
            return
        }

        // The top-three path needs an inflated layout, its slot array and an attached activity; if
        // any is missing nothing is bound.
        val layout = inflateTopThreeLayout() ?: return
        val userLayouts = onlineUserLayouts ?: return
        val context = activity ?: return
        val isInPortraitH5Game = portraitH5GameChecker?.invoke() == true
        onlineUids.clear()

        // Hiding every slot first means that with two users the third slot stays hidden.
        userLayouts.forEach { it?.isVisible = false }
        topUserList?.forEachIndexed { index, user ->
            if (!isInPortraitH5Game) {
                // Inside the loop, so an empty or null list never makes the layout visible here.
                layout.isVisible = true
            }
            // Users beyond the third slot are skipped.
            if (index >= userLayouts.size) {
                return@forEachIndexed
            }
            val onlineUser = userLayouts[index]
            val uid = user.uid
            onlineUser?.isVisible = true
            if (uid > 0) {
                onlineUids.add(uid)
            }
            onlineUser?.findViewWithTag<View>(context.getString(R.string.crown_tag))?.visibility =
                if (user.showGoldHat) View.VISIBLE else View.INVISIBLE
            // The slot's second child is treated as the avatar and gets the same profile listener
            // as the slot.
            if (onlineUser != null && onlineUser.childCount > 1) {
                onlineUser.getChildAt(1).let { child ->
                    if (child is RoundedImageView) {
                        ImageLoader.getInstance().loadSequential(
                            context,
                            child,
                            UiUtils.formatImageUrl(user.avatar),
                            UiUtils.defaultAvatarOptions(),
                            Priority.HIGH
                        )
                        val listener = createUserClickListener(uid, index + 1)
                        child.setOnClickListener(listener)
                    }
                }
            }

            // A uid of zero or below yields a null listener, which replaces any listener from an
            // earlier bind.
            val listener = createUserClickListener(uid, index + 1)
            onlineUser?.setOnClickListener(listener)

            onlineUser?.findViewWithTag<TextView>(context.getString(R.string.diamond_count_tag))?.let { textView ->
                textView.visibility = if (user.diamond_cost > 0) View.VISIBLE else View.INVISIBLE
                // A zero diamond cost hides the text and blanks it.
                textView.text = if (user.diamond_cost > 0) UiUtils.formatNumber(user.diamond_cost) else ""
            }
        }

        updateMoreVisibility()
    }

    fun bindVipUser(vipUser: BaseUser?) {
        if (useHideVipLayout) {
            return
        }
        inflateTopThreeLayout()
        val currentVipView = vipView ?: return
        val currentVipAvatar = vipAvatar ?: return
        val context = activity ?: return

        if (vipUser != null) {
            // A negative uid is stored as 0, so that VIP never counts toward "more".
            vipUserId = vipUser.uid.takeIf { it > 0L } ?: 0L
            val oldUser = currentVipView.tag as? BaseUser
            // The view tag remembers the bound VIP, so the avatar reloads only when the uid
            // changes.
            if (oldUser == null || oldUser.uid != vipUser.uid) {
                currentVipView.tag = vipUser
                ImageLoader.getInstance().loadSequential(
                    context,
                    currentVipAvatar,
                    UiUtils.formatImageUrl(vipUser.avatar),
                    ImageOptions(R.drawable.vip_default, R.drawable.vip_default),
                    Priority.HIGH
                )
            }
        } else {
            // Clearing the tag makes a later tap show the contribution tip instead of a profile.
            vipUserId = 0L
            currentVipView.tag = null
            currentVipAvatar.setImageResource(R.drawable.vip_default)
        }

        // Set once; the listener reads the tag at click time, so it follows later calls to this
        // method.
        if (!currentVipView.hasOnClickListeners()) {
            currentVipView.setOnClickListener {
                val user = currentVipView.tag
                if (user is BaseUser) {
                    val userId = user.uid
                    // Position 0 marks the VIP in the click analytics.
                    trackUserClick(0, userId)
                    RouteUtil.openUserProfileById(userId)
                } else {
                    ContributionTipHelper.show(context, it)
                }
            }
        }
        updateMoreVisibility()
    }

    fun bindEnterRoomUser(view: RoundedImageView?, user: IMUserInfo?, position: Int) {
        val imageView = view ?: return
        // A null user or a uid of zero or below hides the avatar and drops its tag and listener.
        val validUser = user?.takeIf { it.uid > 0L }
        if (validUser == null) {
            imageView.isVisible = false
            imageView.tag = null
            imageView.setOnClickListener(null)
            return
        }

        val userId = validUser.uid.toString()
        // The tag holds the uid of the avatar currently shown, so it is not reloaded needlessly
        if (imageView.tag != userId) {
            // The avatar image loads only when an activity is attached; the tag is updated either
            // way.
            activity?.let { context ->
                ImageLoader.getInstance().loadSequential(
                    context,
                    imageView,
                    UiUtils.formatImageUrl(validUser.avatar),
                    UiUtils.defaultAvatarOptions(),
                    Priority.HIGH
                )
            }
            imageView.tag = userId
        }
        imageView.setOnClickListener { clickedView ->
            (clickedView.tag?.toString()?.toLongOrNull())?.let { uid ->
                trackUserClick(position, uid)
                RouteUtil.openUserProfileById(uid)
            }
        }
        imageView.isVisible = true
    }

    /**
     * Safe to call repeatedly: each call replaces the listeners on whichever views have been
     * inflated so far.
     */
    fun bindClickListeners() {
        onlineNumText?.setOnClickListener {
            // The count text forwards the top-three layout, not itself, as the clicked view.
            topThreeLayout?.let { layout -> clickListener?.onClick(layout) }
        }
        onlineMemberNumText?.setOnClickListener(clickListener)
        val moreListener = OnClickListener {
            trackMoreClick()
            getMoreTargetView()?.let { clickListener?.onClick(it) }
        }
        moreText?.setOnClickListener(moreListener)
        hideVipMoreText?.setOnClickListener(moreListener)
    }

    fun inflateTopThreeLayout(): ViewGroup? {
        // Reuses the layout once it has been inflated.
        topThreeLayout?.let { return it }
        val stub = onlineUserStub ?: return null
        // ViewStub.inflate needs a parent; once inflated, the stub is out of the hierarchy, so
        // this returns null.
        if (stub.parent == null) {
            return null
        }
        return try {
            val inflatedView = stub.inflate()
            val inflatedLayout = inflatedView as? ViewGroup
            topThreeLayout = inflatedLayout
            inflatedLayout?.let { layout ->
                onlineUserLayouts = arrayOf(
                    layout.findViewById<ViewGroup>(R.id.online_user_1),
                    layout.findViewById<ViewGroup>(R.id.online_user_2),
                    layout.findViewById<ViewGroup>(R.id.online_user_3)
                )
                vipView = layout.findViewById(R.id.vip_view_fl)
                vipAvatar = layout.findViewById(R.id.vip_avatar)
                onlineNumText = layout.findViewById(R.id.tv_online_num)
                moreText = layout.findViewById(R.id.moreTv)
                bindClickListeners()
            }
            topThreeLayout
        } catch (e: Exception) {
            topThreeLayout
        }
    }

    fun inflateHideVipLayout(): ViewGroup? {
        hideVipLayout?.let { return it }
        val stub = hideVipStub ?: return null
        if (stub.parent == null) {
            return null
        }
        return try {
            val inflatedView = stub.inflate()
            val inflatedLayout = inflatedView as? ViewGroup
            hideVipLayout = inflatedLayout
            inflatedLayout?.let { layout ->
                onlineMemberNumText = layout.findViewById(R.id.onLineMemberNumTxt)
                enterRoomUser0 = layout.findViewById(R.id.enterRoomUser0)
                enterRoomUser1 = layout.findViewById(R.id.enterRoomUser1)
                // Same id as the top-three more text, but each lookup is scoped to its own
                // inflated layout.
                hideVipMoreText = layout.findViewById(R.id.moreTv)
                bindClickListeners()
            }
            hideVipLayout
        } catch (e: Exception) {
            hideVipLayout
        }
    }

    fun createUserClickListener(userId: Long, position: Int): OnClickListener? {
        // Callers use the null result to clear a slot's listener for a uid of zero or below.
        if (userId <= 0L) {
            return null
        }
        return OnClickListener {
            trackUserClick(position, userId)
            RouteUtil.openUserProfileById(userId)
        }
    }

    /**
     * Calls reset first, so the activity, checker and click listener are cleared before the
     * placeholder state is drawn.
     */
    fun showEmptyState() {
        reset()
        dataBound = true
        useHideVipLayout = false
        onlineUserCount = 0
        hideVipLayout?.isVisible = false
        onlineUids.clear()
        vipUserId = 0L

        // With the checker cleared, the layout is shown even during a portrait H5 game.
        val layout = inflateTopThreeLayout() ?: return
        val userLayouts = onlineUserLayouts ?: return
        layout.isVisible = true
        vipView?.isVisible = false

        // All three slots are shown with the default avatar and no crown or diamond text.
        userLayouts.forEach { userLayout ->
            userLayout?.isVisible = true
            userLayout?.findViewWithTag<View>(context.getString(R.string.crown_tag))?.isVisible = false
            userLayout?.findViewWithTag<TextView>(context.getString(R.string.diamond_count_tag))?.isVisible = false
            if ((userLayout?.childCount ?: 0) > 1) {
                (userLayout?.getChildAt(1) as? RoundedImageView)?.setImageResource(R.drawable.icon_avatar_default)
            }
        }

        onlineNumText?.text = "0"
        onlineNumText?.isVisible = true
        moreText?.isVisible = false
    }

    /**
     * View references and inflated layouts are kept, so a later bind reuses them instead of
     * inflating again.
     */
    fun reset() {
        dataBound = false
        useHideVipLayout = false
        onlineUserCount = 0
        activity = null
        clickListener = null
        portraitH5GameChecker = null
        onlineUids.clear()
        vipUserId = 0L
        topThreeLayout?.isVisible = false
        hideVipLayout?.isVisible = false
        moreText?.isVisible = false
        hideVipMoreText?.isVisible = false
    }

    // "More" is only shown when more than one distinct user (including a visible VIP) is present
    fun updateMoreVisibility() {
        // For example, uids {5} with a visible VIP 5 give {5}, so "more" is hidden; a VIP of 8
        // gives {5, 8}, so "more" is shown.
        val allUsers = mutableSetOf<Long>().apply {
            addAll(onlineUids)
            if (!useHideVipLayout && vipView?.isGone != true && vipUserId > 0L) {
                add(vipUserId)
            }
        }
        val targetMoreText = if (useHideVipLayout) hideVipMoreText else moreText
        targetMoreText?.isVisible = allUsers.size > 1
    }

    fun trackMoreClick() {
        // Sends only the room type; falls back to this view's context when no activity is
        // attached.
        val params = ReportParams.createParams(
            "room_type",
            LantaRenManager.getInstance().lantaRenType
        )
        AnalyticsReporter.reportClickWithExtra(
            activity ?: context,
            -302,
            25,
            params.json.toString()
        )
    }

    fun trackUserClick(position: Int, userId: Long) {
        // Clicks on users with a uid of zero or below are not reported.
        if (userId <= 0L) {
            return
        }
        val params = ReportParams.createParams(
            "room_type",
            LantaRenManager.getInstance().lantaRenType
        )
        // Position is 0 for the VIP, 1 to 3 for the top-three slots and 1 to 2 for the hide-VIP
        // avatars.
        params.put("position", position)
        params.put("to_uid", userId)
        AnalyticsReporter.reportClickWithExtra(
            activity ?: context,
            -301,
            25,
            params.json.toString()
        )
    }
}
