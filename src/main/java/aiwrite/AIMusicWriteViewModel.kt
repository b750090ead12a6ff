package aiwrite

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.bean.ai.AISongDetail
import cn.lannenia.peanut.bean.ai.StructContent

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

    private val createEnabled = MutableLiveData(false)

    private var sentencePrompt: Pair<Int, Any?> = Pair(0, null)
    private var picture: Pair<Int, Any?> = Pair(0, null)
    private var picturePrompt: Pair<Int, Any?> = Pair(0, null)
    private var structContents: Pair<Int, Any?> = Pair(0, null)

    private var sentenceReported = false
    private var pictureReported = false

    /** Whether the create button looks enabled: the last edited tab has some input. */
    fun createEnabled(): MutableLiveData<Boolean> = createEnabled

    fun sentencePrompt(): Pair<Int, Any?> = sentencePrompt

    fun picture(): Pair<Int, Any?> = picture

    fun picturePrompt(): Pair<Int, Any?> = picturePrompt

    fun structContents(): Pair<Int, Any?> = structContents

    fun setSentencePrompt(text: String) {
        sentencePrompt = Pair(text.trim().length, text)
        createEnabled.value = text.isNotBlank()
    }

    fun setPicture(url: String?) {
        picture = Pair(url?.length ?: 0, url)
        createEnabled.value = !url.isNullOrEmpty()
    }

    fun setPicturePrompt(text: String) {
        picturePrompt = Pair(text.trim().length, text)
    }

    fun setStructContents(list: List<StructContent>) {
        structContents = Pair(list.sumOf { it.content?.trim()?.length ?: 0 }, list)
        createEnabled.value = structContents.first > 0
    }

    fun hasPicture(): Boolean = picture.second is String && picture.first > 0

    /** The sentence tab's send is reported once per page. */
    fun needReportSentence(): Boolean = !sentenceReported.also { sentenceReported = true }

    /** The picture tab's send is reported once per page. */
    fun needReportPicture(): Boolean = !pictureReported.also { pictureReported = true }

    /** The number of sections the user filled in on the self-create tab. */
    @Suppress("UNCHECKED_CAST")
    fun selfCreateReportCount(): Int =
        (structContents.second as? List<StructContent>)?.count { !it.content.isNullOrBlank() } ?: 0

    /** first: the minimum length is met; second: the maximum is not exceeded (0 = no limit). */
    fun checkSentenceLength(min: Int, max: Int): Pair<Boolean, Boolean> = checkLength(sentencePrompt.first, min, max)

    fun checkSelfCreateLength(min: Int, max: Int): Pair<Boolean, Boolean> = checkLength(structContents.first, min, max)

    private fun checkLength(length: Int, min: Int, max: Int) = Pair(length >= min && length > 0, max <= 0 || length <= max)
}
