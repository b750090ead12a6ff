package cn.lannenia.common.net.mode;

import cn.ralvitor.retrofit.response.HttpResponse;

/**
 * The API's answer (status, message, data) as the common module names it.
 */
public class ApiResult<T> extends HttpResponse<T> {
}
