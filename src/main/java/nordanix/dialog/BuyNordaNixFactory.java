package nordanix.dialog;

import cn.lannenia.peanut.module.lantaren.altavan.dialog.BuyNordaNixDialog;

import kotlin.jvm.functions.Function0;

/**
 * invoke keeps no state; each call defers to BuyNordaNixDialog.createChannelAdapter.
 */
public final class BuyNordaNixFactory implements Function0 {
    public BuyNordaNixFactory() {
    }

    // The int parameter is not used.
    public BuyNordaNixFactory(int i) {
    }

    @Override
    public final Object invoke() {
        return BuyNordaNixDialog.createChannelAdapter();
    }
}
