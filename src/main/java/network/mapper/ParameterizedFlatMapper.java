package network.mapper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.gardanex.ApiException;

import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import network.error.ServerError;
import okhttp3.ResponseBody;

/**
 * Reads the API's envelope ({"status", "msg", "data"}) and emits its data as the given type; a
 * status other than 1000 becomes an ApiException with that code and the server's message. Data
 * that is absent is emitted as an empty string where the type allows it (String, Object), and
 * otherwise the call completes without a value.
 */
public class ParameterizedFlatMapper<T> implements Function<ResponseBody, ObservableSource<T>> {

    private static final Gson GSON = new Gson();
    private final Type type;

    public ParameterizedFlatMapper(Type type, Object unused) {
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ObservableSource<T> apply(ResponseBody body) throws Exception {
        JsonObject envelope = JsonParser.parseString(body.string()).getAsJsonObject();
        int status = envelope.has("status") ? envelope.get("status").getAsInt() : 0;
        JsonElement data = envelope.get("data");
        if (status != 1000) {
            String msg = envelope.has("msg") && !envelope.get("msg").isJsonNull() ? envelope.get("msg").getAsString() : "";
            return Observable.error(failure(status, msg, data == null || data.isJsonNull() ? null : data.toString()));
        }
        if (data == null || data.isJsonNull()) {
            return type == String.class || type == Object.class ? Observable.just((T) "") : Observable.empty();
        }
        if (type == String.class) {
            return Observable.just((T) (data.isJsonPrimitive() ? data.getAsString() : data.toString()));
        }
        return Observable.just((T) GSON.fromJson(data, type));
    }

    static ApiException failure(int status, String msg, Object data) {
        return new ApiException(new ServerError(String.valueOf(status), msg), status, data);
    }
}
