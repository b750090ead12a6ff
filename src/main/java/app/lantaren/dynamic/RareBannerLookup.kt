/*
 * Looks up the current rare banner by id and stores it in the shared ref. The caller can then run
 * it again after creating a banner and read the new view from the same reference.
 */
package app.lantaren.dynamic

import cn.lannenia.peanut.module.lantaren.dynamic.rare.RareBannerView
import cn.lannenia.sweet.R
import kotlin.jvm.internal.Ref

class RareBannerLookup(private val ref: Ref.ObjectRef<RareBannerView>,
private val owner: DynamicFunction): Runnable {
    override fun run() {
        ref.element = owner.binding.rootLayout.findViewById<RareBannerView>(R.id.rare_banner_view)
    }
}
