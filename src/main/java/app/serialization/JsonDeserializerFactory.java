package app.serialization;

import com.fasterxml.jackson.databind.g0_2;
import com.fasterxml.jackson.databind.m_2;
import com.fasterxml.jackson.databind.n_2;

import java.lang.reflect.Type;

public interface JsonDeserializerFactory {
    n_2 findDeserializer(g0_2 config, Type type) throws m_2;

    /**
     * Lookup variant that takes an extra useDefault flag.
     */
    n_2 findDeserializerWithFlag(g0_2 config, Type type, boolean useDefault) throws m_2;
}
