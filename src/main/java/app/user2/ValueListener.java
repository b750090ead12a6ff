package app.user2;

/**
 * 通用单值输出接口
 * @param <Value> 告诉数据更新方，数据的对应类型
 */
public interface ValueListener<Value> {

    /**
     * 单值输出
     *
     * @param value 数据值
     */
    void onValue(final Value value);
}
