/*
 * Pet change payload with an elapsed-realtime stamp and a pullQueue flag.
 */
package app.pet.task

import cn.lannenia.peanut.bean.pet.PetQueueInfo

data class PetQueue(val updateTime: Long,
                    val pullQueue: Boolean,
                    val info: PetQueueInfo)
