package json

import app.json.JsonUtils

/**
 * 对象转 JSON 字符串（Gson）；null 或序列化失败时为空串
 */
fun Any?.toJson(): String? = JsonUtils.toJson(this)
