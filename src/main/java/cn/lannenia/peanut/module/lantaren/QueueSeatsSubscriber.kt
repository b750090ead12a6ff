/*
 * Passes the queue's seats to onSeats on success, substituting an empty list when seats is null.
 */
package cn.lannenia.peanut.module.lantaren

import callback.NoOpCallback
import cn.lannenia.im.bean.QueueContent
import cn.lannenia.im.lantaren.model.LantaRenSeat

class QueueSeatsSubscriber(private val onSeats: (List<LantaRenSeat>) -> Unit) : NoOpCallback<QueueContent>() {

    override fun onSuccess(data: QueueContent) {
        onSeats.invoke(data.seats.orEmpty())
    }
}
