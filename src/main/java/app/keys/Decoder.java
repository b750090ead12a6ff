package app.keys;

/**
 * The IM SDK's configuration values, which the first commit keeps in encoded form outside its
 * sources. None is held here: each reads as empty (the length as 0), and the IM stand-in needs
 * none.
 */
public final class Decoder {

    private static final String NONE = "";

    public static final class Holder {

        public static final Decoder INSTANCE = new Decoder();
    }

    public int decodeSecretLengthC() {
        return 0;
    }

    public String decode() {
        return NONE;
    }

    public String decodeClientKey() {
        return NONE;
    }

    public String decodeEightByteSecretA() {
        return NONE;
    }

    public String decodeFifthTable() {
        return NONE;
    }

    public String decodeKey() {
        return NONE;
    }

    public String decodeSecret01() {
        return NONE;
    }

    public String decodeSixteenByteSecretA() {
        return NONE;
    }

    public String decodeThirdTable() {
        return NONE;
    }

    public String decryptKeyC() {
        return NONE;
    }

    public String decryptSecret2() {
        return NONE;
    }
}
