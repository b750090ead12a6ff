/*
 * An exception that carries a RejectReason and uses the reason's name as its message.
 */
package diagnose.task

import rejection.RejectReason

class ReasonedException(val reason: RejectReason, cause:Throwable? = null):Exception(reason.name,cause)
