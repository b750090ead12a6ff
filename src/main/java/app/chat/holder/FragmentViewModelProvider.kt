package app.chat.holder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The view model of the given class that a fragment (or activity) holds, created on first use.
 */
object FragmentViewModelProvider {

    @JvmStatic
    fun <T : ViewModel> get(owner: ViewModelStoreOwner, modelClass: Class<T>): T =
        ViewModelProvider(owner).get(modelClass)
}
