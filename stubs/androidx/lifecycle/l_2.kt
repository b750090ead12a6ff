// Stand-in for the obfuscated name (l_2) under which the app's code names AndroidX Lifecycle's default
// lifecycle observer: f is told when its owner is destroyed.
package androidx.lifecycle

interface l_2 : DefaultLifecycleObserver {

    fun f(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) = f(owner)
}
