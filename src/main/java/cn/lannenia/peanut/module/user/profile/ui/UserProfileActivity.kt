/*
 * Hosts a user's profile screen: the launching intent's uid and tab position go to a
 * UserProfileChildFragment, and the uid is compared with the signed-in account to mark the
 * viewer's own profile. An optional right_in extra makes onCreate and finish play matching slide
 * transitions, using the API 34 call where available and the older pending-transition call
 * otherwise. The activity stays registered on the default EventBus from onCreate to onDestroy, so
 * a sex change on one's own profile rebuilds the child fragment. Analytics params combine the
 * account's sex params with the jump source taken in handleIntent and the viewed uid.
 */
package cn.lannenia.peanut.module.user.profile.ui

import app.chat.safe.AccountManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.fragment.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import analytics2.EventReporter
import app.models.SexChangedEvent

@Route(path = "/me/info")
class UserProfileActivity : BaseFragmentActivity() {

    /**
     * Read from the intent in createFragment; 0 when the uid extra is missing, and also sent as
     * to_uid in analytics.
     */
    private var selectedUid: Long = 0
    /**
     * True only when the viewed uid equals the signed-in account's uid; onSexChanged does nothing
     * while this is false.
     */
    private var isSelfProfile: Boolean = false
    /**
     * Set by handleIntent; reported as "other" when null or empty.
     */
    private var jumpFrom: String? = null
    /**
     * Mirrors the right_in extra so finish can play the reverse of the opening slide.
     */
    private var enterFromRight: Boolean = false

    override fun createFragment(): BaseFragment {
        val args = Bundle()
        selectedUid = intent.getLongExtra("uid", 0L)
        isSelfProfile = selectedUid == AccountManager.getUid4()
        args.putLong("uid", selectedUid)
        // A missing tab_position extra defaults to tab 0.
        val defaultTabPosition = intent.getIntExtra("tab_position", 0)
        args.putInt("tab_position", defaultTabPosition)
        return UserProfileChildFragment().apply {
            arguments = args
        }
    }

    override fun fitsSystemWindows(): Boolean = false

    /** The profile draws its own title bar: back, the user's name and the menu. */
    override fun createHeaderView(): View? = null

    override fun finish() {
        // The close transition is set after super.finish so it applies to this exit; without
        // right_in the default animation is kept.
        super.finish()
        if (enterFromRight) {
            // overrideActivityTransition exists from API 34; older releases fall back to
            // overridePendingTransition.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(
                    OVERRIDE_TRANSITION_CLOSE,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
            } else {
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        }
    }

    override fun getAutoTrackEventParams(): JSONObject? {
        val buildParams = AccountManager.buildSexParams()
        // Example: a null or "" jumpFrom is sent as "other", while any other value is sent
        // unchanged.
        buildParams.put("jumpFrom", if (jumpFrom.isNullOrEmpty()) "other" else jumpFrom)
        buildParams.put("to_uid", selectedUid)
        return EventReporter.buildContentJsonWithArgs(
            -1L, 24, buildParams.toJsonString()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so onSexChanged only receives events while the
        // activity exists.
        EventBus.getDefault().register(this)
        enterFromRight = intent.getBooleanExtra("right_in", false)
        if (enterFromRight) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(
                    OVERRIDE_TRANSITION_OPEN,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            } else {
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the fragment transaction below runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSexChanged(event: SexChangedEvent) {
        if (isSelfProfile) {
            val currentFrgMan = supportFragmentManager.findFragmentById(R.id.frame_layout)
            if (currentFrgMan is UserProfileChildFragment) {
                // Reusing the old arguments keeps the same uid and tab_position in the rebuilt
                // fragment.
                val tabArgs = currentFrgMan.arguments

                val profileChildFragment = UserProfileChildFragment().apply {
                    arguments = tabArgs
                }

                val fragmentManager = supportFragmentManager.beginTransaction()
                // Remove then add in one transaction swaps the fragment in place;
                // commitAllowingStateLoss commits even after state is saved, accepting that the
                // swap may be lost on restore.
                fragmentManager.remove(currentFrgMan)
                fragmentManager.add(R.id.frame_layout, profileChildFragment)
                fragmentManager.commitAllowingStateLoss()
            }
        }
    }

    override fun handleIntent(intent: Intent?) {
        // A null intent leaves the previous jumpFrom unchanged.
        intent?.let {
            jumpFrom = it.getStringExtra("user_profile_jump_from")
        }
    }

    override fun isBottomLineVisible() = false

}
