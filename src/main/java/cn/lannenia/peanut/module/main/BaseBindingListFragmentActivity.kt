/*
 * Base activity that hosts one list fragment in a fixed container and fills a header area above
 * it. Once the binding is ready, onBindingReady creates the fragment through createFragment, hands
 * it the page's launch extras, swaps it into the container, and then builds the header from
 * inflateHeader or the default header before passing it to bindHeader. Subclasses use withBinding
 * inside bindHeader to act on the header only when it has the expected binding type.
 */
package cn.lannenia.peanut.module.main

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.binding.ListFragmentBaseBinding
import app.ui.binding.ListFragmentBaseDefaultHeaderBinding
import cn.lannenia.peanut.R
import com.lannenia.base.activity.BaseBindingActivity

abstract class BaseBindingListFragmentActivity :
    BaseBindingActivity<ListFragmentBaseBinding>() {

    private var currentFragment: Fragment? = null

    /**
     * 创建页面的fragment
     */
    abstract fun createFragment(): Fragment

    /**
     * 在这里可以做一些Header的初始化，调用withBinding进行操作。如果不需要Header，也可以不重写
     */
    open fun inflateHeader(container: ViewGroup): ViewBinding? = null

    /**
     * 默认Header填充后调用，用于初始化Header
     */
    open fun bindHeader(header: ViewBinding) {}

    override fun onBindingReady() {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = createFragment()
        //获取启动page的时候设置的参数
        getPageExtraBundle()?.let {
            // Overwrites any arguments createFragment already set on the fragment.
            fragment.arguments = it
        }
        // The fragment's class name is its tag, so it can be looked up by that name later.
        transaction.replace(
            R.id.container_base_list_fragment,
            fragment,
            fragment::class.java.getName()
        )
        transaction.commitAllowingStateLoss()

        currentFragment = fragment

        //填充空间
        val container = binding.headerLayout
        //填充默认Header
        val header = inflateHeader(container)
            ?: ListFragmentBaseDefaultHeaderBinding.inflate(layoutInflater)
        // A header that is not yet attached replaces the container's current content.
        if (header.root.parent == null) {
            container.removeAllViews()
            container.addView(header.root)
        }
        // Receives the value returned by inflateHeader, or the default header binding.
        bindHeader(header)
    }


    override fun getTitleBar(): View? {
        return binding.statusBarView
    }

    /**
     * 当binding是T类型时，对其执行block
     */
    inline fun <reified T : ViewBinding> withBinding(binding: ViewBinding?, block: T.() -> Unit) {
        (binding as? T)?.block()
    }
}
