package network.mapper;

import com.google.gson.Gson;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/**
 * Reads a whole response body as the given class; a String is the body's text.
 */
public class GsonClassMapper<T> implements Function<ResponseBody, T> {

    private static final Gson GSON = new Gson();
    private final Class<T> clazz;

    public GsonClassMapper(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T apply(ResponseBody body) throws Exception {
        String text = body.string();
        if (clazz == String.class) {
            return clazz.cast(text);
        }
        return GSON.fromJson(text, clazz);
    }
}
