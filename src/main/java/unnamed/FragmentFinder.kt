/*
 * findFragment does the search; the other three functions only forward to it, and @JvmStatic lets
 * Java call them on the class.
 */
package unnamed

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * 在 FragmentManager 里找某个类的 Fragment（弹窗重复弹出前先关掉旧的）：先按以类名为 tag 查，
 * 再在已添加的 Fragment 里按类型找。managerField 是宿主里 FragmentManager 字段的名字，仅作说明。
 */
object FragmentFinder {

    @JvmStatic
    fun <T> findFragment(manager: FragmentManager?, managerField: String?, clazz: Class<out T>): T? {
        if (manager == null) return null
        // The tag match wins even when another fragment of the same type comes earlier in the
        // list.
        val byTag = manager.findFragmentByTag(clazz.name)
        if (clazz.isInstance(byTag)) {
            @Suppress("UNCHECKED_CAST")
            return byTag as T
        }
        // Returns the first fragment in the manager's list that is of clazz or a subclass; if none
        // matches, the result is null.
        for (fragment in manager.fragments) {
            if (clazz.isInstance(fragment)) {
                @Suppress("UNCHECKED_CAST")
                return fragment as T
            }
        }
        return null
    }

    @JvmStatic
    fun <T> findFragment(manager: FragmentManager?, clazz: Class<out T>): T? =
        findFragment(manager, null, clazz)

    @JvmStatic
    fun <T> find(manager: FragmentManager?, managerField: String?, clazz: Class<out T>): T? =
        findFragment(manager, managerField, clazz)

    /**
     * A fragment that is found but is not a DialogFragment gives null.
     */
    @JvmStatic
    fun findDialogFragment(manager: FragmentManager?, managerField: String?, clazz: Class<out Fragment>): DialogFragment? =
        findFragment<Fragment>(manager, managerField, clazz) as? DialogFragment
}
