/*
 * Lookup contract that returns a Jackson JsonDeserializer for a reflective Type under a given
 * DeserializationConfig; the second method adds a boolean flag, and both may throw
 * JsonMappingException.
 */
package app.serialization;

import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.lang.reflect.Type;

public interface JsonDeserializerFactory {
    JsonDeserializer findDeserializer(DeserializationConfig config, Type type) throws JsonMappingException;

    JsonDeserializer findDeserializerWithFlag(DeserializationConfig config, Type type, boolean useDefault) throws JsonMappingException;
}
