/*
 * Runs a debug dialog that lets the user pick an animation material by format, plays it, and
 * supplies JSON snapshots to AnimationPerformanceDiagnostics through the snapshot callback.
 * Materials come from two RxJava streams that are combined and delivered on the main thread, and
 * spinner changes end the current session and refilter the catalog. A Long sessionToken,
 * incremented on every stop, lets late results from coroutine GIF loads and image listeners see
 * that their session is over and discard them. stopWithReason tears down all players, and release
 * runs once on dismissal, which also follows the activity's stop or destroy.
 */
package cn.lannenia.peanut.module.debug.animationstress

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import animation.stress.AnimationStressRepository
import animation.stress.AnimationStressResource
import animation.stress.ResourceFormat
import app.ui.binding.AnimationCoreDialogTestBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.CommonNetImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.CancellationException
import lantaren.performance.collectEntries
import pl.droidsonroids.gif.e_2
import pl.droidsonroids.gif.f_2

/**
 * Observes the host activity's lifecycle, so stopping or destroying the activity dismisses the
 * dialog.
 */
class AnimationCoreTestDialog(private val activity: FragmentActivity) : Dialog(activity), DefaultLifecycleObserver {
    private val binding = AnimationCoreDialogTestBinding.inflate(activity.layoutInflater)
    /**
     * The controller gets snapshot as its data source and onSystemUnsafe as a callback that ends
     * the running session.
     */
    private val stressController = AnimationPerformanceDiagnostics(activity, activity, ::snapshot, ::onSystemUnsafe)
    /**
     * Serializes GIF downloads and decodes, so two overlapping loadGif jobs never decode in
     * parallel on the IO dispatcher.
     */
    private val loadMutex = Mutex()
    /**
     * Render caps recorded at normal quality, keyed by entry identity, so snapshots taken at
     * reduced quality can still report the normal cap; cleared on every stop.
     */
    private val scaleCache = mutableMapOf<String, Float>()
    private var subscription: Disposable? = null
    private var loadJob: Job? = null
    private var pendingJob: Job? = null
    private var gifTarget: FutureTarget<File>? = null
    /**
     * Incremented by each stopWithReason call; async work captures the value when it starts and
     * compares it later to tell whether it is stale.
     */
    private var sessionToken: Long = 0
    private var materials: List<AnimationStressResource> = emptyList()
    private var filteredMaterials = materials
    private var selectedItem: AnimationStressResource? = null
    /**
     * Zero means normal quality; a positive value is the reduced frame rate pushed to the players.
     */
    private var targetFps = 0
    /**
     * A failed GIF load adds 4, and each LoadStateListener adds at most 1.
     */
    private var loadFailures = 0
    /**
     * Set once by release; async callbacks check it before touching views.
     */
    private var dismissed = false
    private val netImageViews = mutableListOf<CommonNetImageView>()
    private val imageViews = mutableListOf<ImageView>()
    private val gifDrawables = mutableListOf<e_2>()

    companion object {
        const val TIMEOUT_MS = 120_000L
        const val REDUCED_FPS = 10
        @JvmStatic
        fun showRejected(activity: FragmentActivity) {
            UiUtils.showToast(activity, R.string.animation_core_test_rejected)
        }
    }

    init {
        setContentView(binding.rootScrollView)
        activity.lifecycle.addObserver(this)
        setOnDismissListener(::onDialogDismissed)
        binding.statusText.setText(R.string.animation_core_test_loading)
        // Spinner positions follow the ResourceFormat.values() order, and refreshCatalog relies on
        // that to map a position back to a format.
        val formats = ResourceFormat.values().toList()
        binding.formatSpinner.adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, formats.map { it.label })
        binding.formatSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Changing the format ends any session and rebuilds the material list, while
                // changing the material only ends the session.
                stopWithReason("selection_change")
                refreshCatalog()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        binding.materialSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                stopWithReason("selection_change")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        binding.startButton.setOnClickListener { start() }
        binding.stopButton.setOnClickListener { stopWithReason("user_stop") }
        binding.normalButton.setOnClickListener { setTargetFps(0) }
        binding.reducedButton.setOnClickListener { setTargetFps(REDUCED_FPS) }
        binding.closeButton.setOnClickListener { dismiss() }
        subscribeMaterials()
    }

    private fun subscribeMaterials() {
        val repository = AnimationStressRepository()
        // An error in either source becomes an empty list, so combineLatest can still emit and a
        // failing repository shows a shorter catalog rather than the failure text.
        val gifts = repository.gifts().onErrorReturnItem(emptyList<AnimationStressResource>())
        val dresses = repository.dresses().onErrorReturnItem(emptyList<AnimationStressResource>())
        subscription = Observable.combineLatest(
            gifts,
            dresses,
            BiFunction { gift: List<AnimationStressResource>, dress: List<AnimationStressResource> -> gift + dress }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onMaterialsLoaded, ::onSubscribeError)
    }

    private fun onMaterialsLoaded(items: List<AnimationStressResource>) {
        // An emission can still be queued on the main thread after dismissal, so the flag guards
        // the view updates.
        if (dismissed) return
        materials = items
        refreshCatalog()
    }

    private fun onSubscribeError(error: Throwable) {
        if (dismissed) return
        binding.statusText.setText(R.string.animation_core_test_failed)
    }

    private fun refreshCatalog() {
        // coerceAtLeast(0) maps a position of -1, meaning no selection, to the first format.
        val format = ResourceFormat.values().toList()[binding.formatSpinner.selectedItemPosition.coerceAtLeast(0)]
        filteredMaterials = materials.filter { it.format == format }
        binding.materialSpinner.adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, filteredMaterials.map { "${it.source.name} · ${it.name}" })
        // The arguments are the total count, the GIF, WEBP, SVGA and PAG totals, then the filtered
        // count; for example, 10 materials including 3 GIFs under the GIF filter give a filtered
        // count of 3.
        binding.statusText.text = activity.getString(R.string.animation_core_test_catalog, materials.size, materials.count { it.format == ResourceFormat.GIF }, materials.count { it.format == ResourceFormat.WEBP }, materials.count { it.format == ResourceFormat.SVGA }, materials.count { it.format == ResourceFormat.PAG }, filteredMaterials.size)
    }

    private fun start() {
        if (dismissed) return
    }

    private fun loadGif(url: String, token: Long) {
        val appContext = activity.applicationContext
        // Loads through the application context, and stores the target so stopWithReason can
        // cancel it.
        val target = Glide.with(appContext).downloadOnly().load(url).submit()
        gifTarget = target
        loadJob = activity.lifecycleScope.launch {
            val decoded = mutableListOf<e_2>()
            var failed = false
            var cancelled = false
            try {
                withContext(Dispatchers.IO) {
                    loadMutex.withLock {
                        // target.get() blocks this IO thread until the file is ready or the target
                        // is cancelled, and the mutex is held the whole time.
                        val gifFile = target.get()
                        // Decodes four instances from the same file, checking for cancellation
                        // before each one so a stop cuts the loop short.
                        repeat(4) {
                            ensureActive()
                            decoded += f_2(0).f(gifFile).s(1).a().also(e_2::stop)
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is recorded and rethrown, so it still propagates after the finally
                // block runs.
                cancelled = true
                throw e
            } catch (e: Exception) {
                // Any other failure is recorded here and reported from the finally block.
                failed = true
            } finally {
                // Cleanup and hand-off must run even when the job was cancelled
                withContext(NonCancellable + Dispatchers.Main.immediate) {
                    // Clears the field only if it still holds this target, because a newer load
                    // may have replaced it.
                    if (gifTarget === target) gifTarget = null
                    Glide.with(appContext).clear(target)
                    // Drawables go to the views only if this load belongs to the current session,
                    // nothing failed, the dialog is open, a material is selected and the activity
                    // is at least STARTED.
                    val sessionStillActive = !cancelled && !dismissed && token == sessionToken && !failed && selectedItem != null && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                    if (sessionStillActive) {
                        decoded.forEachIndexed { index, drawable ->
                            drawable.K(targetFps)
                            drawable.I(0)
                            // Once added to gifDrawables, the drawable is torn down by
                            // stopWithReason.
                            gifDrawables += drawable
                            imageViews[index].setImageDrawable(drawable)
                            drawable.start()
                        }
                    } else {
                        // Drawables that were not handed to views are released here, each call
                        // guarded so one failure doesn't skip the rest.
                        decoded.forEach { runCatching { it.y() } }
                    }
                    // Failures from an old session or after dismissal are not counted.
                    if (failed && token == sessionToken && !dismissed) {
                        // Counts all four instances as failed, matching the expected_instances
                        // value in snapshot.
                        loadFailures += 4
                        UiUtils.showToast(activity, R.string.animation_core_test_failed)
                    }
                }
            }
        }
    }

    private fun setTargetFps(fps: Int) {
        // Does nothing without a selected material or when the rate is unchanged, so repeated taps
        // don't send another quality-change event.
        if (selectedItem == null || fps == targetFps) return
        targetFps = fps
        // Every net view restarts playback for each format's playback key after the new rate is
        // set.
        netImageViews.forEach { view -> ResourceFormat.values().forEach { format -> view.tryStartPlayback(format.playbackKey) } }
        gifDrawables.forEach { it.K(targetFps) }
        // Diagnostics are notified after the new rate is applied, so later snapshots reflect it.
        stressController.onQualityChange()
        updateStateText()
    }

    private fun snapshot(): JSONObject {
        // Collects entries from the views under playersLayout, with fpsForKey supplying the rate.
        val entries = collectEntries(binding.playersLayout, ::fpsForKey)
        val cachedEntries = entries.map { entry ->
            val identity = entry.identityKey
            // Caps are cached only at normal quality, for loaded entries that have an identity, so
            // later reduced-quality entries carry the last normal cap as normalCap.
            if (targetFps == 0 && entry.loaded == true && identity != null) entry.renderCap?.let { scaleCache[identity] = it }
            entry.copy(normalCap = identity?.let(scaleCache::get))
        }
        return JSONObject()
            .put("scene", "cdn_core_test")
            .put("phase_key", "$sessionToken:$targetFps")
            .put("quality", if (targetFps == 0) "NORMAL" else "REDUCED")
            .put("target_fps", targetFps)
            .put("material_index", selectedItem?.let(materials::indexOf) ?: -1)
            .put("material_format", selectedItem?.format?.label ?: "none")
            .put("formats", AnimationPerformanceDiagnostics.instancesToJson(cachedEntries, true))
            .put("expected_instances", if (selectedItem == null) 0 else 4)
            .put("observed_instances", entries.size)
            .put("load_failures", loadFailures)
            .put("gif_buffer_bytes", gifDrawables.takeIf { it.isNotEmpty() }?.fold(0L) { sum, item -> sum + item.d() } ?: JSONObject.NULL)
            .put("gif_source_frames", JSONArray(gifDrawables.map(e_2::p)))
    }

    /**
     * Returns targetFps whatever playbackKey is passed.
     */
    private fun fpsForKey(playbackKey: String): Int = targetFps
    private fun onSystemUnsafe() = stopWithReason("system_unsafe")

    private fun stopWithReason(reason: String) {
        // Incrementing first means any in-flight load's finally block sees a mismatched token and
        // will not attach its drawables.
        sessionToken += 1
        // Each teardown step is wrapped in runCatching, so one failing view or drawable doesn't
        // keep the rest from being released.
        runCatching { stressController.stopPhase(reason) }
        if (selectedItem != null) binding.statusText.setText(R.string.animation_core_test_stopped)
        pendingJob?.cancel()
        pendingJob = null
        loadJob?.cancel()
        loadJob = null
        // Cancelling the target unblocks target.get() in a running loadGif.
        gifTarget?.cancel(true)
        gifTarget = null
        selectedItem = null
        scaleCache.clear()
        // Images are detached from their views before their drawables are stopped and released.
        imageViews.forEach { runCatching { it.setImageDrawable(null) } }
        gifDrawables.forEach { drawable ->
            runCatching { drawable.stop() }
            runCatching { drawable.y() }
        }
        gifDrawables.clear()
        imageViews.clear()
        netImageViews.forEach { view ->
            runCatching { view.reset(true, true) }
            runCatching { view.setAnimationFpsProvider(null) }
        }
        netImageViews.clear()
        runCatching { binding.playersLayout.removeAllViews() }
    }

    private fun updateStateText() {
        binding.statusText.text = activity.getString(R.string.animation_core_test_state, selectedItem?.format?.label.orEmpty(), targetFps)
    }

    private fun onDialogDismissed(dialog: DialogInterface) = release()
    /**
     * Both lifecycle events dismiss the dialog, and dismissal reaches release through the dismiss
     * listener.
     */
    override fun onDestroy(owner: LifecycleOwner) = dismiss()
    override fun onStop(owner: LifecycleOwner) = dismiss()

    private fun release() {
        // Dismissal can come from the close button, onStop or onDestroy, and this guard makes the
        // teardown run only once.
        if (dismissed) return
        dismissed = true
        activity.lifecycle.removeObserver(this)
        // Takes the subscription and clears the field before disposing, so a second call never
        // disposes it again.
        subscription.also { subscription = null }?.let { runCatching(it::dispose) }
        stopWithReason("dismissed")
        binding.formatSpinner.onItemSelectedListener = null
        binding.materialSpinner.onItemSelectedListener = null
        materials = emptyList()
        filteredMaterials = materials
    }

    /**
     * Counts at most one failure per listener instance, and only for the session whose token it
     * was created with.
     */
    private class LoadStateListener(
        private val token: Long,
        private val dialog: AnimationCoreTestDialog,
    ) : CommonNetImageView.ImageLoadCallback {
        private var counted = false
        override fun onSizeKnown(width: Int, height: Int) = Unit
        override fun onComplete() = Unit
        override fun onResult(success: Boolean) {
            // Results from an earlier session or after dismissal are ignored, and counted keeps
            // repeated failure callbacks from adding more.
            if (!success && !counted && token == dialog.sessionToken && !dialog.dismissed) {
                counted = true
                dialog.loadFailures += 1
            }
        }
    }
}
