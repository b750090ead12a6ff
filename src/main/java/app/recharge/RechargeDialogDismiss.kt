/*
 * Closes every added RechargeDialog in a fragment's activity: dismissRechargeDialogFor queues
 * dismissRechargeDialogsNow on the fragment's view, or on the UI thread if there is no view, and
 * does nothing without an activity.
 */
package app.recharge

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cn.lannenia.peanut.dialog.RechargeDialog

/**
 * 在宿主页面的 Activity 上关闭所有已添加的 [RechargeDialog]：
 * 有 View 时 post 到 View，否则在 UI 线程执行。
 */
fun dismissRechargeDialogFor(fragment: Fragment) {
  val act = fragment.activity ?: return
  val fm = act.supportFragmentManager
  try {
    val r = Runnable { dismissRechargeDialogsNow(fm) }
    val v = fragment.view
    if (v != null) v.post(r) else act.runOnUiThread(r)
  } catch (e: Throwable) {
  }
}

fun dismissRechargeDialogsNow(manager: FragmentManager) {
  manager.fragments
    .filterIsInstance<RechargeDialog>()
    .toList()
    .forEach { dialog ->
      if (dialog.isAdded) {
        // State loss is allowed, so this does not throw after the activity has saved its state.
        dialog.dismissAllowingStateLoss()
      }
    }
}
