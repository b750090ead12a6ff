/*
 * Mutable holder for a nullable user id; the no-argument constructor leaves uid null.
 */
package app.im.event

class UserIdHolder {
    constructor() {}
    constructor(userId: Long?) {
        // Kotlin runs the uid initializer before this body, so the given value replaces the
        // initial null.
        uid = userId
    }

    var uid: Long? = null
}
