/*
 * Plays pet animations on a RendaLorImageView, picking each clip from the action list of the stage
 * in the stored home data and deciding which clips to chain from the current state code.
 * updateHome must run first: it stores the data, copies the pet status into state and preloads
 * every action URL; without data, performAction returns without doing anything. performAction
 * sends an action key to a handler that may first play a transition clip (getting down before
 * sleep or hunger, waking up before feed or touch). Clips are chained through PetCallback: a
 * one-shot clip reports onAction only when it finishes completely, and a wrapper callback uses
 * that to start the next clip. The idle, sleep and hunger players write state, while the
 * after-feed and after-touch follow-ups read homeBean.pet.petStatus instead.
 */
package pet4

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import animation.pag.AnimationType
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.peanut.module.petv2.bean.PetFeedResultBean
import cn.lannenia.peanut.module.petv2.bean.PetV2HomeBean
import cn.lannenia.peanut.view.CommonPetView
import animation.listener.AnimationListenerAdapter
import media.MediaLoader

class PetV2Manager private constructor(private val context: Context) {

    // -1 未知, 1 睡眠, 2 待机, 3 饥饿, 4 特别饿
    var state = -1

    var homeBean: PetV2HomeBean? = null

    var feedResult: PetFeedResultBean? = null

    /**
     * A null argument clears homeBean, sets state to -1 and makes preloadActions return at once;
     * for example, data whose pet has petStatus 3 leaves state at 3 and starts preloading every
     * action URL.
     */
    fun updateHome(data: PetV2HomeBean?) {
        this.homeBean = data
        state = data?.pet?.petStatus ?: -1
        preloadActions()
    }

    /**
     * Changes only the stored bean and not state; the feed and touch follow-ups read this value,
     * so setting it to 3 before those clips end makes them go on to get-down and hunger instead of
     * idle. Does nothing when homeBean or its pet is null.
     */
    fun updatePetStatus(status: Int) {
        homeBean?.pet?.petStatus = status
    }

    /**
     * With -1, onHunger and onVeryHunger play get-down first, onSleep plays get-down then sleep,
     * and touch and feed skip the wake-up clip.
     */
    fun resetState() {
        state = -1
    }

    /**
     * Takes the first stage whose stageType matches, then its first PET_NOR action, and loads it
     * with no listener, so the caller gets no callbacks from the idle clip.
     */
    private fun showIdle(stageType: String, animView: RendaLorImageView) {
        homeBean ?: return
        //待机动画
        homeBean?.pet?.stage?.firstOrNull {
            it.stageType == stageType
        }?.petActionInfos?.firstOrNull {
            "PET_NOR" == it.actionKey
        }?.let {
            MediaLoader.withView(animView).apply {
                setUrl(it.actionUrl ?: "")
                loadPagImage(animView)
            }
        }
        state = 2
    }

    /**
     * Sleep repeats report onResult each time and a finish that did not complete reports onError;
     * a completed finish reports nothing, so no further clip is chained after sleep.
     */
    private fun playSleep(
        animView: RendaLorImageView,
        mListener: CommonPetView.PetCallback?,
        stageType: String
    ) {
        homeBean ?: return
        //播放睡眠
        homeBean?.pet?.stage?.firstOrNull {
            it.stageType == stageType
        }?.petActionInfos?.firstOrNull {
            "PET_SLEEP" == it.actionKey
        }?.let {
            MediaLoader.withView(animView).apply {
                setUrl(it.actionUrl ?: "")
                setLoadAdapter(object : AnimationListenerAdapter() {

                    override fun onRepeat(animationType: AnimationType, repeatTime: Long) {
                        mListener?.onResult(true, "PET_SLEEP")
                    }

                    override fun onFinish(animationType: AnimationType, isCompleted: Boolean) {
                        if (!isCompleted) {
                            mListener?.onError("PET_SLEEP")
                            return
                        }
                    }
                })
                loadPagImage(animView)
            }
        }
        state = 1
    }

    /**
     * onlyOneAction is true only when called after get-down, which has already reported
     * onAction("PET_GET_DOWN"); it suppresses the extra onAction("PET_HUNGER") so callers see one
     * action per transition.
     */
    private fun playHunger(
        animView: RendaLorImageView,
        mListener: CommonPetView.PetCallback?,
        stageType: String,
        onlyOneAction: Boolean = false
    ) {
        homeBean ?: return
        // Local to this call and captured by the listener, so onAction fires at most once per
        // playback, on the first onFrameSize, and each new call starts again from zero.
        var times = 0
        homeBean?.pet?.stage?.firstOrNull {
            it.stageType == stageType
        }?.petActionInfos?.firstOrNull {
            "PET_HUNGER" == it.actionKey
        }?.let {
            MediaLoader.withView(animView).apply {
                setUrl(it.actionUrl ?: "")
                setLoadAdapter(object : AnimationListenerAdapter() {

                    override fun onFrameSize(animationType: AnimationType, width: Int, height: Int) {
                        //空腹状态
                        if (!onlyOneAction && times == 0) {
                            mListener?.onAction("PET_HUNGER")
                            times++
                        }
                    }

                    override fun onRepeat(animationType: AnimationType, repeatTime: Long) {
                        mListener?.onResult(true, "PET_HUNGER")
                    }

                    override fun onFinish(animationType: AnimationType, isCompleted: Boolean) {
                        if (!isCompleted) {
                            mListener?.onError("PET_HUNGER")
                        }
                    }

                })
                loadPagImage(animView)
            }
        }
        state = 3
    }

    /**
     * Same flow as playHunger with the PET_VERY_HUNGER clip, leaving state at 4.
     */
    private fun playVeryHunger(
        animView: RendaLorImageView,
        mListener: CommonPetView.PetCallback?,
        stageType: String,
        onlyOneAction: Boolean = false
    ) {
        homeBean ?: return
        // Captured per call, as in playHunger, so the very-hungry onAction fires once per
        // playback.
        var times = 0
        homeBean?.pet?.stage?.firstOrNull {
            it.stageType == stageType
        }?.petActionInfos?.firstOrNull {
            "PET_VERY_HUNGER" == it.actionKey
        }?.let {
            MediaLoader.withView(animView).apply {
                setUrl(it.actionUrl ?: "")
                setLoadAdapter(object : AnimationListenerAdapter() {

                    override fun onFrameSize(animationType: AnimationType, width: Int, height: Int) {
                        //特别饿
                        if (!onlyOneAction && times == 0) {
                            mListener?.onAction("PET_VERY_HUNGER")
                            times++
                        }
                    }

                    override fun onRepeat(animationType: AnimationType, repeatTime: Long) {
                        mListener?.onResult(true, "PET_VERY_HUNGER")
                    }

                    override fun onFinish(animationType: AnimationType, isCompleted: Boolean) {
                        if (!isCompleted) {
                            mListener?.onError("PET_VERY_HUNGER")
                        }
                    }

                })
                loadPagImage(animView)
            }
        }
        state = 4
    }


    fun performAction(
        action: String,
        view: View,
        mListener: CommonPetView.PetCallback? = null,
        stageType: String = "CHILD"
    ) {
        // Without home data nothing plays and no callback fires.
        homeBean ?: return
        // Only RendaLorImageView targets are animated, and unknown action keys are ignored without
        // any callback.
        if (view is RendaLorImageView) {
            when (action) {
                "PET_SLEEP" -> {
                    onSleep(view, mListener, stageType)
                }
                "PET_HUNGER" -> {
                    onHunger(view, mListener, stageType)
                }
                "PET_VERY_HUNGER" -> {
                    onVeryHunger(view, mListener, stageType)
                }
                "PET_FEED" -> {
                    feed(stageType, view, mListener)
                }
                "PET_TOUCH" -> {
                    touch(stageType, view, mListener)
                }
            }
        }
    }

    /**
     * Chooses by state: from sleep (1) or very hungry (4) it plays hunger directly; when already
     * hungry (3) it does nothing; from -1 or idle (2) it plays get-down, and that clip's completed
     * finish starts hunger. Example: state 2 gives get-down, then onAction("PET_GET_DOWN"), then
     * playHunger with onlyOneAction true, leaving state at 3.
     */
    private fun onHunger(
        animView: RendaLorImageView,
        mListener: CommonPetView.PetCallback? = null,
        stageType: String,
    ) {
        homeBean ?: return
        homeBean?.pet?.stage?.firstOrNull {
            it.stageType == stageType
        } ?: return
        if(state==1||state==4){
            playHunger(animView,mListener,stageType)
        }else if(state!=3){
            playGetDownThenRecover(animView,mListener,stageType)
        }
    }

    /**
     * Mirror of onHunger: from sleep (1) or hungry (3) it plays very-hungry directly, at 4 it does
     * nothing, and from -1 or idle (2) it goes through get-down with isVeryHungry true.
     */
    private fun onVeryHunger(
        animView: RendaLorImageView,
        mListener: CommonPetView.PetCallback? = null,
        stageType: String
    ) {
        homeBean ?: return
        homeBean?.pet?.stage?.firstOrNull {
            it.stageType == stageType
        } ?: return
        if(state==1||state==3){
            playVeryHunger(animView,mListener,stageType)
        }else if(state!=4){
            playGetDownThenRecover(animView,mListener,stageType,true)
        }
    }

    private fun onSleep(
        animView: RendaLorImageView,
        mListener: CommonPetView.PetCallback? = null,
        stageType: String
    ) {
        homeBean ?: return
        homeBean?.pet?.stage?.firstOrNull {
            it.stageType == stageType
        } ?: return
        // Already asleep means no clip and no callback; any other state lies down first, then
        // sleeps.
        if(state!=1){
            // playGetDown only ever calls onResult, onError(action) and onAction on this callback,
            // so the empty overrides are never reached from here.
            playGetDown(stageType,animView,object :CommonPetView.PetCallback{
                override fun onSuccess() {

                }

                override fun onStart(isPlayDefault: Boolean) {

                }

                override fun onAction(action: String) {
                    mListener?.onAction(action)
                    // Runs only after get-down finished completely; an interrupted get-down
                    // reports onError and sleep is never started.
                    playSleep(animView,mListener,stageType)
                }


                override fun onResult(success: Boolean, action: String) {
                    mListener?.onResult(true, action)
                }

                override fun onError() {
                }

                override fun onError(action: String) {
                    mListener?.onError(action)
                }
            })
        }
    }

    /**
     * Sleeping or hungry pets (1, 3, 4) wake up first and the touch clip starts from the wake-up's
     * completed finish; idle or unknown states play touch directly. If the stage has no
     * PET_WEAK_UP entry, no callback fires and the touch clip is never started.
     */
    private fun touch(
        stageType: String,
        animView: RendaLorImageView,
        mListener: CommonPetView.PetCallback? = null,
    ) {
        if (state==3||state==4||state==1) {
            playWeakUp(stageType, animView,object :CommonPetView.PetCallback{
                override fun onSuccess() {
                }

                override fun onStart(isPlayDefault: Boolean) {
                }

                override fun onAction(action: String) {
                    mListener?.onAction(action)
                    playTouchAction(stageType, animView, mListener)
                }

                override fun onResult(success: Boolean, action: String) {
                    mListener?.onResult(success,action)
                }

                override fun onError() {
                }

                override fun onError(action: String) {
                    mListener?.onError(action)
                }

            })
        } else {
            playTouchAction(stageType, animView, mListener)
        }
    }

    /**
     * Plays the feed clip once; on finish it reports onError or onAction("PET_FEED"), then always
     * picks a follow-up from petStatus, even when the clip did not complete.
     */
    private fun playFeedAction(
        stageType: String,
        animView: RendaLorImageView,
        mListener: CommonPetView.PetCallback?,
    ) {
        homeBean ?: return
        homeBean?.pet?.stage?.firstOrNull {
            it.stageType == stageType
        }?.petActionInfos?.firstOrNull {
            "PET_FEED" == it.actionKey
        }?.let {
            MediaLoader.withView(animView).apply {
                setUrl(it.actionUrl ?: "")
                setPriority(1)
                setLoadAdapter(object : AnimationListenerAdapter() {
                    override fun onRepeat(animationType: AnimationType, repeatTime: Long) {
                        mListener?.onResult(true, "PET_FEED")
                    }

                    override fun onFinish(animationType: AnimationType, isCompleted: Boolean) {
                        if (!isCompleted) {
                            mListener?.onError("PET_FEED")
                        } else {
                            mListener?.onAction("PET_FEED")
                        }
                        // Reads the bean rather than state, so a status set with updatePetStatus
                        // takes effect here; petStatus 4, for example, leads to get-down and then
                        // the very-hungry clip, and any value other than 3 or 4, null included,
                        // returns to idle.
                        val petStatus = homeBean?.pet?.petStatus
                        if (petStatus == 3) {
                            playGetDownThenRecover(animView, mListener, stageType)
                        } else if (petStatus == 4) {
                            playGetDownThenRecover(animView, mListener, stageType, true)
                        } else {
                            showIdle(stageType, animView)
                        }
                    }
                })
                loadPagImage(animView)
            }
        }
    }

    /**
     * Same finish handling as playFeedAction, but with the PET_TOUCH clip; the early returns pick
     * exactly one follow-up.
     */
    private fun playTouchAction(
        stageType: String,
        animView: RendaLorImageView,
        mListener: CommonPetView.PetCallback? = null
    ) {
        homeBean ?: return
        homeBean?.pet?.stage?.firstOrNull {
            it.stageType == stageType
        }?.petActionInfos?.firstOrNull {
            "PET_TOUCH" == it.actionKey
        }?.let {
            MediaLoader.withView(animView).apply {
                setUrl(it.actionUrl ?: "")
                setPriority(1)
                setLoadAdapter(object : AnimationListenerAdapter() {

                    override fun onRepeat(animationType: AnimationType, repeatTime: Long) {
                        mListener?.onResult(true, "PET_TOUCH")
                    }

                    override fun onFinish(animationType: AnimationType, isCompleted: Boolean) {
                        if (!isCompleted) {
                            mListener?.onError("PET_TOUCH")
                        } else {
                            mListener?.onAction("PET_TOUCH")
                        }
                        val petStatus = homeBean?.pet?.petStatus
                        if (petStatus == 3) {
                            playGetDownThenRecover(animView, mListener, stageType)
                            return
                        }
                        if (petStatus == 4) {
                            playGetDownThenRecover(animView, mListener, stageType, true)
                            return
                        }
                        // Reached for any petStatus other than 3 or 4, null included, and sets
                        // state to 2.
                        showIdle(stageType, animView)
                    }
                })
                loadPagImage(animView)
            }

        }
    }

    /**
     * Same wake-up gating as touch: states 1, 3 and 4 play wake-up and feed from its completed
     * finish, other states feed directly.
     */
    private fun feed(
        stageType: String,
        animView: RendaLorImageView,
        mListener: CommonPetView.PetCallback?,
    ) {
        if (state==3||state==4||state==1) {
            playWeakUp(stageType, animView,object :CommonPetView.PetCallback{
                override fun onSuccess() {
                }

                override fun onStart(isPlayDefault: Boolean) {
                }

                override fun onAction(action: String) {
                    mListener?.onAction(action)
                    playFeedAction(stageType, animView, mListener)
                }

                override fun onResult(success: Boolean, action: String) {
                    mListener?.onResult(success,action)
                }

                override fun onError() {
                }

                override fun onError(action: String) {
                    mListener?.onError(action)
                }

            })
        } else {
            playFeedAction(stageType, animView, mListener)
        }
    }

    /**
     * Only its completed finish reports onAction("PET_WEAK_UP"), which is the signal feed and
     * touch wait for before their own clip; it does not change state, so a pet woken from sleep
     * keeps state 1 until a clip that sets state plays.
     */
    private fun playWeakUp(
        stageType: String,
        animView: RendaLorImageView,
        mListener: CommonPetView.PetCallback? = null,
    ) {
        homeBean ?: return
        homeBean?.pet?.stage?.firstOrNull {
            it.stageType == stageType
        }?.petActionInfos?.firstOrNull {
            "PET_WEAK_UP" == it.actionKey
        }?.let {
            MediaLoader.withView(animView).apply {
                setUrl(it.actionUrl ?: "")
                setPriority(1)
                setLoadAdapter(object : AnimationListenerAdapter() {

                    override fun onRepeat(animationType: AnimationType, repeatTime: Long) {
                        mListener?.onResult(true, "PET_WEAK_UP")
                    }

                    override fun onFinish(animationType: AnimationType, isCompleted: Boolean) {
                        if (!isCompleted) {
                            mListener?.onError("PET_WEAK_UP")
                        } else {
                            mListener?.onAction("PET_WEAK_UP")
                        }
                    }
                })
                loadPagImage(animView)
            }
        }
    }

    /**
     * Like playWeakUp, it leaves state alone and signals completion only through
     * onAction("PET_GET_DOWN"); a missing PET_GET_DOWN entry means nothing plays and no follow-up
     * is triggered.
     */
    private fun playGetDown(
        stageType: String,
        animView: RendaLorImageView,
        mListener: CommonPetView.PetCallback? = null,
    ) {
        homeBean ?: return
        homeBean?.pet?.stage?.firstOrNull {
            it.stageType == stageType
        }?.petActionInfos?.firstOrNull {
            "PET_GET_DOWN" == it.actionKey
        }?.let {
            MediaLoader.withView(animView).apply {
                setUrl(it.actionUrl ?: "")
                setPriority(1)
                setLoadAdapter(object : AnimationListenerAdapter() {
                    override fun onRepeat(animationType: AnimationType, repeatTime: Long) {
                        mListener?.onResult(true, "PET_GET_DOWN")
                    }

                    override fun onFinish(animationType: AnimationType, isCompleted: Boolean) {
                        if (!isCompleted) {
                            mListener?.onError("PET_GET_DOWN")
                        } else {
                            mListener?.onAction("PET_GET_DOWN")
                        }
                    }
                })
                loadPagImage(animView)
            }
        }
    }

    /**
     * Passes onlyOneAction true to the hunger players so the caller gets onAction("PET_GET_DOWN")
     * but not a second action when the hunger clip starts; results and errors from get-down are
     * forwarded unchanged.
     */
    private fun playGetDownThenRecover(
        view: RendaLorImageView,
        mListener: CommonPetView.PetCallback?,
        stageType: String,
        isVeryHungry: Boolean = false
    ) {
        playGetDown(stageType, view ,object : CommonPetView.PetCallback {
            override fun onSuccess() {
            }
            override fun onStart(isPlayDefault: Boolean) {
            }
            override fun onAction(action: String) {
                mListener?.onAction(action)
                if (isVeryHungry) {
                    playVeryHunger(view, mListener, stageType,true)
                }else{
                    playHunger(view, mListener, stageType,true)
                }
            }

            override fun onResult(success: Boolean, action: String) {
                mListener?.onResult(true, action)
            }

            override fun onError() {
            }

            override fun onError(action: String) {
                mListener?.onError(action)
            }

        })
    }

    /**
     * Starts a context-bound load for each non-null action URL in every stage, not only the
     * current stageType; URLs shared between stages are requested again because this code keeps no
     * set of seen URLs.
     */
    private fun preloadActions() {
        val data=homeBean?:return
        data.pet?.stage?.forEach { stage ->
            stage.petActionInfos?.takeIf { it.isNotEmpty() }?.forEach { action ->
                action.actionUrl?.let {
                    MediaLoader.withContext(context).apply {
                        setUrl(it)
                        start()
                    }
                }
            }
        }
    }

    /**
     * Clears the shared instance so the next getInstance builds a new manager; this object keeps
     * its homeBean, so callers still holding it can play clips, but with state at -1.
     */
    fun release() {
        synchronized(this) {
            instance = null
            state = -1
        }
    }

    companion object {
        /**
         * Volatile makes a write to instance visible to the unlocked first read in getInstance.
         */
        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var instance: PetV2Manager? = null

        /**
         * Double-checked creation: the unlocked read serves existing instances, and the locked
         * re-check stops two threads from each building one. Only the application context is kept,
         * and the context passed on later calls is ignored.
         */
        fun getInstance(context: Context): PetV2Manager {
            return instance ?: synchronized(this) {
                instance ?: PetV2Manager(context.applicationContext).also { instance = it }
            }
        }
    }
}
