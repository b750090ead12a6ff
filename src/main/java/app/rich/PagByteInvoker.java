/*
 * A function object that casts its argument to Byte and returns SmartPagView.fromByte of it; an
 * argument of any other type throws ClassCastException.
 */
package app.rich;

import cn.lannenia.common.view.rich.SmartPagView;

import kotlin.jvm.functions.Function1;

/** 把 Byte 参数转交给 SmartPagView 的函数对象 */
public final class PagByteInvoker implements Function1 {
	public PagByteInvoker() {}

	@Override
	public final Object invoke(Object value) {
		return SmartPagView.fromByte((Byte) value);
	}

	public PagByteInvoker(int i) {}
}
