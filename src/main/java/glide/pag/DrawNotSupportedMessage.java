/*
 * Each invoke first calls PagDrawable.drawUnsupportedMessage and then returns a fixed text; the
 * int constructor ignores its argument and no state is kept.
 */
package glide.pag;

import function.NoArgFunction;

public final class DrawNotSupportedMessage implements NoArgFunction {

    public DrawNotSupportedMessage() {}

    @Override
    public final Object invoke() {
        PagDrawable.drawUnsupportedMessage();
        return "PAGDrawable draw() not supported, use with PAGView";
    }

    public DrawNotSupportedMessage(int i) {}
}
