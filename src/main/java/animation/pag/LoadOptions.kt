package animation.pag

import android.view.View
import animation.listener.AnimationListener
import animation.listener.LoadCallback

/**
 * 动画加载选项的统一配置类
 * 
 * 提供完整的动画加载配置，包括画面渲染、播放控制、缓存策略、性能优化和回调处理
 * 
 */
data class LoadOptions(
    // ==================== 加载相关配置 ====================
    /**
     * 加载前占位图资源ID
     * 
     * 在动画文件下载和解析过程中显示的静态图片
     * 
     */
    val placeholder: Int? = null,
    
    /**
     * 加载错误时的占位图资源ID
     * 
     * 当动画加载失败时显示的静态图片
     * 用于提示用户加载失败的状态
     */
    val error: Int? = null,
    
    /**
     * 加载回调监听器
     * 
     * 监听动画加载的各个阶段，包括成功、失败、进度等
     * 用于处理加载结果和更新UI状态
     */
    val listener: LoadCallback? = null,
    
    /**
     * 动画生命周期监听器
     * 
     * 监听动画播放过程中的各个阶段，包括开始、结束、重复、取消等
     * 用于处理动画播放过程中的事件和状态变化
     */
    val animationLifecycleListener: AnimationListener? = null,

    /**
     * 是否将当前动画加载操作应用到其他相同View上（默认false）
     *
     * 当前View动画加载完成后，相同View上会自动应用该动画，无需手动加载
     */
    var isApplyMultiView: Boolean = false,
    // ==================== 播放相关配置 ====================
    
    /**
     * 是否在加载完成后自动开始播放（默认true）
     * 
     * 控制动画加载完成后是否立即开始播放
     * 设置为false时需要手动调用play()方法
     */
    val autoPlay: Boolean = true,
    
    /**
     * 动画重复次数
     * 
     * -1表示无限循环，0表示播放一次，正数表示重复指定次数
     */
    val repeatCount: Int = -1,
    
    /**
     * 动画开始帧
     * 
     * 指定动画从哪一帧开始播放
     * 0表示从第一帧开始，正数表示从指定帧开始
     */
    val startFrame: Int = 0,
    
    /**
     * 动画结束帧
     * 
     * 指定动画播放到哪一帧结束
     * -1表示播放到最后一帧，正数表示播放到指定帧
     */
    val endFrame: Int = -1,
    
    // ==================== 缓存相关配置 ====================
    
    /**
     * 是否跳过内存缓存
     * 
     * 控制是否使用内存缓存机制
     */
    var skipMemory: Boolean = false,
    
    // ==================== 性能优化配置 ====================
    
    /**
     * 是否启用仅加载第一帧模式（默认false）
     * 
     * 启用后只解析和显示第一帧图像，不进行动画播放
     * 
     */
    val loadFirstFrameMode: Boolean = false,

    /**
     * 动画播放最大帧率限制
     * 
     * 控制动画播放的最大帧率，单位为帧/秒（FPS）
     * 
     */
    val maxAnimationFps: Int = 0,

    /**
     * 自动播放前的回调函数
     * 当开启自动播放时，会在动画开始播放之前，调用此回调
     * 可以用于动画播放之前的预处理，例如修改动画内容
     */
    val pagBeforeAutoPlay: ((View) -> Unit)? = null,
)
