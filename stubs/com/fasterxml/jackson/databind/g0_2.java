// Stand-in for the obfuscated name (g0_2) under which the app's code names Jackson's deserialization
// config (JsonDeserializerFactory takes it); nothing in the app reads it.
package com.fasterxml.jackson.databind;

public class g0_2 {
}
