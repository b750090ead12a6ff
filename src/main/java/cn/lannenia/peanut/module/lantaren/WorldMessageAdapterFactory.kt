package cn.lannenia.peanut.module.lantaren

/**
 * Function object that creates a new WorldMessageAdapter instance
 * without initial data.
 */
object WorldMessageAdapterFactory : Function0<cn.lannenia.peanut.module.lantaren.module.world.adapter.WorldMessageAdapter> {
    override fun invoke(): cn.lannenia.peanut.module.lantaren.module.world.adapter.WorldMessageAdapter {
        // The no-argument form creates the adapter with no initial data.
        return cn.lannenia.peanut.module.lantaren.module.world.adapter.WorldMessageAdapter()
    }
}
