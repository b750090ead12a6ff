package app.user2;

/**
 * 通用数据输出接口，附带一个整数值
 * @param <Value> 告诉数据更新方，当前数据的对应类型
 */
public interface IndexedListener<Value> {

    /**
     * 数据输出
     *
     * @param value 数据
     * @param flag  附带的整数值
     */
    void onIndexedValue(final Value value, final int flag);
}
