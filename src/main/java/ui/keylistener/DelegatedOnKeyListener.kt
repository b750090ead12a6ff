/*
 * Passes each key event to the registered listeners in the order they were added, stopping at the
 * first one that consumes it.
 */
package ui.keylistener

import android.view.KeyEvent
import android.view.View

open class DelegatedOnKeyListener : View.OnKeyListener {

    private val listeners: MutableList<View.OnKeyListener> = mutableListOf()

    /**
     * This returns the live list, so changes made through it affect later dispatch, and changing
     * it while onKey iterates would throw ConcurrentModificationException.
     */
    fun getListeners(): MutableList<View.OnKeyListener> = listeners

    fun removeListener(listener: View.OnKeyListener): Boolean = listeners.remove(listener)

    fun clear() = listeners.clear()

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return if (listeners.isEmpty()) {
            false
        } else {
            var result = false
            // Because the loop breaks at the first true, later listeners never see an event that
            // an earlier one consumed.
            for (listener in listeners) {
                if (listener.onKey(v, keyCode, event)) {
                    result = true
                    break
                }
            }
            result
        }
    }

    fun register(listener: View.OnKeyListener) {
        listeners.add(listener)
    }
}
