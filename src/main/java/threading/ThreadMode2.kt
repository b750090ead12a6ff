package threading

/**
 * The thread that EventBusHelper calls a subscriber on.
 */
enum class ThreadMode2 {
    MAIN_THREAD
}
