/*
 * Property delegate that creates a value on first read for a LifecycleOwner and releases it when
 * the owner goes away. The first read calls valueProvider, caches the result and registers
 * fragment callbacks (for a Fragment) or a lifecycle observer (otherwise). When the fragment's
 * view or the owner is destroyed, clearValue runs the value's clear hook and close, then forgets
 * the value and owner, so the next read builds a fresh one. Assigning a different non-null value
 * clears the old one first.
 */
package cn.lannenia.peanut.util.clear

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.clear.Clearable
import app.clear.LifecycleClearable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Suppress("unused")
class AutoClearValue<T>(private var valueProvider: () -> T) : ReadWriteProperty<LifecycleOwner, T> {
    private var value: T? = null
    private var owner: LifecycleOwner? = null
    private val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        @SuppressLint("ObsoleteSdkInt")
        override fun onDestroy(owner: LifecycleOwner) {
            // Removed first so the observer cannot fire again for this owner.
            owner.lifecycle.removeObserver(this)
            clearValue(owner)
        }
    }

    private fun clearValue(owner: LifecycleOwner) {
        value?.let {
             // LifecycleClearable wins over Clearable, and close also runs for any AutoCloseable;
             // each hook's Throwable is swallowed so the others still run and both fields are
             // still reset.
             if (it is LifecycleClearable) {
                try {
                    it.clear(owner)
                } catch (th: Throwable) { }
             } else if (it is Clearable) {
                try {
                    it.clear()
                } catch (th: Throwable) { }
            }
            if (it is AutoCloseable) {
                try {
                    it.close()
                } catch (th: Throwable) { }
            }
        }
        value = null
        this.owner = null
    }

    private val fragmentCallbacks: FragmentManager.FragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override  fun onFragmentViewDestroyed(fm: FragmentManager, fragment: Fragment) {
            // Only the fragment that read the value triggers clearing; other fragments in the same
            // manager are ignored.
            if (fragment.equals(owner)) {
              fm.unregisterFragmentLifecycleCallbacks(this)
                clearValue(fragment)
            }
        }
    }

    override fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): T {
        // A provider that returns null is called again, and callbacks registered again, on every
        // read.
        if (this.value != null) {
            return value!!
        }
        if (thisRef is Fragment) {
            // Non-recursive registration; a fragment with no manager gets no callback.
            thisRef.fragmentManager?.registerFragmentLifecycleCallbacks(this.fragmentCallbacks, false)
        } else {
            thisRef.lifecycle.addObserver(this.lifecycleObserver)
        }
        owner = thisRef
        return valueProvider().also { this.value = it }
    }

    override fun setValue(thisRef: LifecycleOwner, property: KProperty<*>, value: T) {
        val lifecycleOwner: LifecycleOwner = if (thisRef is Fragment) {
            thisRef.viewLifecycleOwner
        } else {
            thisRef
        }
        // For a Fragment this reads viewLifecycleOwner, which throws when the fragment has no
        // view.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        val current = this.value
        // Reassigning the same instance does not clear it.
        if (current != null && current !== value) {
            val previousOwner = owner
            // clearValue resets owner, so it is restored afterward; with no earlier read, thisRef
            // is passed to the clear hook.
            clearValue(previousOwner ?: thisRef)
            owner = previousOwner
        }
        this.value = value
    }
}
