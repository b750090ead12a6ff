package aiwrite

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.bean.ai.AISongDetail

/**
 * The AI song writing page's state, shared by the page and its fragments: the song that the page
 * was opened with, and the page's arguments (its intent's extras).
 */
class AIMusicWriteViewModel : ViewModel() {

    private val songDetail = MutableLiveData<AISongDetail?>()

    private val writeArguments = MutableLiveData<Bundle?>()

    fun songDetail(): MutableLiveData<AISongDetail?> = songDetail

    fun writeArguments(): MutableLiveData<Bundle?> = writeArguments

    /** The inspirations view reads the page's arguments under this name. */
    fun getBundleData(): MutableLiveData<Bundle?> = writeArguments
}
