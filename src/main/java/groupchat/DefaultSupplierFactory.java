package groupchat;

public final class DefaultSupplierFactory implements f01.a_2 {
    public DefaultSupplierFactory() {}

    @Override
    public final Object invoke() {
        return new sx0.b_2(0);
    }

    public DefaultSupplierFactory(int i) {}
}
