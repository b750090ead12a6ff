/*
 * Builds a g1_2 from the receiver class, name, signature and flags, and returns whatever l1_2.u
 * makes of it.
 */
package app.dialog.support

import kotlin.jvm.internal.g1_2
import kotlin.jvm.internal.l1_2
import p01.q_2

object ReflectionFactory {
    fun createKotlinClass(
        receiver: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ): q_2 {
        return l1_2.u(
            g1_2(receiver, name, signature, flags)
        )
    }
}
