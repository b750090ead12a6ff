/*
 * Wraps the four values a game binder callback needs. On invoke, it forwards them with the Boolean
 * result to LantaRenGameBinder.proxy17 and returns its value.
 */
package app.lantaren.game

import cn.lannenia.peanut.module.lantaren.LantaRenManager
import kotlin.jvm.internal.Ref

class SeldeRiaCallback(
    val owner: Ref.ObjectRef<DrawableViewTarget>,
    val controller: LantaRenGameBinder,
    val roomManager: LantaRenManager,
    val timestamp: Long,
) : (Boolean) -> Any? {
    override fun invoke(result: Boolean): Any? {
        val ownerRef = owner
        return LantaRenGameBinder.proxy17(ownerRef, controller, roomManager, timestamp, result)
    }
}
