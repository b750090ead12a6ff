package util

import android.view.View

/** Sets the view's visibility (View.VISIBLE, INVISIBLE or GONE). */
fun View.applyVisibility(visibility: Int) {
    this.visibility = visibility
}
