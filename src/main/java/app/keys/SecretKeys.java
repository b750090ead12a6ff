package app.keys;

/**
 * The keys of the outside services that the app signs in to (share, push, analytics, games, the
 * anti-spam and player licences). The first commit keeps them in encoded form outside its
 * sources; none is held here, so each reads as empty, and the services' stand-ins need none.
 */
public final class SecretKeys {

    private static final String NONE = "";

    public static final class Decoder {

        public static final Decoder INSTANCE = new Decoder();

        public static final Decoder instance = INSTANCE;

        /**
         * Nothing to load ahead: no key is held.
         */
        public void warmUp() {
        }

        public int findOffset() {
            return 0;
        }

        public String decodeSecret2() {
            return NONE;
        }

        public String decodeSecret3() {
            return NONE;
        }

        public String decodeSecret6() {
            return NONE;
        }

        public String decodeSigningKey() {
            return NONE;
        }

        public String decodeSixteenByteSecretB() {
            return NONE;
        }

        public String decodeSmallest() {
            return NONE;
        }

        public String decodeSecret05() {
            return NONE;
        }

        public String decodeSecret08() {
            return NONE;
        }

        public String decryptKeyD() {
            return NONE;
        }

        public String getXiaomiAppId() {
            return NONE;
        }

        public String getXiaomiAppKey() {
            return NONE;
        }

        public String getOppoAppKey() {
            return NONE;
        }

        public String getOppoAppSecret() {
            return NONE;
        }

        public String decodeShortKey() {
            return NONE;
        }

        public String decodeBigKey() {
            return NONE;
        }

        /**
         * The one-key login SDK to use (3 or 10); none is held, so the caller falls back to its
         * default.
         */
        public static int lookupIndex1() {
            return 0;
        }

        /**
         * The one-key login SDK's app id.
         */
        public static String lookupSecret2() {
            return NONE;
        }

        /**
         * The quick-login SDK's business id.
         */
        public static String lookupSecret12() {
            return NONE;
        }
    }

    public static final class Holder {

        public static final Holder INSTANCE = new Holder();

        public String getQQAppId() {
            return NONE;
        }

        public String getWXAppSecretKey() {
            return NONE;
        }
    }

    public static final class Provider {

        public static final Provider INSTANCE = new Provider();

        public String getSudAppId() {
            return NONE;
        }

        public String getSudAppSecret() {
            return NONE;
        }
    }
}
