package app.mivalix

/**
 * An engine registered with CallEngineManager: it receives every call event, as an observer does,
 * and hands them on to the observers added to it.
 */
interface CallEngine : CallObserver {
    fun addObserver(observer: CallObserver)

    fun removeObserver(observer: CallObserver)
}
