/*
 * Holds a reflective Type for parsing generic responses, optionally paired with a second Type that
 * only the setter fills.
 */
package network.api;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GenericType<T> {
    public Type type;
    @Nullable
    public Type parameterType;

    /**
     * For example, (List.class, String.class) yields List<String>; Gson throws if the argument
     * count does not match the raw type's type parameters.
     */
    public GenericType(Type parameter, Type... type) {
        this.type = TypeToken.getParameterized(parameter, type).getType();
    }

    public GenericType(Type type) {
        this.type = type;
    }

    /** The type of a plain class, from which a Kotlin caller's T is inferred. */
    public GenericType(Class<T> type) {
        this.type = type;
    }

    public Type getType() {
        return type;

    }

    public Type getParameterType() {
        return parameterType;
    }

    public void setParameterType(@Nullable Type type) {
        this.parameterType = type;
    }
}
