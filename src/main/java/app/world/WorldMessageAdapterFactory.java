/*
 * A function object whose invoke creates a new WorldMessageAdapter on every call, so no adapter is
 * shared between callers; the int constructor ignores its argument.
 */
package app.world;

import cn.lannenia.peanut.module.lantaren.module.world.adapter.WorldMessageAdapter;

import kotlin.jvm.functions.Function0;

/** 创建 WorldMessageAdapter 的函数对象 */
public final class WorldMessageAdapterFactory implements Function0 {
	public WorldMessageAdapterFactory() {}

	@Override
	public final Object invoke() {
		return new WorldMessageAdapter();
	}

	public WorldMessageAdapterFactory(int i) {}
}
