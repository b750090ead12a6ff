package groupchat;

public final class DefaultSupplierFactory implements kotlin.jvm.functions.Function0 {
    public DefaultSupplierFactory() {}

    @Override
    public final Object invoke() {
        return new sx0.b_2(0);
    }

    public DefaultSupplierFactory(int i) {}
}
