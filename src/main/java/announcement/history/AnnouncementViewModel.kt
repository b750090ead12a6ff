/*
 * Runs an announcement editing screen by saving announcement updates through LantaRenModel and by
 * compressing and then uploading an image through HuaweiCloudUploader, reporting progress as
 * LiveData. A save moves resultState from IdleResult to SavingResult and then to SuccessResult or
 * ErrorResult. While savingState is true, further saves are turned away. An image upload moves
 * uiState from EmptyState to LoadingImageState and then to SuccessState or FailureState. While
 * loadingState is true, further uploads are turned away. The cleared flag, set in onCleared, stops
 * the upload coroutine and its callbacks from writing state.
 */
package announcement.history

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import announcement.image.AnnouncementImageCompressor
import announcement.image.CompressionException
import announcement.image.PreparedAnnouncementImage
import app.observer.NetErrorSubscriber
import app.upload.UploadListener
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.module.lantaren.module.announcement.bean.Announcement
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.gardanex.ApiException

class AnnouncementViewModel(application: Application) : AndroidViewModel(application) {
    private val errorMessage = MutableLiveData<String>()
    private val loadingState = MutableLiveData(false)
    private val savingState = MutableLiveData(false)
    private val uiState = MutableLiveData<ImageLoadState>(ImageLoadState.LoadingImageState)
    private val uiStateLive: LiveData<ImageLoadState> = uiState
    private val resultState = MutableLiveData<AnnouncementResult>(AnnouncementResult.IdleResult)
    private val resultLive: LiveData<AnnouncementResult> = resultState
    private val lantaRenModel = LantaRenModel(application)
    /**
     * Holds the current compress-and-upload coroutine so that a new upload or onCleared can cancel
     * it.
     */
    private var uploadJob: Job? = null
    /**
     * Set only in onCleared and never reset. Each upload stage checks it before it writes
     * LiveData.
     */
    private var cleared = false

    /**
     * Returned as MutableLiveData, so callers can write to it as well as observe it. The same
     * holds for getLoadingState and getSaving.
     */
    fun getErrorMessage(): MutableLiveData<String> = errorMessage

    fun getLoadingState(): MutableLiveData<Boolean> = loadingState

    fun getSaving(): MutableLiveData<Boolean> = savingState

    fun getResult(): LiveData<AnnouncementResult> = resultLive

    fun getUiState(): LiveData<ImageLoadState> = uiStateLive

    /**
     * uploadImage returns early while loadingState is true. Calling this first therefore makes
     * later uploadImage calls do nothing until setError, clearError or an upload outcome sets it
     * back to false.
     */
    fun startLoading() {
        loadingState.value = true
    }

    fun setError(message: String?) {
        loadingState.value = false
        errorMessage.value = message
    }

    fun clearError() {
        loadingState.value = false
        errorMessage.value = null
    }

    fun stopSaving() {
        savingState.value = false
    }

    fun submitAnnouncement(lantaRenId: Long, announcement: Announcement) {
        // Only one save can run at a time. A second call while savingState is true is dropped and
        // leaves resultState unchanged.
        if (savingState.value == true) {
            return
        }
        savingState.value = true
        resultState.value = AnnouncementResult.SavingResult
        lantaRenModel.updateAnnouncement(
            lantaRenId,
            announcement,
            object : NetErrorSubscriber<Announcement>() {
                override fun onNext(data: Announcement?) {
                    // Fall back to the submitted announcement when the server returns none.
                    val result = data ?: announcement
                    savingState.value = false
                    resultState.value = AnnouncementResult.SuccessResult(result)
                }

                override fun onError(e: ApiException?) {
                    savingState.value = false
                    // A null exception gives ErrorResult(null), so observers must cope with a
                    // missing message.
                    resultState.value = AnnouncementResult.ErrorResult(e?.message)
                }
            }
        )
    }

    fun uploadImage(path: String) {
        if (cleared) {
            return
        }
        // Ignore new requests while an upload is in progress.
        if (loadingState.value == true) {
            return
        }
        // An earlier job can still be running if setError or clearError reset loadingState early.
        // Cancelling it leaves only the new coroutine active.
        uploadJob?.cancel()
        loadingState.value = true
        uiState.value = ImageLoadState.EmptyState
        // Compression runs on the IO dispatcher. The state updates and the upload call switch to
        // Main through withContext.
        uploadJob = viewModelScope.launch(Dispatchers.IO) {
            var prepared: PreparedAnnouncementImage? = null
            try {
                prepared = AnnouncementImageCompressor.compressImage(getApplication(), path)
                val file = prepared.file
                withContext(Dispatchers.Main) {
                    // The job may have been cancelled, or the ViewModel cleared, during
                    // compression. In that case nothing is published and only a compressed copy is
                    // deleted, never an uncompressed file.
                    if (!isActive || cleared) {
                        if (prepared.compressed) {
                            file.delete()
                        }
                        return@withContext
                    }
                    uiState.value = ImageLoadState.LoadingImageState
                    HuaweiCloudUploader.uploadByPath(
                        getApplication(),
                        file.absolutePath,
                        object : UploadListener {
                            override fun onError(e: Exception) {
                                // Remove the temporary compressed copy.
                                if (prepared.compressed) {
                                    file.delete()
                                }
                                // The file is deleted before this check, so the compressed copy is
                                // removed even after onCleared.
                                if (cleared) {
                                    return
                                }
                                loadingState.value = false
                                uiState.value = ImageLoadState.FailureState(e.message, tooLarge = false)
                            }

                            override fun onSuccess(result: UploadResult) {
                                // Remove the temporary compressed copy.
                                if (prepared.compressed) {
                                    file.delete()
                                }
                                if (cleared) {
                                    return
                                }
                                // A null clientUrl becomes "", so null, empty and whitespace-only
                                // URLs all lead to the same FailureState. For example, clientUrl "
                                // " gives "upload url is empty".
                                val url = result.clientUrl ?: ""
                                if (url.isBlank()) {
                                    loadingState.value = false
                                    uiState.value = ImageLoadState.FailureState(
                                        "upload url is empty",
                                        tooLarge = false
                                    )
                                    return
                                }
                                loadingState.value = false
                                // A successful upload also clears any error set earlier through
                                // setError.
                                errorMessage.value = null
                                // The width and height come from the prepared image, so they
                                // describe the file that was actually uploaded.
                                uiState.value = ImageLoadState.SuccessState(
                                    url = url,
                                    width = prepared.width,
                                    height = prepared.height
                                )
                            }
                        }
                    )
                }
            } catch (error: Exception) {
                // prepared is still null if compressImage itself threw, and cleanupPrepared
                // accepts null.
                cleanupPrepared(prepared)
                // Cancelling uploadJob makes the suspended work throw CancellationException, which
                // lands in this catch. The isActive check keeps a cancelled job from reporting
                // that as a failure.
                if (!isActive || cleared) {
                    return@launch
                }
                // postValue is needed because this catch block runs on the IO dispatcher, not the
                // main thread.
                loadingState.postValue(false)
                // tooLarge is true only for CompressionException, which separates compression
                // failures from other errors.
                uiState.postValue(
                    ImageLoadState.FailureState(
                        message = error.message,
                        tooLarge = error is CompressionException
                    )
                )
            }
        }
    }

    /**
     * Deletes only files the compressor produced. A null argument or an uncompressed image does
     * nothing.
     */
    private fun cleanupPrepared(prepared: PreparedAnnouncementImage?) {
        if (prepared?.compressed == true) {
            prepared.file?.delete()
        }
    }

    override fun onCleared() {
        // cleared is set before the job is cancelled, so coroutine code and upload callbacks that
        // run afterwards see it and skip their LiveData writes.
        cleared = true
        uploadJob?.cancel()
        lantaRenModel.clear()
        super.onCleared()
    }
}
