package cn.lannenia.peanut.module.lantaren

/**
 * Usable as a plain supplier. Each call builds a new LantaRenManager.
 */
object LantaRenFactory : () -> LantaRenManager {
    fun create(): LantaRenManager {
        return LantaRenManager()
    }

    override fun invoke(): LantaRenManager = create()
}
