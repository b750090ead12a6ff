package app.clear

import androidx.lifecycle.LifecycleOwner

/**
 * Something that holds work or listeners for an owner, and is told which owner went away.
 */
interface LifecycleClearable {
    fun clear(owner: LifecycleOwner)
}
