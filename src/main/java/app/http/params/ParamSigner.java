package app.http.params;

import android.util.Pair;

import java.util.List;

/**
 * 参数签名
 */
public interface ParamSigner {

    /**
     * 参数签名
     * @param method URL请求方法
     * @param queries 参数列表
     * @return 签名字符串
     */
    String sign(String method, List<Pair<String/*key*/, String/*value*/>> queries);

}
