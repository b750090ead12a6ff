/*
 * Bundles what one gift combo run needs: the host activity, the b_2 provider, the request, a
 * snapshot of the gift, the starting series id, the quantity, the optional listeners, and two
 * Runnable callbacks for when the overlay is ready and when mounting fails. Both secondary
 * constructors fix comboCount and generation at 0, so only the primary constructor can set them.
 * Every property is read-only except session, which starts null and can be assigned after
 * construction.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.combo

import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import lifecycle.b_2
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog
import com.lannenia.work.bean.GiftBean

class GiftComboParams(
    val activity: FragmentActivity,
    val lifecycleProvider: b_2<*>,
    val request: GiftComboRequest,
    val giftSnapshot: GiftBean,
    val initialSeriesId: String,
    val quantity: Int,
    val comboCount: Int,
    val generation: Long,
    val startedAtElapsed: Long,
    val quickSend: Boolean,
    val sessionHandle: BlindBoxProgress?,
    initialNote: String?,
    val confirmListener: GiftSendDialog.GiftSendListener?,
    val sendListener: GiftSendDialog.SendListener?,
    val onOverlayReady: Runnable,
    val onMountFailed: Runnable,
) {
    /**
     * Null is stored as an empty string, so anyone reading initialNote never has to check for
     * null.
     */
    val initialNote: String = initialNote.orEmpty()

    /**
     * This is the only mutable property; it stays null until something assigns a ComboController.
     */
    var session: ComboController? = null

    /**
     * Use this form for a fresh start. startedAtElapsed is read from elapsedRealtime when this
     * constructor runs, so it is on the monotonic clock and ignores wall-clock changes.
     * sessionHandle is always null here.
     */
    constructor(
        activity: FragmentActivity,
        lifecycleProvider: b_2<*>,
        request: GiftComboRequest,
        giftSnapshot: GiftBean,
        initialSeriesId: String,
        quantity: Int,
        quickSend: Boolean,
        confirmListener: GiftSendDialog.GiftSendListener?,
        sendListener: GiftSendDialog.SendListener?,
        onOverlayReady: Runnable,
        onMountFailed: Runnable,
    ) : this(
        activity = activity,
        lifecycleProvider = lifecycleProvider,
        request = request,
        giftSnapshot = giftSnapshot,
        initialSeriesId = initialSeriesId,
        quantity = quantity,
        comboCount = 0,
        generation = 0L,
        startedAtElapsed = SystemClock.elapsedRealtime(),
        quickSend = quickSend,
        sessionHandle = null,
        initialNote = "",
        confirmListener = confirmListener,
        sendListener = sendListener,
        onOverlayReady = onOverlayReady,
        onMountFailed = onMountFailed,
    )

    /**
     * Use this form to resume with a start time, handle and note from the caller. comboCount and
     * generation are still reset to 0, and a null initialNote becomes empty through the property
     * above.
     */
    constructor(
        activity: FragmentActivity,
        lifecycleProvider: b_2<*>,
        request: GiftComboRequest,
        giftSnapshot: GiftBean,
        initialSeriesId: String,
        quantity: Int,
        startedAtElapsed: Long,
        quickSend: Boolean,
        sessionHandle: BlindBoxProgress?,
        initialNote: String?,
        confirmListener: GiftSendDialog.GiftSendListener?,
        sendListener: GiftSendDialog.SendListener?,
        onOverlayReady: Runnable,
        onMountFailed: Runnable,
    ) : this(
        activity = activity,
        lifecycleProvider = lifecycleProvider,
        request = request,
        giftSnapshot = giftSnapshot,
        initialSeriesId = initialSeriesId,
        quantity = quantity,
        comboCount = 0,
        generation = 0L,
        startedAtElapsed = startedAtElapsed,
        quickSend = quickSend,
        sessionHandle = sessionHandle,
        initialNote = initialNote,
        confirmListener = confirmListener,
        sendListener = sendListener,
        onOverlayReady = onOverlayReady,
        onMountFailed = onMountFailed,
    )
}
