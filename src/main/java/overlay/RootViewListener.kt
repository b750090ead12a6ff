/*
 * Offers an optional root-view callback whose default does nothing.
 */
package overlay

import android.view.View

interface RootViewListener {
    fun onViewAttached(root: View) {}
}
