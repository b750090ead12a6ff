/*
 * Queues image loads and preloads in two priority tiers and releases them to Glide, or to an SVGA
 * loader, under concurrency caps, so IMMEDIATE and HIGH work runs first and NORMAL and LOW work
 * waits for a quiet period. Each entry point builds a LoadRequest, keys it by hashCode in
 * requestMap, binds it to a LifecycleOwner and offers it to the high or low PriorityBlockingQueue.
 * Atomic flags make sure only one drain loop runs per tier; each finished load frees a slot and
 * re-enters that loop. When the high tier empties it posts delayedLowPriorityRunnable on the main
 * Handler after lowPriorityDelayMs. Removal from requestMap decides which path reports a result,
 * so a queued request's callback fires at most once, and lifecycle destruction cancels queued ids.
 */
package cn.lannenia.common.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.widget.ImageView
import androidx.core.os.HandlerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.image2.GlideImageLoader
import cn.ralvitor.image.ImageLoader
import callback.SvgaLoadListener
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

/**
 * Reached through getInstance, but the constructor is public, so a separate instance with its own
 * queues, maps and handler timers can also be created.
 */
class ImageLoadPriorityQueue {
    companion object {
        private const val TAG = "ImageLoadPriorityQueue"

        // 调试标志
        internal val DEBUG = false

        /**
         * Volatile so a thread that skips the synchronized block in getInstance still sees a fully
         * published instance.
         */
        @Volatile
        private var instance: ImageLoadPriorityQueue? = null

        @JvmStatic
        fun getInstance(): ImageLoadPriorityQueue {
            // Double-checked locking: the second null check inside synchronized stops two racing
            // callers from each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: ImageLoadPriorityQueue().also { instance = it }
            }
        }
    }

    // 配置参数
    val maxConcurrentTasks: Int
    /**
     * Cap on low-tier loads running at once: half the high-tier cap, but never below 1. It is set
     * in init.
     */
    private val maxLowConcurrentTasks: Int
    
    /**
     * Volatile because setLowPriorityDelay may write it from any thread while Handler posts read
     * it. A new value affects only posts made afterwards; a runnable that is already waiting keeps
     * the delay it was posted with.
     */
    @Volatile
    private var lowPriorityDelayMs: Long = 800L // 延迟处理低优先级任务的时间（毫秒）
        set(value) {
            // Negative delays throw IllegalArgumentException. Zero is accepted and makes the timer
            // fire on the next main-loop turn.
            if (value < 0) {
                throw IllegalArgumentException("Delay must be >= 0")
            }
            field = value
        }

    /**
     * Every timer post and removal goes through this main-looper handler, so
     * delayedLowPriorityRunnable always runs on the main thread. HandlerCompat.hasCallbacks
     * against this handler is how the enqueue methods tell whether a timer is already pending.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    
    // 延迟任务引用，用于取消
    private val delayedLowPriorityRunnable = Runnable {
        // 如果高优先级队列已经完全为空且没有活跃任务，直接开始处理低优先级任务
        if (highPriorityQueue.isEmpty() && activeHighPriorityTasks.get() == 0) {
            // Runs when the timer fires. If the high tier is idle, the low drain starts; otherwise
            // processHighPriorityQueue takes over, and the high tier posts this runnable again
            // once it drains to empty with no active loads.
            processLowPriorityQueue()
        } else {
            // 否则将控制权交给高优先级队列处理
            processHighPriorityQueue()
        }
    }

    // 请求ID到请求的映射，便于取消
    internal val requestMap = ConcurrentHashMap<Int, LoadRequest>()

    // 生命周期拥有者到请求ID集合的映射，便于生命周期绑定取消
    private val lifecycleRequestMap = ConcurrentHashMap<LifecycleOwner, MutableSet<Int>>()

    // 生命周期观察者，用于绑定生命周期
    private val lifecycleObserverMap = ConcurrentHashMap<LifecycleOwner, ImageLoadLifecycleObserver>()

    /**
     * One queued load. Its data-class hashCode, built from all constructor fields including
     * timestamp, is the id used as the requestMap key, in the lifecycle id sets and for removal
     * from the queues. A later request that hashes the same replaces the earlier entry in
     * requestMap. The ImageView is held through a SoftReference, so the view can be collected
     * while queued; isValid then treats the request as dead.
     */
    data class LoadRequest(
        val context: Context,
        val imageViewRef: SoftReference<ImageView>?,
        val lifecycleOwner: LifecycleOwner?,
        val url: String,
        val options: ImageLoader.ImageOptions?,
        val priority: Priority,
        val callback: ((Boolean) -> Unit)?,
        val isPreload: Boolean = false, // 是否为预加载请求
        val timestamp: Long = SystemClock.elapsedRealtime()
    ) : Comparable<LoadRequest> {
        // Null for preloads, which carry no view, and once the soft reference has been cleared.
        val imageView: ImageView?
            get() = imageViewRef?.get()
        // Checked when a request is polled, again before submitting, and in the success listeners,
        // where it turns a finished load into false if the owner died in the meantime.
        fun isValid(): Boolean {
            // 预加载请求不依赖 ImageView
            if (isPreload) {
                // A preload is valid only while its owner is past DESTROYED. With no owner the
                // state falls back to DESTROYED, so an ownerless preload is always invalid and is
                // dropped when polled.
                return (lifecycleOwner?.lifecycle?.currentState ?: Lifecycle.State.DESTROYED) > Lifecycle.State.DESTROYED
            }
            // Regular loads may have no owner; in that case only the view and its context are
            // checked.
            if (lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.DESTROYED) {
                return false
            }
            val view = imageViewRef?.get() ?: return false
            val context = view.context ?: return false
            // Only an Activity context can be finishing or destroyed; any other context counts as
            // alive as long as the view exists.
            return when (context) {
                is Activity -> !context.isFinishing && !context.isDestroyed
                else -> true
            }
        }
        // Orders the PriorityBlockingQueue, whose poll returns the smallest element. Lower
        // Priority ordinal goes first, so IMMEDIATE comes before HIGH and NORMAL before LOW, and
        // an older elapsedRealtime timestamp breaks ties. Example: a HIGH request stamped 5000 and
        // an IMMEDIATE one stamped 6000 poll as IMMEDIATE first, then HIGH.
        override fun compareTo(other: LoadRequest): Int {
            val priorityCompare = priority.ordinal.compareTo(other.priority.ordinal)
            if (priorityCompare != 0) return priorityCompare
            return timestamp.compareTo(other.timestamp)
        }
    }

    /**
     * Inner class so onDestroy can reach this queue's maps. At most one instance per owner is
     * recorded in lifecycleObserverMap.
     */
    inner class ImageLoadLifecycleObserver(
        val lifecycleOwner: LifecycleOwner
    ) : DefaultLifecycleObserver {
        /**
         * Cancels the owner's queued ids before detaching itself. Loads already submitted keep
         * running, but their listeners find the id gone from requestMap and do not report.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            cancelRequestsForLifecycleOwner(owner)
            owner.lifecycle.removeObserver(this)
        }
    }

    // 队列相关
    private val highPriorityQueue = PriorityBlockingQueue<LoadRequest>()
    /**
     * The high queue above holds IMMEDIATE and HIGH requests; this one holds NORMAL and LOW. The
     * queues, flags and counters are each thread-safe on their own, but checks that read several
     * of them see separate moments.
     */
    private val lowPriorityQueue = PriorityBlockingQueue<LoadRequest>()

    // 状态管理
    private val isProcessingHighPriority = AtomicBoolean(false)
    /**
     * Like isProcessingHighPriority above, this is owned by the single caller that wins
     * compareAndSet. It is released when the queue is seen empty or, for the low tier, when high
     * work preempts the low drain.
     */
    private val isProcessingLowPriority = AtomicBoolean(false)
    /**
     * Counts high-tier loads submitted whose completion has not run yet. The high drain submits
     * only while this is below maxConcurrentTasks, and the low tier will not start while it is
     * above 0.
     */
    private val activeHighPriorityTasks = AtomicInteger(0)
    /**
     * The same count for the low tier, capped by maxLowConcurrentTasks.
     */
    private val activeLowPriorityTasks = AtomicInteger(0)

    init {
        val bestThreadCount = GlideExecutor.calculateBestThreadCount()
        maxConcurrentTasks = bestThreadCount
        // Example: a best thread count of 4 gives 4 high slots and 2 low slots; a count of 1 gives
        // 1 high slot and max(1, 0) = 1 low slot.
        maxLowConcurrentTasks = max(1, maxConcurrentTasks / 2)
    }

    /**
     * Debug snapshot of both tiers. Each value is read separately, so the string can combine
     * states from slightly different moments.
     */
    val queueStatus: String
        get() {
            val highPending = highPriorityQueue.size
            val highActive = activeHighPriorityTasks.get()
            val lowPending = lowPriorityQueue.size
            val lowActive = activeLowPriorityTasks.get()
            val processingHigh = isProcessingHighPriority.get()
            val processingLow = isProcessingLowPriority.get()
            return "HighPriority: $highPending (active: $highActive), " +
                    "LowPriority: $lowPending (active: $lowActive), " +
                    "ProcessingHigh: $processingHigh, ProcessingLow: $processingLow"
        }

    /**
     * Glide 内部线程池的队列统计
     */
    data class GlideExecutorStats(
        val queueSize: Int,
        val activeCount: Int,
        val corePoolSize: Int,
        val maximumPoolSize: Int,
        val poolSize: Int,
        val queueStr: String
    )

    /**
     * Pairs the stats of Glide's source executor and disk-cache executor, as returned by
     * getGlideQueueStats.
     */
    data class GlideQueueStats(
        val sourceExecutor: GlideExecutorStats,
        val diskCacheExecutor: GlideExecutorStats
    )

    /**
     * Reads the ThreadPoolExecutor a GlideExecutor wraps, through its private delegate field.
     * Input that is not a GlideExecutor, or any reflection or cast failure, yields sentinel stats:
     * -1 for every count and an empty queue string.
     */
    private fun getExecutorStats(executor: Any?): GlideExecutorStats {
        if (executor is GlideExecutor) {
            try {
                val field = GlideExecutor::class.java.getDeclaredField("delegate")
                field.isAccessible = true
                val delegate = field.get(executor)
                // A delegate that is not a ThreadPoolExecutor throws ClassCastException here,
                // which the catch below turns into the sentinel.
                val threadPoolExecutor = delegate as ThreadPoolExecutor

                val sbQueue = StringBuilder()

                // queueStr gets one entry per queued runnable: the toString of the private
                // priority field for DecodeJob instances and nothing for any other runnable, each
                // entry followed by a comma. Example: a DecodeJob followed by one other runnable
                // gives its priority text and then two commas. queueSize is read after this loop,
                // so it can differ from the number of entries.
                for (runnable in threadPoolExecutor.queue) {
                    if (runnable.javaClass.name == "com.bumptech.glide.load.engine.DecodeJob") {
                        // 读取 DecodeJob 的优先级，失败时忽略
                        runCatching {
                            // A failure reading one job's priority is swallowed for that entry
                            // only; its comma is still appended and the rest of the queue is still
                            // listed.
                            val clazz = Class.forName("com.bumptech.glide.load.engine.DecodeJob")
                            val field = clazz.getDeclaredField("priority")
                            field.isAccessible = true
                            val priority = field.get(runnable)
                            sbQueue.append(priority.toString())
                        }
                    }
                    sbQueue.append(",")
                }

                return GlideExecutorStats(
                    threadPoolExecutor.queue.size,
                    threadPoolExecutor.activeCount,
                    threadPoolExecutor.corePoolSize,
                    threadPoolExecutor.maximumPoolSize,
                    threadPoolExecutor.poolSize,
                    sbQueue.toString()
                )
            } catch (e: Exception) {
                Log.e(TAG, "getExecutorStats", e)
            }
        }
        return GlideExecutorStats(-1, -1, -1, -1, -1, "")
    }

    /**
     * 当前 Glide 内部的队列统计
     * 使用反射获取，返回 source executor 和 diskCacheExecutor 的统计信息
     */
    fun getGlideQueueStats(context: Context): GlideQueueStats? {
        // Walks Glide's private fields in order: engine, then engineJobFactory, then that
        // factory's sourceExecutor and diskCacheExecutor, making each accessible. A null engine or
        // factory returns null. A missing field or any other exception is logged and also returns
        // null. A failure inside getExecutorStats only turns that one executor's entry into the -1
        // sentinel.
        return try {
            // Glide.get creates the Glide singleton if it does not exist yet, so calling this only
            // for logging can trigger Glide's setup.
            val glide: Glide = Glide.get(context)

            // 反射获取 Glide 的 engine
            val engineField = Glide::class.java.getDeclaredField("engine")
            engineField.isAccessible = true
            val engine = engineField.get(glide)

            if (engine == null) return null

            // 反射获取 engineJobFactory
            val engineJobFactoryField = engine.javaClass.getDeclaredField("engineJobFactory")
            engineJobFactoryField.isAccessible = true
            val engineJobFactory = engineJobFactoryField.get(engine)

            if (engineJobFactory == null) return null

            // 反射获取 sourceExecutor 和 diskCacheExecutor
            val engineJobFactoryClass = engineJobFactory.javaClass
            val sourceExecutorField = engineJobFactoryClass.getDeclaredField("sourceExecutor")
            sourceExecutorField.isAccessible = true
            val diskCacheExecutorField = engineJobFactoryClass.getDeclaredField("diskCacheExecutor")
            diskCacheExecutorField.isAccessible = true

            val sourceStats = getExecutorStats(sourceExecutorField.get(engineJobFactory))
            val diskStats = getExecutorStats(diskCacheExecutorField.get(engineJobFactory))
            GlideQueueStats(sourceStats, diskStats)
        } catch (e: Exception) {
            Log.e(TAG, "getGlideQueueStats failed", e)
            null
        }
    }

    /**
     * 获取当前 Glide 内部的等待队列大小（source executor）
     * 使用反射获取，如果获取失败返回 -1
     */
    fun getGlideSourceQueueSize(context: Context): Int {
        // Returns -1 when the whole lookup fails. When only the source executor could not be read,
        // its sentinel queueSize of -1 comes through as well.
        return getGlideQueueStats(context)?.sourceExecutor?.queueSize ?: -1
    }

    /**
     * Goes through the property setter, so a negative value throws IllegalArgumentException.
     */
    fun setLowPriorityDelay(delayMs: Long) {
        lowPriorityDelayMs = delayMs
    }

    fun getLowPriorityDelay(): Long = lowPriorityDelayMs

    /**
     * 按优先级排队加载图片
     * @param context 上下文
     * @param imageView 目标ImageView
     * @param url 图片URL
     * @param options 加载选项
     * @param priority 优先级
     * @param lifecycleOwner 生命周期拥有者（可选，如果为null则使用imageView的生命周期）
     * @param callback 完成回调
     */
    fun loadSequential(
        context: Context,
        imageView: ImageView,
        url: String?,
        options: ImageLoader.ImageOptions? = null,
        priority: Priority = Priority.NORMAL,
        lifecycleOwner: LifecycleOwner? = null,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // Null or empty URLs fail at once with callback(false); they are never queued and never
        // registered with a lifecycle.
        if (url.isNullOrEmpty()) {
            callback?.invoke(false)
            return
        }

        // The request stores the application context, not the caller's. The owner comes from the
        // argument, else from the view tree, else from the view's context chain, and it can end up
        // null.
        val request = LoadRequest(
            context = context.applicationContext,
            imageViewRef = SoftReference(imageView),
            lifecycleOwner = lifecycleOwner ?: obtainLifecycleOwner(imageView),
            url = url,
            options = options,
            priority = priority,
            callback = callback
        )

        // 注册生命周期观察者
        request.lifecycleOwner?.let { owner ->
            registerLifecycleObserver(owner, request.hashCode())
        }

        // Registering the id makes the request claimable. The drain loops, the listeners and
        // lifecycle cancellation each report only if they are the one to remove it.
        requestMap[request.hashCode()] = request

        // IMMEDIATE and HIGH start the high drain at once. processHighPriorityQueue also cancels
        // any pending low timer, so a steady stream of high work keeps pushing low work back.
        when (priority) {
            Priority.IMMEDIATE, Priority.HIGH -> {
                highPriorityQueue.offer(request)
                processHighPriorityQueue()
            }

            // NORMAL requests, and LOW ones that arrive while a timer is pending, call
            // processLowPriorityQueue right away. That call removes the pending timer and returns
            // early if the high tier is processing or has active loads; the high tier then posts
            // the timer again when it empties.
            Priority.NORMAL, Priority.LOW -> {
                lowPriorityQueue.offer(request)

                // 如果是低优先级任务且延迟处理未开始，则启动延迟处理
                if (priority == Priority.LOW && !HandlerCompat.hasCallbacks(
                        mainHandler,
                        delayedLowPriorityRunnable
                    )
                ) {
                    // A LOW request with no timer pending posts one at half the delay: the 800 ms
                    // default gives 400 ms.
                    mainHandler.postDelayed(
                        delayedLowPriorityRunnable,
                        lowPriorityDelayMs / 2
                    )
                } else {
                    // 否则立即尝试处理
                    processLowPriorityQueue()
                }
            }
        }
    }

    /**
     * 预加载图片并指定优先级，不加载到ImageView
     * 预加载的任务会遵守当前线程池设置，在高优先级任务都执行完后执行
     *
     * @param context 上下文
     * @param url 图片URL
     * @param priority 图片优先级，默认为LOW
     * @param lifecycleOwner 生命周期拥有者（可选，如果为null则从context获取）
     * @param callback 完成回调
     */
    fun preloadSequential(
        context: Context,
        url: String?,
        priority: Priority = Priority.LOW,
        lifecycleOwner: LifecycleOwner? = null,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // Same rule as loadSequential: a null or empty URL reports false and is never queued.
        if (url.isNullOrEmpty()) {
            callback?.invoke(false)
            return
        }

        // Preloads carry no view and no options. The owner comes from the argument or from
        // unwrapping the caller's original context, not the stored application context; with no
        // owner, isValid rejects the preload when it is polled.
        val request = LoadRequest(
            context = context.applicationContext,
            imageViewRef = null,  // 预加载不需要 ImageView
            lifecycleOwner = lifecycleOwner ?: obtainLifecycleOwnerFromContext(context),
            url = url,
            options = null,  // 预加载不需要选项
            priority = priority,
            callback = callback,
            isPreload = true  // 标记为预加载
        )

        // 注册生命周期观察者
        request.lifecycleOwner?.let { owner ->
            registerLifecycleObserver(owner, request.hashCode())
        }

        requestMap[request.hashCode()] = request

        // 根据优先级决定放入哪个队列，遵守当前线程池设置
        when (priority) {
            // High-priority preloads share the high queue and its concurrency cap with view loads.
            Priority.IMMEDIATE, Priority.HIGH -> {
                // 高优先级预加载放入高优先级队列，会立即处理
                highPriorityQueue.offer(request)
                processHighPriorityQueue()
            }

            // Unlike loadSequential, nothing drains here. The request waits for the full
            // lowPriorityDelayMs timer, for a timer already pending, or for a low drain that is
            // already running to reach it.
            Priority.NORMAL, Priority.LOW -> {
                // 普通和低优先级预加载放入低优先级队列，遵守当前推迟时间
                lowPriorityQueue.offer(request)

                // 如果延迟处理未开始，则重新启动延迟处理
                if (!HandlerCompat.hasCallbacks(mainHandler, delayedLowPriorityRunnable)) {
                    mainHandler.postDelayed(delayedLowPriorityRunnable, lowPriorityDelayMs)
                }
            }
        }
    }

    /**
     * 高优先级队列处理 - 保证同一时间只有一个处理流程
     */
    private fun processHighPriorityQueue() {
        // 立即取消低优先级的延迟执行
        mainHandler.removeCallbacks(delayedLowPriorityRunnable)

        // 确保同一时间只有一个线程在处理高优先级队列
        if (!isProcessingHighPriority.compareAndSet(false, true)) {
            // A drain is already running. A newly offered request is picked up by that drain's
            // loop if it is still polling, or when one of its loads completes and re-enters
            // processNextHighPriority.
            return  // 已经在处理中，直接返回
        }
        // The winner holds the flag until processNextHighPriority sees the queue empty with no
        // active loads.
        processNextHighPriority()
    }

    /**
     * 低优先级队列处理 - 仅在没有高优先级任务时执行
     */
    private fun processLowPriorityQueue() {
        // 移除延迟标记，准备处理低优先级任务
        mainHandler.removeCallbacks(delayedLowPriorityRunnable)
        
        // 检查是否有高优先级任务在处理中
        if (isProcessingHighPriority.get() || activeHighPriorityTasks.get() > 0) {
            // 有高优先级任务在处理中，低优先级任务延迟执行
            return
        }

        // 确保同一时间只有一个处理者
        if (!isProcessingLowPriority.compareAndSet(false, true)) {
            // Another low drain owns the flag; its completions will poll this request.
            return  // 已经在处理中，直接返回
        }
        // From here the flag is held until processNextLowPriority finds the low queue empty or
        // gives way to high work.
        processNextLowPriority()
    }

    /**
     * 处理下一个高优先级任务 - 支持并行执行
     */
    private fun processNextHighPriority() {
        // 高优先级任务支持并行执行
        while (activeHighPriorityTasks.get() < maxConcurrentTasks) {
            // Polls in priority order until all slots are taken or the queue is empty. Each
            // accepted request takes its slot before its load is submitted.
            val request = highPriorityQueue.poll()
            if (request == null) {
                break
            }
            // Dead requests are dropped without taking a slot. callback(false) fires only if this
            // path removes the id, because a lifecycle cancellation may already have removed it
            // and reported false.
            if (!request.isValid()) {
                if (requestMap.remove(request.hashCode()) != null) {
                    request.callback?.invoke(false)
                }
                continue
            }

            activeHighPriorityTasks.incrementAndGet()
            // The lambda runs when loadImageWithCallback calls onComplete: later, on a Glide or
            // SVGA callback, or synchronously on a failure path. It reports to the caller, frees
            // the slot and re-enters this method to fill it. An exception from the caller's
            // callback is caught and logged so the slot is still released.
            loadImageWithCallback(request) {
                try {
                    request.callback?.invoke(it)
                } catch (e: Exception) {
                    Log.e(TAG, "ImageLoadPriorityQueue callback error: ${e.message}")
                }
                // On the paths shown, the id was already removed before onComplete was called, so
                // this removal finds nothing there.
                requestMap.remove(request.hashCode())
                activeHighPriorityTasks.decrementAndGet()

                // 有任务完成，检查并上新任务
                processNextHighPriority()
            }
        }

        // 检查是否所有高优先级任务都完成了
        if (highPriorityQueue.isEmpty() && activeHighPriorityTasks.get() == 0) {
            // The high tier is finished: release the flag and restart the full low-priority timer.
            // That timer drains the low queue if no high work arrives before it fires.
            isProcessingHighPriority.set(false)
            // 所有高优先级任务执行完成，启动低优先级队列执行计时
            scheduleDelayedLowPriorityProcessing()
        } else {
            // 还有任务待处理，确保持有处理锁并继续处理
            // 此时应该确保 isProcessingHighPriority 保持为 true
            // 并发名额已满时由任务完成回调继续处理
            if (!highPriorityQueue.isEmpty() && activeHighPriorityTasks.get() < maxConcurrentTasks) {
                // 递归调用处理下一个高优先级任务
                processNextHighPriority()
            }
        }
    }

    /**
     * 处理下一个低优先级任务 - 仅在没有高优先级任务时执行
     */
    private fun processNextLowPriority() {
        // 如果有任何高优先级任务待处理或正在执行，立即停止低优先级处理
        if (!highPriorityQueue.isEmpty() || activeHighPriorityTasks.get() > 0) {
            // 立即停止低优先级处理
            isProcessingLowPriority.set(false)

            // 取消可能的延迟执行，之后重新开始计时
            mainHandler.removeCallbacks(delayedLowPriorityRunnable)

            // 高优先级任务需要先处理
            processHighPriorityQueue()   // 这会正确管理 isProcessingHighPriority 标志
            // High work wins. The low flag is released first so a later processLowPriorityQueue
            // can claim it again. processHighPriorityQueue either starts a drain or returns
            // because one is running; either way the low queue resumes only after the high tier
            // empties and its timer fires.
            return
        }

        // 按 maxLowConcurrentTasks 限制并行执行低优先级任务
        while (activeLowPriorityTasks.get() < maxLowConcurrentTasks) {
            // Same polling rule as the high tier, but capped by maxLowConcurrentTasks. New high
            // work is not checked between polls inside this loop, only on the next entry to this
            // method.
            val request = lowPriorityQueue.poll() ?: break
            // Dead low requests follow the same rule: they report false only if this path removes
            // the id.
            if (!request.isValid()) {
                if (requestMap.remove(request.hashCode()) != null) {
                    request.callback?.invoke(false)
                }
                continue
            }

            activeLowPriorityTasks.incrementAndGet()

            // Each completion re-enters processNextLowPriority, which checks the high tier first.
            // A low load that finishes while high work is waiting therefore hands control to the
            // high drain instead of starting more low loads.
            loadImageWithCallback(request) {
                try {
                    request.callback?.invoke(it)
                } catch (e: Exception) {
                    Log.e(TAG, "callback error", e)
                }
                requestMap.remove(request.hashCode())
                activeLowPriorityTasks.decrementAndGet()

                // 有任务完成，继续处理下一个低优先级任务
                processNextLowPriority()
            }
        }

        // 检查是否所有低优先级任务都完成了
        if (lowPriorityQueue.isEmpty()) {
            // The flag is released as soon as the queue is empty, even if low loads are still
            // running. Their completions call processNextLowPriority directly, which does not need
            // the flag.
            isProcessingLowPriority.set(false)
        } else if (activeLowPriorityTasks.get() < maxLowConcurrentTasks) {
            // 还有任务待处理，继续处理；并发名额已满时由任务完成回调继续处理
            processNextLowPriority()
        }
    }

    /**
     * 安排延迟低优先级处理，确保高优先级任务有足够时间执行
     */
    private fun scheduleDelayedLowPriorityProcessing() {
        // 取消之前的延迟任务，确保只执行一次
        mainHandler.removeCallbacks(delayedLowPriorityRunnable)

        // 延迟一段时间后再开始执行低优先级任务
        mainHandler.postDelayed(delayedLowPriorityRunnable, lowPriorityDelayMs)
    }

    /**
     * Submits one request and reports through onComplete. Every reporting path first removes the
     * id from requestMap and calls onComplete only if that removal succeeded, so a request already
     * cancelled or finished elsewhere never reports twice; in that case onComplete is not called
     * at all.
     */
    private fun loadImageWithCallback(
        request: LoadRequest,
        onComplete: (Boolean) -> Unit
    ) {
        // Preloads skip the view checks because they have no ImageView.
        if (request.isPreload) {
            // 预加载使用 preload
            loadPreloadWithCallback(request, onComplete)
            return
        }
        if (!request.isValid()) {
            if (requestMap.remove(request.hashCode()) != null) {
                onComplete(false)
            }
            return
        }

        // The soft reference is read once into a strong local, so the view cannot be cleared
        // between this check and the load into it.
        val imageView = request.imageView ?: run {
            if (requestMap.remove(request.hashCode()) != null) {
                onComplete(false)
            }
            return
        }

        // In DEBUG these record when processing started and take a Glide queue snapshot before
        // submitting. Otherwise they stay 0 and empty, so the reflective snapshot is not paid for.
        val processStart = if (DEBUG) SystemClock.elapsedRealtime() else 0L
        val queueStrBeforeSubmit = if (DEBUG) buildQueueStatsSummary(request.context) else ""
        // Reassigned after submission. The listeners read the variable when they run, so a
        // callback that fires before the reassignment, such as one during into() for a
        // memory-cache hit, logs a submit-spend time of 0.
        var submitEndTime = processStart

        try {
            val safeUrl = request.url.safeUrl()
            // dealOptions receives the caller's options, true, the request priority and whether
            // the URL is .svga. Its result is applied only on the Glide path.
            val dealOptions = dealOptions(
                request.options,
                true,
                request.priority,
                GlideImageLoader.isFormat(request.context, safeUrl, ".svga")
            )
            // URLs that GlideImageLoader.isFormat reports as .svga go to
            // ImageLoader.loadWithAllCallbacks with the raw request options; all other URLs go
            // through Glide.
            if (GlideImageLoader.isFormat(request.context, safeUrl, ".svga")) {
                cn.ralvitor.image.ImageLoader.getInstance().loadWithAllCallbacks(request.context, imageView, safeUrl, request.options, object :
                    SvgaLoadListener(0) {
                    override fun onLoadReady(resource: com.opensource.svgaplayer.e_2) {
                        if (DEBUG) {
                            val callbackTime = SystemClock.elapsedRealtime()
                            val priority = request.priority
                            val requestToStartTime = processStart - request.timestamp
                            val url = request.url
                            val threadName = Thread.currentThread().name
                            val afterQueueStats = buildQueueStatsSummary(request.context)
                            Log.d(
                                TAG,
                                "loadSuccess svga"
                                        + " priority: $priority"
                                        + ", request-to-start-process time: $requestToStartTime"
                                        + ", submit-spend time: ${submitEndTime - processStart}"
                                        + ", glide-execute-spend time: ${callbackTime - submitEndTime}"
                                        + ", process-spend time: ${callbackTime - processStart}"
                                        + ", url: $url"
                                        + ", callback-thread: $threadName"
                                        + ", queue-before-submit: $queueStrBeforeSubmit"
                                        + ", queue-at-callback: $afterQueueStats"
                            )
                        }
                        // A successful load still reports false if the owner, the view or its
                        // Activity died while loading.
                        if (requestMap.remove(request.hashCode()) != null) {
                            if (request.isValid()) {
                                onComplete(true)
                            } else {
                                onComplete(false)
                            }
                        }
                    }

                    // Outside DEBUG the failure is still logged, with the queue wait as its only
                    // timing value.
                    override fun onLoadFailed() {
                        if (DEBUG) {
                            val callbackTime = SystemClock.elapsedRealtime()
                            val priority = request.priority
                            val requestToStartTime = processStart - request.timestamp
                            val url = request.url
                            val threadName = Thread.currentThread().name
                            val afterQueueStats = buildQueueStatsSummary(request.context)
                            Log.e(
                                TAG,
                                "loadFailed svga"
                                        + " priority: $priority"
                                        + ", request-to-start-process time: $requestToStartTime"
                                        + ", submit-spend time: ${submitEndTime - processStart}"
                                        + ", glide-execute-spend time: ${callbackTime - submitEndTime}"
                                        + ", process-spend time: ${callbackTime - processStart}"
                                        + ", url: $url"
                                        + ", callback-thread: $threadName"
                                        + ", queue-before-submit: $queueStrBeforeSubmit"
                                        + ", queue-at-callback: $afterQueueStats"
                            )
                        } else {
                            val priority = request.priority
                            val requestToStartTime = processStart - request.timestamp
                            val url = request.url
                            Log.e(
                                TAG,
                                "loadFailed svga"
                                        + " priority: $priority"
                                        + ", request-to-start-process time: $requestToStartTime"
                                        + ", url: $url"
                            )
                        }
                        if (requestMap.remove(request.hashCode()) != null) {
                            onComplete(false)
                        }
                    }
                })

                // Under DEBUG, the SVGA callbacks read this assignment for their submit and
                // execute timings.
                if (DEBUG) submitEndTime = SystemClock.elapsedRealtime()
            } else {
                // 使用Glide加载
                val builder = Glide.with(request.context)
                    .load(safeUrl)
                    .apply(dealOptions)
                    .listener(object : RequestListener<Drawable> {
                        // Glide may call this synchronously inside into() when the image is
                        // already in the memory cache.
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            if (DEBUG) {
                                val callbackTime = SystemClock.elapsedRealtime()
                                val priority = request.priority
                                val requestToStartProcessTime = processStart - request.timestamp
                                val url = request.url
                                val threadName = Thread.currentThread().name
                                val drawableInfo = buildDrawableDebugInfo(resource)
                                val imageViewInfo = buildImageViewDebugInfo(imageView)
                                val afterQueueStats = buildQueueStatsSummary(request.context)
                                val dataSourceText = dataSource.toString()
                                Log.d(
                                    TAG,
                                    "loadSuccess"
                                            + " priority: $priority"
                                            + ", request-to-start-process time: $requestToStartProcessTime"
                                            + ", submit-spend time: ${submitEndTime - processStart}"
                                            + ", glide-execute-spend time: ${callbackTime - submitEndTime}"
                                            + ", process-spend time: ${callbackTime - processStart}"
                                            + ", url: $url"
                                            + ", callback-thread: $threadName"
                                            + ", drawable: $drawableInfo"
                                            + ", imageView: $imageViewInfo"
                                            + ", queue-before-submit: $queueStrBeforeSubmit"
                                            + ", queue-at-callback: $afterQueueStats"
                                            + ", dataSource: $dataSourceText"
                                )
                            }

                            if (requestMap.remove(request.hashCode()) != null) {
                                if (request.isValid()) {
                                    onComplete(true)
                                } else {
                                    onComplete(false)
                                }
                            }
                            // Returning false leaves Glide to set the drawable on the ImageView
                            // target as usual; the listener only observes.
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            if (DEBUG) {
                                val callbackTime = SystemClock.elapsedRealtime()
                                val priority = request.priority
                                val requestToStartTime = processStart - request.timestamp
                                val url = request.url
                                val threadName = Thread.currentThread().name
                                val afterQueueStats = buildQueueStatsSummary(request.context)
                                Log.e(
                                    TAG, "loadFailed"
                                            + " priority: $priority"
                                            + ", request-to-start-process time: $requestToStartTime"
                                            + ", submit-spend time: ${submitEndTime - processStart}"
                                            + ", glide-execute-spend time: ${callbackTime - submitEndTime}"
                                            + ", process-spend time: ${callbackTime - processStart}"
                                            + ", url: $url"
                                            + ", callback-thread: $threadName"
                                            + ", queue-before-submit: $queueStrBeforeSubmit"
                                            + ", queue-at-callback: $afterQueueStats", e
                                )
                            } else {
                                val priority = request.priority
                                val requestToStartTime = processStart - request.timestamp
                                val url = request.url
                                Log.e(
                                    TAG, "loadFailed"
                                            + " priority: $priority"
                                            + ", request-to-start-process time: $requestToStartTime"
                                            + ", url: $url", e
                                )
                            }
                            if (requestMap.remove(request.hashCode()) != null) {
                                onComplete(false)
                            }
                            // Returning false lets Glide run its normal failure handling on the
                            // target, such as showing an error drawable set in the options.
                            return false
                        }
                    })

                // into() binds the request to the view, and Glide clears any earlier request on
                // the same view, so a later load into this view replaces this one.
                builder.into(imageView)

                if (DEBUG) submitEndTime = SystemClock.elapsedRealtime()
            }
        } catch (e: Exception) {
            // Exceptions thrown while building or submitting the load, not those in later
            // callbacks, report false if the id is still registered.
            Log.e(TAG, "loadImageWithCallback failed", e)
            if (requestMap.remove(request.hashCode()) != null) {
                onComplete(false)
            }
        }
    }

    /**
     * 执行预加载 - 使用 Glide preload()
     */
    private fun loadPreloadWithCallback(
        request: LoadRequest,
        onComplete: (Boolean) -> Unit
    ) {
        // Preloads go through Glide's preload() with only the request priority, with no options
        // and no view target, and report through the same requestMap-removal rule.
        try {
            val processStartTime = if (DEBUG) SystemClock.elapsedRealtime() else 0L
            val queueStrBeforeSubmit = if (DEBUG) buildQueueStatsSummary(request.context) else ""
            var submitEndTime = processStartTime

            val safeUrl = request.url.safeUrl()
            Glide.with(request.context)
                .load(safeUrl)
                .priority(request.priority)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (DEBUG) {
                            val callbackTime = SystemClock.elapsedRealtime()
                            val priority = request.priority
                            val requestToStartTime = processStartTime - request.timestamp
                            val glideExecuteSpendTime = callbackTime - submitEndTime
                            val processSpendTime = callbackTime - processStartTime
                            val url = request.url
                            val threadName = Thread.currentThread().name
                            val drawableInfo = buildDrawableDebugInfo(resource)
                            val afterQueueStats = buildQueueStatsSummary(request.context)
                            val dataSourceText = dataSource.toString()
                            Log.d(
                                TAG,
                                "preload success"
                                        + ", priority: $priority"
                                        + ", request-to-start-process time: $requestToStartTime"
                                        + ", glide-execute-spend time: $glideExecuteSpendTime"
                                        + ", process-spend time: $processSpendTime"
                                        + ", url: $url"
                                        + ", callback-thread: $threadName"
                                        + ", drawable: $drawableInfo"
                                        + ", queue-before-submit: $queueStrBeforeSubmit"
                                        + ", queue-at-callback: $afterQueueStats"
                                        + ", dataSource: $dataSourceText"
                            )
                        }

                        // A finished preload reports true without re-running isValid, unlike view
                        // loads.
                        if (requestMap.remove(request.hashCode()) != null) {
                            onComplete(true)
                        }
                        // Returning false leaves Glide's normal handling of the preload target in
                        // place.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (DEBUG) {
                            val callbackTime = SystemClock.elapsedRealtime()
                            val priority = request.priority
                            val requestToStartTime = processStartTime - request.timestamp
                            val url = request.url
                            val threadName = Thread.currentThread().name
                            val afterQueueStats = buildQueueStatsSummary(request.context)
                            Log.e(
                                TAG,
                                "preload loadFailed"
                                        + ", priority: $priority"
                                        + ", request-to-start-process time: $requestToStartTime"
                                        + ", submit-spend time: ${submitEndTime - processStartTime}"
                                        + ", glide-execute-spend time: ${callbackTime - submitEndTime}"
                                        + ", process-spend time: ${callbackTime - processStartTime}"
                                        + ", url: $url"
                                        + ", callback-thread: $threadName"
                                        + ", queue-before-submit: $queueStrBeforeSubmit"
                                        + ", queue-at-callback: $afterQueueStats", e
                            )
                        } else {
                            val priority = request.priority
                            val requestToStartTime = processStartTime - request.timestamp
                            val url = request.url
                            Log.e(
                                TAG,
                                "preload loadFailed"
                                        + ", priority: $priority"
                                        + ", request-to-start-process time: $requestToStartTime"
                                        + ", url: $url", e
                            )
                        }
                        if (requestMap.remove(request.hashCode()) != null) {
                            onComplete(false)
                        }
                        return false
                    }
                })
                .preload()

            // Reassigned after preload() returns; callbacks that fire earlier see the start time,
            // so their submit-spend value is 0.
            if (DEBUG) submitEndTime = SystemClock.elapsedRealtime()
        } catch (e: Exception) {
            Log.e(TAG, "loadPreloadWithCallback failed", e)
            if (requestMap.remove(request.hashCode()) != null) {
                onComplete(false)
            }
        }
    }

    /**
     * 构建当前队列状态摘要，用于 debug 日志输出。
     * queue-at-callback 表示“回调发生时 Glide 队列的镜像”。
     */
    private fun buildQueueStatsSummary(context: Context): String {
        // Returns an empty string when reflection fails. It is called only under DEBUG, so
        // non-debug loads never pay for the reflective walk.
        val stats = getGlideQueueStats(context) ?: return ""

        return "source queue: ${stats.sourceExecutor.queueSize}, " +
                "active: ${stats.sourceExecutor.activeCount}, " +
                "pool: ${stats.sourceExecutor.poolSize}/${stats.sourceExecutor.maximumPoolSize}; " +
                "disk queue: ${stats.diskCacheExecutor.queueSize}, " +
                "active: ${stats.diskCacheExecutor.activeCount}, " +
                "pool: ${stats.diskCacheExecutor.poolSize}/${stats.diskCacheExecutor.maximumPoolSize}, " +
                "source: str: ${stats.sourceExecutor.queueStr}, " +
                "disk str: ${stats.diskCacheExecutor.queueStr}"
    }

    private fun buildDrawableDebugInfo(drawable: Drawable?): String {
        if (drawable == null) {
            return "null"
        }
        // Simple class name followed by intrinsic width and height. Intrinsic sizes are -1 for
        // drawables without a fixed size.
        return "${drawable.javaClass.simpleName}(${drawable.intrinsicWidth}${drawable.intrinsicHeight})"
    }

    /**
     * 输出 ImageView 的基础布局信息。
     */
    private fun buildImageViewDebugInfo(imageView: ImageView?): String {
        // Width and height are 0 before layout, so setting them beside the measured values shows
        // whether the view has been laid out.
        if (imageView == null) {
            return "null"
        }
        val width = imageView.width
        val height = imageView.height
        val measuredWidth = imageView.measuredWidth
        val measuredHeight = imageView.measuredHeight
        val scaleType = imageView.scaleType
        return "size=${width}${height}, measured=${measuredWidth}${measuredHeight}, scaleType=$scaleType"
    }

    /**
     * 通过ImageView获取生命周期拥有者
     */
    private fun obtainLifecycleOwner(imageView: ImageView): LifecycleOwner? {
        // The view-tree owner, such as a Fragment's view lifecycle or the Activity, is tried
        // first; otherwise the view's context chain is unwrapped.
        return imageView.findViewTreeLifecycleOwner()
            ?: obtainLifecycleOwnerFromContext(imageView.context)
    }

    /**
     * 根据 Context 获取 LifecycleOwner，逐层解开 ContextWrapper
     */
    private fun obtainLifecycleOwnerFromContext(context: Context): LifecycleOwner? {
        // Follows baseContext links while the context is a ContextWrapper and returns the first
        // LifecycleOwner found, for example an Activity inside a themed wrapper. An application
        // context, or a chain with no owner, returns null. A LifecycleOwner that is not itself a
        // ContextWrapper is not found.
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is LifecycleOwner) return ctx
            ctx = ctx.baseContext
        }
        return null
    }

    /**
     * 注册生命周期观察者
     */
    private fun registerLifecycleObserver(lifecycleOwner: LifecycleOwner, requestId: Int) {
        // Gets or creates the owner's id set. If another thread inserts a set first, putIfAbsent
        // returns that one, so both callers add to the same set.
        val requests = lifecycleRequestMap[lifecycleOwner] ?: run {
            val newSet = ConcurrentHashMap.newKeySet<Int>()
            lifecycleRequestMap.putIfAbsent(lifecycleOwner, newSet) ?: newSet
        }
        requests.add(requestId)

        // 注册生命周期观察者（如果还没注册）
        if (lifecycleObserverMap[lifecycleOwner] == null) {
            // At most one observer per owner is recorded. When the owner is destroyed, it hands
            // that owner's ids to cancelRequestsForLifecycleOwner.
            val observer = ImageLoadLifecycleObserver(lifecycleOwner)
            lifecycleOwner.lifecycle.addObserver(observer)
            lifecycleObserverMap.putIfAbsent(lifecycleOwner, observer)
        }
    }

    /**
     * 根据生命周期拥有者取消请求ID
     */
    private fun cancelRequestsForLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        // Taking the set and cancelling its requests happens under this lock relative to other
        // cancellations; registration does not take the lock.
        synchronized(lifecycleRequestMap) {
            // The set is removed first, so a second destroy for the same owner finds nothing and
            // returns.
            val requestIds = lifecycleRequestMap.remove(lifecycleOwner) ?: return
            // Each id still in requestMap is claimed and reported false; ids already claimed by a
            // load path are skipped and get their result from that path. Queued entries with
            // matching hashCodes are then dropped from both queues. Loads already submitted to
            // Glide are not stopped.
            requestIds.forEach { requestId ->
                requestMap.remove(requestId)?.let { request ->
                    request.callback?.invoke(false)
                }
            }
            // 从高优先级队列中移除指定ID的请求
            highPriorityQueue.removeAll { request -> requestIds.contains(request.hashCode()) }

            // 从低优先级队列中移除指定ID的请求
            lowPriorityQueue.removeAll { request -> requestIds.contains(request.hashCode()) }

            // 移除生命周期观察者记录；观察者本身在onDestroy时自行移除
            lifecycleObserverMap.remove(lifecycleOwner)
        }
    }

    /**
     * 清除所有队列和相关资源
     */
    fun clearAllQueues() {
        // Drops everything without calling any callback. Active counters, processing flags and
        // loads already submitted to Glide are left untouched.
        highPriorityQueue.clear()
        lowPriorityQueue.clear()
        requestMap.clear()
        lifecycleRequestMap.clear()

        // 移除所有生命周期观察者
        lifecycleObserverMap.forEach { (lifecycleOwner, observer) ->
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
        // Observers are detached before the map is cleared, so a later destroy of these owners no
        // longer reaches cancelRequestsForLifecycleOwner.
        lifecycleObserverMap.clear()

        // 取消延迟任务
        mainHandler.removeCallbacks(delayedLowPriorityRunnable)
    }
}
