package app.world;

import cn.lannenia.peanut.module.lantaren.module.world.adapter.WorldMessageAdapter;

import f01.a_2;

/** 创建 WorldMessageAdapter 的函数对象 */
public final class WorldMessageAdapterFactory implements a_2 {
	public WorldMessageAdapterFactory() {}

	@Override
	public final Object invoke() {
		// Every call builds a new adapter, so callers never share one.
		return new WorldMessageAdapter();
	}

	public WorldMessageAdapterFactory(int i) {}
}
