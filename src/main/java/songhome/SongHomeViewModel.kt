package songhome

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

/**
 * The hot-song home's state shared by its activity and pages: the tab to show, as a tab position
 * handed in by the intent that opened it.
 */
class SongHomeViewModel : ViewModel() {

    private val tabLiveData = MutableLiveData<String>()

    fun getTabLiveData(): LiveData<String> = tabLiveData
}
