package app.observer;

import f41.l_2;

import net.gardanex.ApiException;

/**
 * Success and failure arrive through separate methods. Only the failure argument carries l_2.
 */
public interface ResultCallback<T> {

    /**
     * 解析数据成功
     *
     * @param response 返回数据
     */
    void onResult(T response);


    /**
     * 解析数据失败
     *
     * @param error 错误信息
     */
    void onFailure(@l_2 ApiException error);

}
