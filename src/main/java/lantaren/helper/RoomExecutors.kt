package lantaren.helper

/**
 * 语音房后台任务的线程：RoomThreadFactory 交出的每个线程都由这里创建。
 */
object RoomExecutors {

    /** A daemon worker, so a pending room task never keeps the process alive. */
    @JvmStatic
    fun newWorkerThread(runnable: Runnable): Thread =
        Thread(runnable, "voice-room-worker").apply { isDaemon = true }
}
