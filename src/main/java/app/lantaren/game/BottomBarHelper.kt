/*
 * Finds the bottom bar, inflating its ViewStub on first use and otherwise looking it up by id.
 */
package app.lantaren.game

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.binding.LantaRenActivityBinding
import cn.lannenia.sweet.R

/**
 * 底部栏查找辅助类
 */
object BottomBarHelper {

    /**
     * 查找底部栏布局（cl_bottom）
     * 优先尝试 ViewStub 延迟加载，再尝试直接查找
     */
    fun findBottomBar(binding: LantaRenActivityBinding): LinearLayoutCompat? {
        val stub = binding.clBottomStub
        // A ViewStub has a parent only until inflated. Inflation errors are swallowed so the id
        // lookup still runs, and any view that is not a LinearLayoutCompat yields null.
        if (stub.parent != null) {
            try {
                val inflated = stub.inflate()
                if (inflated is LinearLayoutCompat) return inflated
            } catch (e: Exception) {}
        }
        val direct = binding.rootLayout.findViewById<View>(R.id.cl_bottom)
        return direct as? LinearLayoutCompat
    }
}
