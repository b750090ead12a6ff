/*
 * Adapts the fragment's static touch handler to a View.OnTouchListener. Each touch event is passed
 * on together with the fixed set of Ref holders, binding, fragment and mode that were given when
 * the listener was built.
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.view.MotionEvent
import android.view.View
import binding.ProfileBinding
import kotlin.jvm.internal.Ref

/**
 * The Ref arguments are shared mutable boxes. Whatever the handler writes into them stays there
 * between events and is seen by any other code holding the same boxes.
 */
internal class ProfileTouchListener(
    private val firstHandler: Ref.FloatRef,
    private val secondHandler: Ref.FloatRef,
    private val firstCallback: Ref.IntRef,
    private val gestureHelper: ProfileBinding,
    private val secondCallback: Ref.IntRef,
    private val firstAction: Ref.BooleanRef,
    private val secondAction: Ref.BooleanRef,
    private val fragment: UserProfileChildFragment,
    private val thirdCallback: Ref.ObjectRef<*>,
    private val mode: Int,
) : View.OnTouchListener {
    /**
     * Returning true tells Android that this listener consumed the event. This holds for every
     * event, whatever the handler did with it.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The view and event are added to the captured state on each call. No state is kept in
        // this class itself.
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
        return true
    }
}
