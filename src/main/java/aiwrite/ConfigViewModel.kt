package aiwrite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.bean.ai.AIWriteConfig

/**
 * The write-a-song config shared by the page's tabs: the config the server sent and, from it, the
 * text length limits of the sentence and self-create tabs.
 */
class ConfigViewModel : ViewModel() {

    val config = MutableLiveData<AIWriteConfig?>()

    /** The sentence tab's minimum and maximum length; 0 means no limit. */
    fun sentenceLengthRange(): Pair<Int, Int> =
        Pair(config.value?.sentence_min_length ?: 0, config.value?.sentence_max_length ?: 0)

    /** The self-create tab's minimum and maximum length; 0 means no limit. */
    fun selfCreateLengthRange(): Pair<Int, Int> =
        Pair(config.value?.self_create_min_length ?: 0, config.value?.self_create_max_length ?: 0)
}
