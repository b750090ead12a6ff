package cn.lannenia.peanut.module.lantaren.ktv.bean

import androidx.annotation.Keep

/**
 * What an audience member receives of the song being sung (score, lyrics); the progress holds it
 * until reset. No field is read yet.
 */
@Keep
class MineSingData
