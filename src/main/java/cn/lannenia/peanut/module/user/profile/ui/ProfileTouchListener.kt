package cn.lannenia.peanut.module.user.profile.ui

import android.view.MotionEvent
import android.view.View
import binding.ProfileBinding
import kotlin.jvm.internal.k1_2

/**
 * Forwards every touch on the view to UserProfileChildFragment.handleTouchEvent, with the handlers
 * captured at construction.
 */
internal class ProfileTouchListener(
    private val firstHandler: k1_2.e_2,
    private val secondHandler: k1_2.e_2,
    private val firstCallback: k1_2.f_2,
    private val gestureHelper: ProfileBinding,
    private val secondCallback: k1_2.f_2,
    private val firstAction: k1_2.a_2,
    private val secondAction: k1_2.a_2,
    private val fragment: UserProfileChildFragment,
    private val thirdCallback: k1_2.h_2,
    private val mode: Int,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        UserProfileChildFragment.handleTouchEvent(
            firstHandler = firstHandler,
            secondHandler = secondHandler,
            firstCallback = firstCallback,
            gestureHelper = gestureHelper,
            secondCallback = secondCallback,
            firstAction = firstAction,
            secondAction = secondAction,
            fragment = fragment,
            thirdCallback = thirdCallback,
            mode = mode,
            view = v,
            event = event,
        )
        // Every event is consumed, so the view's own onTouchEvent, including click and long-click
        // listeners, never runs.
        return true
    }
}
