/*
 * Turns animation events into PetCallback calls: each repeat reports onStart(true), and the finish
 * reports onSuccess or onError() according to its success flag. A null callback makes every event
 * a no-op.
 */
package cn.lannenia.peanut.view

import animation.pag.AnimationType
import animation.listener.AnimationListenerAdapter

class PetAnimationListener(private val callback: CommonPetView.PetCallback?) : AnimationListenerAdapter(0) {
    override fun onRepeat(animationType: AnimationType, curRepeatIndex: Long) {
        callback?.onStart(true)
    }

    override fun onFinish(animationType: AnimationType, isSuccess: Boolean) {
        if (!isSuccess) {
            callback?.onError()
        } else {
            callback?.onSuccess()
        }
    }
}
