/*
 * Turns a call to DiagnoseTaskRepository.checkDeliveryAndReturn into a one-argument function. The
 * three ids and two Ref holders are fixed at construction, and each invoke passes them in with the
 * result.
 */
package diagnose.task

import app.diagnose2.DiagnoseTaskCreateResult
import kotlin.jvm.internal.Ref

class BoundInvoker(
    val firstId:Long,
    val secondId:Long,
    val firstCallback:Ref.ObjectRef<*>,
    val thirdId: Long,
    val secondCallback: Ref.ObjectRef<*>,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any {
        // A null argument, or one that is not a DiagnoseTaskCreateResult, makes this cast throw
        // before the repository is called.
        p1 as DiagnoseTaskCreateResult
        DiagnoseTaskRepository.checkDeliveryAndReturn(
            firstId,
            secondId,
            firstCallback,
            thirdId,
            secondCallback,
            p1,
        )
        return p1
    }
}
