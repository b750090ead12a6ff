/*
 * Stores and reads single values in the default SharedPreferences. put picks the typed setter from
 * the value's runtime type, and getValue picks the typed getter from the type of its default
 * value. Writes then go through ApplyCompat, which tries apply through reflection and uses commit
 * when that is unavailable or fails.
 */
package app.log3

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.configconst.AppContext
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * desc   : 配置管理
 */
object PrefsUtil {

    fun <T> put(key: String?, value: T) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(
            AppContext.getInstance()
        )
        val editor = prefs.edit()
        // Types other than String, Int, Float, Long and Boolean match no branch, so nothing is
        // written but the editor is still applied.
        when(value){
            is String -> editor.putString(key, value.toString())
            is Int -> editor.putInt(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
        }
        ApplyCompat.applyOrCommit(editor)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(key: String?, defaultObject: Any = ""): T {
        // The cast is unchecked, so asking for a T that differs from the stored type fails at the
        // call site, not here.
        return get(key, defaultObject) as T
    }

    private operator fun get(key: String?, defaultObject: Any): Any? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(
            AppContext.getInstance()
        )
        // The default's type decides the getter, so getValue("k", 0) reads an Int and the default
        // "" reads a String.
        when (defaultObject) {
            is String -> {
                return prefs.getString(key, defaultObject.toString())
            }

            is Int -> {
                return prefs.getInt(key, defaultObject.toString().toInt())
            }

            is Long -> {
                return prefs.getLong(key, defaultObject.toString().toLong())
            }

            is Boolean -> {
                return prefs.getBoolean(key, defaultObject.toString().toBoolean())
            }

            is Float -> {
                return prefs.getFloat(key, defaultObject.toString().toFloat())
            }

            else -> return ""
        }
    }

    fun clear(context: Context?) {
        // Unlike put and get, this uses the given context rather than AppContext.
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = prefs.edit()
        editor.clear()
        ApplyCompat.applyOrCommit(editor)
    }




    /** 兼容写法：优先通过反射调用 apply，不可用时使用 commit */
    private object ApplyCompat {
        /**
         * The lookup runs once, when ApplyCompat is first used, and the result is reused by every
         * later write.
         */
        private val applyMethod = findApplyMethod()

        fun applyOrCommit(editor: SharedPreferences.Editor) {
            try {
                // On success it returns right away, so commit runs only when apply is missing or
                // its reflective call throws one of the three caught exceptions.
                applyMethod?.let {
                    applyMethod!!.invoke(editor)
                    return
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }

            editor.commit()
        }

        private fun findApplyMethod(): Method? {
            try {
                // A NoSuchMethodException is printed and leaves applyMethod null, so every later
                // write uses commit.
                return SharedPreferences.Editor::class.java.getMethod("apply")
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            }

            return null
        }
    }
}
