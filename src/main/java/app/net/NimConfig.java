/*
 * Supplies the named configuration strings by delegating each getter to its own method of the
 * shared Decoder instance. The class holds no state and calls the decoder on every request, and
 * getUserId passes its decoder result through String.valueOf. The pairing of decoder methods to
 * getters is fixed here, so changing a pairing changes the value the rest of the app sees under
 * that name.
 */
package app.net;

import app.keys.Decoder;
import f41.l_2;

public final class NimConfig implements NimConfigSource {

    @Override
    @l_2
    public String getAppKey() {
        return Decoder.Holder.INSTANCE.decodeKey();
    }

    @Override
    @l_2
    public String getUserId() {
        return String.valueOf(Decoder.Holder.INSTANCE.decodeSecretLengthC());
    }

    @Override
    @l_2
    public String getDeviceId() {
        return Decoder.Holder.INSTANCE.decodeClientKey();
    }

    @Override
    @l_2
    public String getChannel() {
        return Decoder.Holder.INSTANCE.decodeSixteenByteSecretA();
    }

    @Override
    @l_2
    public String getToken() {
        return Decoder.Holder.INSTANCE.decodeSecret01();
    }

    @Override
    @l_2
    public String getAccount() {
        return Decoder.Holder.INSTANCE.decode();
    }

    @Override
    @l_2
    public String getVersionName() {
        return Decoder.Holder.INSTANCE.decodeEightByteSecretA();
    }

    @Override
    @l_2
    public String getVersionCode() {
        return Decoder.Holder.INSTANCE.decodeFifthTable();
    }

    @Override
    @l_2
    public String getBaseUrl() {
        return Decoder.Holder.INSTANCE.decodeThirdTable();
    }

    @Override
    @l_2
    public String getSessionId() {
        return Decoder.Holder.INSTANCE.decryptKeyC();
    }

    @Override
    @l_2
    public String getRegion() {
        return Decoder.Holder.INSTANCE.decryptSecret2();
    }
}
