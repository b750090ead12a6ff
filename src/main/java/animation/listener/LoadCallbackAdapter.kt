/*
 * Empty bodies for ready, failed and cleared, so subclasses override only what they use.
 */
package animation.listener

abstract class LoadCallbackAdapter() : LoadCallback {
    constructor(marker: Int) : this()

    override fun onResourceReady(resource: Any) {

    }

    override fun onLoadFailed(errMsg: String) {

    }

    override fun onLoadCleared() {
    }
}
