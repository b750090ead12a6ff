/*
 * Holds the contribution page URLs, both starting as the ApiHosts base URL plus CONTRIBUTION_PATH,
 * and replaces contributionAllUrl with the value from the first recommend page once it loads.
 * fetchContributionUrl answers at once if that URL already differs from the default. Otherwise it
 * queues the callback and starts a fetch. The success or error handler then clears loading and
 * hands every queued callback the current URL. The loading flag stops overlapping fetches, and
 * both handlers run on MainScheduler.
 */
package app.user

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import cn.lannenia.peanut.module.homev3.recommend.bean.RecommendV3Bean
import home.recommend.RecommendRepository
import app.upload.ApiHosts
import scheduler.handler.MainScheduler

@Suppress("unused")
object WebDomainManager {

    const val CONTRIBUTION_PATH = "contribution.html?is_full_screen=1&"

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * fetchContributionUrl compares against this value to tell whether a fetched URL has replaced
     * the default. A fetched URL equal to the default counts as not yet fetched.
     */
    private val defaultContributionUrl = ApiHosts.getBaseUrl() + CONTRIBUTION_PATH
    @Volatile
    private var contributionUrl: String = ApiHosts.getBaseUrl() + CONTRIBUTION_PATH

    @Volatile
    private var contributionAllUrl: String = defaultContributionUrl

    private val pendingCallbacks = arrayListOf<(String) -> Unit>()

    @Volatile
    private var loading = false

    @JvmStatic
    fun refresh() {
        fetchUrls()
    }

    @SuppressLint("CheckResult")
    @Synchronized
    private fun fetchUrls() {
        // A call made while a fetch is running returns here. Its callback is already queued and is
        // served when that fetch ends.
        if (loading) return
        loading = true
        val repository = RecommendRepository()
        repository.fetchRecommendPage(1)
            .observeOn(MainScheduler.get())
            .subscribe(
                { handleRecommendResponse(it) },
                { handleError(it) }
            )
    }

    private fun handleRecommendResponse(response: RecommendV3Bean?) {
        loading = false
        applyAppInfo(response)
        flushPendingCallbacks()
    }

    /**
     * On failure the URL is left as is, so waiting callbacks receive whatever contributionAllUrl
     * holds, usually the default.
     */
    private fun handleError(e: Throwable) {
        loading = false
        flushPendingCallbacks()
    }

    private fun applyAppInfo(appInfo: RecommendV3Bean?) {
        appInfo ?: return
        appInfo.contributionAllUrl?.let {
            setContributionAllUrl(it)
        }
    }

    @JvmStatic
    val currentContributionUrl: String
        get() = contributionUrl

    @JvmStatic
    val currentContributionAllUrl: String
        get() = contributionAllUrl

    @JvmStatic
    fun setContributionUrl(url: String?) {
        // Null, empty or whitespace-only values are ignored; others are stored trimmed, e.g. " x "
        // becomes "x".
        if (!url.isNullOrBlank()) {
            contributionUrl = url.trim()
        }
    }

    @JvmStatic
    fun setContributionAllUrl(url: String?) {
        if (!url.isNullOrBlank()) {
            contributionAllUrl = url.trim()
        }
    }

    @JvmStatic
    fun fetchContributionUrl(callback: (String) -> Unit) {
        // This check runs without the lock as a fast path. It is repeated inside synchronized
        // because another thread may set the URL in between.
        val fixedAll = contributionAllUrl
        if (fixedAll != defaultContributionUrl) {
            runOnMainThread { callback(fixedAll) }
            return
        }
        synchronized(this) {
            if (contributionAllUrl != defaultContributionUrl) {
                runOnMainThread { callback(contributionAllUrl) }
                return
            }
            // The URL is still the default one: wait for the fetch to finish.
            pendingCallbacks.add(callback)
            fetchUrls()
        }
    }

    /**
     * The queue is copied and cleared under the lock, then the callbacks run outside it. Callbacks
     * queued while these run go into the emptied list and wait for the next fetch. These run on
     * the MainScheduler thread, not through runOnMainThread.
     */
    private fun flushPendingCallbacks() {
        val callbacks: List<(String) -> Unit>
        synchronized(this) {
            callbacks = pendingCallbacks.toList()
            pendingCallbacks.clear()
        }
        val resolved = contributionAllUrl
        callbacks.forEach { it.invoke(resolved) }
    }

    /**
     * Runs the block inline when already on the main looper; otherwise it posts the block to the
     * main-thread handler.
     */
    private fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block.invoke()
        } else {
            handler.post { block.invoke() }
        }
    }
}
