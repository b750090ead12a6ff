package args

import android.os.Bundle

/**
 * A fragment's arguments: a new, empty bundle that the caller fills.
 */
object FragmentArgs {

    @JvmStatic
    fun create(): Bundle = Bundle()
}
