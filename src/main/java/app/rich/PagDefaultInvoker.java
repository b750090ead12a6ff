/*
 * A function object whose invoke takes no arguments and returns SmartPagView.provideDefault(); the
 * int constructor ignores its argument.
 */
package app.rich;

import cn.lannenia.common.view.rich.SmartPagView;

import kotlin.jvm.functions.Function0;

/** 无参调用 SmartPagView 的函数对象 */
public final class PagDefaultInvoker implements Function0 {
	public PagDefaultInvoker() {}

	@Override
	public final Object invoke() {
		return SmartPagView.provideDefault();
	}

	public PagDefaultInvoker(int i) {}
}
