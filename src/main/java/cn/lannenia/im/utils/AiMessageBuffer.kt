/*
 * Queues incoming IMessageWrapper items and hands them one at a time to a pluggable
 * MessageProcessor, pausing between messages while more are waiting. receiveMessage and
 * receiveMessages emit onto a shared flow, and the collector set up in init appends each event to
 * a locked list, then starts a short wait before draining. processMessageQueue removes the head
 * and calls the processor, whose completion Runnable leads to onMessageProcessed, which schedules
 * the next step. The processing flag, guarded by the buffer lock, stops a second message from
 * being taken while one is out, and release marks the buffer released, empties it and cancels the
 * scope.
 */
package cn.lannenia.im.utils

import android.util.Log
import cn.lannenia.im.bean.IMessageWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

class AiMessageBuffer {


    companion object {
        /**
         * Pause in milliseconds after a message is completed before the next one is taken, applied
         * only when more messages were waiting; copied into delayMs.
         */
        private const val DEFAULT_ANIMATION_DURATION = 2000L
        const val TAG = "AiMessageBuffer"
    }

    sealed class MessageEvent {
        data class SingleMessage(val message: IMessageWrapper) : MessageEvent()
        data class BatchMessages(val messages: List<IMessageWrapper>) : MessageEvent()
    }

    // 私有事件流，外部不可见
    private val events = MutableSharedFlow<MessageEvent>(extraBufferCapacity = 64)

    /**
     * Coroutines here run on the Main dispatcher, so processMessageQueue and the processor calls
     * run on the main thread; SupervisorJob keeps one failing child from cancelling its siblings.
     * This is a var so ensureScope can replace a cancelled scope.
     */
    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val delayMs: Long = DEFAULT_ANIMATION_DURATION
    /**
     * Debounce window: each new event cancels the pending job and restarts this wait. Example:
     * with nothing in flight, events at 0 ms and 200 ms leave one job that drains at about 500 ms.
     */
    private val pendingDelayMs: Long = 300

    private val buffer = mutableListOf<IMessageWrapper>()
    @Volatile
    private var released = false

    //处理器相关状态
    private var processor: MessageProcessor? = null

    /**
     * True while a message is with the processor; only onMessageProcessed and the catch blocks set
     * it back to false.
     */
    private var processing = false
    private var processingJob: Job? = null

    /**
     * In the code shown this flag only switches error logging on; it does not change any delay.
     */
    @Volatile
    private var delayPending: Boolean = false


    init {
        try {
            // flowOn moves only the upstream buffering to Dispatchers.Default; the onEach body
            // runs in the collecting scope on Main.
            events
                .asSharedFlow()
                .buffer(64)
                .flowOn(Dispatchers.Default)
                .onEach { event ->
                    try {

                        if (released) {
                            log(Log.WARN, "Buffer is released, ignoring message event")
                            return@onEach
                        }

                        synchronized(buffer) {
                            // released may flip between the unlocked check and taking the lock, so
                            // it is read again before adding to a list that release clears.
                            if (released) return@onEach // 双重检查
                            when (event) {
                                is MessageEvent.SingleMessage -> {
                                    buffer.add(event.message)
                                }

                                is MessageEvent.BatchMessages -> {
                                    buffer.addAll(event.messages)
                                }
                            }
                        }

                        // 取消之前的处理任务
                        processingJob?.cancel()

                        // While a message is in flight no timer starts; onMessageProcessed later
                        // finds the newly buffered items.
                        if (!processing) {
                            val currentScope = ensureScope()
                            processingJob = currentScope.launch {
                                try {
                                    delay(pendingDelayMs)
                                    // Skips draining if release ran or the scope was cancelled
                                    // during the wait.
                                    if (!released && currentScope.coroutineContext.job.isActive) {
                                        processMessageQueue()
                                    }
                                } catch (e: Exception) {
                                    log(Log.ERROR, "Error in pendingProcessJob", e)
                                    synchronized(buffer) {
                                        processing = false
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        log(Log.ERROR, "Error processing message event", e)
                    }
                }
                .launchIn(ensureScope())
        } catch (e: Exception) {
            log(Log.ERROR, "Error initializing message flow", e)
        }
    }

    /**
     * Replaces a cancelled scope with a fresh one, so launches made after a cancellation still
     * have a live scope.
     */
    private fun ensureScope(): CoroutineScope {
        val active = scope.coroutineContext.job.isActive
        if (!active) {
            // 重新创建 scope，避免继续使用已取消的作用域
            log(Log.WARN, "Scope is not active, recreating scope")
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        }
        return scope
    }

    /**
     * 获取活跃的scope，如果不可用则返回null
     */
    private fun getActiveScope(): CoroutineScope? {
        if (released) {
            log(Log.WARN, "Buffer is released, cannot get scope")
            return null
        }
        return ensureScope()
    }

    // 仅在开关打开时输出日志，且只输出错误级别
    private fun log(priority: Int, message: String, throwable: Throwable? = null) {
        // Nothing is logged while delayPending is false, and even then only ERROR entries reach
        // Logcat.
        if (!delayPending) return
        when (priority) {
            Log.DEBUG -> {}
            Log.INFO -> {}
            Log.WARN -> {}
            Log.ERROR -> {
                if (throwable != null) {
                    Log.e(TAG, message, throwable)
                } else {
                    Log.e(TAG, message)
                }
            }
        }
    }

    private fun processMessageQueue() {
        try {
            synchronized(buffer) {
                if (released) {
                    log(Log.WARN, "Buffer is released, stopping message processing")
                    return
                }

                // The processor runs while the lock is held; if it calls onComplete on the same
                // thread, the reentrant JVM monitor lets onMessageProcessed take the lock again.
                if (buffer.isNotEmpty() && !processing) {
                    processing = true
                    val message = buffer.removeAt(0)
                    // Snapshot taken at removal time; messages that arrive later are handled by
                    // the empty branch of onMessageProcessed.
                    val isEmpty = buffer.isEmpty()

                    processor?.let { p ->
                        try {
                            p.process(message, isEmpty, Runnable { onMessageProcessed(isEmpty) })
                        } catch (e: Exception) {
                            log(Log.ERROR, "Error processing message", e)
                            processing = false
                        }
                    } ?: run {
                        log(Log.WARN, "Processor is null, skipping message")
                        processing = false
                    }
                }
            }
        } catch (e: Exception) {
            log(Log.ERROR, "Error in processMessageQueue", e)
            synchronized(buffer) {
                processing = false
            }
        }
    }

    private fun onMessageProcessed(isEmpty: Boolean) {
        try {
            // Example: with A, B and C buffered, A goes out with isEmpty false, so there is a 2000
            // ms pause before B; B does the same; C goes out with isEmpty true and no pause
            // follows.
            if (!isEmpty) {
                // 检查scope是否可用
                val currentScope = getActiveScope()
                if (currentScope != null) {
                    currentScope.launch {
                        try {
                            delay(delayMs)
                            if (!released && currentScope.coroutineContext.job.isActive) {
                                synchronized(buffer) {
                                    if (!released) {
                                        // processing is cleared only after the pause, so messages
                                        // arriving during it are queued rather than started.
                                        processing = false
                                    }
                                }
                                if (!released) {
                                    processMessageQueue()
                                }
                            }
                        } catch (e: Exception) {
                            log(Log.ERROR, "Error in animation delay", e)
                            synchronized(buffer) {
                                processing = false
                            }
                        }
                    }
                } else {
                    log(Log.WARN, "Cannot get scope for animation delay, resetting processing state")
                    synchronized(buffer) {
                        processing = false
                    }
                }
            } else {
                // No pause here: processing is cleared right away and a drain is relaunched, which
                // does nothing if the list is still empty.
                synchronized(buffer) {
                    processing = false
                }
                // Messages that arrived while this one was in flight are picked up here.
                getActiveScope()?.launch {
                    try {
                        if (!released) {
                            processMessageQueue()
                        }
                    } catch (e: Exception) {
                        log(Log.ERROR, "Error resuming message queue", e)
                    }
                }
            }
        } catch (e: Exception) {
            log(Log.ERROR, "Error in onMessageProcessed callback", e)
            synchronized(buffer) {
                processing = false
            }
        }
    }

    fun isDelayPending(): Boolean = delayPending

    fun setDelayPending(delayPending: Boolean) {
        this.delayPending = delayPending
    }


    fun setProcessor(processor: MessageProcessor) {
        this.processor = processor
    }


    /**
     * The implementer must run onComplete, because otherwise processing stays true and nothing
     * more is taken from the buffer.
     */
    interface MessageProcessor {
        fun process(message: IMessageWrapper, isEmpty: Boolean, onComplete: Runnable)
    }

    /**
     * 发射单条消息到事件流
     */
    fun receiveMessage(message: IMessageWrapper) {
        try {
            val currentScope = getActiveScope()
            if (currentScope == null) {
                log(Log.WARN, "Buffer is released, ignoring receiveMessage")
                return
            }

            // Emitting inside a launched coroutine keeps the caller from suspending; with
            // extraBufferCapacity 64, emit waits only when that buffer is full.
            currentScope.launch {
                try {
                    events.emit(MessageEvent.SingleMessage(message))
                } catch (e: Exception) {
                    log(Log.ERROR, "Error emitting single message", e)
                }
            }
        } catch (e: Exception) {
            log(Log.ERROR, "Error in receiveMessage", e)
        }
    }

    /**
     * 发射多条消息到事件流
     */
    fun receiveMessages(messages: List<IMessageWrapper>) {
        try {
            // An empty batch returns before any coroutine is launched.
            if (messages.isEmpty()) return

            val currentScope = getActiveScope()
            if (currentScope == null) {
                log(Log.WARN, "Buffer is released, ignoring receiveMessages")
                return
            }

            currentScope.launch {
                try {
                    events.emit(MessageEvent.BatchMessages(messages))
                } catch (e: Exception) {
                    log(Log.ERROR, "Error emitting batch messages", e)
                }
            }
        } catch (e: Exception) {
            log(Log.ERROR, "Error in receiveMessages", e)
        }
    }

    fun release() {
        try {
            // Set first so in-flight coroutines and the collector see it before the list is
            // cleared.
            released = true
            // 取消所有正在进行的操作
            processingJob?.cancel()
            processingJob = null

            synchronized(buffer) {
                buffer.clear()
                processing = false
            }

            // 安全地取消 scope
            try {
                // Cancelling the scope also stops the flow collector started in init and any
                // pending delays.
                scope.cancel()
            } catch (e: Exception) {
                log(Log.ERROR, "Error canceling scope", e)
            }
        } catch (e: Exception) {
            log(Log.ERROR, "Error in release", e)
        }
    }
}
