/*
 * Wraps a RecyclerView item view and caches its child views by id, so repeated lookups during
 * binding skip findViewById. A holder comes from create, which inflates the layout without
 * attaching it to the parent, or from wrap, which takes an existing view. setImage and setText
 * look up through findView, do nothing when the id is missing, and return the holder so calls can
 * chain. getView instead assumes the child exists.
 */
package adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

/**
 * Description : AdapterViewHolder
 */
class AdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    //用于缓存itemView的所有子view
    private val views = SparseArray<View?>()

    companion object {
        @NonNull
        fun create(context: Context, parent: ViewGroup, @LayoutRes layoutId: Int): AdapterViewHolder {
            val itemView = LayoutInflater.from(context).inflate(layoutId, parent, false)
            return AdapterViewHolder(itemView)
        }

        @NonNull
        fun wrap(itemView: View): AdapterViewHolder {
            return AdapterViewHolder(itemView)
        }
    }

    /**
     * 查找子view，找不到时返回null
     */
    fun <T : View> findView(@IdRes id: Int): T?{
        var childView = views[id]
        if (childView == null) {
            childView = itemView.findViewById(id)
            views.put(id, childView)
        }
        return childView as T?
    }

    /**
     * 设置图片
     */
    @NonNull
    fun setImage(@IdRes viewId: Int, @DrawableRes resId: Int): AdapterViewHolder{
        val imageView = findView<ImageView>(viewId) ?: return this
        imageView.setImageResource(resId)
        return this
    }

    /**
     * 设置文字
     */
    @NonNull
    fun setText(@IdRes viewId: Int, @NonNull text: CharSequence): AdapterViewHolder {
        val textView = findView<TextView>(viewId) ?: return this
        textView.text = text
        return this
    }

    /**
     * 直接返回子view
     */
    fun <T : View> getView(@IdRes id: Int): T {
        var childView = views.get(id)
        if (childView == null) {
            childView = itemView.findViewById(id)
            views.put(id, childView)
        }
        // The child must exist: when no view has this id, the cast of null to the non-null T
        // throws, while findView returns null.
        return childView as T
    }

}
