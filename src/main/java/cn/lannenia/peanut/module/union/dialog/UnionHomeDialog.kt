/*
 * Shows the union home page inside a dialog: show puts the union id into the arguments, and the
 * dialog's single container hosts a UnionHomeFragment given those same arguments.
 */
package cn.lannenia.peanut.module.union.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.union.ui.UnionHomeFragment

/**
 * 公会主页弹窗：以弹窗展示公会主页
 */
class UnionHomeDialog : BaseDialogFragment() {

    /**
     * A bare FrameLayout with the fl_container id is the whole view; the child page is placed into
     * it by that id.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View =
        FrameLayout(inflater.context).apply { id = R.id.fl_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page reads union_id from its arguments, as it does in UnionHomeActivity's route.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_container, UnionHomeFragment().apply { arguments = this@UnionHomeDialog.arguments })
                .commitAllowingStateLoss()
        }
    }

    companion object {
        fun show(unionId: Long, manager: FragmentManager) {
            // The tag is the class name, so the manager can find a showing dialog by it.
            UnionHomeDialog().apply { arguments = bundleOf("union_id" to unionId) }
                .show(manager, UnionHomeDialog::class.java.name)
        }
    }
}
