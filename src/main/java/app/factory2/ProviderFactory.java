/*
 * Producer whose invoke builds and returns a new DefaultDiagnosisFactory on each call.
 */
package app.factory2;

import app.factory.DefaultDiagnosisFactory;
import app.function.Producer;

public final class ProviderFactory implements Producer {

    @Override
    public final Object invoke() {
        return (Object) new DefaultDiagnosisFactory();
    }
}
