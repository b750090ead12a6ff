// Stand-ins for the obfuscated names under which the app's Kotlin code names AndroidX Lifecycle's own
// types (g0_2 the lifecycle owner, w_2 the lifecycle): the served types themselves, so that the app's
// activities and fragments are such owners.
package androidx.lifecycle

typealias g0_2 = LifecycleOwner

typealias w_2 = Lifecycle
