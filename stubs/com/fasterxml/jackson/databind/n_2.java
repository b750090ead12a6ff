// Stand-in for the obfuscated name (n_2) under which the app's code names Jackson's value
// deserializer, which JsonDeserializerFactory's lookups hand back.
package com.fasterxml.jackson.databind;

public abstract class n_2<T> {
}
