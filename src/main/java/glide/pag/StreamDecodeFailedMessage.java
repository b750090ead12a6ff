/*
 * Returns a fixed decode-failure message from invoke; neither constructor stores anything, and the
 * int argument goes unused.
 */
package glide.pag;

import function.NoArgFunction;

public final class StreamDecodeFailedMessage implements NoArgFunction {

    public StreamDecodeFailedMessage() {}

    @Override
    public final Object invoke() {
        return "PAG stream decode failed";
    }

    public StreamDecodeFailedMessage(int i) {}
}
