package extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The view model of the class that the fragment's activity holds, shared by the activity's pages.
 */
fun <T : ViewModel> Fragment.viewModelByActivity(modelClass: Class<T>): T =
    ViewModelProvider(requireActivity())[modelClass]
