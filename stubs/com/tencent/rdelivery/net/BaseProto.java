// Part of the stand-in for the RDelivery config SDK (com.tencent.rdelivery), whose own files in the app read it: values shared by the SDK's requests.
package com.tencent.rdelivery.net;

public interface BaseProto {

    enum Platform {
        ANDROID(2);

        private final int value;

        Platform(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum Code {
        SUCCESS(0);

        private final int value;

        Code(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
