/*
 * Implements the request builder without any loading: start and every load method have empty
 * bodies, so settings made through the inherited setters are kept but never acted on. Each call to
 * either task factory returns a new AnimationController built with null.
 */
package media.service

import android.widget.ImageView

import animation.pag.AnimationController

import cn.ralvitor.media.view.RendaLorImageView
import cn.ralvitor.media.view.RendaLorView

import pag.target.MediaTarget
import pag.target.ResourceTarget

import org.libpag.PAGImageView
import org.libpag.PAGView

/**
 * PAG 请求构建器的空实现
 * 所有加载方法均不执行任何操作
 */
class PagRequestBuilder(
    lifecycleObject: Any
) : ServiceRequestBuilder(lifecycleObject) {

    override fun start() {
    }

    override fun loadImage(imageView: ImageView) {
    }

    override fun loadPagView(pagView: RendaLorView) {
    }

    override fun loadPagImage(pagImageView: RendaLorImageView) {
    }

    override fun <T> loadTarget(target: MediaTarget<T>) {
    }

    override fun <T> loadTarget(target: ResourceTarget<T>) {
    }

    /**
     * Each call creates a new controller, and the PAGView argument is not passed to it.
     */
    override fun createPagTask(pagView: PAGView): AnimationController {
        // 返回一个空的动画任务
        return AnimationController(null)
    }

    override fun createPagImageTask(pagImageView: PAGImageView): AnimationController {
        // 返回一个空的动画任务
        return AnimationController(null)
    }
}
