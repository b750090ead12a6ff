/*
 * Stores up to seven recently used emoji keys, newest first, as one delimited preference string.
 * Loads and saves both run on one single-thread worker, so tasks scheduled in order run in that
 * order. observeRecentEmojis delivers the loaded list on the main thread.
 */
package app.emoji

import app.util.SpUtils
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal object RecentLocalEmojiRepository {
    private const val KEY_VOICE_ROOM_RECENT_LOCAL_EMOJI = "KEY_VOICE_ROOM_RECENT_LOCAL_EMOJI"

    // Separator between the emoji keys stored in one preference value
    private const val EMOJI_DELIMITER = "\u0001"
    private const val RECENT_EMOJI_LIMIT = 7

    private val worker = Schedulers.single().createWorker()

    @JvmStatic
    fun observeRecentEmojis(): Single<List<String>> {
        return Single.create<List<String>> { emitter -> subscribeRecentEmojis(emitter) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    internal fun subscribeRecentEmojis(emitter: SingleEmitter<List<String>>) {
        scheduleEmission(emitter)
    }

    private fun scheduleEmission(emitter: SingleEmitter<List<String>>) {
        // The scheduled task becomes the emitter's disposable, so disposing the subscriber cancels
        // a load that has not started yet.
        emitter.setDisposable(worker.schedule {
            emitRecentEmojis(emitter)
        })
    }

    private fun emitRecentEmojis(emitter: SingleEmitter<List<String>>) {
        try {
            if (!emitter.isDisposed) {
                emitter.onSuccess(loadRecentEmojis())
            }
        } catch (error: Exception) {
            emitter.onError(error)
        }
    }

    @JvmStatic
    fun addRecentEmoji(emojiKey: String) {
        if (emojiKey.isBlank()) {
            return
        }
        worker.schedule {
            saveRecentEmojis(emojiKey)
        }
    }

    private fun saveRecentEmojis(emoji: String) {
        try {
            // For example, if a,b,c is stored and b is added, the result is b,a,c: the new key
            // goes first, its older copy is dropped, and the list is cut to seven.
            val emojis = (listOf(emoji) + loadRecentEmojis())
                .distinct()
                .take(RECENT_EMOJI_LIMIT)
            SpUtils.put(KEY_VOICE_ROOM_RECENT_LOCAL_EMOJI, emojis.joinToString(EMOJI_DELIMITER))
        } catch (e: Exception) {
            // A failed save leaves the stored list unchanged
        }
    }

    fun loadRecentEmojis(): List<String> {
        val rawEmojis = SpUtils.get(KEY_VOICE_ROOM_RECENT_LOCAL_EMOJI)
            ?: return emptyList()
        // Blank pieces and repeats are dropped, then the list is cut to seven.
        return rawEmojis.split(EMOJI_DELIMITER)
            .filter { it.isNotBlank() }
            .distinct()
            .take(RECENT_EMOJI_LIMIT)
    }

}
