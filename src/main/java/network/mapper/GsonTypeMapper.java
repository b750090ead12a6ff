package network.mapper;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/**
 * Reads a whole response body as the given type, such as HttpResponse&lt;X&gt;.
 */
public class GsonTypeMapper<T> implements Function<ResponseBody, T> {

    private static final Gson GSON = new Gson();
    private final Type type;

    public GsonTypeMapper(Type type) {
        this.type = type;
    }

    @Override
    public T apply(ResponseBody body) throws Exception {
        return GSON.fromJson(body.string(), type);
    }
}
