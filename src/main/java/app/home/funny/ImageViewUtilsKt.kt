package app.home.funny

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader

//定义可重用函数，设置可见性，并返回图片加载器链式扩展
fun ImageView?.setViewVisibility(visibility: Int): app.image2.ImageLoader {
    // A null receiver is skipped here, as the nullable type allows.
    this?.visibility = visibility
    // This returns the shared loader instance, which is not tied to this view.
    return ImageLoader.getInstance()
}
