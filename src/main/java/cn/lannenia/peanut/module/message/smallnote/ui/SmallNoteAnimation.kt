package cn.lannenia.peanut.module.message.smallnote.ui

/** One bounce of the thrown bottle's star, in milliseconds. */
fun getAnimationDuration(): Long = 500L

/** How long the thrown bottle's success shows before the compose views come back, in milliseconds. */
fun getAnimationDelay(): Long = 2000L
