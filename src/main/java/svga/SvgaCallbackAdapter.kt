package svga

import app.media.view.SimpleAnimationCallback

/**
 * The SVGA view's callback with every hook empty, under the name the sing views extend it by.
 */
typealias SvgaCallbackAdapter = SimpleAnimationCallback
