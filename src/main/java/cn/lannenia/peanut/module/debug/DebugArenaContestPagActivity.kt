/*
 * A debug screen that plays contest animations through MediaLoader. It has a start or stage
 * animation, a process animation that loops for one result, a result animation, and a loop over
 * preloaded views. Button handlers call a few entry points that share the single actionPag view
 * and the flags stagePlaying, resultActive and currentResult, which gate each other. The process
 * animation starts itself again from onComplete while the same result stays active. The preload
 * path adds one transparent view per URL, pauses each after its first pass, then cycles through
 * them once all have reported. Each completed pass raises the round counter shown in countText.
 */
package cn.lannenia.peanut.module.debug

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.im.bean.keep.ArenaContestResult
import cn.lannenia.peanut.R
import com.lannenia.base.activity.BaseActivity
import media.MediaLoader
import app.lantaren.pk.PKCDNManager
import app.common.util.AnimViewHelper
import app.ui.binding.ActivityDebugArenaContestPagBinding

/**
 * All state lives in plain fields and onCreate only passes savedInstanceState to super, so after
 * the activity is recreated every counter and flag starts from its default.
 */
class DebugArenaContestPagActivity : BaseActivity() {

    /**
     * Inflated on first access, which happens in onCreate's setContentView, so every later handler
     * sees the same view tree.
     */
    val binding by lazy {
        ActivityDebugArenaContestPagBinding.inflate(layoutInflater)
    }

    /**
     * Time the last process pass completed; the next pass reports now minus this as its delay, and
     * 0 means no earlier pass, so the delay is shown as 0.
     */
    private var processStartTime = 0L
    /**
     * Time of the latest onRepeat of the process animation; cleared together with the round state.
     */
    private var introStartTime = 0L

    /**
     * currentResult and resultActive together decide whether a finished process pass plays again;
     * stopPagAnimation clears both before stopping the view.
     */
    private var currentResult: ArenaContestResult? = null
    private var resultActive = false
    /**
     * True from the start of a stage animation until its onComplete; playResult and
     * transitionToResult refuse to run while it is set, and only resetDebugState or that
     * onComplete clears it.
     */
    private var stagePlaying = false
    /**
     * Per-result cursors into the URL lists; each is read modulo the list size and then
     * incremented, so it can grow without bound and never index out of range.
     */
    private var redProcessIndex = 0
    private var blueProcessIndex = 0
    private var drawProcessIndex = 0
    private var roundCounter = 0

    /**
     * Counts loop frames played; playLoopFrame reduces it modulo the number of preloaded views.
     */
    private var loopIndex = 0
    /**
     * Gate for the preload loop: playLoopFrame and each frame's onComplete do nothing once it is
     * false.
     */
    private var loopRunning = false
    private var loopStartTime = 0L
    /**
     * Set only when every preloaded view has reported its first pass; requestResultAnimation
     * clears it before building new views.
     */
    private var preloadReady = false
    /**
     * Asks for the loop to start as soon as preloading finishes; it is consumed once, by the last
     * view to report.
     */
    private var pendingStart = false

    /**
     * pagViews and urls stay index-aligned, so view i plays urls[i]; clearPreloadedViews empties
     * both together.
     */
    private val pagViews = mutableListOf<RendaLorImageView>()
    private var urls = emptyList<String>()
    /**
     * Duration reported by each preloaded view's first onRepeat, stored at the same index as its
     * view.
     */
    private val loadTimes = mutableListOf<Long>()
    private var preloadResult = ArenaContestResult.RED_WIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)

        resetDisplay()
        bindClickListeners()
    }

    /**
     * Stops the shared view and tears down the preloaded views. stopPagAnimation clears
     * resultActive first, so a process onComplete that arrives later hides the view instead of
     * starting another pass.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopPagAnimation()
        hideLoopFrames()
        clearPreloadedViews()
        AnimViewHelper.pauseAll(binding.actionPag)
    }

    private fun bindClickListeners() {
        binding.startAnimButton.setOnClickListener { startStageAnimation() }
        binding.fullAnimRedWinButton.setOnClickListener {
            playStageAnimation(ArenaContestResult.RED_WIN)
        }
        binding.fullAnimBlueWinButton.setOnClickListener {
            playStageAnimation(ArenaContestResult.BLUE_WIN)
        }

        binding.processRedWinButton.setOnClickListener { playResult(ArenaContestResult.RED_WIN) }
        binding.processBlueWinButton.setOnClickListener { playResult(ArenaContestResult.BLUE_WIN) }
        binding.processDrawButton.setOnClickListener { playResult(ArenaContestResult.DRAW) }

        // The icons are set before playResultAnimation, and that method never touches them, so
        // they stay visible while the result animation repeats.
        binding.resultRedWinButton.setOnClickListener {
            setPkResultIcons(true)
            playResultAnimation(ArenaContestResult.RED_WIN)
        }
        binding.resultBlueWinButton.setOnClickListener {
            setPkResultIcons(false)
            playResultAnimation(ArenaContestResult.BLUE_WIN)
        }

        // The switch buttons go through transitionToResult, which waits for the running animation
        // to stop before starting the new result.
        binding.switchRedToBlueButton.setOnClickListener {
            transitionToResult(ArenaContestResult.BLUE_WIN)
        }
        binding.switchBlueToRedButton.setOnClickListener {
            transitionToResult(ArenaContestResult.RED_WIN)
        }
        binding.switchToDrawButton.setOnClickListener {
            transitionToResult(ArenaContestResult.DRAW)
        }

        binding.stopButton.setOnClickListener {
            stopPagAnimation()
            hideLoopFrames()
        }
        binding.resetButton.setOnClickListener { resetDebugState() }

        binding.multiPagPreloadButton.setOnClickListener {
            preloadAndStartLoop(ArenaContestResult.RED_WIN)
        }
        binding.multiPagPreloadBlueWinButton.setOnClickListener {
            preloadAndStartLoop(ArenaContestResult.BLUE_WIN)
        }
        binding.multiPagPreloadDrawButton.setOnClickListener {
            preloadAndStartLoop(ArenaContestResult.DRAW)
        }
    }

    /**
     * Tears everything down in order: it stops the shared view, stops and removes loop views,
     * rewinds all three URL cursors, and clears icons, rounds and the stage flag.
     */
    private fun resetDebugState() {
        stopPagAnimation()
        hideLoopFrames()
        clearPreloadedViews()
        resetProcessIndex(null)
        hidePkResultIcons()
        resetRoundState()
        stagePlaying = false
        AnimViewHelper.pauseAll(binding.actionPag)
        showStatus("")
    }

    /**
     * A null argument, the default, rewinds all three cursors; a specific result rewinds only its
     * own.
     */
    private fun resetProcessIndex(result: ArenaContestResult? = null) {
        when (result) {
            ArenaContestResult.RED_WIN -> redProcessIndex = 0
            ArenaContestResult.BLUE_WIN -> blueProcessIndex = 0
            ArenaContestResult.DRAW -> drawProcessIndex = 0
            null -> {
                redProcessIndex = 0
                blueProcessIndex = 0
                drawProcessIndex = 0
            }
        }
    }

    /**
     * The flags are cleared before stopAnimation, so the running process pass's onComplete sees
     * resultActive false and does not start itself again. onStopped runs only when the stop result
     * is not CANCELLED. Without a callback the status text is cleared; with one, the caller's
     * status is left in place.
     */
    private fun stopPagAnimation(onStopped: (() -> Unit)? = null) {
        resultActive = false
        currentResult = null
        binding.actionPag.run {
            visibility = View.GONE
            stopAnimation(true) { result ->
                if (result != RendaLorImageView.PauseResult.CANCELLED) {
                    onStopped?.invoke()
                }
            }
        }
        if (onStopped == null) {
            showStatus("")
        }
    }

    private fun resetDisplay() {
        showStatus("")
        showRound(0)
    }

    /**
     * Example: RED_WIN is playing and BLUE_WIN is requested. The status shows both labels and
     * blueProcessIndex goes to 0. Once the stop finishes, playResult(BLUE_WIN) runs with
     * resultActive already false, so the round state resets and blue starts from its first URL.
     */
    private fun transitionToResult(result: ArenaContestResult) {
        if (stagePlaying) {
            showStatus("开始动画播放中，无法切换")
            return
        }
        val previousResult = currentResult
        if (previousResult == result) {
            showStatus("已在播放该结果动画")
            return
        }

        showStatus("${previousResult?.let { resultLabel(it) } ?: ""}${resultLabel(result)}")
        resetProcessIndex(result)
        stopPagAnimation {
            playResult(result)
        }
    }

    /**
     * Entry point for a process loop. It is rejected during the stage animation, and a repeat
     * request for the active result is ignored.
     */
    fun playResult(result: ArenaContestResult) {
        if (stagePlaying) {
            showStatus("开始动画播放中，请等待...")
            return
        }
        if (currentResult == result && resultActive) {
            showStatus("已在播放该结果动画，无需重复触发")
            return
        }
        // Rounds reset only when nothing is active. Switching directly from one active result to
        // another keeps counting from the current round.
        if (!resultActive) {
            resetRoundState()
        }
        currentResult = result
        resultActive = true
        hidePkResultIcons()
        playProcessAnimation(result)
    }

    /**
     * Picks the next URL for the result round-robin, falling back to a random pick when the list
     * is empty. Example with three red URLs and redProcessIndex 4: it plays urls[1] and the cursor
     * becomes 5. With repeatCount 1, onComplete calls this method again while the result stays
     * active.
     */
    fun playProcessAnimation(result: ArenaContestResult) {
        val now = System.currentTimeMillis()
        val loadDelay = if (processStartTime > 0L) now - processStartTime else 0L

        val url = when (result) {
            ArenaContestResult.RED_WIN -> {
                val urls = PKCDNManager.getRedWinTexts()
                if (urls.isEmpty()) PKCDNManager.pickRandomRedWinText() else {
                    val u = urls[redProcessIndex % urls.size]
                    redProcessIndex++
                    u
                }
            }
            ArenaContestResult.BLUE_WIN -> {
                val urls = PKCDNManager.getBlueWinTexts()
                if (urls.isEmpty()) PKCDNManager.pickRandomBlueWinText() else {
                    val u = urls[blueProcessIndex % urls.size]
                    blueProcessIndex++
                    u
                }
            }
            ArenaContestResult.DRAW -> {
                val urls = PKCDNManager.getDrawTexts()
                if (urls.isEmpty()) PKCDNManager.pickRandomDrawText() else {
                    val u = urls[drawProcessIndex % urls.size]
                    drawProcessIndex++
                    u
                }
            }
        }

        val resultName = resultLabel(result)
        // Read after the increment, so the status shows how many URLs of this result have been
        // picked so far.
        val index = when (result) {
            ArenaContestResult.RED_WIN -> redProcessIndex
            ArenaContestResult.BLUE_WIN -> blueProcessIndex
            ArenaContestResult.DRAW -> drawProcessIndex
        }
        System.currentTimeMillis()
        showStatus("播放：过程动画($resultName$index$loadDelay")

        binding.actionPag.run {
            visibility = View.VISIBLE
            val startPagLoad = System.currentTimeMillis()
            MediaLoader.withView(this).apply {
                repeatCount = 1
                loadUrl(url)
                skipMemoryCache = true
                animationListener {
                    onRepeat = { _, _ ->
                        introStartTime = System.currentTimeMillis()
                    }
                    // Records the completion time that the next pass reports as its delay, and
                    // advances the round before deciding whether to loop.
                    onComplete = {
                        processStartTime = System.currentTimeMillis()
                        nextRound()

                        // Keep looping while the same result is still active
                        if (resultActive && currentResult == result) {
                            playProcessAnimation(result)
                        } else {
                            visibility = View.GONE
                            if (!resultActive) {
                                showStatus("过程动画已停止")
                            }
                        }
                    }
                }
            }.loadPagImage(this)
        }
    }

    /**
     * pendingStart is set before the request so that the last view to finish preloading calls
     * startLoop.
     */
    fun preloadAndStartLoop(result: ArenaContestResult) {
        pendingStart = true
        preloadResult = result
        requestResultAnimation(result)
    }

    /**
     * Rebuilds the preload set from scratch: old views are hidden and removed, and the timings and
     * ready flag are cleared. An empty URL list returns before any view is added, so preloadReady
     * stays false.
     */
    fun requestResultAnimation(result: ArenaContestResult) {
        val startTime = System.currentTimeMillis()
        hideLoopFrames()
        clearPreloadedViews()
        loadTimes.clear()
        preloadReady = false
        val resultName = resultLabel(result)

        urls = when (result) {
            ArenaContestResult.RED_WIN -> PKCDNManager.getRedWinTexts()
            ArenaContestResult.BLUE_WIN -> PKCDNManager.getBlueWinTexts()
            ArenaContestResult.DRAW -> PKCDNManager.getDrawTexts()
        }

        if (urls.isEmpty()) {
            showStatus("没有可预加载的动画URL ($resultName)")
            return
        }

        showStatus("$resultName${urls.size}")

        // Shared by every view's onRepeat closure. Example with three URLs: the third report makes
        // it equal urls.size, which sets preloadReady and starts the loop if pendingStart is set.
        var ready = 0
        urls.forEachIndexed { index, url ->
            val pagView = RendaLorImageView(this).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The view is VISIBLE but fully transparent, so it is laid out and loaded without
                // being seen until playLoopFrame sets alpha to 1.
                visibility = View.VISIBLE
                alpha = 0f
            }
            binding.pagContainer.addView(pagView)
            pagViews.add(pagView)
            // Filled with 0 first so that the onRepeat callback can write loadTimes[index]
            // whatever order the views report in.
            loadTimes.add(0L)

            MediaLoader.withView(pagView).apply {
                repeatCount = 0
                loadUrl(url)
                skipMemoryCache = true
                animationListener {
                    // Each view is paused after its first pass; the loop starts once all are ready
                    onRepeat = { _, duration ->
                        ready++
                        loadTimes[index] = duration
                        pagView.pause()

                        if (ready == urls.size) {
                            preloadReady = true
                            val preloadDuration = System.currentTimeMillis() - startTime
                            showStatus("${urls.size}$preloadDuration")

                            if (pendingStart) {
                                pendingStart = false
                                startLoop()
                            }
                        }
                    }
                }
            }.loadPagImage(pagView)
        }
    }

    /**
     * Clears the round counter and both timestamps, so the next process pass reports a delay of 0.
     */
    fun resetRoundState() {
        roundCounter = 0
        processStartTime = 0L
        introStartTime = 0L
        showRound(0)
    }

    fun showRound(round: Int) {
        binding.countText.text = round.toString()
    }

    fun showStatus(message: String) {
        binding.statusText.text = message
    }

    /**
     * Mirrored icons: a red win shows victory on red and failure on blue, and the reverse for a
     * blue win.
     */
    fun setPkResultIcons(redWin: Boolean) {
        binding.redResultImage.run {
            visibility = View.VISIBLE
            setImageResource(
                if (redWin) R.drawable.icon_home_img_pk_victory
                else R.drawable.icon_home_img_pk_failure
            )
        }
        binding.blueResultImage.run {
            visibility = View.VISIBLE
            setImageResource(
                if (redWin) R.drawable.icon_home_img_pk_failure
                else R.drawable.icon_home_img_pk_victory
            )
        }
    }

    fun hidePkResultIcons() {
        binding.redResultImage.visibility = View.GONE
        binding.blueResultImage.visibility = View.GONE
    }

    /**
     * Pauses each view before removing it from the container. urls and loopIndex are reset here as
     * well to keep them aligned with the now-empty view list; preloadReady is left for
     * requestResultAnimation to clear.
     */
    fun clearPreloadedViews() {
        pagViews.forEach {
            AnimViewHelper.pauseAll(it)
            binding.pagContainer.removeView(it)
        }
        pagViews.clear()
        urls = emptyList()
        loopIndex = 0
    }

    /**
     * Views stay attached and paused in place; only the flag and transparency change, so any
     * pending frame completion stops the loop.
     */
    fun hideLoopFrames() {
        loopRunning = false
        pagViews.forEach { it.alpha = 0f }
    }

    fun nextRound() {
        roundCounter++
        showRound(roundCounter)
    }

    /**
     * Plays the start animation once on the shared view; stagePlaying blocks process requests
     * until onComplete clears it.
     */
    fun startStageAnimation() {
        resetRoundState()
        stagePlaying = true
        showStatus("播放：擂台赛开始动画")
        val url = PKCDNManager.getStartText()
        binding.actionPag.run {
            visibility = View.VISIBLE
            MediaLoader.withView(this).apply {
                repeatCount = 1
                loadUrl(url)
                skipMemoryCache = true
                animationListener {
                    onComplete = {
                        stagePlaying = false
                        nextRound()
                        showStatus("开始动画播放完成")
                    }
                }
            }.loadPagImage(this)
        }
    }

    /**
     * The same start animation, but onComplete pauses the view, clears its composition and hands
     * off to playResult. stagePlaying is cleared first because playResult refuses to run while it
     * is set.
     */
    fun playStageAnimation(result: ArenaContestResult) {
        resetRoundState()
        stagePlaying = true
        val resultName = resultLabel(result)
        showStatus(resultName)

        val url = PKCDNManager.getStartText()
        binding.actionPag.run {
            visibility = View.VISIBLE
            MediaLoader.withView(this).apply {
                repeatCount = 1
                skipMemoryCache = true
                loadUrl(url)
                animationListener {
                    onComplete = {
                        stagePlaying = false
                        nextRound()
                        showStatus("开始动画完成，进入过程动画循环($resultName)")
                        pause()
                        setComposition(null)
                        playResult(result)
                    }
                }
            }.loadPagImage(this)
        }
    }

    /**
     * Needs views from requestResultAnimation and all of them ready. It hides the shared view so
     * the loop views in pagContainer show, then plays from frame 0 with fresh rounds.
     */
    fun startLoop() {
        if (pagViews.isEmpty()) {
            showStatus("请先预加载动画")
            return
        }
        if (!preloadReady) {
            showStatus("")
            return
        }

        binding.actionPag.visibility = View.GONE
        loopIndex = 0
        loopRunning = true
        loopStartTime = 0L
        resetRoundState()
        playLoopFrame(0)
    }

    /**
     * Example with three views and index 4: realIndex is 1, so view 1 is made opaque and plays
     * urls[1]. On completion it becomes transparent again and loopIndex advances, while
     * loopRunning stays true.
     */
    fun playLoopFrame(index: Int) {
        if (!loopRunning || pagViews.isEmpty()) return

        val realIndex = index % pagViews.size
        val pagView = pagViews[realIndex]
        val url = urls[realIndex]
        val frameStartTime = System.currentTimeMillis()
        pagView.alpha = 1f

        MediaLoader.withView(pagView).apply {
            repeatCount = 1
            loadUrl(url)
            skipMemoryCache = true
            animationListener {
                onRepeat = { _, _ ->
                    showStatus("${realIndex + 1}/${pagViews.size}${System.currentTimeMillis() - frameStartTime}")
                }
                onComplete = {
                    if (loopRunning) {
                        loopStartTime = System.currentTimeMillis()
                        nextRound()

                        pagView.alpha = 0f
                        loopIndex++
                        playLoopFrame(loopIndex)
                    }
                }
            }
        }.loadPagImage(pagView)
    }

    /**
     * Stops any process loop, then plays the win animation with repeatCount -1 and no listener, so
     * the round counter does not advance. DRAW has no result animation and returns after the stop,
     * which leaves the shared view hidden.
     */
    private fun playResultAnimation(result: ArenaContestResult) {
        stopPagAnimation()
        resetRoundState()

        val url = when (result) {
            ArenaContestResult.RED_WIN -> PKCDNManager.getRedWinResultText()
            ArenaContestResult.BLUE_WIN -> PKCDNManager.getBlueWinResultText()
            ArenaContestResult.DRAW -> {
                showStatus("平局没有结果动画")
                return
            }
        }

        showStatus("播放：结果动画(${resultLabel(result)}")
        binding.actionPag.run {
            visibility = View.VISIBLE
            MediaLoader.withView(this).apply {
                repeatCount = -1
                loadUrl(url)
            }.loadPagImage(this)
        }
    }

    fun resultLabel(result: ArenaContestResult): String = when (result) {
        ArenaContestResult.RED_WIN -> ""
        ArenaContestResult.BLUE_WIN -> ""
        ArenaContestResult.DRAW -> ""
    }

    companion object {
        const val TAG = "ArenaContestPagDebug"
    }
}
