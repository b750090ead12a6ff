package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.module.ai.ui.detail.AIDetailCompose

/**
 * The AI song detail page's state, shared by the page and its fragment: the song that the page was
 * opened with.
 */
class AIMusicDetailViewModel : ViewModel() {

    val detailCompose = MutableLiveData<AIDetailCompose?>()

    /** The cover version page hands its song over under this name. */
    fun getDetailData(): MutableLiveData<AIDetailCompose?> = detailCompose
}
