package app.rich;

import cn.lannenia.common.view.rich.SmartPagView;

import f01.l_2;

/** 把 Byte 参数转交给 SmartPagView 的函数对象 */
public final class PagByteInvoker implements l_2 {
	public PagByteInvoker() {}

	@Override
	public final Object invoke(Object value) {
		// The argument is cast to Byte, so any other type throws ClassCastException.
		return SmartPagView.fromByte((Byte) value);
	}

	public PagByteInvoker(int i) {}
}
