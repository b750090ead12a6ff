/*
 * Hands the Application to FloatLifecycleManager.register when androidx.startup runs this
 * initializer.
 */
package cn.lannenia.peanut.biu

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import app.easyfloat.FloatLifecycleManager

class DorlaLinInitializer : Initializer<Unit> {
	override fun create(context: Context) {
		FloatLifecycleManager.register(context.applicationContext as Application)
	}

	/**
	 * An empty list means no other initializer has to run first.
	 */
	override fun dependencies(): MutableList<Class<out Initializer<*>?>?> {
		return mutableListOf()
	}
}
