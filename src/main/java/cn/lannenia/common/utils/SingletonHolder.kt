package cn.lannenia.common.utils

open class SingletonHolder<out T : Any>(creator: () -> T) {

    private var creator: (() -> T)? = creator

    @Volatile
    private var storedInstance: T? = null

    val instance: T
        @JvmName("instance") get() {
            // The volatile read skips the lock once set; the second check inside makes creator run
            // at most once.
            return storedInstance ?: synchronized(this) {
                storedInstance ?: creator!!().also {
                    storedInstance = it
                    creator = null // 创建完成后释放 creator 引用
                }
            }
        }

    /**
     * The instance, as Java and the callers that name the getter read it.
     */
    fun getInstance(): T = instance
}
