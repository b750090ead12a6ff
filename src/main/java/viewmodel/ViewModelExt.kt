package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner's view model of the class: the one FansHomeDialog shares with its pages.
 */
fun <T : ViewModel> ViewModelStoreOwner.getViewModel(modelClass: Class<T>): T =
    ViewModelProvider(this)[modelClass]
