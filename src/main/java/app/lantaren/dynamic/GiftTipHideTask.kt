/*
 * Hides the gift tip when run; it is posted after a coupon give and cancelled in release.
 */
package app.lantaren.dynamic

class GiftTipHideTask(private val owner: DynamicFunction): Runnable {
    override fun run() {
        owner.setGiftTipVisible(false)
    }
}
