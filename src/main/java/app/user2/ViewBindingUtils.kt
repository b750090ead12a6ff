package app.user2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * ViewBinding 泛型利用工具类。
 */
object ViewBindingUtils {

    /**
     * 沿父类链查找目标父类，并解析其泛型参数。
     *
     * @param concreteClazz 当前类
     * @param targetSuperClazz 目标父类
     * @param typeArgIndex 要获取的泛型参数索引
     * @return 对应泛型参数的 Class 对象，找不到返回 null
     */
    @JvmStatic
    fun resolveSuperTypeArgument(
        concreteClazz: Class<*>,
        targetSuperClazz: Class<*>,
        typeArgIndex: Int
    ): Class<*>? {
        // Walks up from concreteClazz, so an indirect subclass of targetSuperClazz still resolves.
        // The walk stops at Object.
        var current: Class<*>? = concreteClazz
        while (current != null && current != Any::class.java) {

            // 获取当前类的父类泛型
            val superType = current.genericSuperclass
            if (superType is ParameterizedType) {

                // 判断当前泛型父类的原始类型 == targetSuperClazz
                if ((superType.rawType as? Class<*>) == targetSuperClazz) {
                    // 泛型参数是 Class 时返回，否则继续向上查找
                    val typeArg = superType.actualTypeArguments.getOrNull(typeArgIndex)
                    // Only a concrete Class is returned. A type variable such as T, or a
                    // parameterized type such as List<X>, moves the search upward. If no ancestor
                    // has a concrete argument, the result is null.
                    if (typeArg is Class<*>) {
                        return typeArg
                    }
                }
            }

            // 没找到，继续查找父类
            current = current.superclass
        }
        return null
    }

    /**
     * 使用指定的 LayoutInflater 实例化 ViewBinding。
     *
     * 通过反射调用 binding 类的 static `inflate` 方法：
     * 有父布局时调用 `inflate(LayoutInflater, ViewGroup, boolean)`，
     * 否则调用 `inflate(LayoutInflater)`。
     *
     * @param bindingClass ViewBinding 的类对象
     * @param inflater 已存在的 LayoutInflater
     * @param parent 父布局的 ViewGroup（可选）
     * @param attachToParent 是否直接绑定到父布局（默认 false）
     * @return 绑定后的 ViewBinding 实例，失败返回 null
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflateBinding(
        bindingClass: Class<*>,
        inflater: LayoutInflater,
        parent: ViewGroup? = null,
        attachToParent: Boolean = false
    ): VB? {
        return try {
            val method = if (parent != null) {
                // Boolean must be the primitive type, because getMethod matches parameter types
                // exactly.
                bindingClass.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType // 添加布尔类型
                )
            } else {
                bindingClass.getMethod(
                    "inflate",
                    LayoutInflater::class.java
                )
            }
            val result = if (parent != null) {
                // The receiver is null because inflate is static.
                method.invoke(null, inflater, parent, attachToParent)
            } else {
                method.invoke(null, inflater)
            }
            // as? checks only against ViewBinding, the erasure of VB, so a result that is not a
            // ViewBinding gives null.
            result as? VB
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
