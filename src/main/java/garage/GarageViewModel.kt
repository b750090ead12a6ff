package garage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the garage page and the car preview it opens (scoped to the activity): the preview
 * hands back the position in the unshown list of the car it showed, and the page redraws that row.
 */
class GarageViewModel : ViewModel() {

    val positionLiveData = MutableLiveData<Int>()
}
