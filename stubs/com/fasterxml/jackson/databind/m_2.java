// Stand-in for the obfuscated name (m_2) under which the app's code names Jackson's mapping exception,
// which JsonDeserializerFactory's lookups throw.
package com.fasterxml.jackson.databind;

import java.io.IOException;

public class m_2 extends IOException {

    public m_2(String message) {
        super(message);
    }
}
